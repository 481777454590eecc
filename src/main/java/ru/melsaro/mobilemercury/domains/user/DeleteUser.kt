/*
 * Deletes a user by rebuilding a repository User from the Param and converting whatever User the
 * repository's Single emits back into a Param.
 */
package ru.melsaro.mobilemercury.domains.user

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.users.User
import ru.melsaro.mobilemercury.data.users.UsersRepository
import javax.inject.Inject

class DeleteUser @Inject constructor(private val usersRepository: UsersRepository) {

    fun execute(param: Param): Single<Param> {
        return usersRepository.deleteUser(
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
     * Unlike the create and update Params, email, login and both flags have no defaults, and every
     * field is an immutable val.
     */
    class Param(
        val id: Int? = null,
        val virtualId: String? = null,
        val email: String,
        val login: String,
        val isAdmin: Boolean,
        val isUnoriginal: Boolean
    )
}
