/*
 * Maps cached Enterprise rows to plain Params and changes which row is selected. Reads turn the
 * DAO's Maybe into a Single, so selectedEnterprise fails with NoSuchElementException when no row
 * has is_using set. selectEnterprise loads every row, marks only the one whose guid equals
 * params.id, and writes the whole list back through the DAO's REPLACE insert.
 */
package ru.melsaro.mobilemercury.domains

import io.reactivex.Completable
import io.reactivex.Single
import ru.melsaro.mobilemercury.data.database.dao.EnterpriseDao
import ru.melsaro.mobilemercury.data.database.entity.Enterprise

class GetEnterprisesFromCache(private val enterpriseDao: EnterpriseDao) {

    fun selectedEnterprise(): Single<Params> {
        return enterpriseDao.getSelectedItem()
            .flatMapSingle { Single.just(toParams(it)) }
    }

    fun enterprises(): Single<List<Params>> {
        return enterpriseDao.getAllItems()
            .flatMapSingle { list -> Single.just(list.map { toParams(it) }) }
    }

    fun selectEnterprise(params: Params): Completable {
        return enterpriseDao.getAllItems()
            .flatMapCompletable { list ->
                Completable.fromCallable {
                    for (enterprise in list) {
                        // For example, rows a, b and c with params.id b end up false, true and
                        // false; an id that matches none leaves all three false.
                        enterprise.using = enterprise.guid == params.id
                    }
                    enterpriseDao.addItems(list)
                }
            }
    }

    private fun toParams(enterprise: Enterprise): Params {
        return Params(enterprise.guid, enterprise.name, enterprise.address, enterprise.using)
    }

    class Params(
        val id: String,
        val name: String,
        val address: String,
        val using: Boolean
    )
}
