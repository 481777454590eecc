/*
 * Turns the caller's Params into an AutoAcceptRequest and sends it through ApplicationRepository,
 * returning the repository's Completable.
 */
package ru.melsaro.mobilemercury.domains.application

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.application.ApplicationRepository
import ru.melsaro.mobilemercury.data.application.AutoAcceptRequest
import ru.melsaro.mobilemercury.data.network.model.request.ParamsEnterprises
import javax.inject.Inject

class SetAutoAccept @Inject constructor(
    private val applicationRepository: ApplicationRepository
) {
    fun setAutoAccept(params: Params): Completable {
        return applicationRepository.setAutoAccept(params.run {
            // Positional arguments: the request takes emailNotificationUtcTime before
            // pushNotificationsEnabled, the reverse of Params, so each order must be kept in step
            // with its constructor.
            AutoAcceptRequest(
                enabled,
                emailNotificationsEnabled,
                emailNotificationUtcTime,
                pushNotificationsEnabled,
                enterprises
            )
        })
    }

    /**
     * enterprises is handed to the request as the same list.
     */
    class Params(
        val enabled: Boolean,
        val emailNotificationsEnabled: Boolean,
        val pushNotificationsEnabled: Boolean,
        val emailNotificationUtcTime: String,
        val enterprises: List<ParamsEnterprises>
    )
}
