/*
 * Stand-in for the Yandex Checkout SDK (ru.yandex.money.android.sdk), which is not served.
 * Written here from the calls in the app; it is not the vendor's code.
 * Payment is not possible through it: tokenization hands back a token made on the device, as once a
 * card is typed, and the 3-D Secure check always ends cancelled, so the app's own path ends unpaid.
 */
package ru.yandex.money.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/** Screen behind both checkout intents: it shows no form and finishes at once. */
public class CheckoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(Checkout.EXTRA_3DS_URL)) {
            setResult(RESULT_CANCELED); // no bank confirms the check
        } else {
            setResult(RESULT_OK, new Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, UUID.randomUUID().toString()));
        }
        finish();
    }
}
