// Stand-in for play-services-base's PendingResult, which needs the Google Play services host that is
// not on these machines: only the members this app calls. The stand-ins compute their results at
// once; the callback gets it on the main thread, as from the host.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
    }
}
