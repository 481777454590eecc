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

    class Param(inn:String, person:String, phone:String, email:String, deviceId:String, promoKey:String?) {
        val inn = inn
        val person = person
        val phone = phone
        val email = email
        val deviceId = deviceId
        val promoKey = promoKey
    }
}
