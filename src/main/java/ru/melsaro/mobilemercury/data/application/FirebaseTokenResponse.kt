/*
 * Empty response type that declares no fields for Gson to fill.
 */
package ru.melsaro.mobilemercury.data.application

class FirebaseTokenResponse
