/*
 * Loads one page of stock entries for the selected enterprise within a date range. execute fetches
 * the enterprise, passes its guid with the dates, count and offset to the stock repository, and
 * copies the paging figures and each entry into mutable Result and Item objects.
 */
package ru.melsaro.mobilemercury.domains.stock

import io.reactivex.Single

import javax.inject.Inject

import ru.melsaro.mobilemercury.data.enterprise.EnterpriseRepository
import ru.melsaro.mobilemercury.data.stock.StockRepository
import ru.melsaro.mobilemercury.data.stock.StocksRequest

class Stocks
@Inject constructor(
        private val stockRepository: StockRepository,
        private val enterpriseRepository: EnterpriseRepository) {
    fun execute(param: Param): Single<Result> {
        // An error from either repository call ends the Single with that error and skips the
        // mapping below.
        return this.enterpriseRepository.getSelectedEnterprise()
                .flatMap { enterprise ->
                    this.stockRepository
                            .stocks(
                                    StocksRequest(
                                            enterprise.guid,
                                            param.beginDate,
                                            param.endDate,
                                            param.count,
                                            param.offSet))
                }
                .map {
                    response ->
                    Result().let {
                        // Paging figures come from the response rather than from Param, so they
                        // reflect what the repository returned.
                        it.total = response.total
                        it.offSet = response.offSet
                        it.count = response.count
                        it.items = response.stockEntries.map {
                            Item().let { stock ->
                                stock.uuid = it.uuid
                                stock.number = it.number
                                stock.name = it.productName
                                stock.volume = it.volume
                                stock.dateOfProduction = it.dateOfProduction
                                // A null expiry date is skipped, so the Item keeps its default
                                // empty string.
                                if (it.expiryDate != null)
                                    stock.expiryDate = it.expiryDate
                                stock
                            }
                        }
                        it
                    }
                }
    }

    // count and offSet select the page and are forwarded unchanged in the StocksRequest.
    class Param(val beginDate: String, val endDate: String, val count: Int, val offSet: Int)

    class Result(
            var total: Int = 0,
            var offSet: Int = 0,
            var count: Int = 0,
            var items: List<Item> = emptyList())

    class Item(
            var uuid: String = "",
            var number: String = "",
            var name: String = "",
            var volume: Double = 0.0,
            var dateOfProduction: String = "",
            var expiryDate: String = "")
}
