/*
 * Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase instance id), whose served library
 * needs the maker's Firebase project. Written from the calls in the app; it is not the vendor's code.
 */
package com.google.firebase.iid;

public final class InstanceIdResult {

    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
