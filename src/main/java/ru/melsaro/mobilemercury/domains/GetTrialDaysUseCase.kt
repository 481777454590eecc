/*
 * Asks the server for the trial-day count using the stored token and pairs it with the locally
 * stored is_trial flag. A server-side failure clears the token on code 2401 and becomes a
 * ServerErrorException. Every error, network or server, is then replaced by Params(0, false), so
 * callers never receive an error.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Single
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.DataTrialDaysCount
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class GetTrialDaysUseCase(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {

    fun execute(): Single<Params> {

        val request = Request("2.0", null, "123")

        // With no stored token, an empty string is sent.
        return api.getTrialDaysCount(pref.getString("token", ""), request)
            .flatMap {
                return@flatMap if (it.isSuccess) {
                    // If data is not a DataTrialDaysCount, the cast throws, and onErrorResumeNext
                    // also turns that into zero days.
                    Single.just(Params((it.data as DataTrialDaysCount).trialDaysCount, pref.getBoolean("is_trial", false)))

                } else {
                    // error 2401 invalidates the stored token
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error(ServerErrorException(it.error.code, it.error.message))
                }
            }
            .onErrorResumeNext { Single.just(Params(0, false)) }
    }

    data class Params(val trialDaysCount: Int, val isTrial: Boolean)
}
