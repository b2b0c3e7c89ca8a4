// Stand-in for play-services-wearable, which needs the Google Play services host that is not on these
// machines: only the members this app calls. Messages travel over loopback (WearableLoopback).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's receiver of messages. WearableLoopback makes one per app, gives it the application as
 * its base context and calls it on a background thread, as the host does, instead of binding it.
 */
public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(MessageEvent event) {
    }

    void attach(Context base) {
        attachBaseContext(base);
    }
}
