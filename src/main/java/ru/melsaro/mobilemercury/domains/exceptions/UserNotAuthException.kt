/*
 * Unchecked marker exception carrying no message or cause, identified only by type.
 */
package ru.melsaro.mobilemercury.domains.exceptions

class UserNotAuthException : RuntimeException()
