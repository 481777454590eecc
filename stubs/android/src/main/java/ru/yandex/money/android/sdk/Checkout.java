/*
 * Stand-in for the Yandex Checkout SDK (ru.yandex.money.android.sdk), which is not served.
 * Written here from the calls in the app; it is not the vendor's code.
 * Payment is not possible through it: tokenization and 3-D Secure always end cancelled (unpaid).
 */
package ru.yandex.money.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class Checkout {

    /** Extra of a result Intent that carries the payment token. */
    public static final String EXTRA_PAYMENT_TOKEN = "ru.yandex.money.android.sdk.PAYMENT_TOKEN";

    private Checkout() {
    }

    /** Intent of the tokenization screen; the screen finishes with RESULT_CANCELED. */
    public static Intent createTokenizeIntent(Context context, PaymentParameters paymentParameters,
                                              TestParameters testParameters, UiParameters uiParameters) {
        return new Intent(context, CheckoutActivity.class);
    }

    /** Intent of the 3-D Secure screen for the given url; the screen finishes with RESULT_CANCELED. */
    public static Intent create3dsIntent(Activity activity, String url) {
        return new Intent(activity, CheckoutActivity.class);
    }

    /** Reads the payment token out of a tokenization result Intent (null when it holds none). */
    public static TokenizationResult createTokenizationResult(Intent data) {
        return new TokenizationResult(data.getStringExtra(EXTRA_PAYMENT_TOKEN));
    }
}
