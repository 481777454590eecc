/*
 * Reads the account counter from the repository and copies each field into a Result, so callers
 * work with this type rather than the repository's.
 */
package ru.melsaro.mobilemercury.domains.account

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.account.AccountRepository

class AccountCounter @Inject constructor(private val accountRepository: AccountRepository) {

    fun execute(): Single<Result> {
        return accountRepository.getAccountCounter().map {
            // Arguments are positional and follow Result's declaration order, so reordering either
            // side silently swaps values of the same type.
            Result(
                it.isTrial,
                it.infiniteVsds,
                it.infiniteDays,
                it.vsdsLeft,
                it.daysLeft,
                it.totalUsers,
                it.includedUsers,
                it.paidUsers,
                it.availableUserSlots,
                it.monthsLeft
            )
        }
    }

    class Result(
        val isTrial: Boolean = false,
        val infiniteVsds: Boolean = false,
        val infiniteDays: Boolean = false,
        var vsdsLeft: Int = 0,
        val daysLeft: Int = 0,
        val totalUsers: Int = 0,
        val includedUsers: Int = 0,
        val paidUsers: Int = 0,
        val availableUserSlots: Int = 0,
        val monthsLeft: Int = 0
    )

}
