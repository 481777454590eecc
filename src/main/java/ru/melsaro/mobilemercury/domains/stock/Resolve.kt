/*
 * Resolves a list of UUIDs for the currently selected enterprise: execute fetches that enterprise,
 * sends its guid with the given UUIDs to the stock repository, and wraps the response's document
 * UUIDs in a Result.
 */
package ru.melsaro.mobilemercury.domains.stock

import io.reactivex.Single

import javax.inject.Inject

import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.stock.ResolveRequest
import ru.melsaro.mobilemercury.data.stock.StockRepository

class Resolve
@Inject constructor(
        private val stockRepository: StockRepository,
        private val enterpriseRepository: EnterpriseRepository) {
    fun execute(param: Param): Single<Result> {
        // The calls run in sequence inside one Single, so if loading the selected enterprise
        // fails, no resolve request is sent.
        return this.enterpriseRepository.getSelectedEnterprise()
                .flatMap { enterprise ->
                    this.stockRepository
                            .resolve(
                                    ResolveRequest(
                                            enterprise.guid,
                                            param.uuids))
                }
                .map { response -> Result(response.documentUuid) }
    }

    class Param(val uuids: List<String>)
    class Result(val uuids: List<String>)
}
