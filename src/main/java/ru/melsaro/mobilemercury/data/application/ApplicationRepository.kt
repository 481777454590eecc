/*
 * Wraps the network API calls for the app version, the push token and the auto-accept settings,
 * and also keeps a local first-launch flag. Each remote call builds a Request envelope and passes
 * the stored "token" preference to the authenticated endpoints. Any unsuccessful Response becomes
 * a ServerErrorException on the returned stream. The two auto-accept calls also clear that token
 * on error code 2401, so later calls read the cleared value.
 */
package ru.melsaro.mobilemercury.data.application

import android.content.SharedPreferences

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.Data
import ru.melsaro.mobilemercury.data.network.model.response.Response
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class ApplicationRepository @Inject constructor(private val api: NetworkApi,
                                                private val pref: SharedPreferences) {

    companion object {
        /**
         * Preference key read by isAppWasStarted. Nothing in this class writes it, so the flag
         * stays false until other code sets it.
         */
        const val APP_WAS_STARTED = "app_was_started"
    }

    fun getAppVersion(): Single<AppVersionResponse> {

        val request = Request("2.0", null, "123")
        return api.getMobileVersion(request).flatMap { response: Response<AppVersionResponse> ->
            if (response.isSuccess) {
                Single.just(response.data)
            } else {
                Single.error(ServerErrorException(response.error.code, response.error.message))
            }
        }
    }

    fun setFirebaseToken(firebaseTokenRequest: FirebaseTokenRequest): Single<FirebaseTokenResponse> {

        val request = Request("2.0", firebaseTokenRequest, "123")
        // The token is read when this method is called, not at subscription, so a change made
        // between building and subscribing is missed.
        return api.setFirebaseToken(pref.getString("token", ""), request)
                .flatMap { response: Response<FirebaseTokenResponse> ->
                    if (response.isSuccess) {
                        Single.just(response.data)

                    } else {
                        Single.error(ServerErrorException(response.error.code, response.error.message))
                    }
                }
    }

    fun isAppWasStarted(): Single<Boolean> {
        // fromCallable defers the read until subscription, and the result defaults to false when
        // the key was never stored.
        return Single.fromCallable { pref.getBoolean(APP_WAS_STARTED, false) }
    }

    fun getAutoAccept(): Single<AutoAcceptResponse> {

        val request = Request("2.0", null, "123")
        return api.getAutoAccept(pref.getString("token", ""), request)
                .flatMap { response: Response<AutoAcceptResponse> ->
                    if (response.isSuccess) {
                        Single.just(response.data)
                    } else {
                        // 2401: the stored session token is no longer valid
                        if (response.error.code == 2401) {
                            // apply updates the in-memory preferences at once and saves them in
                            // the background, so the next call already reads the cleared token.
                            pref.edit().putString("token", "").apply()
                        }
                        Single.error(ServerErrorException(response.error.code, response.error.message))
                    }
                }
    }

    fun setAutoAccept(params: AutoAcceptRequest): Completable {

        // Unlike the other calls, the third Request argument is "1" instead of "123". The response
        // Data is discarded, and only success or failure is reported.
        val request = Request("2.0", params, "1")
        return api.setAutoAccept(pref.getString("token", ""), request)
                .flatMapCompletable { response: Response<Data> ->
                    if (response.isSuccess) {
                        Completable.complete()
                    } else {
                        if (response.error.code == 2401) {
                            pref.edit().putString("token", "").apply()
                        }
                        Completable.error(ServerErrorException(response.error.code, response.error.message))
                    }
                }
    }
}
