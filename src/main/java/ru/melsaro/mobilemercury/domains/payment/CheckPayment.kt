/*
 * Polls the repository for a billing record's payment status, completing once it is "succeeded"
 * and otherwise repeating the request after a one-second pause until the retry counter reaches
 * five, then failing with an error.
 */
package ru.melsaro.mobilemercury.domains.payment

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.payment.CheckPaymentRequest
import ru.melsaro.mobilemercury.data.payment.PaymentRepository
import javax.inject.Inject

/**
 * Проверить состояние платежа
 */
class CheckPayment @Inject constructor(private val paymentRepository: PaymentRepository) {
    class Param(val guidBilling: String)

    /**
     * This counter lives as long as the object and is never reset, so every execute call shares
     * one budget of five retries.
     */
    var countTry: Int = 0;

    fun execute(param: Param): Completable {
        return check(CheckPaymentRequest(param.guidBilling));
    }

    private fun check(request: CheckPaymentRequest): Completable
    {
        return paymentRepository.checkPayment(request).toObservable().flatMapCompletable {
            if (it.status == "succeeded")
                Completable.complete();
            else
                if (countTry < 5) {
                    countTry++;
                    // Blocks whichever thread delivered the status for one second before the next
                    // request.
                    Thread.sleep(1000);
                    check(request);
                } else Completable.error(Exception());
        };
    }
}
