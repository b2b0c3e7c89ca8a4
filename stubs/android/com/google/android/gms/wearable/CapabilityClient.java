// Stand-in for play-services-wearable, which needs the Google Play services host that is not on these
// machines: only the members this app calls. Messages travel over loopback (WearableLoopback).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

public class CapabilityClient {

    public static final int FILTER_REACHABLE = 1;

    CapabilityClient() {
    }

    /**
     * Completes on the main thread with the peer's node when the peer is reachable and declares the
     * capability, else with no nodes. Only reachable nodes are ever known here, whatever the filter.
     */
    public Task<CapabilityInfo> getCapability(String capability, int nodeFilter) {
        return WearableLoopback.getCapability(capability);
    }
}
