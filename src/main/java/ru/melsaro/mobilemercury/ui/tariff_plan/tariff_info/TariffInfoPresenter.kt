/*
 * Runs the tariff purchase screen. It loads the tariff, either built locally for a purchase of
 * users only or fetched with GetTariffInfo, and can reload it with a promo code. The result is
 * kept in tariff, and the pay methods read it, so load or acceptPromo must succeed before
 * payOfCard or payOfBill is called. A card payment first creates a server payment and stores its
 * billingGuid, then opens the checkout screen. activityResult receives the token and passes it to
 * payment, which charges and then checks the payment under that same guid. When a
 * SecurePaidException reaches error, the 3DS screen opens, and its result comes back through
 * activityResult to checkPayment. Every request runs on the io scheduler, delivers on the main
 * thread and is added to the shared disposable that clear empties.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info

import android.app.Activity
import android.content.Intent

import com.yandex.metrica.YandexMetrica

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.Currency

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.domains.account.CheckStateAccount
import ru.melsaro.mobilemercury.domains.account.LoadAccountInfo
import ru.melsaro.mobilemercury.domains.auth.Logout
import ru.melsaro.mobilemercury.domains.exceptions.PaidException
import ru.melsaro.mobilemercury.domains.exceptions.RegInProcessException
import ru.melsaro.mobilemercury.domains.exceptions.SecurePaidException
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException
import ru.melsaro.mobilemercury.domains.exceptions.TrialException
import ru.melsaro.mobilemercury.domains.payment.CheckPayment
import ru.melsaro.mobilemercury.domains.payment.CreatePayment
import ru.melsaro.mobilemercury.domains.payment.MakePayment
import ru.melsaro.mobilemercury.domains.tariffs.GetTariffInfo
import ru.melsaro.mobilemercury.ui.base.BasePresenter
import ru.yandex.money.android.sdk.Amount
import ru.yandex.money.android.sdk.Checkout
import ru.yandex.money.android.sdk.GooglePayCardNetwork
import ru.yandex.money.android.sdk.GooglePayParameters
import ru.yandex.money.android.sdk.PaymentMethodType

/**
 * Each use case is a separate step of the flow, and the view receives only UI commands. Errors
 * from every chain go to onError from BasePresenter, and errorFromServer and error override its
 * handling.
 */
class TariffInfoPresenter(
        view: TariffInfoView,
        private val getTariffInfo: GetTariffInfo,
        private val createPayment: CreatePayment,
        private val makePayment: MakePayment,
        private val checkPayment: CheckPayment,
        private val checkStateAccount: CheckStateAccount,
        private val loadAccountInfo: LoadAccountInfo,
        private val logout: Logout
) : BasePresenter<TariffInfoView>(view) {

    /**
     * Код запроса на проведение платежа картой
     */
    private val REQUEST_CODE_PAYMENT_BANK_CARD = 1

    /**
     * Код запроса на проведение 3DS
     */
    private val REQUEST_CODE_3DS = 2

    /**
     * Идентификатор платежа, запрашивается с сервера
     */
    private var billingGuid: String = ""

    /**
     * Тариф
     */
    private lateinit var tariff: TariffInfo

    /**
     * Загрузка информации о тарифе
     */
    fun load(code: String, solelyUsers: Boolean, addedUsers: Int, totalAmount: Int) {
        // A purchase of users only needs no network call. For example, addedUsers = 3 and
        // totalAmount = 1500 give the name "Кол-во пользователей: 3" and tariffPrice 1500.
        if (solelyUsers) {
            tariff = TariffInfo(
                    name = "Кол-во пользователей: $addedUsers",
                    tariffPrice = totalAmount,
                    additionalUsers = addedUsers,
                    solelyUsers = solelyUsers
            )

            view.onSetData(tariff)
        } else {
            val param = GetTariffInfo.Param(code)
            // doOnSubscribe shows the loader, and doAfterTerminate hides it after either success
            // or error, so the loader never stays up after a failed request.
            disposable.add(getTariffInfo.execute(param)
                    .map(TariffInfoLoadMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.onShowLoad(true) }
                    .doAfterTerminate { view.onHideLoad(true) }
                    .subscribe({ tariffInfo ->
                        tariff = tariffInfo
                        // tariff is assigned before the view is updated, so the pay methods use
                        // exactly the data the user sees.
                        view.onSetData(tariff)
                    }, { throwable -> onError(throwable) })
            )
        }
    }

    fun acceptPromo(tariffCode: String, promo: String) {
        // isNotEmpty skips only a zero-length promo, which sends no request and shows no loader. A
        // promo made only of spaces is still sent.
        if (promo.isNotEmpty()) {
            val param = GetTariffInfo.Param(tariffCode, promo)
            // The same tariff code is sent together with the promo. The mapped result replaces
            // tariff, so its savedPromo and price flow into the later payment parameters.
            disposable.add(getTariffInfo.execute(param)
                    .map(TariffInfoPromoMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.onShowLoadBtnAcceptPromo() }
                    .doAfterTerminate { view.onHideLoadBtnAcceptPromo() }
                    .subscribe({ tariffInfo ->
                        tariff = tariffInfo
                        view.onSetData(tariff)
                    }, { throwable -> onError(throwable) })
            )
        }
    }

    /**
     *  Запрос на проведения оплаты по банковской карте
     */
    fun payOfCard() {
        // tariff is lateinit, so this throws if no load has succeeded yet. A price of zero skips
        // checkout entirely and activates the sale key instead.
        if (tariff.price == 0) {
            activateSaleKey()
        } else {
            // The payment parameters are copied straight from the current tariff, including the
            // promo saved by acceptPromo.
            val param = CreatePayment.Param(
                    promoCode = tariff.savedPromo,
                    sendEmail = false,
                    tariffCode = tariff.code,
                    additionalUsers = tariff.additionalUsers,
                    solelyUsers = tariff.solelyUsers
            )

            disposable.add(createPayment.execute(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view.onShowLoad(false) }
                    .doAfterTerminate { view.onHideLoad(false) }
                    .subscribe({ createPaymentResult ->
                        view.onShowLoad(false)
                        // billingGuid must be stored before checkout opens, because payment and
                        // checkPayment read it only after the screen returns. A second call to
                        // payOfCard overwrites it.
                        billingGuid = createPaymentResult.billingGuid

                        val paymentMethodTypes = HashSet<PaymentMethodType>()
                        paymentMethodTypes.add(PaymentMethodType.BANK_CARD)
                        // getPrice supplies the amount, so a price of 1500 becomes 1500.0 RUB
                        // here.
                        val amount = Amount(BigDecimal.valueOf(getPrice().toDouble()), Currency.getInstance("RUB"))

                        if ("umka" == "google") {
                            paymentMethodTypes.add(PaymentMethodType.GOOGLE_PAY)
                            val payment = HashSet<GooglePayCardNetwork>()
                            payment.add(GooglePayCardNetwork.MASTERCARD)
                            payment.add(GooglePayCardNetwork.VISA)
                            payment.add(GooglePayCardNetwork.OTHER)
                            val googlePayParameter = GooglePayParameters(payment)

                            view.onShowPayOfGooglePayScreen(
                                    paymentMethodTypes,
                                    amount,
                                    "YOUR_CHECKOUT_CLIENT_KEY",
                                    "YOUR_SHOP_ID",
                                    REQUEST_CODE_PAYMENT_BANK_CARD,
                                    googlePayParameter
                            )
                        } else {
                            // The request code lets activityResult recognise the tokenization
                            // result when this screen returns.
                            view.onShowPayOfCardScreen(
                                    paymentMethodTypes,
                                    amount,
                                    "YOUR_CHECKOUT_CLIENT_KEY",
                                    "YOUR_SHOP_ID",
                                    REQUEST_CODE_PAYMENT_BANK_CARD
                            )
                        }
                    }, { throwable -> onError(throwable) })
            )
        }
    }

    /**
     * Запрос на активацию ключа акционной продажи - переход на главный экран
     */
    private fun activateSaleKey() {
        // The free path still creates a payment with the same parameters, but flatMapCompletable
        // drops its result. The account state check and the account info load then run in that
        // order.
        val param = CreatePayment.Param(
                promoCode = tariff.savedPromo,
                sendEmail = false,
                tariffCode = tariff.code,
                additionalUsers = tariff.additionalUsers,
                solelyUsers = tariff.solelyUsers
        )

        disposable.add(createPayment.execute(param)
                .flatMapCompletable { checkStateAccount.execute() }
                .andThen(loadAccountInfo.execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad(true) }
                .doAfterTerminate { view.onHideLoad(true) }
                .subscribe({
                    // If the main screen is already running, this screen simply closes. Otherwise
                    // a metrics event is reported and the main screen is opened.
                    if (App.IS_RUN_MAIN_SCREEN) view.onExitThisScreen()
                    else {
                        YandexMetrica.reportEvent("umka_release", "{\"количество_входов_после_прохождения_полной_регистрации\": \"значение\"}")

                        view.onShowMainScreen()
                    }

                }, { throwable -> onError(throwable) })
        )
    }

    /**
     * Оплата по счету
     */
    fun payOfBill() {
        // The bill path shares the zero-price shortcut. For any other price, the whole tariff is
        // handed to the bill screen.
        if (tariff.price == 0) {
            activateSaleKey()
        } else {
            view.onShowPayOfBillScreen(tariff)
        }
    }

    /**
     * price is read as nullable. When it is null, tariffPrice is used, which is how the locally
     * built users-only tariff gets its amount.
     */
    private fun getPrice(): Int {
        var price: Int? = tariff.price
        if (price == null) {
            price = tariff.tariffPrice
        }

        return price
    }

    /**
     * Проверка состояния пользователя
     */
    fun userState() {
        // Runs the same account check, load and navigation as activateSaleKey, but without
        // creating a payment and with the other loader mode.
        disposable.add(checkStateAccount.execute()
                .andThen(loadAccountInfo.execute())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad(false) }
                .doAfterTerminate { view.onHideLoad(false) }
                .subscribe({
                    if (App.IS_RUN_MAIN_SCREEN) view.onExitThisScreen()
                    else {
                        YandexMetrica.reportEvent("umka_release", "{\"количество_входов_после_прохождения_полной_регистрации\": \"значение\"}")
                        view.onShowMainScreen()
                    }

                }, { throwable -> onError(throwable) })
        )
    }

    /**
     * Оплата по токену платежного сервиса
     */
    private fun payment(paymentToken: String) {
        // The checkout token is paired with the guid stored by payOfCard. checkPayment runs only
        // after makePayment completes, so the success message needs both steps to succeed.
        val param = MakePayment.Param(paymentToken, billingGuid)

        disposable.add(makePayment.execute(param)
                .andThen(checkPayment.execute(CheckPayment.Param(billingGuid)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad(false) }
                .doAfterTerminate { view.onHideLoad(false) }
                .subscribe({ view.onShowMessageSuccessfulPayment() }, { throwable -> onError(throwable) })
        )
    }

    /**
     * Проверка хода выполнения платежа
     */
    private fun checkPayment() {
        // Called after a 3DS confirmation. It only verifies the payment under the stored guid and
        // does not charge again.
        disposable.add(checkPayment.execute(CheckPayment.Param(billingGuid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad(false) }
                .doAfterTerminate { view.onHideLoad(false) }
                .subscribe({ view.onShowMessageSuccessfulPayment() }, { throwable -> onError(throwable) })
        )
    }

    /**
     * Обработка результатов Activity
     */
    fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code are ignored.
        when (requestCode) {
            REQUEST_CODE_PAYMENT_BANK_CARD -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Missing data, a missing tokenization result or a null token all end
                        // silently, with no message and no request.
                        val result = if (data != null) Checkout.createTokenizationResult(data) else null
                        if (result != null) {
                            result.paymentToken?.let { payment(it) }
                        }
                    }
                }
            }
            REQUEST_CODE_3DS -> {
                when (resultCode) {
                    Activity.RESULT_OK -> checkPayment()
                    // Both a cancel and result code 1 report a failed payment. Any other result
                    // code for 3DS does nothing.
                    Activity.RESULT_CANCELED -> view.onShowMessageFailedPayment()
                    // ошибка 3DS
                    1 -> view.onShowMessageFailedPayment()
                }
            }
        }
    }

    override fun errorFromServer(exception: ServerErrorException) {
        // Server code 2401 gets the session-ended message. Every other server error shows its
        // message as plain text.
        if (exception.code == 2401) {
            view.onShowMessageSessionEnded(exception.message)

        } else view.onShowMessage(exception.message)
    }

    override fun error(throwable: Throwable) {
        // Paid and trial states send the user to the connect screen and close this one.
        when (throwable) {
            is PaidException,
            is TrialException -> {
                view.onShowConnectScreen()
                view.onExitThisScreen()
            }
            is RegInProcessException -> view.onShowMessageRegInProc()
            is SecurePaidException -> view.onShow3dsScreen(throwable.message, REQUEST_CODE_3DS)
            else -> view.onShowErrorNetwork()
        }
    }

    /**
     * Отправка запроса на выход из учетной записи, переход на страницу авторизации
     */
    fun out() {
        // The login screen is opened only after logout succeeds. A failure goes to onError and
        // leaves this screen open.
        disposable.add(logout.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view.onShowLoad(false) }
                .doAfterTerminate { view.onHideLoad(false) }
                .subscribe({
                    view.onShowLoginScreen()
                    view.onExitThisScreen()
                }, { throwable -> onError(throwable) }))
    }

    fun exit() {
        view.onExitThisScreen()
    }

    fun clear() {
        // Clears every chain added by this presenter, so results still pending no longer reach the
        // view.
        disposable.clear()
    }

}
