/*
 * Submits a payment token for a billing record by wrapping both values in a request and returning
 * the repository's Completable unchanged.
 */
package ru.melsaro.mobilemercury.domains.payment

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.payment.MakePaymentRequest
import ru.melsaro.mobilemercury.data.payment.PaymentRepository
import javax.inject.Inject

/**
 * Совершить платеж
 */
class MakePayment @Inject constructor(private val paymentRepository: PaymentRepository) {
    class Param(val paymentToken: String, val guidBilling: String)

    fun execute(param: Param): Completable {
        val request = MakePaymentRequest(param.paymentToken, param.guidBilling);
        return paymentRepository.makePayment(request);
    }
}
