/*
 * Fetches one tariff's details, optionally for a promo code, from TariffsRepository and maps the
 * response into a mutable Result on the same Single. Param.code and Param.promo go into a
 * TariffInfoRequest. The mapping copies both prices as Int and turns a non-empty promo error into
 * a flag plus its message.
 */
package ru.melsaro.mobilemercury.domains.tariffs

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.tariffs.TariffInfoRequest
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository

class GetTariffInfo @Inject constructor(
    private val tariffsRepository: TariffsRepository
){

    fun execute(param: Param): Single<Result> {
        return tariffsRepository.getTariffInfo(TariffInfoRequest(param.code, param.promo))
            .map {
                val result = Result()
                result.code = it.code
                result.price = it.price?.toInt()
                result.tariffPrice = it.tariffPrice.toInt()
                result.name= it.name
                result.isVisiblePromo = it.isVisiblePromo
                // A null or empty promo error leaves isErrorPromo false and errorPromo at its
                // empty default.
                if(!it.promoError.isNullOrEmpty() ){
                    result.isErrorPromo = true
                    result.errorPromo = it.promoError
                }
                // savedPromo keeps its empty default unless the response carries a non-empty saved
                // promo.
                if( !it.promoSaved.isNullOrEmpty()){
                    result.savedPromo = it.promoSaved
                }
               result
            }
    }

    class Result(
        var code: String= "",
        var name: String= "",
        var price: Int?=null,
        var tariffPrice:Int = 0,
        var isVisiblePromo: Boolean = false,
        var isErrorPromo: Boolean= false,
        var errorPromo: String ="",
        var savedPromo: String =""
    )

    class Param(
        val code: String,
        val promo: String = ""
    )

}
