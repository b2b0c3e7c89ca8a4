package aero.aeron.more.fpl.adapters;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Started just before a flight plan is sent to print. While this app has print jobs in progress it
 * logs each job's state changes, and it stops itself once none is left in progress.
 */
public class PrintJobMonitorService extends Service {

    private static final String TAG = "PrintJobMonitorService";
    /**
     * One check per second, run on the main thread.
     */
    private static final long POLL_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Last seen state per job id, so only changes are logged; entries stay for the life of the
     * service.
     */
    private final Map<String, Integer> lastStates = new HashMap<>();
    private PrintManager printManager;

    /**
     * Reschedules itself while a job is in progress, otherwise ends the service; onDestroy drops
     * any pending run.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (checkJobs()) {
                handler.postDelayed(this, POLL_INTERVAL_MS);
            } else {
                stopSelf();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        printManager = (PrintManager) getSystemService(PRINT_SERVICE);
    }

    /**
     * Each start restarts the polling; the first check comes after one interval, by which time the
     * caller has submitted its job.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(poll);
        handler.postDelayed(poll, POLL_INTERVAL_MS);
        // Not restarted by the system after being killed; the next print starts it again.
        return START_NOT_STICKY;
    }

    /**
     * Returns true while any job is created, queued, started or blocked.
     */
    private boolean checkJobs() {
        // Without a print manager there is nothing to watch, so the first check stops the service.
        if (printManager == null) return false;
        boolean active = false;
        // PrintManager lists only this app's jobs.
        for (PrintJob job : printManager.getPrintJobs()) {
            PrintJobInfo info = job.getInfo();
            String id = String.valueOf(job.getId());
            // put returns the previous state, null for a job not seen before, so a new job is
            // always logged.
            Integer last = lastStates.put(id, info.getState());
            if (last == null || last != info.getState()) {
                Log.d(TAG, info.getLabel() + " state " + info.getState());
            }
            if (info.getState() == PrintJobInfo.STATE_CREATED || job.isQueued() || job.isStarted() || job.isBlocked()) {
                active = true;
            }
        }
        return active;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
