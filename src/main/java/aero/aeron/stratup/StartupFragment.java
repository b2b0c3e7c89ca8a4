/*
 * Offers login, sign-up, Google and Facebook sign-in on the startup screen and, once a user is
 * authenticated, fills the local airport database before the app moves on. The fragment registers
 * itself with the shared LoginPresenter as its LoginListener between onResume and onPause. Both
 * loadData and onDataLoadCompleted count airports on a background executor, then switch to the UI
 * thread to choose between copying the bundled database and a paged airport update shown in a
 * progress dialog.
 */
package aero.aeron.stratup;

import aero.aeron.AppPresenter;
import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.login.LoginFragment;
import aero.aeron.login.LoginListener;
import aero.aeron.login.LoginPresenter;
import aero.aeron.signup.Signup1Fragment;
import aero.aeron.utils.AirportLoader;
import aero.aeron.utils.Utils;
import aero.aeron.wearadapter.WearSender;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class StartupFragment extends Fragment implements LoginListener {

    public static final String TAG = StartupFragment.class.getName();

    private MainActivity activity;
    private LinearLayout loading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls disconnect on the shared presenter when the fragment is created, before attach is
        // first called in onResume.
        LoginPresenter.getInstance().disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        LoginPresenter.getInstance().attach(this, activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        LoginPresenter.getInstance().detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();

        View view = inflater.inflate(R.layout.startup_screen_layout, container, false);

        return view;
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {

        activity.showMenu(false);

        view.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A stored non-empty token skips the login form and goes straight to loading
                // airport data.
                String token = activity.getToken();
                if(token != null && !token.isEmpty()) {
                    loadData();
                }
                else {

                    activity.addFragment(new LoginFragment(), true);
                }
            }
        });

        view.findViewById(R.id.sign_up_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.addFragment(new Signup1Fragment(), true);
            }
        });

        view.findViewById(R.id.gplus_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both social sign-ins check connectivity first and only show a toast when no
                // network is up.
                if(Utils.isAnyNetworkEnabled(activity)) {
                    LoginPresenter.getInstance().loginWithGoogle();
                }
                else {
                    activity.showNoInternetToast();
                }
            }
        });

        view.findViewById(R.id.fb_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Utils.isAnyNetworkEnabled(activity)) {
                    LoginPresenter.getInstance().loginWithFb(getActivity());
                }
                else {
                    activity.showNoInternetToast();
                }
            }
        });
        loading = view.findViewById(R.id.loading_layout);
    }

    /**
     * The airport count is a database read, so it runs on the background executor; the decision
     * and any UI work are posted back to the UI thread. A copy happens only when the table is
     * empty and IS_CSV_PARSED is still false; any other combination, such as an empty table after
     * a parse, goes to the update with the progress dialog.
     */
    private void loadData() {

        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {

                final int airportCount = AppPresenter.getInstance().getDB().airports().getAirportCount();

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences prefs = activity.getSharedPreferences("USER_INFO", MainActivity.MODE_PRIVATE);
                        boolean isParsed = prefs.getBoolean("IS_CSV_PARSED", false);
                        if (airportCount == 0 && !isParsed) {
                            AppPresenter.getInstance().copyDBtoLocalStorage(activity, null,null);
                        }
                        else {
                            showProgress();
                        }
                    }

                });
            }
        });
    }

    private void showProgress() {
        // The dialog cannot be cancelled; AirportLoader receives it, shows it again when the first
        // page holds airports, and dismisses it when the update ends. Progress starts at 0 and the
        // callback feeds it the percentages computed there.
        final ProgressDialog progressBarDialog = new ProgressDialog(activity);
        progressBarDialog.setIcon(R.drawable.ig_logotype);
        progressBarDialog.setTitle("Updating airport database");
        progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBarDialog.setProgress(0);
        progressBarDialog.setCancelable(false);
        progressBarDialog.show();
        
        AirportLoader.getInstance().updateAirports(activity, activity.getLastUpdateTime(), new Callback<Integer>() {
            @Override
            public void callback(Integer result) {
                progressBarDialog.setProgress(result);
            }
        }, progressBarDialog);
    }

    /**
     * Unlike loadData, this ignores IS_CSV_PARSED: an empty airport table alone triggers the copy,
     * with the loading layout made visible. In both branches the wear auth response is resent
     * afterwards.
     */
    @Override
    public void onDataLoadCompleted() {

        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {

                final int size = AppPresenter.getInstance().getDB().airports().getAirportCount();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(size == 0) {
                            loading.setVisibility(View.VISIBLE);
                            AppPresenter.getInstance().copyDBtoLocalStorage(activity, null, null);
                        }
                        else {
                            showProgress();
                        }
                        WearSender.getInstance().resendAuthResponse();
                    }
                });

            }
        });
    }
}
