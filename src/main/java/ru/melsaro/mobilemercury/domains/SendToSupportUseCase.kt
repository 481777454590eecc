/*
 * Packs phone, email and problem text into a request for the support endpoint. The Completable
 * completes on success and errors with ServerErrorException otherwise. No stored token is sent
 * with this call.
 */
package ru.melsaro.mobilemercury.domains

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.ParamsSendToSupport
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class SendToSupportUseCase(
    private val api: NetworkApi) {

    fun execute(params: Params): Completable {
        val param = ParamsSendToSupport(params.phone, params.email, params.problem)
        val request = Request("2.0", param, "123")

        return api.sendToSupport(request)
            .flatMapCompletable {
                // The response body carries no data needed here, only the success flag or the
                // error code and message.
                if (it.isSuccess) {
                    Completable.complete()
                } else {
                    Completable.error(ServerErrorException(it.error.code, it.error.message))
                }
            }
    }

    class Params(val phone: String, val email: String, val problem: String)
}
