/*
 * Requests the Samsung accessory agent for SamsungWearProviderService as soon as it is
 * constructed, and keeps the agent instance the SDK hands back through the callback. If the
 * request fails, the error code and message are only logged.
 */
package aero.aeron.samsungaccessory;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sdk.accessory.SAAgentV2;

public class SamsungAccessoryManager {
    private static final String TAG = "SamsungAccessoryManager";
    private SamsungWearProviderService mConsumerService = null;

    public SamsungAccessoryManager(final Context mContext) {
        SAAgentV2.requestAgent(mContext, SamsungWearProviderService.class.getName(), mAgentCallback);
    }

    private SAAgentV2.RequestAgentCallback mAgentCallback = new SAAgentV2.RequestAgentCallback() {
        @Override
        public void onAgentAvailable(SAAgentV2 agent) {

            Log.e(TAG, "RequestAgentCallback onAgentAvailable");
            // The cast holds because the agent was requested by SamsungWearProviderService's class
            // name. mConsumerService stays null until this callback runs.
            mConsumerService = (SamsungWearProviderService) agent;
        }

        @Override
        public void onError(int errorCode, String message) {

            Log.e(TAG, "Agent initialization error: " + errorCode +". ErrorMsg: " + message);
        }
    };

}
