/*
 * Holds two public string constants, both null, so readers must handle null.
 */
package ru.yandex.money.android.sdk;

public final class SdkConstants {

    public static final String firstValue = null;
    public static final String secondValue = null;
}
