/*
 * Shows the login screen, checks email and password locally and hands them to the LoginPresenter
 * singleton, which holds this fragment only between onResume and onPause. Each result string from
 * the login callback is shown as a translated toast. When onDataLoadCompleted is called through
 * LoginListener, roles are fetched and the airport count is read on a background executor. Back on
 * the UI thread, an empty airport table triggers copyDBtoLocalStorage; otherwise an airport update
 * runs behind a progress dialog and the flight log opens.
 */
package aero.aeron.login;

import aero.aeron.AppPresenter;
import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.SyncJob;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.flightlog.FlightLogFragment;
import aero.aeron.signup.SignupPresenter;
import aero.aeron.utils.AirportLoader;
import aero.aeron.utils.DataFetcher;
import aero.aeron.utils.Utils;
import aero.aeron.wearadapter.WearSender;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class LoginFragment extends Fragment implements LoginListener {

    private EditText email;
    private EditText pass;
    private Button login;
    private LinearLayout loading;
    private TextView restorePass;
    /**
     * Cached in onCreateView and used by click handlers and background work long after that.
     */
    private MainActivity activity;

    @Override
    public void onResume() {
        super.onResume();
        // Paired with detach in onPause.
        LoginPresenter.getInstance().attach(this, (MainActivity) getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        LoginPresenter.getInstance().detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        View v = inflater.inflate(R.layout.login_screen_layout, container, false);

        email = v.findViewById(R.id.email_input_field);
        pass = v.findViewById(R.id.password_input_field);
        login = v.findViewById(R.id.login_button);
        loading = v.findViewById(R.id.loading_layout);
        restorePass = v.findViewById(R.id.forgot_pass_button);

        // Both fields start empty each time the view is created, including after returning from
        // the back stack.
        email.setText("");
        pass.setText("");
        email.requestFocus();

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Hides the app menu while the login screen is shown.
        activity.showMenu(false);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes before any validation, so no spinner appears when
                // offline.
                if (!Utils.isAnyNetworkEnabled(activity)) {
                    activity.showNoInternetToast();
                    return;
                }
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null when no view has focus, so the token is taken only
                // when present.
                IBinder iBinder = activity.getCurrentFocus() == null ? null : activity.getCurrentFocus().getWindowToken();

                if (imm != null && iBinder != null) {
                    imm.hideSoftInputFromWindow(iBinder, 0);
                }

                // Shown first and hidden again on each validation failure, so it stays up only
                // while a login request is pending.
                loading.setVisibility(View.VISIBLE);

                String emailString = email.getText().toString();
                String passString = pass.getText().toString();
                // -1 means no local validation error; the toast below fires only when one of the
                // checks sets an id.
                int errorMsgId = -1;

                if (emailString.isEmpty()) {
                    errorMsgId = R.string.empty_email_field_toast_message;
                    loading.setVisibility(View.GONE);
                    email.requestFocus();
                } else if (passString.isEmpty()) {
                    errorMsgId = R.string.empty_pass_field_toast_message;
                    loading.setVisibility(View.GONE);
                    pass.requestFocus();
                } else if (passString.length() < 4) {
                    errorMsgId = R.string.pass_length_error_toast_message;
                    loading.setVisibility(View.GONE);
                    pass.requestFocus();
                } else {

                    // The callback receives a response string that Utils.getTranslatedString turns
                    // into the toast text; the toast is skipped when the fragment has no context
                    // any more, but the spinner is still hidden.
                    LoginPresenter.getInstance().login(emailString, passString, new Callback<String>() {
                        @Override
                        public void callback(String response) {

                            Context cntx = getContext();
                            if (cntx != null) {
                                Toast.makeText(cntx, Utils.getTranslatedString(getActivity(), response), Toast.LENGTH_SHORT).show();
                            }

                            loading.setVisibility(View.GONE);
                            email.requestFocus();
                        }
                    });
                }

                // Runs after every branch; on the request path errorMsgId is still -1, so no toast
                // appears here.
                Context cntx = getContext();

                if (cntx != null && errorMsgId != -1) {
                    Toast.makeText(cntx, errorMsgId, Toast.LENGTH_SHORT).show();
                }
            }
        });

        restorePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordRestoreFragment prf = new PasswordRestoreFragment();
                activity.addFragment(prf, true);
            }
        });
    }

    @Override
    public void onDataLoadCompleted() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        DataFetcher.getFetcher().fetchRoles(activity);

                        SignupPresenter.getInstanse().clearAll();

                        // Final so the UI runnable can read the count.
                        final int size = AppPresenter.getInstance().getDB().airports().getAirportCount();

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // No stored airports leads to copyDBtoLocalStorage; any other
                                // count goes to showProgress.
                                if (size == 0) {
                                    AppPresenter.getInstance().copyDBtoLocalStorage(activity, null, null);
                                } else {
                                    showProgress(size);
                                }

                                // Runs after either branch.
                                WearSender.getInstance().resendAuthResponse();
                            }
                        });
                    }
                });
    }

    /**
     * Builds a horizontal progress dialog and hands it with a progress callback to
     * AirportLoader.updateAirports, which receives activity.getLastUpdateTime().
     */
    private void showProgress(int size) {

        final ProgressDialog mProgressBarDialog = new ProgressDialog(activity);
        mProgressBarDialog.setIcon(R.drawable.ig_logotype);
        mProgressBarDialog.setTitle("Updating airport database");
        mProgressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressBarDialog.setProgress(0);
        // Not cancellable, so back presses cannot close it while progress is reported.
        mProgressBarDialog.setCancelable(false);
        mProgressBarDialog.show();

        if (size == 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AirportLoader.getInstance().updateAirports(activity, activity.getLastUpdateTime(), new Callback<Integer>() {
                        @Override
                        public void callback(Integer progress) {
                            mProgressBarDialog.setProgress(progress);
                        }
                    }, mProgressBarDialog);
                    loading.setVisibility(View.GONE);
                    clearBackstack();
                }
            });
        } else {

            // Each progress callback value is passed directly to setProgress on the dialog.
            AirportLoader.getInstance().updateAirports(activity, activity.getLastUpdateTime(), new Callback<Integer>() {
                @Override
                public void callback(Integer progress) {
                    mProgressBarDialog.setProgress(progress);
                }
            }, mProgressBarDialog);

            // The sync job is scheduled and FlightLogFragment opened right after the update call
            // returns.
            SyncJob.scheduleSyncJob();

            ((MainActivity) getActivity()).addFragment(new FlightLogFragment(), false);
        }
    }

    /**
     * Pops back to the first back stack entry inclusively, which empties the stack; with entries
     * A, B and C, A's id is used and all three are popped.
     */
    private void clearBackstack() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            int new_entry_id = fm.getBackStackEntryAt(0).getId();
            fm.popBackStack(new_entry_id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
