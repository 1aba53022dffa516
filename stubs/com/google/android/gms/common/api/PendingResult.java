// Stand-in for Google Play services: a call whose result is already known here, handed on at once.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        // The callback runs inside this call on the caller's thread, unlike Play services, which
        // post it to a handler.
        callback.onResult(result);
    }
}
