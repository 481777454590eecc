/*
 * Checks a string against Android's Patterns.EMAIL_ADDRESS, requiring the whole string to match.
 */
package ru.melsaro.mobilemercury.domains.utils

import android.util.Patterns

object EmailValidator {

    fun isValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
