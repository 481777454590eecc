/*
 * Builds a registration request from user-entered Param values plus two fixed strings and sends it
 * to AccountRepository.
 */
package ru.melsaro.mobilemercury.domains.account

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.account.AccountRepository
import ru.melsaro.mobilemercury.data.account.RegistrationRequest
import javax.inject.Inject

class RegAccount @Inject constructor(
    private val accountRepository: AccountRepository
) {
    fun execute(param: Param): Completable {
        val nonce = "NONCE_PLACEHOLDER" //TODO вынести константу
        val mobileApplicationGuid =
            "MOBILE_APPLICATION_GUID_PLACEHOLDER" //TODO вынести константу
        // Names differ between Param and the request: phone goes to phoneNumber, deviceId to
        // deviceSn, the nonce to partnerCode and the application GUID to appCode.
        return accountRepository.regAccount(
            RegistrationRequest(
                inn = param.inn,
                person = param.person,
                phoneNumber = param.phone,
                email = param.email,
                partnerCode = nonce,
                deviceSn = param.deviceId,
                appCode = mobileApplicationGuid,
                promoKey = param.promoKey
            )
        )
    }

    /**
     * promoKey is the only nullable field and is passed through unchanged.
     */
    class Param(val inn: String, val person: String, val phone: String, val email: String, val deviceId: String,
                val promoKey: String?)
}
