// Stand-in for play-services-wearable, which needs the Google Play services host that is not on these
// machines: only the members this app calls. Messages travel over loopback (WearableLoopback).
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;

public class MessageClient {

    MessageClient() {
    }

    /**
     * Completes on the main thread with a request id once the node has taken the message, or fails
     * with an ApiException when the node cannot be reached.
     */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        return WearableLoopback.sendMessage(nodeId, path, data);
    }
}
