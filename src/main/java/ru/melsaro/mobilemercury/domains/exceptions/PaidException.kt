/*
 * Exception with no message or fields; only its type tells the catcher what happened.
 */
package ru.melsaro.mobilemercury.domains.exceptions

class PaidException : Exception()
