/*
 * Wraps NetworkApi calls in RxJava streams for organization lookup, INN retrieval, enterprise
 * settings and help text. Each method builds a Request envelope with fixed version and id strings,
 * then turns an unsuccessful response into a ServerErrorException carrying the server's code and
 * message. Every method except getOrganizations authenticates with the token stored under "token"
 * in SharedPreferences and blanks it on error 2401, so later calls read the blanked value.
 */
package ru.melsaro.mobilemercury.data.organization

import android.content.SharedPreferences

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class OrganizationRepository @Inject constructor(
        private val api: NetworkApi,
        private val pref: SharedPreferences
) {

    /**
     * Authenticates with the given login and password rather than the stored token, and emits the
     * response's data list on success.
     */
    fun getOrganizations(login: String, password: String): Single<List<Organization>> {
        val request = ListOrganizationRequest(login, password, "PARTNER_CODE_PLACEHOLDER")
        val post = Request("2.0", request, "123")
        return api.getOrganizationByUser(post).flatMap {
            if (it.isSuccess()) {
                Single.just(it.data)
            } else {
                Single.error(ServerErrorException(it.error.code, it.error.message))
            }
        }
    }

    fun getInnOrganization(): Single<String> {
        val request = Request<Any>("2.0", null, "123")
        // The token is read on each call, so a token blanked by any method here affects the next
        // request.
        return api.getVetisData(pref.getString("token", ""), request).flatMap {
            if (it.isSuccess()) {
                Single.just(it.data.inn)
            } else {
                // 2401: the stored token is no longer valid
                if (it.error.code == 2401) pref.edit().putString("token", "").apply()
                Single.error(ServerErrorException(it.error.code, it.error.message))
            }
        }
    }

    fun setVetisOptions(vetisOptions: VetisOptionsRequest): Completable {
        val request = Request("2.0", vetisOptions, "123")
        // flatMapCompletable drops the response body, so callers only learn success or receive the
        // ServerErrorException.
        return api.setVetisData(pref.getString("token", ""), request).flatMapCompletable {
            if (it.isSuccess()) {
                Completable.complete()
            } else {
                if (it.error.code == 2401) pref.edit().putString("token", "").apply()
                Completable.error(ServerErrorException(it.error.code, it.error.message))
            }
        }
    }

    fun getHelpConnection(): Single<String> {
        val request = Request<Any>("2.0", null, "123")
        return api.getHelp(pref.getString("token", ""), request).flatMap {
            if (it.isSuccess()) {
                Single.just(it.data.text)
            } else {
                if (it.error.code == 2401) pref.edit().putString("token", "").apply()
                Single.error(ServerErrorException(it.error.code, it.error.message))
            }
        }
    }
}
