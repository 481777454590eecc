/*
 * Fetches the stored invoice details and copies the name and email into a Result, adding the KPP
 * only when the repository supplies one.
 */
package ru.melsaro.mobilemercury.domains.payment

import io.reactivex.Single
import ru.melsaro.mobilemercury.data.payment.PaymentRepository
import javax.inject.Inject

/**
 * Получение реквизитов для формирования счета
 */
class GetInvoice @Inject constructor(private val paymentRepository: PaymentRepository) {
    fun execute(): Single<Result> {
        return paymentRepository.getInvoice()
                .map {
                    invoice -> run {
                        Result().apply {
                            var value = this;
                            value.name = invoice.name;
                            value.email = invoice.email;
                            // A null kpp leaves Result.kpp as the empty string, so callers never
                            // get null.
                            if (invoice.kpp != null)
                                value.kpp = invoice.kpp!!;
                        }
                    }
                }
    }

    /**
     * Empty strings mark values that were not supplied.
     */
    class Result(var name: String = "", var kpp: String = "", var email: String = "");
}
