/*
 * Fetches the lab research records for one guid from the network API and turns them into flat
 * display rows. execute sends a request with the stored token and unwraps a successful response. A
 * failed response becomes a ServerErrorException. The list is then split into single items, each
 * converted by map into a Params, and gathered back into one list. The token in SharedPreferences
 * is read on every call, so clearing it affects every later request.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences

import io.reactivex.Single

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.ParamsAddInfoVsd
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.LabResearch
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class GetLabResearchesUseCase(
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {
    fun execute(guid: String): Single<List<Params>> {
        val requestBody = Request("2.0", ParamsAddInfoVsd(guid), "1231")
        // The list is passed on as one item, and the chain after flatMap emits each LabResearch
        // separately so map can run per record; toList rebuilds the list in the same order.
        return api.getLabResearches(pref.getString("token", ""), requestBody)
            .flatMap {
                // A failed response becomes an error signal, so none of the steps after this
                // flatMap run and the subscriber gets ServerErrorException instead of a list.
                if (it.isSuccess) Single.just(it.data.labResearches) else {
                    // Error 2401 drops the stored token
                    if (it.error.code == 2401) {
                        pref.edit().putString("token", "").apply()
                    }
                    Single.error(ServerErrorException(it.error.code, it.error.message))
                }
            }
            .toObservable()
            .flatMapIterable { it }
            .map { map(it) }
            .toList()
    }

    /**
     * Only non-null, non-empty source values are copied. Any other field keeps its default, so a
     * record with organizationName null shows organization as "".
     */
    private fun map(item: LabResearch): Params {
        return Params().apply {
            if (!item.organizationName.isNullOrEmpty()) organization = item.organizationName
            if (!item.expertiseId.isNullOrEmpty()) expertise = item.expertiseId
            if (!item.indicatorName.isNullOrEmpty()) indicator = item.indicatorName
            if (!item.researchMethodName.isNullOrEmpty()) method = item.researchMethodName
            if (!item.result.isNullOrEmpty()) result = item.result
            if (!item.conclusion.isNullOrEmpty()) conclusion = item.conclusion
        }
    }

    /**
     * All fields default to "" and are never null, so callers can show them without null checks.
     */
    class Params(
        var organization: String = "",
        var expertise: String = "",
        var indicator: String = "",
        var method: String = "",
        var result: String = "",
        var conclusion: String = ""
    )
}
