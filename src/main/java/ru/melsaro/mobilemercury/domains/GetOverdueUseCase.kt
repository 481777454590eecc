/*
 * Loads the overdue settings from the server, saves their enabled flag and day count to
 * SharedPreferences, and passes the same Overdue object on.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences

import io.reactivex.Single

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.Overdue
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class GetOverdueUseCase(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {
    fun execute(): Single<Overdue> {
        val requestBody = Request("2.0", null, "123")
        return api.getOverdue(pref.getString("token", ""), requestBody)
            .flatMap {
                // On failure the Single errors here, so the map below runs only for a successful
                // response and stored settings are never overwritten by a failed call.
                if (it.isSuccess) Single.just(it.data) else {
                    // Error 2401 drops the stored token
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error(ServerErrorException(it.error.code, it.error.message))
                }
            }
            .map {
                // Caches both values under fixed keys, so other code can read the last known
                // settings without a network call; apply writes asynchronously.
                pref
                    .edit()
                    .putBoolean("is_enabled_overdue", it.isEnabled)
                    .putInt("days_count_overdue", it.daysCount)
                    .apply()
                // Returns the response unchanged; the preference write is only a side effect.
                it
            }
    }
}
