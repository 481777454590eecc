/*
 * Stand-in for com.google.android.gms.tasks.OnCompleteListener (Play services tasks), used here only with
 * the Firebase instance-id stand-in. Written from the calls in the app; it is not the vendor's code.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
