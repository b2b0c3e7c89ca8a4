/*
 * Runs a data sync in the background every three hours through the job library, and only while a
 * network connection exists. The sync is skipped when no network is enabled at run time.
 */
package aero.aeron;

import aero.aeron.utils.DataFetcher;
import aero.aeron.utils.Utils;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class SyncJob extends Job {

    public static final String SYNC_TAG = "SyncJob";

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        if(Utils.isAnyNetworkEnabled(getContext())) {
            DataFetcher.getFetcher().performSync(getContext());
        }
        // SUCCESS is returned even when the sync was skipped, so the library does not reschedule
        // the run as a failure.
        return Result.SUCCESS;
    }

    public static void scheduleSyncJob() {
        new JobRequest.Builder(SyncJob.SYNC_TAG)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setPeriodic(TimeUnit.HOURS.toMillis(3))
                .build()
                .schedule();
    }
}
