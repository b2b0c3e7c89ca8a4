// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), which is not served
// here: only the members this app calls. Sends go straight to the connected in-process SAPeerAgent.
package com.samsung.android.sdk.accessory;

import java.io.IOException;

public abstract class SASocket {

    SAPeerAgent peer;

    protected SASocket(String name) {
    }

    public void send(int channelId, byte[] data) throws IOException {
        SAPeerAgent to = peer;
        if (to == null) {
            throw new IOException("Socket is not connected");
        }
        to.receiver.onReceive(channelId, data.clone());
    }

    public abstract void onError(int channelId, String errorMessage, int errorCode);

    public abstract void onReceive(int channelId, byte[] data);

    protected abstract void onServiceConnectionLost(int reason);
}
