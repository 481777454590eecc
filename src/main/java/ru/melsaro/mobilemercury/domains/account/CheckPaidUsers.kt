/*
 * Only in the google flavor, checks whether an account with full access has too few paid seats for
 * its users; other flavors always complete. The counter is fetched first and kept in a field so
 * that the later state check can read it.
 */
package ru.melsaro.mobilemercury.domains.account

import io.reactivex.Completable
import javax.inject.Inject
import ru.melsaro.mobilemercury.BuildConfig
import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.account.Counter
import ru.melsaro.mobilemercury.domains.exceptions.UnpaidUsersException

class CheckPaidUsers @Inject constructor(private val accountRepository: AccountRepository) {

    private lateinit var counter: Counter

    fun execute(): Completable {
        return if (BuildConfig.FLAVOR == "google") {
            accountRepository.getAccountCounter()
                .flatMap {
                    counter = it
                    accountRepository.getStateAccount()
                }
                .flatMapCompletable {
                    // Errors when paid plus included users fall short of total users; for example,
                    // 2 + 1 - 4 = -1 fails.
                    if (it.accountState == "FullAccess" &&
                        counter.paidUsers + counter.includedUsers - counter.totalUsers < 0
                    ) {
                        Completable.error(UnpaidUsersException())
                    } else {
                        Completable.complete()
                    }
                }
        } else {
            Completable.complete()
        }
    }
}
