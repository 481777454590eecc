/*
 * Exception with no message or fields; catchers tell it apart by type alone.
 */
package ru.melsaro.mobilemercury.domains.exceptions

class PartRegException : Exception()
