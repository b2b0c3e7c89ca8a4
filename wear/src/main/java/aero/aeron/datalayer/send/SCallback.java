/*
 * Completion listener for message sends that logs the outcome. onSuccess does nothing by default
 * and onFailure only logs, so a subclass can override either one to react.
 */
package aero.aeron.datalayer.send;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SCallback implements OnCompleteListener<Integer> {

    @Override
    public void onComplete(Task<Integer> task) {
        if (task.isSuccessful()) {
            Log.d("wear_log", "Message sent successfully");
            onSuccess();
        } else {
            onFailure("Message failed");
        }
    }


    protected void onSuccess() {
    }

    protected void onFailure(String message) {
        Log.d("wear_log", message);
    }
}
