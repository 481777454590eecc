/*
 * Logs the user in by turning the caller's Param into an AuthRequest and handing it to
 * AuthRepository.login, whose Completable it returns unchanged.
 */
package ru.melsaro.mobilemercury.domains.auth

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.auth.AuthRepository
import ru.melsaro.mobilemercury.data.auth.AuthRequest
import javax.inject.Inject

/**
 * Авторизация
 */
class Auth @Inject constructor(
    private val authRepository: AuthRepository
) {

    fun execute(param: Param): Completable {
        // partnerCode and appCode are fixed string literals here rather than values from Param, so
        // every login sends the same two values.
        val request = AuthRequest(
            login = param.login,
            pass = param.password,
            partnerCode = "APP_PIN_CODE_PLACEHOLDER",
            organizationId = param.organizationId,
            appCode = "SERVICE_MESSAGE_ID_PLACEHOLDER",
            deviceId = param.deviceId
        )
        return authRepository.login(
            request
        )
    }

    class Param(
        val login: String,
        val password: String,
        val deviceId: String,
        val organizationId: String
    )

}
