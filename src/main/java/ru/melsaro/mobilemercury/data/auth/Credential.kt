/*
 * Holds the login and password that AuthRepository.credential reads back.
 */
package ru.melsaro.mobilemercury.data.auth

class Credential (
    val login: String,
    val password: String
)
