/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase instance id), whose served library
 * needs the maker's Firebase project. Written from the calls in the app; it is not the vendor's code.
 * The token is made on the device: a random UUID, made once per process.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return new Task<>(new InstanceIdResult(token));
    }
}
