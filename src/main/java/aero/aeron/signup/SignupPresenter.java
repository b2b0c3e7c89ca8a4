/*
 * Singleton that collects signup data from the three fragments into a UserRegistrationModel
 * builder, plus separate first and last names kept only to refill the first screen. signup sends
 * the built model through Retrofit asynchronously; failures and error responses hide the loading
 * layout, and a response carrying data goes to processResponse. On a true result, the token is
 * saved to the USER_INFO preferences and the entered fields are reset. A background task then
 * fetches roles and counts stored airports. Back on the UI thread, showProgress either calls
 * copyDBtoLocalStorage when the count is zero, or starts an airport update and moves on to the
 * flight log.
 */
package aero.aeron.signup;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.SyncJob;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.UserRegistrationModel;
import aero.aeron.api.models.UserRegistrationResponseModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.flightlog.FlightLogFragment;
import aero.aeron.utils.AirportLoader;
import aero.aeron.utils.DataFetcher;
import aero.aeron.utils.InternetConstants;
import aero.aeron.utils.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupPresenter {

    private String firstName;
    private String lastName;

    /**
     * The constructor is private, so getInstanse is the only way to get an instance.
     */
    private SignupPresenter(){}

    /**
     * Every setter writes here, and getUser builds a new model from this builder on each call, so
     * reads reflect the latest values.
     */
    private UserRegistrationModel.Builder user = new UserRegistrationModel.Builder();

    private static SignupPresenter presenter;
    /**
     * Creates the instance on the first call while holding a lock on the class. The null check is
     * repeated inside the lock so that two racing first callers do not each create one.
     */
    public static SignupPresenter getInstanse(){
        if (presenter == null){
            synchronized (SignupPresenter.class){
                if (presenter == null){
                    presenter = new SignupPresenter();
                }
            }
        }
        return presenter;
    }
    public void setFullName(String firstName, String lastName) {
        // For "Ann" and "Lee" this stores "Ann Lee".
        user.setFull_name(firstName +" "+lastName);
    }

    public void setCountry(String country) {
        user.setCountry(country);
    }

    public void setBday(String bday) {
        user.setBirthday(bday);
    }

    public void setEmail(String email) {
        user.setEmail(email);
    }

    public void setPassword(String password) {
        user.setPassword(password);
    }

    public void setPhoneNumber(String number) {
        user.setPhone(number);
    }

    public UserRegistrationModel getUser() {
        return user.build();
    }

    /**
     * Without a network, this shows a toast and hides the loading layout without contacting the
     * server. With a network, the callback runs later on the captured activity and layout.
     */
    public void signup(MainActivity activity, LinearLayout loadingContainer) {
        if (Utils.isAnyNetworkEnabled(activity)){
            RetrofitInstance.get().registerUser(getUser()).enqueue(new Callback<UserRegistrationResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<UserRegistrationResponseModel> call, @NonNull Response<UserRegistrationResponseModel> response) {

                    UserRegistrationResponseModel responseModel = response.body();
                    // Only the STATUS_OK code with a non-null body goes further; any other outcome
                    // just hides the loading layout.
                    if (response.code() == InternetConstants.STATUS_OK && responseModel != null) {
                        // A non-empty error message takes priority over data: it is shown and the
                        // flow stops, even if data is present.
                        if (responseModel.error != null && !Utils.isNullOrEmpty(responseModel.error.msg)) {
                            if (!Utils.isNullOrEmpty(responseModel.error.msg)) {
                                if (activity != null) {
                                    Toast.makeText(activity, responseModel.error.msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                            if (loadingContainer != null ) {
                                loadingContainer.setVisibility(View.GONE);
                            }
                            return;
                        }
                        // When there is neither data nor an error message, nothing is shown to the
                        // user and only the loading layout is hidden.
                        if (responseModel.data != null){
                            processResponse(activity, response, loadingContainer);
                        }else {
                            if (loadingContainer != null ) {
                                loadingContainer.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (loadingContainer != null ) {
                            loadingContainer.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserRegistrationResponseModel> call, @NonNull Throwable t) {
                    // Network or conversion failures show nothing to the user; only the loading
                    // layout is hidden.
                    if (loadingContainer != null ) {
                        loadingContainer.setVisibility(View.GONE);
                    }
                }
            });
        }else {
            activity.showNoInternetToast();
            if (loadingContainer != null ) {
                loadingContainer.setVisibility(View.GONE);
            }
        }
    }

    private void processResponse(MainActivity activity, Response<UserRegistrationResponseModel> response, LinearLayout loadingContainer) {
        // When result is false, any message is shown and the flow stops without storing the token.
        // Otherwise this relies on data being non-null, which the caller has checked.
        if (!response.body().result){
            if (response.body().error != null && response.body().error.msg != null) {
                Toast.makeText(activity, Utils.getTranslatedString(activity, response.body().error.msg), Toast.LENGTH_SHORT).show();
                // A message containing "expired" also calls the activity's session-expired
                // handling.
                if (response.body().error.msg.contains("expired")){
                    activity.onSessionExpired();
                }
            }
            if (loadingContainer != null ) {
                loadingContainer.setVisibility(View.GONE);
            }
            return;
        }
        // apply writes the token under the key TOKEN in the private USER_INFO preferences.
        activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE).edit().putString("TOKEN", response.body().data.token).apply();
        // This resets email, names, country and password; the birthday and phone number stay in
        // the builder here.
        setEmail("");
        setFirstName("");
        setCountry("");
        setLastName("");
        setPassword("");
        // Role fetching and the airport count run off the UI thread, and the count is then handed
        // back to the UI thread for showProgress.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                DataFetcher.getFetcher().fetchRoles(activity);
                int dbOwnVersion = AppPresenter.getInstance().getDB().airports().getAirportCount();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(dbOwnVersion, activity, loadingContainer);
                    }
                });
            }
        });
    }

    /**
     * Builds a non-cancelable dialog with a horizontal bar that starts at 0. A count of zero hands
     * the dialog to copyDBtoLocalStorage, and nothing else happens in this method. Any other count
     * shows the dialog and starts an airport update from the activity's last update time, with
     * each callback value setting the bar.
     */
    private void showProgress(int dbOwnVersion, MainActivity activity, LinearLayout loadingContainer) {
        ProgressDialog progressBarDialog = new ProgressDialog(activity);
        progressBarDialog.setIcon(R.drawable.ig_logotype);
        progressBarDialog.setTitle("Updating airport database");
        progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBarDialog.setProgress(0);
        progressBarDialog.setCancelable(false);
        if (dbOwnVersion == 0){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppPresenter.getInstance().copyDBtoLocalStorage(activity, null, progressBarDialog);
                }
            });
        }else {
            progressBarDialog.show();
            AirportLoader.getInstance().updateAirports(activity, activity.getLastUpdateTime(), new aero.aeron.Callback<Integer>() {
                @Override
                public void callback(Integer p) {
                    progressBarDialog.setProgress(p);
                }
            }, progressBarDialog);
            // After the update call, these steps run in order: hide the loading layout, empty the
            // back stack, schedule sync, reset the fields, and add the flight log.
            loadingContainer.setVisibility(View.GONE);
            clearBackstack(activity);
            SyncJob.scheduleSyncJob();
            clearAll();
            activity.addFragment(new FlightLogFragment(),false);
        }
    }

    /**
     * Popping up to and including the first entry removes every back-stack entry; an empty stack
     * is left as it is.
     */
    private void clearBackstack(MainActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();

        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Null until setFirstName is called; Signup1Fragment uses it as the box's initial text.
     */
    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Resets the names, email and password to empty and the phone number to null; the country and
     * birthday stay in the builder.
     */
    public void clearAll(){
        SignupPresenter.getInstanse().setFirstName("");
        SignupPresenter.getInstanse().setLastName("");
        SignupPresenter.getInstanse().setEmail("");
        SignupPresenter.getInstanse().setPassword("");
        SignupPresenter.getInstanse().setPhoneNumber(null);
    }
}
