/*
 * Sends a non-empty push token to ApplicationRepository and always reports success to the caller.
 */
package ru.melsaro.mobilemercury.domains.application

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.data.application.FirebaseTokenRequest
import javax.inject.Inject

class SetFirebaseToken @Inject constructor(
    private val applicationRepository: ApplicationRepository
) {
    fun execute(param: Param): Completable {
        with(param) {
            // An empty token skips the repository call entirely.
            if (token.isNotEmpty()) {
                // Whatever the repository emits is discarded and any error becomes completion, so
                // a failed upload is invisible to the caller.
                return applicationRepository.setFirebaseToken(FirebaseTokenRequest(token))
                    .flatMapCompletable { Completable.complete() }
                    .onErrorResumeNext { Completable.complete() }
            } else {
                return Completable.complete()
            }
        }
    }

    class Param(val token: String)
}
