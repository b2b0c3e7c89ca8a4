// Stand-in for play-services-wearable, which needs the Google Play services host that is not on these
// machines: only the members this app calls. Messages travel over loopback (WearableLoopback).
package com.google.android.gms.wearable;

import java.util.Set;

public final class CapabilityInfo {

    private final Set<Node> nodes;

    CapabilityInfo(Set<Node> nodes) {
        this.nodes = nodes;
    }

    public Set<Node> getNodes() {
        return nodes;
    }
}
