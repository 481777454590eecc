/*
 * Lists the callbacks a presenter uses to drive the tariff info screen. These cover loading
 * indicators, messages, navigation to other screens and opening payment flows. The payment flows
 * use types from the Yandex money Android SDK.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.tariff_info

import ru.melsaro.mobilemercury.ui.base.BaseView
import ru.yandex.money.android.sdk.Amount
import ru.yandex.money.android.sdk.GooglePayParameters
import ru.yandex.money.android.sdk.PaymentMethodType

interface TariffInfoView : BaseView {

    /**
     * isShimmer chooses between two loading indicators, and onHideLoad takes the same flag.
     */
    fun onShowLoad(isShimmer: Boolean)

    fun onHideLoad(isShimmer: Boolean)

    fun onExitThisScreen()

    fun onSetData(data: TariffInfo)

    fun onShowMessageSessionEnded(message: String)

    fun onShowMessageRegInProc()

    fun onShowErrorNetwork()

    fun onShowMessage(message: String)

    fun onShowMessageSuccessfulPayment()

    fun onShowMessageFailedPayment()

    /**
     * requestCode lets the implementation recognise the returning 3-D Secure result.
     */
    fun onShow3dsScreen(url: String, requestCode: Int)

    fun onShowLoadBtnAcceptPromo()

    fun onHideLoadBtnAcceptPromo()

    fun onShowMainScreen()

    fun onShowConnectScreen()

    fun onShowLoginScreen()

    fun onShowPayOfBillScreen(tariffInfo: TariffInfo)

    /**
     * Differs from onShowPayOfCardScreen only by the extra GooglePayParameters argument.
     */
    fun onShowPayOfGooglePayScreen(
        paymentMethodTypes: Set<PaymentMethodType>,
        amount: Amount,
        clientAppKey: String,
        shopId: String,
        requestCode: Int,
        googlePayParameters: GooglePayParameters
    )

    fun onShowPayOfCardScreen(
        paymentMethodTypes: Set<PaymentMethodType>,
        amount: Amount,
        clientAppKey: String,
        shopId: String,
        requestCode: Int
    )

}
