/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase messaging), whose served
 * library needs the maker's Firebase project. Written from the calls in the app; it is not the vendor's
 * code. No push server reaches it; a host or a test hands messages and tokens to the two callbacks.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
