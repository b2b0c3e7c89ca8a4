package aero.aeron;

import aero.aeron.samsungaccessory.SamsungAccessoryManager;
import aero.aeron.utils.NetworkStatusChangedReceiver;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.evernote.android.job.JobManager;
import com.franmontiel.localechanger.LocaleChanger;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Phone application: keeps the application context for the static helpers and wires the
 * process-wide services before any screen starts.
 */
public class App extends Application {

    /**
     * Set in onCreate; SharedManager, SharedManagerUserInfo, MCallback and the wear senders read it.
     */
    public static Context applicationContext;

    /**
     * Languages offered by the profile screen. The first one is the fallback when the device
     * language is not in the list.
     */
    public static List<Locale> SUPPORTED_LOCALES = Arrays.asList(Locale.ENGLISH, new Locale("ru"));

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the helpers used by the steps below can read it.
        applicationContext = this;
        // AppPresenter.getDB builds the database from this context.
        AppPresenter.getInstance().setContext(this);
        // The creator must be registered before SyncJob.scheduleSyncJob runs from the splash,
        // login or signup screens.
        JobManager.create(this).addJobCreator(new SyncJobCreator());
        // Must run before MainActivity.attachBaseContext calls LocaleChanger.configureBaseContext.
        LocaleChanger.initialize(getApplicationContext(), SUPPORTED_LOCALES);
        // Connectivity changes reach only receivers registered at runtime (API 24 on); each one
        // that finds a network starts a sync.
        registerReceiver(new NetworkStatusChangedReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Asks the accessory framework for the Samsung watch agent.
        new SamsungAccessoryManager(this);
    }
}
