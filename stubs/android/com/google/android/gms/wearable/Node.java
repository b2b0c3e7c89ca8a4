// Stand-in for play-services-wearable, which needs the Google Play services host that is not on these
// machines: only the members this app calls. Messages travel over loopback (WearableLoopback).
package com.google.android.gms.wearable;

public final class Node {

    private final String id;

    Node(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The peer is on this machine, so it is always near. */
    public boolean isNearby() {
        return true;
    }
}
