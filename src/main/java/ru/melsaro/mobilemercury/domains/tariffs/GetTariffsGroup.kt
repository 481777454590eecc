/*
 * Fetches the tariff groups from TariffsRepository and copies each group's code, name and
 * purchasableUsers flag into a Result, whose fields match those of GetTariffs.Param.
 */
package ru.melsaro.mobilemercury.domains.tariffs

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository

class GetTariffsGroup @Inject constructor(
    private val tariffsRepository: TariffsRepository
){

    fun execute(): Single<List<Result>>{
        return tariffsRepository.getTariffsGroup().map {
            it.map{data -> Result(data.code, data.name, data.purchasableUsers)}
        }
    }

    class Result(
        val code: String = "",
        val name: String = "",
        val purchasableUsers: Boolean = false
    )
}
