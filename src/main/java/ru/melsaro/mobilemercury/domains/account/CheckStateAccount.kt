/*
 * Turns the repository's account state into completion or an error, so callers can branch on the
 * exception type. Partial registration, registration in process, paid and trial each fail with
 * their own exception, and any other state completes.
 */
package ru.melsaro.mobilemercury.domains.account

import io.reactivex.Completable
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.domains.exceptions.PaidException
import ru.melsaro.mobilemercury.domains.exceptions.PartRegException
import ru.melsaro.mobilemercury.domains.exceptions.RegInProcessException
import ru.melsaro.mobilemercury.domains.exceptions.TrialException

class CheckStateAccount @Inject constructor(private val accountRepository: AccountRepository) {

    fun execute(): Completable {
        return accountRepository.getStateAccount()
            .flatMapCompletable {
                when (it.accountState) {
                    STATE_PARTIAL_REGISTRATION -> Completable.error(PartRegException())
                    STATE_REGISTRATION_IN_PROCESS -> Completable.error(RegInProcessException())
                    STATE_PAID -> Completable.error(PaidException())
                    STATE_TRIAL -> Completable.error(TrialException())
                    else -> Completable.complete()
                }
            }
    }

    /**
     * States are matched by exact, case-sensitive string equality against the value from the
     * repository.
     */
    companion object {

        const val STATE_TRIAL = "Trial"
        const val STATE_REGISTRATION_IN_PROCESS = "RegistrationInProcess"
        const val STATE_PAID = "Paid"
        const val STATE_UNDEFINED = "Undefined"
        const val STATE_PARTIAL_REGISTRATION = "PartialRegistration"
        const val STATE_END_SUBSCRIPTION = "EndSubscription"
    }
}
