/*
 * Completion listener for Wearable message sends that logs success or failure, then calls
 * protected hooks subclasses can override; by default onSuccess does nothing and onFailure only
 * logs.
 */
package aero.aeron.wear.datalayer.send;

import static aero.aeron.wear.WearConst.TAG;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SCallback implements OnCompleteListener<Integer> {

    @Override
    public void onComplete(Task<Integer> task) {
        if (task.isSuccessful()) {
            Log.d(TAG, "Message sent successfully");
            onSuccess();
        } else {
            // The fixed error text is passed to onFailure, which by default logs without using it.
            onFailure("Something went wrong. Try again later");
        }
    }

    protected void onFailure(String error) {
        Log.d(TAG, "Message failed");
    }

    protected void onSuccess() {

    }
}
