/*
 * Fetches the account report with the stored token and copies eight payload fields into Params. A
 * failed response clears the token on code 2401 and errors with ServerErrorException. Unlike
 * GetTrialDaysUseCase, errors reach the caller unchanged.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Single
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class ReportUseCase(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {

    fun execute(): Single<Params> {

        val request = Request("2.0", null, "123")

        // With no stored token, an empty string is sent.
        return api.getReport(pref.getString("token", ""), request)
            .flatMap {
                return@flatMap if (it.isSuccess) {
                    Single.just(it.data)

                } else {
                    // error 2401 invalidates the stored token
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error(ServerErrorException(it.error.code, it.error.message))
                }
            }
            .map {
                // The fields are passed by position and several share a type, such as isTrial and
                // isExternalBilling. Swapping two of them would still compile, so this order must
                // match the constructor.
                Params(
                    it.isTrial,
                    it.isExternalBilling,
                    it.tariffName,
                    it.infiniteVsds,
                    it.infiniteDays,
                    it.daysLeft,
                    it.vsdsLeft,
                    it.status
                )
            }
    }

    /**
     * A plain class, so two instances with the same values are not equal.
     */
    class Params(
        val isTrial: Boolean,
        val isExternalBilling: Boolean,
        val tariffName: String,
        val infiniteVsds: Boolean,
        val infiniteDays: Boolean,
        val daysLeft: Int,
        val vsdsLeft: Int,
        val status: String
    )
}
