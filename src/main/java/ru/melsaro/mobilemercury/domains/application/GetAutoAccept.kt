/*
 * Reads the auto-accept settings from ApplicationRepository and converts the response, including
 * its list of enterprises, into the domain Result and Item types. getAutoAccept maps each emitted
 * response through map, which hands the enterprise list to mapEnterprises.
 */
package ru.melsaro.mobilemercury.domains.application

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.data.application.AutoAcceptResponse
import ru.melsaro.mobilemercury.data.network.model.response.Enterprises
import javax.inject.Inject

class GetAutoAccept @Inject constructor(
    private val applicationRepository: ApplicationRepository
) {
    fun getAutoAccept(): Single<Result> {
        return applicationRepository.getAutoAccept()
            .map { map(it) }
    }

    private fun map(autoAcceptResponse: AutoAcceptResponse): Result {
        // Arguments are positional, so their order must match the Result constructor; swapping
        // enabled and initialSetting, for example, would still compile but mix up the flags.
        return Result(
            autoAcceptResponse.initialSetting,
            autoAcceptResponse.enabled,
            autoAcceptResponse.emailNotificationsEnabled,
            autoAcceptResponse.emailNotificationUtcTime,
            mapEnterprises(autoAcceptResponse.enterprises),
            autoAcceptResponse.isApplicable,
            autoAcceptResponse.multiEnterpriseAllowed,
            autoAcceptResponse.pushNotificationsEnabled
        )
    }

    private fun mapEnterprises(enterprises: List<Enterprises>): List<Item> {
        // Presized to the input count; enterprises keep their response order, and an empty input
        // gives an empty list.
        val itemList = ArrayList<Item>(enterprises.size)
        for (enterprise in enterprises) {
            itemList.add(
                Item(
                    enterprise.name,
                    enterprise.address,
                    enterprise.id,
                    enterprise.enabled,
                    enterprise.autoAcceptanceUtcTime
                )
            )
        }
        return itemList
    }

    class Result(
        val initialSetting: Boolean,
        val enabled: Boolean,
        val emailNotificationsEnabled: Boolean,
        val emailNotificationUtcTime: String,
        val enterprises: List<Item>,
        val isApplicable: Boolean,
        val multiEnterpriseAllowed: Boolean,
        val pushNotificationsEnabled: Boolean
    )

    /**
     * enabled and autoAcceptanceUtcTime are var, so holders of an Item can change them after
     * mapping while name, address and id stay fixed.
     */
    class Item(
        val name: String,
        val address: String,
        val id: String,
        var enabled: Boolean,
        var autoAcceptanceUtcTime: String
    )
}
