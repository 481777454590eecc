/*
 * Wraps the user calls of NetworkApi in RxJava streams. Each method sends the stored "token"
 * string and a Request whose payload is a User or null, then unwraps the reply: on success it
 * emits the data, otherwise it fails with ServerErrorException carrying the server's code and
 * message. Code 2401 also blanks the stored token, so later calls send an empty token until a new
 * one is saved.
 */
package ru.melsaro.mobilemercury.data.users

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class UsersRepository @Inject constructor(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {
    /**
     * The token is read when this method is called, not on subscription, so resubscribing to the
     * same Single resends that token; a missing key gives an empty string.
     */
    fun getAllUsers(): Single<DataUser> =
        api.getUsers(pref.getString("token", ""),Request("2.0", null, "123")).flatMap {
            // Single.just needs non-null data, so a successful reply must carry data.
            if (it.isSuccess)
                Single.just(it.data)
            else {
                // 2401: the session token is no longer valid
                if (it.error.code == 2401)
                    // apply() writes in the background, and the error below is returned at once,
                    // so subscribers may see it before the token is cleared on disk.
                    pref.edit().putString("token", "").apply()
                Single.error(ServerErrorException(it.error.code, it.error.message))
            }
        }

    /**
     * createUser, deleteUser and updateUser differ only in the endpoint; each emits the User from
     * the reply, not the argument.
     */
    fun createUser(user: User): Single<User> =
        api.createUser(pref.getString("token", ""),Request("2.0", user, "123")).flatMap {
            if (it.isSuccess)
                Single.just(it.data)
            else {
                if (it.error.code == 2401)
                    pref.edit().putString("token", "").apply()
                Single.error(ServerErrorException(it.error.code, it.error.message))
            }
        }

    fun deleteUser(user: User): Single<User> =
        api.deleteUser(pref.getString("token", ""),Request("2.0", user, "123")).flatMap {
            if (it.isSuccess)
                Single.just(it.data)
            else {
                if (it.error.code == 2401)
                    pref.edit().putString("token", "").apply()
                Single.error(ServerErrorException(it.error.code, it.error.message))
            }
        }

    fun updateUser(user: User): Single<User> =
        api.updateUser(pref.getString("token", ""),Request("2.0", user, "123")).flatMap {
            if (it.isSuccess)
                Single.just(it.data)
            else {
                if (it.error.code == 2401)
                    pref.edit().putString("token", "").apply()
                Single.error(ServerErrorException(it.error.code, it.error.message))
            }
        }

    /**
     * Any reply data is dropped; only success or failure reaches the subscriber.
     */
    fun commitUsers(): Completable =
        api.commitUsers(pref.getString("token", ""),Request("2.0", null, "123")).flatMapCompletable {
            if (it.isSuccess)
                Completable.complete()
            else {
                if (it.error.code == 2401)
                    pref.edit().putString("token", "").apply()
                Completable.error(ServerErrorException(it.error.code, it.error.message))
            }
        }


    fun hasChangesUsers(): Single<Boolean> = api.hasChangesUsers(pref.getString("token", ""),Request("2.0", null, "123")).flatMap {
        if (it.isSuccess)
            Single.just(it.data)
        else {
            if (it.error.code == 2401)
                pref.edit().putString("token", "").apply()
            Single.error(ServerErrorException(it.error.code, it.error.message))
        }
    }

}
