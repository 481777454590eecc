/*
 * Stand-in for the Yandex Checkout SDK (ru.yandex.money.android.sdk), which is not served.
 * Written here from the calls in the app; it is not the vendor's code.
 * Payment is not possible through it: tokenization hands back a token made on the device, as once a
 * card is typed, and the 3-D Secure check always ends cancelled, so the app's own path ends unpaid.
 */
package ru.yandex.money.android.sdk;

import java.util.Set;

public final class PaymentParameters {

    private final Amount amount;
    private final String title;
    private final String subtitle;
    private final String clientApplicationKey;
    private final String shopId;
    private final SavePaymentMethod savePaymentMethod;
    private final Set<PaymentMethodType> paymentMethodTypes;
    // The app passes null for these three, so nothing more is known of them.
    private final Object firstUnsetOption;
    private final Object secondUnsetOption;
    private final Object thirdUnsetOption;
    private final GooglePayParameters googlePayParameters;

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey,
                             String shopId, SavePaymentMethod savePaymentMethod,
                             Set<PaymentMethodType> paymentMethodTypes) {
        this(amount, title, subtitle, clientApplicationKey, shopId, savePaymentMethod, paymentMethodTypes,
                null, null, null, null);
    }

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey,
                             String shopId, SavePaymentMethod savePaymentMethod,
                             Set<PaymentMethodType> paymentMethodTypes, Object firstUnsetOption,
                             Object secondUnsetOption, Object thirdUnsetOption,
                             GooglePayParameters googlePayParameters) {
        this.amount = amount;
        this.title = title;
        this.subtitle = subtitle;
        this.clientApplicationKey = clientApplicationKey;
        this.shopId = shopId;
        this.savePaymentMethod = savePaymentMethod;
        this.paymentMethodTypes = paymentMethodTypes;
        this.firstUnsetOption = firstUnsetOption;
        this.secondUnsetOption = secondUnsetOption;
        this.thirdUnsetOption = thirdUnsetOption;
        this.googlePayParameters = googlePayParameters;
    }
}
