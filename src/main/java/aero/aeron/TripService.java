/*
 * Keeps a foreground notification showing the running flight time, refreshed once per second on a
 * Handler loop. Its work starts in onStartCommand, which overrides IntentService's version without
 * calling super, so onHandleIntent is never reached. The service reports its running state to
 * AppPresenter when it is created and destroyed. No notification is posted while
 * FlightLogPresenter's start time is 0.
 */
package aero.aeron;

import aero.aeron.flightlog.FlightLogPresenter;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

public class TripService extends IntentService {
    public static final String TAG = TripService.class.getSimpleName();

    private Handler timer;

    /**
     * Static, so a single builder is shared by all instances in the process. It is built lazily on
     * the first tick and reused after that.
     */
    private static Notification.Builder builder;

    public TripService() {
        super("TripService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate: ");
        AppPresenter.getInstance().setTripServiceState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer != null) {
            // Removing the pending callback ends the once-per-second loop. Without it, the loop
            // would keep posting notifications after the service is gone.
            timer.removeCallbacks(runnable);
        }
        AppPresenter.getInstance().setTripServiceState(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // FlightLogPresenter is given the application context so that it does not keep a reference
        // to an activity.
        FlightLogPresenter.getInstance().switchContext(getApplicationContext());
        startTimer();
        Log.i(TAG, "onStartCommand: ");
        // START_STICKY asks the system to recreate the service after it has been killed.
        // onStartCommand then runs again, possibly with a null intent, and restarts the timer.
        return START_STICKY;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }

    private void startTimer() {
        // Clears the previous loop so that repeated start commands never run two loops at once.
        if(timer != null) {
            timer.removeCallbacks(runnable);
        }
        // The Handler binds to the calling thread's looper; onStartCommand runs on the main
        // thread, so each tick runs there too.
        timer = new Handler();
        timer.post(runnable);
    }

    // Refreshes the flight timer notification once per second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            refreshAndPostNotification();
            timer.postDelayed(runnable, 1000);
        }
    };


    private void initNotificationBuilder() {
        // Notification channels are required from API 26. Creating a channel again with the same
        // id changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel("aero.aeron.android", "Aeron", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), channel.getId());
            builder.setChannelId(channel.getId());
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setAutoCancel(false);
        // The notification only alerts when it is first shown, so the once-per-second updates stay
        // silent.
        builder.setOnlyAlertOnce(true);
        // Tapping the notification brings an existing MainActivity to the front, clearing any
        // activities above it, instead of stacking a new copy.
        builder.setContentIntent(PendingIntent.getActivity(this.getApplicationContext(), 654,
                new Intent(getApplicationContext(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP), 0));
    }

    private void refreshAndPostNotification() {
        if(builder == null) {
            initNotificationBuilder();
        }
        // A start time of 0 means no flight is being timed, so nothing is posted and
        // startForeground is not called.
        if(FlightLogPresenter.getInstance().getStartTime() == 0) {
            return;
        }
        builder.setContentTitle("Aeron")
                .setContentText(String.format("Flying %s", FlightLogPresenter.getInstance().getCurrentTimerText()))
                .setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        R.drawable.ic_aeron_statusbar : R.drawable.ig_logotype);
        postNotification(builder.build());
    }

    private void postNotification(Notification notification) {
        // Calling startForeground each second with the same id replaces the one notification
        // instead of adding new ones.
        startForeground(9993, notification);
    }
}
