/*
 * Reads the stored login and password from AuthRepository and maps them into this class's Result.
 * Repository errors pass through the Single unchanged.
 */
package ru.melsaro.mobilemercury.domains.auth

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import javax.inject.Inject

/**
 * Возвращает сохранённые логин и пароль пользователя
 */
class GetCredentials @Inject constructor(
    private val authRepository: AuthRepository
) {

    fun execute(): Single<Result>
        = authRepository.credential().map { Result(it.login, it.password) }

    class Result(
        val login: String,
        val password: String
    )

}
