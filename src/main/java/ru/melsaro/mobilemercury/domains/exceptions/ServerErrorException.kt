/*
 * Carries the server's numeric error code and message, as SaveAppSettings builds it from a failed
 * reply.
 */
package ru.melsaro.mobilemercury.domains.exceptions

class ServerErrorException(val code: Int, override val message: String) : Exception(message)
