/*
 * Fetches support contact details without a token and maps the server's data to a phone and mode
 * pair.
 */
package ru.melsaro.mobilemercury.domains

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class SupportUseCase(private val api: NetworkApi) {

    fun execute(): Single<Params> {
        val request = Request<Any>(
            "2.0",
            null,
            "123"
        )
        return api.getSupport(request)
            .flatMap {
                if (it.isSuccess) {
                    Single.just(it.data)
                } else {
                    Single.error(ServerErrorException(it.error.code, it.error.message))
                }
            }.map { Params(it.phone, it.mode) }
    }

    class Params(
        val phone: String,
        val mode: String
    )
}
