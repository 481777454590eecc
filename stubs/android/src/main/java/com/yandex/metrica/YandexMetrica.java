/*
 * Stand-in for com.yandex.metrica.YandexMetrica (AppMetrica analytics), whose served library works only
 * with the maker's key. Written here from the calls in the app; it is not the vendor's code.
 * Events are written to the device log and sent nowhere.
 */
package com.yandex.metrica;

import android.util.Log;

public final class YandexMetrica {

    private static final String TAG = "YandexMetrica";

    private YandexMetrica() {
    }

    public static void reportEvent(String eventName, String jsonValue) {
        Log.i(TAG, eventName + ": " + jsonValue);
    }
}
