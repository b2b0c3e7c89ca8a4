/*
 * On a connectivity-change broadcast, asks DataFetcher to sync whenever Utils reports an enabled
 * network.
 */
package aero.aeron.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Receives and processes network changes event
 */
public class NetworkStatusChangedReceiver extends BroadcastReceiver {
    public static final String TAG = NetworkStatusChangedReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents, other actions and broadcasts with no enabled network are ignored; every
        // qualifying broadcast requests another sync.
        if (intent != null && !Utils.isNullOrEmpty(intent.getAction()) && intent
                .getAction()
                .equals(ConnectivityManager.CONNECTIVITY_ACTION) && Utils.isAnyNetworkEnabled(context)) {
            DataFetcher.getFetcher().performSync(context);
        }
    }
}
