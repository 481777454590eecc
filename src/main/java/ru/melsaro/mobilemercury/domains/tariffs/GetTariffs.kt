/*
 * Loads the tariffs of one group: Param is packed into a TariffGroup request, and each repository
 * item becomes a Result with its cost converted to Int, in the same list order.
 */
package ru.melsaro.mobilemercury.domains.tariffs

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.tariffs.TariffGroup
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository

class GetTariffs @Inject constructor(
    private val tariffsRepository: TariffsRepository
) {
    fun execute(param: Param) : Single<List<Result>>{
        // The outer map transforms the Single's list and the inner map converts each item, so an
        // empty group yields an empty list.
        return tariffsRepository.getTariffs(TariffGroup(param.code, param.name, param.purchasableUsers))
            .map {data ->
                data.map {
                    Result(
                        code = it.code,
                        name = it.name,
                        cost = it.cost.toInt(),
                        options = it.options
                    )
                }

            }
    }

    class Result(
            val code: String = "",
            val name: String = "",
            val cost: Int = 0,
            val options: List<String> = emptyList()
    )

    class Param(
        val code: String = "",
        val name: String = "",
        val purchasableUsers: Boolean = false
    )
}
