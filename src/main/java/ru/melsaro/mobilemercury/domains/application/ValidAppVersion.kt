/*
 * Gates startup on the server-reported app version. In the "google" flavor it fetches the version
 * from the repository and fails with RequiredApplicationUpdateException when that code is above
 * the constant in isValidVersion. Other flavors complete at once.
 */
package ru.melsaro.mobilemercury.domains.application

import io.reactivex.Completable
import ru.melsaro.mobilemercury.BuildConfig
import ru.melsaro.mobilemercury.data.application.AppVersionResponse
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.domains.exceptions.RequiredApplicationUpdateException
import javax.inject.Inject

/**
 * Проверяет версию приложения
 */
class ValidAppVersion @Inject constructor(
    private val appRepository: ApplicationRepository
) {
    fun execute(): Completable {
        // Проверка выполняется только в сборке "google"
        return if (BuildConfig.FLAVOR == "google") {
            appRepository
                .getAppVersion()
                .flatMapCompletable { response -> isValidVersion(response) }
        } else Completable.complete()
    }

    /**
     * The comparison is strict: a response versionCode of 10602 gives the error, while 10601 or
     * lower completes, so equal versions pass.
     */
    private fun isValidVersion(
        response: AppVersionResponse
    ): Completable =
        if (10601 < response.versionCode) {
            Completable.error(RequiredApplicationUpdateException())
        } else
            Completable.complete()

}
