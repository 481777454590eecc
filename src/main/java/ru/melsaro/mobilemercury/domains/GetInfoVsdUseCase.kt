/*
 * Loads extra details of one VSD by its guid and turns the server reply into a flat set of display
 * strings. The request carries the stored token. A failed reply becomes a ServerErrorException,
 * and error code 2401 also blanks the stored token, as in GetAppSettingsUseCase. A successful
 * reply goes to map, which copies each present field and leaves missing ones as empty strings.
 */
package ru.melsaro.mobilemercury.domains

import android.content.SharedPreferences
import io.reactivex.Single
import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.ParamsAddInfoVsd
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.DataGetAddInfoVsd
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class GetInfoVsdUseCase (
    private val api: NetworkApi,
    private val pref: SharedPreferences
) {

    fun execute(guid: String) : Single<Params> {
        val params = ParamsAddInfoVsd(guid)
        val request = Request("2.0", params, "1231")
        // A missing token is read as an empty string rather than null, so the request is still
        // sent and the server's reply decides the outcome.
        return api.getAddInfoVsd(pref.getString("token", ""), request)
            .flatMap {
                if (it.isSuccess())
                    Single.just(it.getData())
                else {
                    it.getError().let { error ->
                        if (error.getCode() == 2401)
                            pref.edit().putString("token","").apply()
                        Single.error<DataGetAddInfoVsd>(ServerErrorException(error.getCode(), error.getMessage()))
                    }
                }
            }
            .map{
                map(it)
            }
    }

    /**
     * Copies a field only when it is neither null nor empty. For example, a reply with productName
     * null and dateExpiry set yields an empty product and a filled dateExpiry, so callers never
     * receive null.
     */
    private fun map(data: DataGetAddInfoVsd): Params {
        val params = Params()
        if (!data.productName.isNullOrEmpty())
            params.product = data.productName
        if (!data.producerName.isNullOrEmpty())
            params.manufacture = data.producerName
        if (!data.subProductName.isNullOrEmpty())
            params.subCategory = data.subProductName
        if (!data.dateProduction.isNullOrEmpty())
            params.dateProduction = data.dateProduction
        if (!data.dateExpiry.isNullOrEmpty())
            params.dateExpiry = data.dateExpiry
        if (!data.confirmedDate.isNullOrEmpty())
            params.confirmedDate = data.confirmedDate
        if (!data.transportStorageType.isNullOrEmpty())
            params.storageType = data.transportStorageType
        if (!data.packagingName.isNullOrEmpty())
            params.packing = data.packagingName
        if (!data.purpose.isNullOrEmpty())
            params.purpose = data.purpose
        if (!data.research.isNullOrEmpty())
            params.research = data.research
        return params
    }

    /**
     * Every field defaults to an empty string and is mutable so that map can fill the fields one
     * at a time.
     */
    class Params(
        var product: String = "",               // данные по продукции
        var manufacture: String = "",           // производитель
        var subCategory: String = "",           // вид продукции
        var dateProduction: String = "",        // дата производства
        var dateExpiry: String = "",            // годен до
        var confirmedDate: String = "",         // дата подтверждения
        var storageType: String = "",           // температурный режим
        var packing: String = "",               // упаковка
        var purpose: String = "",               // назначение
        var research: String = ""               // исследования
    )
}
