/*
 * Sends the days count to the server and stores it locally only after a successful reply, under
 * the key GetAppSettingsFromCache reads. A failed reply becomes a ServerErrorException with the
 * server's code and message, and the local count keeps its previous value.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class SaveAppSettings(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {
    fun execute(daysCount: Int): Completable {
        // Envelope with protocol version 2.0, the count as params and a fixed id.
        val request = Request(
            "2.0",
            daysCount,
            "123"
        )
        return api.setDaysCountForShowVsd(
            pref.getString("token", ""),
            request
        ).flatMapCompletable {
            if (it.isSuccess) {
                pref.edit().putInt("days_count_from_show_vsd", daysCount).apply()
                Completable.complete()
            } else {
                // 2401: the session token is no longer valid
                if (it.error.code == 2401) pref.edit().putString("token", "").apply()
                Completable.error(ServerErrorException(it.error.code, it.error.message))
            }
        }
    }
}
