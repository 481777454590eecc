/*
 * Exposes the repository's user commit as a Completable, passing the call through unchanged.
 */
package ru.melsaro.mobilemercury.domains.user

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.users.UsersRepository
import javax.inject.Inject

class CommitUsers @Inject constructor(private val usersRepository: UsersRepository) {

    fun execute(): Completable = usersRepository.commitUsers()
}
