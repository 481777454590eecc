/*
 * Wraps the enterprise table DAO in RxJava types. Each Completable waits until it is subscribed to
 * before calling the DAO, and any exception becomes an error signal. Bulk saves replace the whole
 * table and mark the first enterprise as the one in use.
 */
package ru.melsaro.mobilemercury.data.enterprise

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.database.AppDatabase
import ru.melsaro.mobilemercury.data.database.entity.Enterprise
import ru.melsaro.mobilemercury.data.network.NetworkApi

class EnterpriseRepository @Inject constructor(
    private val pref: SharedPreferences,
    private val api: NetworkApi,
    private val database: AppDatabase
) {

    fun insertEnterprises(enterprises: List<Enterprise>): Completable =
        Completable.fromCallable {
            // Marks the first entry as in use before it is saved. The empty check keeps first()
            // from throwing on an empty list.
            if (enterprises.isNotEmpty()) enterprises.first().using = true
            // Clearing the table first means it ends up holding only the new list.
            database.enterpriseDao().deleteAllItems()
            database.enterpriseDao().addItems(enterprises)
        }

    /**
     * Unwraps the DAO result into a Single, which fails if the DAO emits nothing.
     */
    fun getEnterprisesFromLocalStorage(): Single<List<Enterprise>> =
        database.enterpriseDao()
            .getAllItems()
            .flatMapSingle { list -> Single.just(list) }

    fun insertEnterprise(enterprise: Enterprise): Completable =
        Completable.fromCallable {
            database.enterpriseDao().addItem(enterprise)
        }

    fun getSelectedEnterprise(): Single<Enterprise> =
        database.enterpriseDao()
            .getSelectedItem()
            .flatMapSingle { enterprise -> Single.just(enterprise) }

    fun deleteEnterprises(): Completable =
        Completable.fromCallable {
            database.enterpriseDao().deleteAllItems()
        }
}
