/*
 * Pushes an overdue setting to the server using the stored token, and only after a successful
 * response copies its enabled flag and day count into shared preferences. Any failure response
 * becomes a ServerErrorException carrying the server's code and message.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.Overdue
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class SetOverdueUseCase(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {
    fun execute(overdue: Overdue): Completable {
        val request = Request(
            "2.0",
            overdue,
            "123"
        )
        return api.setOverdue(
            pref.getString("token", ""),
            request
        ).flatMapCompletable {
            if (it.isSuccess) {
                // The inner apply() resolves to the editor's own apply, so both keys are written
                // together in one asynchronous batch.
                pref.edit().apply {
                    putBoolean("is_enabled_overdue", overdue.isEnabled)
                    putInt("days_count_overdue", overdue.daysCount)
                    apply()
                }
                Completable.complete()
            } else {
                // 2401: the session token is no longer valid
                if (it.error.code == 2401) pref.edit().putString("token", "").apply()
                Completable.error(ServerErrorException(it.error.code, it.error.message))
            }
        }
    }
}
