/*
 * Starts password recovery by passing only the email from Param to AuthRepository.restorePassword
 * and returning its Completable.
 */
package ru.melsaro.mobilemercury.domains.auth

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import javax.inject.Inject

/**
 * Восстановление пароля
 */
class RestorePassword @Inject constructor(
    private val authRepository: AuthRepository
) {

    fun execute(param: Param): Completable = authRepository.restorePassword(param.email)

    class Param(
        val email: String
    )

}
