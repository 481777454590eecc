/*
 * Reports a first launch as an error. In the "google" flavor it asks the repository whether the
 * app was started before and emits IsFirstStartAppException if it was not, otherwise it completes.
 * Other flavors complete at once.
 */
package ru.melsaro.mobilemercury.domains.application

import io.reactivex.Completable
import ru.melsaro.mobilemercury.BuildConfig
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.domains.exceptions.IsFirstStartAppException
import javax.inject.Inject

/**
 * Проверяет, первый или нет запуск приложения
 */
class ValidFirstStartApp @Inject constructor(
    private val applicationRepository: ApplicationRepository
) {
    fun execute(): Completable {
        // Проверка выполняется только в сборке "google"
        return if (BuildConfig.FLAVOR == "google") {
            // Only a false flag produces the error, and any repository error passes through
            // flatMapCompletable unchanged.
            applicationRepository.isAppWasStarted().flatMapCompletable { isWasStarted ->
                if (isWasStarted.not()) return@flatMapCompletable Completable.error(
                    IsFirstStartAppException()
                )
                return@flatMapCompletable Completable.complete()
            }
        } else Completable.complete()
    }
}
