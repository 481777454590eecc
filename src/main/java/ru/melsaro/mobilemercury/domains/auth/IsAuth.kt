/*
 * Turns the repository's Boolean authorization flag into a Completable that completes when the
 * user is authorized and fails with UserNotAuthException otherwise.
 */
package ru.melsaro.mobilemercury.domains.auth

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.domains.exceptions.UserNotAuthException
import javax.inject.Inject

/**
 * Сообщает о том, полность ли был авторизован пользовтель
 */
class IsAuth @Inject constructor(
    private val authRepository: AuthRepository
) {

    /**
     * The when covers both values of a non-null Boolean, so it is exhaustive and needs no else
     * branch.
     */
    fun execute(): Completable = authRepository.isAuth().flatMapCompletable { isAuthorized ->
        when (isAuthorized) {
            true -> Completable.complete()
            false -> Completable.error(UserNotAuthException())
        }
    }

}
