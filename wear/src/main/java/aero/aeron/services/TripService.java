/*
 * Runs as a sticky foreground service that shows how long the current trip has been flying. Each
 * start command restarts a main-thread Handler loop. Once a second that loop reads the saved trip
 * from SPManager, computes the time since its block start and reposts the same foreground
 * notification; nothing is posted while the block start time is 0. Creation and destruction write
 * the running flag to SPManager so other code can tell whether the service is alive.
 */
package aero.aeron.services;

import aero.aeron.R;
import aero.aeron.constants.Const;
import aero.aeron.repository.local.SPManager;
import aero.aeron.ui.screens.MainActivity;
import aero.aeron.utils.TimeUtils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

public class TripService extends IntentService {

    private static final String NAME = TripService.class.getSimpleName();

    private Handler timer;
    /**
     * Static, so the notification builder and its channel setup are reused by later instances of
     * the service in the same process.
     */
    private static Notification.Builder builder;

    public TripService() {
        super(NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SPManager.putTripServiceStarted(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTimer();
        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // start command restarts the timer.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable ends the once-a-second reposting; without it the Handler
        // would keep running the loop after the service is destroyed.
        removeCallbacks();
        SPManager.putTripServiceStarted(false);
    }

    // Refreshes the notification once a second while the timer runs
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshAndPostNotification();
            timer.postDelayed(runnable, 1000);
        }
    };

    private void initNotificationBuilder() {
        // From API 26 a notification needs a channel, so the channel is created and the builder is
        // bound to its id; older versions use the channel-less builder.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = Const.NOTIF_CHANNEL_ID;
            CharSequence name = getString(R.string.app_name);

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            NotificationManager notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);

            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            builder.setChannelId(CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        builder.setAutoCancel(false);
        // Only the first post alerts the user; the per-second updates replace the content
        // silently.
        builder.setOnlyAlertOnce(true);
        // With FLAG_IMMUTABLE (required from API 31), a later PendingIntent using this request code
        // and intent reuses the existing one.
        int requestId = Const.REQUEST_CODE_NOTIFICATION;

        Intent notifyIntent = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward when the notification
        // is tapped instead of stacking a new copy.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), requestId, notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pIntent);
    }

    private void refreshAndPostNotification() {
        if (builder == null) {
            initNotificationBuilder();
        }

        // With a block start time of 0 nothing is posted this tick, but the runnable still
        // reschedules itself, so posting resumes once a start time is saved.
        if (SPManager.getTrip().getBlockStartTime() == 0) {
            return;
        }

        // Example: a block start of 1,000,000 ms and a current time of 1,065,000 ms give 65,000
        // ms, which TimeUtils formats for the "Flying" text.
        long durationInMillis = System.currentTimeMillis() - SPManager.getTrip().getBlockStartTime();
        String fFlyingTime = TimeUtils.getTimerString(durationInMillis);

        builder.setContentTitle(getString(R.string.app_name))
                .setContentText(String.format("Flying %s", fFlyingTime))
                .setSmallIcon(R.drawable.aeron_launchericon);

        postNotification(builder.build());
    }

    private void startTimer() {
        // Clears any loop from an earlier start command first, so repeated starts never run
        // several refresh loops at once.
        removeCallbacks();
        // new Handler() binds to the calling thread's Looper, which for onStartCommand is the main
        // thread.
        timer = new Handler();
        timer.post(runnable);
    }

    private void removeCallbacks(){
        if (timer != null){
            timer.removeCallbacks(runnable);
        }
    }

    private void postNotification(Notification notification) {
        // Using the same NOTIF_ID each tick replaces the existing notification rather than adding
        // another one.
        startForeground(Const.NOTIF_ID, notification);
    }
}
