// Stand-in for play-services-wearable, which needs the Google Play services host that is not on these
// machines: only the members this app calls. Messages travel over loopback (WearableLoopback).
package com.google.android.gms.wearable;

public final class MessageEvent {

    private final String sourceNodeId;
    private final String path;
    private final byte[] data;

    MessageEvent(String sourceNodeId, String path, byte[] data) {
        this.sourceNodeId = sourceNodeId;
        this.path = path;
        this.data = data;
    }

    public String getSourceNodeId() {
        return sourceNodeId;
    }

    public String getPath() {
        return path;
    }

    /** Null when the sender sent none. */
    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MessageEvent[" + path + " from " + sourceNodeId + ", "
                + (data == null ? 0 : data.length) + " bytes]";
    }
}
