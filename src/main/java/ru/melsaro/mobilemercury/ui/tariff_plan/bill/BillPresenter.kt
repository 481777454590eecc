/*
 * Drives the bill screen. start loads the saved invoice into the form, and accept saves the edited
 * invoice and then creates a payment for the chosen tariff. Each request runs on the IO scheduler,
 * reports back on the main thread, and is added to disposable so that clear can cancel it. Loading
 * indicators are shown on subscribe and hidden after either success or error, and failures are
 * passed to the base class's onError.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.payment.CreatePayment
import ru.melsaro.mobilemercury.domains.payment.GetInvoice
import ru.melsaro.mobilemercury.domains.payment.SetInvoice
import ru.melsaro.mobilemercury.ui.base.BasePresenter
import ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info.TariffInfo

class BillPresenter(
    view: BillView,
    private val getInvoice: GetInvoice,
    private val setInvoice: SetInvoice,
    private val createPayment: CreatePayment
) : BasePresenter<BillView>(view) {

    /**
     * The last bill loaded by start or built by accept; it is read only after one of them assigns
     * it.
     */
    private lateinit var bill: Bill

    fun start() {
        // The loader is shown on subscribe and hidden after the fetch ends either way. The result
        // is stored in bill before it fills the form.
        disposable.add(
            getInvoice.execute()
                .map { invoice ->
                    Bill(invoice.name, invoice.kpp, invoice.email)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad() }
                .doAfterTerminate { view.onHideLoad() }
                .subscribe({ bill ->
                    this.bill = bill

                    view.onSetData(this.bill)
                }, {
                    onError(it)
                })
        )
    }

    fun accept(orgName: String, kpp: String, email: String, tariff: TariffInfo) {
        // kpp here is never null because it comes from the text field, so the !! below holds.
        bill = Bill(orgName, kpp, email)

        // andThen creates the payment only after the invoice is saved. If saving fails, no payment
        // is made and the error goes to onError.
        disposable.add(
            setInvoice
                .execute(SetInvoice.Param(bill.name, bill.kpp!!, bill.email))
                .andThen(
                    createPayment
                        .execute(
                            CreatePayment.Param(
                                tariff.savedPromo,
                                true,
                                tariff.code,
                                tariff.additionalUsers,
                                tariff.solelyUsers
                            )
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoadBtnNext() }
                .doAfterTerminate { view.onHideLoadBtnNext() }
                .subscribe({
                    view.onShowDialogSuccessfulBill(it.number, it.email)
                }, {
                    onError(it)
                })
        )
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // 2401: the session has ended
        if (exception.code == 2401) {
            // The view sends the user back to login, while any other server error is shown as a
            // plain message.
            view.onShowMessageSessionEnded(exception.message)
        } else {
            view.onShowMessage(exception.message)
        }
    }

    override fun error(throwable: Throwable) {
        // Every failure that is not handled as a server error shows a generic load error.
        view.onShowErrorNetwork()
    }

    fun exit() {
        view.onExitThisScreen()
    }

    fun clear() {
        // Cancels all pending requests; onExitThisScreen calls this before the screen is popped.
        disposable.clear()
    }
}
