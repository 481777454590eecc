/*
 * Fetches the app settings from the server using the stored token and reduces the reply to a day
 * count and an accepted-VSD count. A failed reply becomes a ServerErrorException that carries the
 * server's code and message.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Single
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.DataGetAppSetting
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class GetAppSettingsUseCase (
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {

    fun execute() : Single<Params> {
        val request = Request("2.0", null, "123")
        return api.getAppSetting(pref.getString("token", ""), request)
            .flatMap {
                if (it.isSuccess())
                    Single.just(it.getData())
                else {
                    it.getError().let { error ->
                        if (error.getCode() == 2401)
                            pref.edit().putString("token","").apply()
                        Single.error<DataGetAppSetting>(ServerErrorException(error.getCode(), error.getMessage()))
                    }
                }
            }
            .map {
                Params(it.getDayCount(), it.getAcceptedVsdCount())
            }
    }

    class Params(
        var daysCount: Int = 0,
        var acceptVsdCount: Int = 0
    )
}
