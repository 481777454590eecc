/*
 * Sends payment and invoice calls through NetworkApi, authenticating each one with the token
 * stored under the "token" preference key. Every method wraps its payload in a Request with the
 * same fixed version and id arguments. It then unwraps the Response envelope in an Rx operator:
 * success yields the data, and failure becomes a ServerErrorException. Error code 2401 also
 * overwrites the stored token, so later calls send the cleared value. checkPayment differs from
 * the others and emits the response data on either outcome.
 */
package ru.melsaro.mobilemercury.data.payment

import android.content.SharedPreferences

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import ru.melsaro.mobilemercury.data.network.NetworkApi
import ru.melsaro.mobilemercury.data.network.model.request.Request
import ru.melsaro.mobilemercury.data.network.model.response.Response
import ru.melsaro.mobilemercury.domains.exceptions.SecurePaidException
import ru.melsaro.mobilemercury.domains.exceptions.ServerErrorException

class PaymentRepository @Inject constructor(private val api: NetworkApi,
                                            private val pref: SharedPreferences) {
    /**
     * Payment status string constants published to callers.
     */
    companion object {
        const val SUCCEEDED = "succeeded"
        const val PAID = "paid"
        const val PENDING = "pending"
        const val UNKNOWN = "unknown"
        const val WAITING_FOR_CAPTURE = "waiting_for_capture"
        const val CANCELED = "canceled"
        const val INVOICE_SEND = "invoice_send"
        const val PAYMENT_INITIALIZE = "payment_initialise"
    }
    /**
     * Creates a payment; the stored token is cleared on error code 2401.
     */
    fun createPayment(createPaymentRequest: CreatePaymentRequest): Single<CreatePaymentResponse> {
        val request = Request<CreatePaymentRequest>("2.0", createPaymentRequest, "123")
        // getString runs here, when the method is called and not on subscription, so the token is
        // fixed into this stream before anything subscribes.
        return api.createPayment(pref.getString("token", ""), request).flatMap { response ->
            if (response.isSuccess) {
                Single.just(response.data)
            } else {
                // apply() updates the in-memory preferences at once and writes to disk later, so
                // the reset is visible before the error below reaches the subscriber.
                if (response.error?.code == 2401) pref.edit().putString("token", "").apply()
                // The server's code and message pass through unchanged, so callers can branch on
                // the code.
                Single.error(ServerErrorException(response.error!!.code, response.error!!.message))
            }
        }
    }
    /**
     * Makes a payment; completes with SecurePaidException when 3-D Secure confirmation is required.
     */
    fun makePayment(makePaymentRequest: MakePaymentRequest): Completable {
        val request = Request<MakePaymentRequest>("2.0", makePaymentRequest, "123")
        return api.makePayment(pref.getString("token", ""), request).flatMapCompletable { response ->
            if (response.isSuccess) {
                // A successful 3-D Secure response is delivered through onError rather than
                // onComplete, and subscribers read the confirmation URL from the
                // SecurePaidException.
                if (response.data.is3DSecure()) Completable.error(SecurePaidException(response.data.confirmationUrl!!))
                else Completable.complete()
            } else {
                if (response.error?.code == 2401) pref.edit().putString("token", "").apply()
                Completable.error(ServerErrorException(response.error!!.code, response.error!!.message))
            }
        }
    }
    /**
     * Checks the payment status.
     */
    fun checkPayment(checkPaymentRequest: CheckPaymentRequest): Single<CheckPaymentResponse> {
        // This method has no code-2401 branch, so it never clears the stored token.
        val request = Request<CheckPaymentRequest>("2.0", checkPaymentRequest, "123")
        return api.checkPayment(pref.getString("token", ""), request)
                .flatMap { response: Response<CheckPaymentResponse> ->
                    if (response.isSuccess) {
                        Single.just(response.data)
                    } else {
                        // A failed check is not turned into an error; the envelope's data is
                        // emitted exactly as on success.
                        Single.just(response.data)
                    }
                }
    }
    /**
     * Loads the invoice details.
     */
    fun getInvoice(): Single<Invoice> {
        // There is no payload: the Request is typed Void and given null, so the call depends only
        // on the token and the fixed arguments.
        val request = Request<Void>("2.0", null, "123")
        return api.getInvoice(pref.getString("token", ""), request)
                .flatMap { response ->
                    if (response.isSuccess) {
                        Single.just(response.data)
                    } else {
                        if (response.error?.code == 2401) pref.edit().putString("token", "").apply()
                        Single.error(ServerErrorException(response.error!!.code, response.error!!.message))
                    }
                }
    }
    /**
     * Saves the invoice details.
     */
    fun setInvoice(invoice: Invoice): Completable {
        // The whole Invoice is sent as the payload, including any fields still at their
        // constructor defaults.
        val request = Request<Invoice>("2.0", invoice, "123")
        return api.setInvoice(pref.getString("token", ""), request)
                .flatMapCompletable { response ->
                    if (response.isSuccess) {
                        Completable.complete()
                    } else {
                        if (response.error?.code == 2401) pref.edit().putString("token", "").apply()
                        Completable.error(ServerErrorException(response.error!!.code, response.error!!.message))
                    }
                }
    }
}
