/*
 * Stand-in for the Yandex Checkout SDK (ru.yandex.money.android.sdk), which is not served.
 * Written here from the calls in the app; it is not the vendor's code.
 * Payment is not possible through it: tokenization hands back a token made on the device, as once a
 * card is typed, and the 3-D Secure check always ends cancelled, so the app's own path ends unpaid.
 */
package ru.yandex.money.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class Checkout {

    /** Extra of a result Intent that carries the payment token. */
    public static final String EXTRA_PAYMENT_TOKEN = "ru.yandex.money.android.sdk.PAYMENT_TOKEN";

    /** Extra of the 3-D Secure screen's Intent that carries the url of the check. */
    static final String EXTRA_3DS_URL = "ru.yandex.money.android.sdk.3DS_URL";

    private Checkout() {
    }

    /** Intent of the tokenization screen; the screen finishes with RESULT_OK and a payment token. */
    public static Intent createTokenizeIntent(Context context, PaymentParameters paymentParameters,
                                              TestParameters testParameters, UiParameters uiParameters) {
        return new Intent(context, CheckoutActivity.class);
    }

    /** Intent of the 3-D Secure screen for the given url; the screen finishes with RESULT_CANCELED. */
    public static Intent create3dsIntent(Activity activity, String url) {
        return new Intent(activity, CheckoutActivity.class).putExtra(EXTRA_3DS_URL, url);
    }

    /** Reads the payment token out of a tokenization result Intent (null when it holds none). */
    public static TokenizationResult createTokenizationResult(Intent data) {
        return new TokenizationResult(data.getStringExtra(EXTRA_PAYMENT_TOKEN));
    }
}
