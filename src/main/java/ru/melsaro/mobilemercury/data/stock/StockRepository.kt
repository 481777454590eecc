/*
 * Fetches stock entries and submits discrepancy resolutions through NetworkApi, turning the
 * server's success-or-error reply into an RxJava Single. Both methods wrap their payload in a
 * Request with the same fixed arguments and read the saved token from SharedPreferences on each
 * call. They share that token with TariffsRepository through the same "token" key. A failed reply
 * becomes a ServerErrorException, and error code 2401 also blanks the stored token.
 */
package ru.melsaro.mobilemercury.data.stock

import android.content.SharedPreferences

import io.reactivex.Single

import javax.inject.Inject

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class StockRepository @Inject constructor(
        private val api: NetworkApi,
        private val pref: SharedPreferences) {

    fun stocks(stocksRequest: StocksRequest): Single<StocksResponse> {
        val request = Request("2.0", stocksRequest, "123")
        return api.stocks(pref.getString("token", ""), request).flatMap {
            when {
                it.isSuccess -> Single.just(it.data)
                else -> {
                    // The token is cleared before the error is emitted, and apply updates the
                    // in-memory preferences at once. Any later call therefore reads an empty token
                    // until something stores a new one.
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error<StocksResponse>(ServerErrorException(it.error.code, it.error.message))
                }
            }
        }
    }

    fun resolve(resolveRequest: ResolveRequest): Single<ResolveResponse> {
        val request = Request("2.0", resolveRequest, "123")
        return api.resolveDiscrepancy(pref.getString("token", ""), request).flatMap {
            when {
                it.isSuccess -> Single.just(it.data)
                else -> {
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error<ResolveResponse>(ServerErrorException(it.error.code, it.error.message))
                }
            }
        }
    }
}
