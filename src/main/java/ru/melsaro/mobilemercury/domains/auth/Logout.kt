/*
 * Logs the user out by returning the Completable from AuthRepository.logout directly, with no
 * extra steps.
 */
package ru.melsaro.mobilemercury.domains.auth

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import javax.inject.Inject

/**
 * Выходс из системы
 */
class Logout @Inject constructor(
    private val authRepository: AuthRepository
) {

    fun execute(): Completable = authRepository.logout()

}
