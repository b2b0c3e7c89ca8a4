// Stand-in for play-services-wearable, which needs the Google Play services host that is not on these
// machines: only the members this app calls. Messages travel over loopback (WearableLoopback).
package com.google.android.gms.wearable;

import android.content.Context;

public class Wearable {

    private Wearable() {
    }

    public static MessageClient getMessageClient(Context context) {
        WearableLoopback.start(context);
        return new MessageClient();
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        WearableLoopback.start(context);
        return new CapabilityClient();
    }
}
