/*
 * Use cases over AccountRepository for the current account: execute reads the account and copies
 * it into the domain Result, and setPaymentNotifications passes a flag straight back to the
 * repository.
 */
package ru.melsaro.mobilemercury.domains.account

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.account.AccountRepository
import javax.inject.Inject

class GetAccount @Inject constructor(
    private val accountRepository: AccountRepository
) {
    fun execute(): Single<Result> {
        // Each emitted account becomes one Result; the arguments are positional, so their order
        // must follow the Result constructor parameters exactly.
        return accountRepository.getAccount()
            .map {
                Result(
                    it.person,
                    it.isAdmin,
                    it.isTrial,
                    it.trialDays,
                    it.expiryDays,
                    it.isInfiniteVsds,
                    it.isInfiniteDays,
                    it.isPaymentNotifications,
                    it.daysCountFromShowVsd,
                    it.isEnabledOverdue,
                    it.daysCountOverdue,
                    it.subscriptionState
                )
            }
    }

    /**
     * Forwards the flag and returns nothing, so callers get no completion or error signal from
     * here.
     */
    fun setPaymentNotifications(flag: Boolean) {
        accountRepository.setPaymentNotifications(flag)
    }

    class Result(
        val person: String = "",
        val isAdmin: Boolean = false,
        val isTrial: Boolean = false,
        val trialDays: Int = 0,
        val expiryDays: Int = 0,
        val isInfiniteVsds: Boolean = false,
        val isInfiniteDays: Boolean = false,
        val isPaymentNotifications: Boolean = false,
        val daysCountFromShowVsd: Int = 0,
        val isEnabledOverdue: Boolean = false,
        val daysCountOverdue: Int = 0,
        val subscriptionState: String = ""
    )
}
