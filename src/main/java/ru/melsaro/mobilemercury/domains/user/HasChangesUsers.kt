/*
 * Wraps the Boolean that the repository's change check emits in a Result, so callers read it
 * through isChanges.
 */
package ru.melsaro.mobilemercury.domains.user

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.users.UsersRepository
import javax.inject.Inject

class HasChangesUsers @Inject constructor(private val usersRepository: UsersRepository) {

    fun execute(): Single<Result> {
        return usersRepository.hasChangesUsers()
            .map { Result(it) }
    }

    class Result(val isChanges: Boolean)

}
