/*
 * Builds a SyncJob for the sync tag and returns null for any other tag, which tells the library it
 * has no job for that tag.
 */
package aero.aeron;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SyncJobCreator implements JobCreator {

    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        switch(tag) {
            case SyncJob.SYNC_TAG:
                return new SyncJob();
            default:
                return null;
        }
    }
}
