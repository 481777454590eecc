/*
 * Saves invoice details through the repository, copying the name and email into an Invoice and the
 * KPP only when it is non-empty.
 */
package ru.melsaro.mobilemercury.domains.payment

import io.reactivex.Completable
import ru.melsaro.mobilemercury.data.payment.Invoice
import ru.melsaro.mobilemercury.data.payment.PaymentRepository
import javax.inject.Inject

/**
 * Установить реквизиты для формирования счета
 */
class SetInvoice @Inject constructor(private val paymentRepository: PaymentRepository) {
    class Param(val name: String = "", val kpp: String = "", val email: String = "")

    fun execute(param: Param): Completable {
        val invoiceInfo = Invoice().apply {
            var value = this;
            value.name = param.name;
            value.email = param.email;
            // An empty kpp leaves Invoice's own value in place; GetInvoice in turn reports a
            // missing KPP as an empty string.
            if (param.kpp.length > 0)
                value.kpp = param.kpp;
        };
        return paymentRepository.setInvoice(invoiceInfo);
    }
}
