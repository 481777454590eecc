/*
 * Exception whose message is required at construction and exposed as a non-null property.
 */
package ru.melsaro.mobilemercury.domains.exceptions

class SecurePaidException(override val message: String) : Exception(message)
