/*
 * Fetches account info from AccountRepository, turns each returned record into an Enterprise
 * database entity, and stores the whole list through EnterpriseRepository as one Completable.
 */
package ru.melsaro.mobilemercury.domains.account

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.database.entity.Enterprise
import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import javax.inject.Inject

class LoadAccountInfo @Inject constructor(
    private val accountRepository: AccountRepository,
    private val enterpriseRepository: EnterpriseRepository
) {

    fun execute(): Completable {
        return accountRepository.loadAccountInfo()
            .map {
                val result = ArrayList<Enterprise>()
                for (source in it) {
                    // Only guid, name and address are copied; every other Enterprise property
                    // keeps whatever the no-argument constructor sets.
                    val enterprise = Enterprise()
                    enterprise.guid = source.guid
                    enterprise.name = source.name
                    enterprise.address = source.address
                    result.add(enterprise)
                }
                // An empty source yields an empty list, which is still passed to
                // insertEnterprises.
                result
            }
            .flatMapCompletable { enterpriseRepository.insertEnterprises(it) }
    }
}
