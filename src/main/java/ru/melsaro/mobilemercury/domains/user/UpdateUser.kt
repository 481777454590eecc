/*
 * Updates a user by turning the Param into a repository User, handing it to the repository and
 * turning the emitted User into a fresh Param.
 */
package ru.melsaro.mobilemercury.domains.user

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.users.User
import ru.melsaro.mobilemercury.data.users.UsersRepository
import javax.inject.Inject

class UpdateUser @Inject constructor(private val usersRepository: UsersRepository) {

    fun execute(param: Param): Single<Param> {
        return usersRepository.updateUser(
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
     * id and virtualId have no defaults and must be passed, while isAdmin and isUnoriginal default
     * to true, not false as in CreateUser.
     */
    class Param(
        var id: Int?,
        var virtualId: String?,
        var email: String = "",
        var login: String = "",
        var isAdmin: Boolean = true,
        var isUnoriginal: Boolean = true
    )

}
