/*
 * Registers SyncJobCreator with the android-job JobManager whenever this receiver fires, then
 * schedules the sync job.
 */
package aero.aeron.utils;

import aero.aeron.SyncJob;
import aero.aeron.SyncJobCreator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evernote.android.job.JobManager;

public class OnReboot extends BroadcastReceiver {

    public static final String TAG = "OnReboot";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "Device rebooted");
        // The creator is registered before scheduling so JobManager can build SyncJob when the job
        // runs.
        JobManager.create(context).addJobCreator(new SyncJobCreator());
        SyncJob.scheduleSyncJob();
    }
}
