/*
 * Provides the bill screen's presenter. It is built from the view passed into the module and from
 * three payment use cases that share the one injected PaymentRepository. The BillScreen scope
 * keeps one presenter per component.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill

import dagger.Module
import dagger.Provides

import ru.melsaro.mobilemercury.data.payment.PaymentRepository
import ru.melsaro.mobilemercury.domains.payment.CreatePayment
import ru.melsaro.mobilemercury.domains.payment.GetInvoice
import ru.melsaro.mobilemercury.domains.payment.SetInvoice

@Module
class BillModule(private val view: BillView) {
    @Provides
    @BillScreen
    fun providePresenter(paymentRepository: PaymentRepository): BillPresenter = BillPresenter(
        view,
        GetInvoice(paymentRepository),
        SetInvoice(paymentRepository),
        CreatePayment(paymentRepository)
    )
}
