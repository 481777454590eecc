/*
 * Requests the price of an additional user from TariffsRepository and wraps it in a Result as an
 * Int.
 */
package ru.melsaro.mobilemercury.domains.tariffs

import io.reactivex.Single
import javax.inject.Inject
import ru.melsaro.mobilemercury.data.tariffs.TariffsRepository

class GetUserPrice @Inject constructor(
    private val tariffsRepository: TariffsRepository
) {

    fun execute(): Single<Result> {
        return tariffsRepository.getAdditionalUserPrice().map {
            val result = Result()
            // A null price leaves Result.price at 0.
            it.price?.let {price ->
                result.price = price.toInt()
            }
            result
        }
    }

    class Result(
        var price: Int= 0
    )
}
