/*
 * Process-wide singleton that serves the profile screens: it reads the stored profile, fetches
 * flight summaries from the server and performs logout. Screens attach themselves with the
 * activity and a ProfileListener or a SummaryListener, and each result goes to whichever listener
 * is set at that moment. Profile reads run on a background executor and are posted back to the UI
 * thread. Summaries arrive through Retrofit callbacks. Logout clears preferences and each listed
 * local table, then starts MainActivity in a new task.
 */
package aero.aeron.profile;

import aero.aeron.App;
import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.TripService;
import aero.aeron.api.MCallback;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.api.models.SummaryResponseModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.flightlog.FlightLogPresenter;
import aero.aeron.login.LoginPresenter;

import android.content.Context;
import android.content.Intent;

public class ProfilePresenter {

    private static ProfilePresenter presenter;
    private ProfileListener profileListener;
    private SummaryListener summaryListener;
    private MainActivity activity;

    private ProfilePresenter() {
    }

    /**
     * Double-checked locking creates the single instance on first use.
     */
    public static ProfilePresenter getInstance() {
        if (presenter == null) {
            synchronized (ProfilePresenter.class) {
                if (presenter == null) {
                    presenter = new ProfilePresenter();
                }
            }
        }
        return presenter;
    }

    /**
     * Each attach overload replaces the activity and sets one listener, leaving the other listener
     * as it was.
     */
    public void attach(MainActivity activity, ProfileListener profileListener) {
        this.activity = activity;
        this.profileListener = profileListener;
    }

    public void attach(MainActivity activity, SummaryListener summaryListener) {
        this.activity = activity;
        this.summaryListener = summaryListener;
    }

    /**
     * Clears only the profile listener, so a getProfile result that arrives later is dropped. The
     * activity and the summary listener stay set.
     */
    public void detach() {
        profileListener = null;
    }

    /**
     * Reads the profile on a background thread and posts it to the UI thread. The result is
     * dropped if no activity is attached, or no profile listener is set, at that point.
     */
    public void getProfile() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        final ProfileModel.Profile profile = AppPresenter.getInstance().getDB().profile().getProfile();
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (profileListener != null) {
                                    profileListener.onProfileLoaded(profile);
                                }
                            }
                        });
                    }
                });
    }

    public void getSummary(final String startTime, final String endTime, final String summaryType) {
        // This branch runs only when activity is null, so the message comes from the
        // application context.
        if (activity == null && summaryListener != null) {
            BaseResponse.Error error = new BaseResponse.Error();
            error.msg = App.applicationContext.getString(R.string.something_went_wrong);
            summaryListener.onErrorReceivingSummary(error.getMsg());
            return;
        }

        // Failures reach the listener as a message string. On success, only the data field of the
        // response is passed on.
        RetrofitInstance.get().getSummary(startTime, endTime, summaryType).enqueue(new MCallback<SummaryResponseModel>() {
            @Override
            protected void onFailure(String response) {
                if (summaryListener != null) {
                    summaryListener.onErrorReceivingSummary(response);
                }
            }

            @Override
            protected void onSuccess(final SummaryResponseModel summaryResponseModel) {
                summaryListener.onSummaryReceived(summaryResponseModel.data);
            }
        });
    }

    /**
     * Needs an attached activity, which is used here without a null check. Preferences are cleared
     * on the calling thread, and the rest of the cleanup runs on a background thread.
     */
    public void logout() {
        LoginPresenter.getInstance().disconnect();
        activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // The trip service is stopped first, and then every listed table is
                        // emptied.
                        activity.stopService(new Intent(activity, TripService.class));
                        AppPresenter.getInstance().getDB().profile().deleteProfile();
                        AppPresenter.getInstance().getDB().aircrafts().deleteAircrafts();
                        AppPresenter.getInstance().getDB().approach().deleteApproach();
                        AppPresenter.getInstance().getDB().charges().deleteCharges();
                        AppPresenter.getInstance().getDB().currencies().deleteCurrencies();
                        AppPresenter.getInstance().getDB().licence().deleteAllLicences();
                        AppPresenter.getInstance().getDB().fpl().deleteAllFromFpls();
                        AppPresenter.getInstance().getDB().myAircrafts().deleteAllAircrafts();
                        AppPresenter.getInstance().getDB().pax().deleteAllPax();
                        AppPresenter.getInstance().getDB().trip().deleteAllTrips();
                        AppPresenter.getInstance().getDB().tripLocation().deleteLocations();

                        // Written after the clear above, so this one flag is set to true after
                        // logout.
                        activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("IS_CSV_PARSED", true)
                                .apply();

                        // Restart the main screen in a fresh task after wiping the user's data
                        activity.startActivity(new Intent(activity, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        // After the new task is started, FlightLogPresenter switches to the
                        // activity, stops any trip and resets its data.
                        FlightLogPresenter.getInstance().switchContext(activity);
                        FlightLogPresenter.getInstance().stopTrip(activity);
                        FlightLogPresenter.getInstance().resetAllData(activity);
                    }
                });
    }
}
