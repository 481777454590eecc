/*
 * Loads all users and VetisLogin entries from the repository in one Single. It reshapes them into
 * a Result that holds ResultUser copies and plain login strings.
 */
package ru.melsaro.mobilemercury.domains.user

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.users.User
import ru.melsaro.mobilemercury.data.users.UsersRepository
import ru.melsaro.mobilemercury.data.users.VetisLogin
import javax.inject.Inject

class GetAllUsers @Inject constructor(private val usersRepository: UsersRepository) {

    fun execute(): Single<Result> {
        return usersRepository.getAllUsers()
            .map { Result(mapUsers(it.users), mapVetisLogins(it.vetisLogins)) }
    }

    /**
     * Copies each field in turn and keeps the list order, so an empty repository list yields an
     * empty result list.
     */
    private fun mapUsers(users: List<User>): List<ResultUser> {
        return users.map {
            ResultUser(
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
     * Keeps only each entry's login string, in the same order.
     */
    private fun mapVetisLogins(vetisLogin: List<VetisLogin>): List<String> {
        return vetisLogin.map { it.login }
    }

    /**
     * Inner classes, so creating one needs an enclosing GetAllUsers instance.
     */
    inner class Result(val users: List<ResultUser>, val vetisLogins: List<String>)

    inner class ResultUser(
        var id: Int? = null,
        var virtualId: String? = null,
        var email: String = "",
        var login: String = "",
        var isAdmin: Boolean = false,
        var isUnoriginal: Boolean = false
    )
}
