/*
 * Shows a full-screen splash image, then after a short delay routes the user once: to the startup
 * screen when not logged in, otherwise to the flight log, refreshing airport data first when a
 * network is available. onViewCreated builds the scaled background and the one-shot navigate
 * Runnable; onResume posts it with a 500 ms delay and onPause cancels it, so leaving the screen
 * before the delay passes puts navigation off until the next resume.
 */
package aero.aeron.splash;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.SyncJob;
import aero.aeron.flightlog.FlightLogFragment;
import aero.aeron.stratup.StartupFragment;
import aero.aeron.utils.AirportLoader;
import aero.aeron.utils.Login;
import aero.aeron.utils.UIUtils;
import aero.aeron.utils.Utils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class SplashScreenFragment extends Fragment {

    /**
     * Cached in onCreateView; every later callback in this fragment relies on it being set there.
     */
    private MainActivity activity;
    private ImageView bg;
    private Handler handler;
    private Runnable navigate;

    @Override
    public void onResume() {
        super.onResume();
        Log.i(SplashScreenFragment.class.getName(), "onResume: ");
        activity.showMenu(false);
        // navigate is null once it has run, so coming back to this fragment does not navigate a
        // second time.
        if (navigate != null) {
            handler.postDelayed(navigate, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // handler and navigate are only created in onViewCreated, hence the null checks.
        if (handler != null && navigate != null) {
            handler.removeCallbacks(navigate);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();

        View view = inflater.inflate(R.layout.splash_screen_layout, container, false);
        bg = view.findViewById(R.id.splash_bg);
        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {

        // The bitmap is stretched to the exact pixel size of the default display and drawn with
        // FIT_XY, so the image fills the screen whatever its own aspect ratio.
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics( metrics);
        Bitmap bmp = UIUtils.createBitmapAdjustQuality(getResources(), R.drawable.bg_splash);
        // When decoding yields null, the ImageView keeps whatever its layout gives it.
        if(bmp != null) {
            Bitmap scaled = Bitmap.createScaledBitmap(bmp, metrics.widthPixels, metrics.heightPixels, true);
            bg.setImageBitmap(scaled);
            bg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        handler = new Handler();
        navigate = new Runnable() {
            @Override
            public void run() {
                // Cleared first so a later onResume finds nothing to post.
                navigate = null;

                if (!Login.isLoggedIn()) {
                    activity.addFragment(new StartupFragment(), false);
                }
                else {
                    if (Utils.isAnyNetworkEnabled(activity)) {
                        showProgress();
                    }
                    else {
                        // Offline, the airport refresh is skipped; a sync job is scheduled instead
                        // and the flight log opens directly.
                        activity.showNoInternetToast();
                        SyncJob.scheduleSyncJob();
                        activity.addFragment(new FlightLogFragment(), false);
                    }
                }
            }
        };
    }

    /**
     * Reads the IS_CSV_PARSED flag from USER_INFO preferences: before it is set the bundled
     * database is copied, afterwards airports are fetched with the activity's last update time,
     * with no progress callback or dialog. The flight log is added at once, without waiting for
     * either task.
     */
    private void showProgress() {
        SharedPreferences prefs = activity.getSharedPreferences("USER_INFO", MainActivity.MODE_PRIVATE);
        boolean isParsed = prefs.getBoolean("IS_CSV_PARSED", false);
        if (!isParsed) {
            AppPresenter.getInstance().copyDBtoLocalStorage(activity, null, null);
        }
        else {
            AirportLoader.getInstance().updateAirports(activity, activity.getLastUpdateTime(), null, null);
        }
        activity.addFragment(new FlightLogFragment(), false);
    }
}
