/*
 * Marker exception with no message or cause; only its type matters.
 */
package ru.melsaro.mobilemercury.domains.exceptions

class TrialException : Exception()
