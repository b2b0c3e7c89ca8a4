// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), which is not served
// here. There is no accessory link here: a test or a runner plays the watch by making a peer with a
// Receiver for what the app sends, connecting it with SAAgentV2.connectPeer, and calling send.
package com.samsung.android.sdk.accessory;

public class SAPeerAgent {

    /** Gets what the app sends to the peer, on the app's sending thread. */
    public interface Receiver {
        void onReceive(int channelId, byte[] data);
    }

    final Receiver receiver;
    SASocket socket;

    public SAPeerAgent(Receiver receiver) {
        this.receiver = receiver;
    }

    /** Sends data from the peer to the app's socket, on the calling thread. */
    public void send(int channelId, byte[] data) {
        if (socket == null) {
            throw new IllegalStateException("Peer is not connected");
        }
        socket.onReceive(channelId, data);
    }
}
