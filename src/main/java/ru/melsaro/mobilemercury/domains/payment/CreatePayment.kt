/*
 * Builds a payment-creation request from the caller's options and sends it through the repository,
 * reducing the reply to its number, email and billing GUID.
 */
package ru.melsaro.mobilemercury.domains.payment

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.payment.CreatePaymentRequest
import ru.melsaro.mobilemercury.data.payment.PaymentRepository
import javax.inject.Inject

/**
 * Создать платеж
 */
class CreatePayment @Inject constructor(private val paymentRepository: PaymentRepository) {
    class Param(val promoCode: String = "",
                val sendEmail: Boolean = false,
                val tariffCode: String = "",
                val additionalUsers: Int = 0,
                val solelyUsers: Boolean = false)

    class Result(val number: String, val email: String, val billingGuid: String)

    fun execute(param: Param): Single<Result> {
        val request = CreatePaymentRequest();
        /**
         * An empty promo code, an empty tariff code or a user count of zero or less leaves that
         * request field at its default; e.g. additionalUsers = 0 is not copied.
         */
        if (param.promoCode.length > 0)
            request.promoCode = param.promoCode;
        if (param.tariffCode.length > 0)
            request.tariffCode = param.tariffCode;
        if (param.additionalUsers > 0)
            request.additionalUsers = param.additionalUsers;
        /**
         * Both flags are always copied, including false.
         */
        request.sendEmail = param.sendEmail;
        request.solelyUsers = param.solelyUsers;

        /**
         * The caller sees only the three fields kept in Result.
         */
        return paymentRepository.createPayment(request)
                .map { value -> Result(value.number, value.email, value.billingGuid);  }
    }
}
