/*
 * Stand-in for the Yandex Checkout SDK (ru.yandex.money.android.sdk), which is not served.
 * Written here from the calls in the app; it is not the vendor's code.
 * Payment is not possible through it: tokenization hands back a token made on the device, as once a
 * card is typed, and the 3-D Secure check always ends cancelled, so the app's own path ends unpaid.
 */
package ru.yandex.money.android.sdk;

public enum GooglePayCardNetwork {
    MASTERCARD,
    VISA,
    OTHER
}
