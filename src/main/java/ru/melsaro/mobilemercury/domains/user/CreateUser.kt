/*
 * Creates a user by copying a Param field by field into a repository User, passing it to the
 * repository, and mapping the User the Single emits back into a new Param. The caller gets the
 * repository's version of the user, not the Param it sent.
 */
package ru.melsaro.mobilemercury.domains.user

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.users.User
import ru.melsaro.mobilemercury.data.users.UsersRepository
import javax.inject.Inject

class CreateUser @Inject constructor(private val usersRepository: UsersRepository) {

    fun execute(param: Param): Single<Param> {
        return usersRepository.createUser(
            User(
                param.id,
                param.virtualId,
                param.email,
                param.login,
                param.isAdmin,
                param.isUnoriginal
            )
        ).map {
            Param(
                it.id,
                it.virtualId,
                it.email,
                it.login,
                it.isAdmin,
                it.isUnoriginal
            )
        }
    }

    /**
     * Mutable input and output holder; id and virtualId default to null and email and login to
     * empty strings, so a new user can be built without them.
     */
    class Param(
        var id: Int? = null,
        var virtualId: String? = null,
        var email: String = "",
        var login: String = "",
        var isAdmin: Boolean = false,
        var isUnoriginal: Boolean = false
    )
}
