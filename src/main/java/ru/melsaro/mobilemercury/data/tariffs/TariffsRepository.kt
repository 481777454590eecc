/*
 * Loads tariff groups, tariffs, single-tariff details and the additional user price through
 * NetworkApi, exposing each as an RxJava Single. Every method follows one pattern. It wraps the
 * payload in a Request with the same fixed arguments and sends the token saved under "token". It
 * then maps the reply to its data or to a ServerErrorException. Error code 2401 also blanks the
 * stored token, which affects later calls both here and in StockRepository.
 */
package ru.melsaro.mobilemercury.data.tariffs

import android.content.SharedPreferences

import io.reactivex.Single

import javax.inject.Inject

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class TariffsRepository @Inject constructor(
        private val pref: SharedPreferences,
        private val api: NetworkApi) {

    fun getTariffsGroup(): Single<List<TariffGroup>> {
        // The call carries no payload. Null is passed, and the type argument String is written
        // explicitly because it cannot be inferred from null.
        val request = Request<String>("2.0", null, "123")
        return api.getTariffGroups(pref.getString("token", ""), request).flatMap {
            when {
                // Only the groups list is handed on; the TariffGroupsResponse wrapper is dropped.
                it.isSuccess -> Single.just(it.data.groups)
                else -> {
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error<List<TariffGroup>>(ServerErrorException(it.error.code, it.error.message))
                }
            }
        }
    }

    fun getTariffs(tariffGroup: TariffGroup): Single<List<Tariff>> {
        val request = Request("2.0", tariffGroup, "123")
        return api.getTariffs(pref.getString("token", ""), request).flatMap {
            when {
                // As with groups, only the tariffs list inside the reply data is returned.
                it.isSuccess -> Single.just(it.data.tariffs)
                else -> {
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error<List<Tariff>>(ServerErrorException(it.error.code, it.error.message))
                }
            }
        }
    }

    fun getTariffInfo(tariffInfoRequest: TariffInfoRequest): Single<TariffInfo> {
        val request = Request("2.0", tariffInfoRequest, "123")
        return api.getTariffByCode(pref.getString("token", ""), request).flatMap {
            when {
                it.isSuccess -> Single.just(it.data)
                else -> {
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error<TariffInfo>(ServerErrorException(it.error.code, it.error.message))
                }
            }
        }
    }

    fun getAdditionalUserPrice(): Single<UserPriceResponse> {
        // Like getTariffsGroup, this call sends no payload.
        val request = Request<String>("2.0", null, "123")
        return api.getAdditionalUserPrice(pref.getString("token", ""), request).flatMap {
            when {
                it.isSuccess -> Single.just(it.data)
                else -> {
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    // Unlike the other methods, the error's type argument is left for inference
                    // from the declared return type.
                    Single.error(ServerErrorException(it.error.code, it.error.message))
                }
            }
        }
    }
}
