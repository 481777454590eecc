/*
 * Keeps the login session in SharedPreferences and calls NetworkApi for login, password restore
 * and logout. login writes the credentials and a Bearer-prefixed token only after a successful
 * response. isAuth and credential read those keys back, and logout blanks the token whether or not
 * the server call succeeds.
 */
package ru.melsaro.mobilemercury.data.auth

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import javax.inject.Inject

class AuthRepository @Inject constructor(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {

    /**
     * Reads the preference on subscription. It returns true only when the token is non-null and
     * non-empty, so the blank token left by logout counts as signed out.
     */
    fun isAuth(): Single<Boolean> {
        return Single.fromCallable {
            !pref.getString("token","").isNullOrEmpty()
        }
    }

    companion object {
        const val LOGIN = "login"
        const val PASSWORD = "password"
        const val TOKEN = "token"
    }

    /**
     * A failed response becomes a ServerErrorException with the server's code and message, and
     * nothing is written to preferences in that case.
     */
    fun login(authRequest: AuthRequest): Completable {
        return api.login(
            Request("2.0", authRequest, "123")
        ).flatMapCompletable { response  ->
            if (response.isSuccess()) {
                // The login is stored under both "person" and LOGIN. apply() writes to disk
                // asynchronously, so the Completable can finish before the file is saved.
                pref.edit().apply {
                    putString("person", authRequest.login)
                    putString(LOGIN, authRequest.login)
                    putString(PASSWORD, authRequest.pass)
                    // This exact string, prefix included, is what logout later sends to the
                    // server.
                    putString(TOKEN, "Bearer ${response.data.accessToken}")
                    putBoolean("is_first_reg", true)
                    putBoolean("app_was_started", true)
                }.apply()
                Completable.complete()
            } else
                Completable.error(ServerErrorException(response.error.code, response.error.message))
        }
    }

    /**
     * Reads both values when called, not on subscription. If either is missing or empty, the
     * Single fails with a bare Throwable.
     */
    fun credential(): Single<Credential> {
        val login = pref.getString(LOGIN,"")
        val password = pref.getString(PASSWORD,"")
        return if (!login.isNullOrEmpty() && !password.isNullOrEmpty()) {
            Single.just(
                Credential(
                    login = login,
                    password = password
                )
            )
        } else {
            Single.error(Throwable())
        }
    }

    fun restorePassword(email: String): Completable {
        return api.restorePassword(Request("2.0", email, "123"))
            .flatMapCompletable { response ->
                if (response.isSuccess())
                    Completable.complete()
                else
                    Completable.error(ServerErrorException(response.error.code, response.error.message))
            }
    }

    fun logout(): Completable {
        // A missing token is sent as the empty default.
        return api.logout(
            pref.getString(TOKEN, ""),
            Request("2.0", null, "123")
        ).flatMapCompletable { response ->
            if (response.isSuccess()) {
                pref.edit().putString(TOKEN, "").apply()
                Completable.complete()
            } else {
                Completable.error(ServerErrorException(response.error.code, response.error.message))
            }
        }.onErrorResumeNext {
            // the local session is dropped even when the server call fails
            pref.edit().putString(TOKEN, "").apply()
            Completable.complete()
        }
    }
}
