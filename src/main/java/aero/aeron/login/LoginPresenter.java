/*
 * Signs the user in and loads their profile, through email and password, Google or Facebook. One
 * shared instance holds the listener and MainActivity given by attach, and every network callback
 * uses that activity for toasts, strings, dialogs and preferences, so attach must run before any
 * login call. Google and Facebook access tokens go to getToken, which trades them for the server's
 * token. Email login gets its data straight from the server. Both paths then call loadProfile,
 * which stores the profile locally, saves the token and notifies the listener. Facebook results
 * arrive only if the host activity forwards onActivityResult here after loginWithFb.
 */
package aero.aeron.login;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.MCallback;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.api.models.SocialLoginResponseModel;
import aero.aeron.api.models.UserRegistrationModel;
import aero.aeron.api.models.UserRegistrationResponseModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.utils.Utils;
import aero.aeron.wearadapter.WearSender;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jaychang.sa.AuthCallback;
import com.jaychang.sa.SocialUser;
import com.jaychang.sa.google.SimpleAuth;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter {
    public static final String TAG = "LoginPresenter";

    /**
     * Created lazily in getInstance and kept for the life of the process.
     */
    private static LoginPresenter presenter;
    /**
     * Gets onDataLoadCompleted after a profile loads or after the reset-password dialog is
     * confirmed; it is null between detach and the next attach, and completion is then silently
     * skipped.
     */
    private LoginListener listener;

    /**
     * Replaced on each loginWithFb call; until the first call it is null and onActivityResult
     * forwards nothing.
     */
    private CallbackManager fbCallbackManager;

    /**
     * Set by attach and used by every callback below as the context for toasts, strings, dialogs
     * and preferences.
     */
    private MainActivity activity;

    /**
     * Registered in loginWithFb. On success the Facebook access token goes to getToken tagged
     * "facebook"; cancel only logs, and an error shows the generic toast.
     */
    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.i(TAG, "Login success");
            try {
                String token = loginResult.getAccessToken().getToken();

                getToken(token, "facebook");

            } catch (Exception e) {

            }
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "Login cancel");
        }

        @Override
        public void onError(FacebookException error) {
            showErrorToast();
            Log.i(TAG, "Login error - " + error.getMessage());
        }
    };

    private LoginPresenter() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static LoginPresenter getInstance() {
        if (presenter == null) {
            synchronized (LoginPresenter.class) {
                if (presenter == null) {
                    presenter = new LoginPresenter();
                }
            }
        }
        return presenter;
    }

    /**
     * Each resumed screen calls this, replacing the previous listener, so only the most recently
     * attached screen receives completions.
     */
    public void attach(LoginListener listener, MainActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Only the listener is cleared; the activity stays set, so requests still in flight can show
     * toasts.
     */
    public void detach() {
        listener = null;
    }

    /**
     * Logs out of both providers; each social login calls this first, so the earlier provider's
     * session is dropped before a new sign-in starts.
     */
    public void disconnect() {
        LoginManager.getInstance().logOut();
        SimpleAuth.disconnectGoogle();
    }

    public void loginWithGoogle() {
        // Only the email scope is requested from Google.
        ArrayList<String> scopes = new ArrayList<String>() {{
            add("email");
        }};
        disconnect();
        // On success the Google access token goes to getToken tagged "google"; an error shows a
        // toast and cancel only logs.
        SimpleAuth.connectGoogle(scopes, new AuthCallback() {
            @Override
            public void onSuccess(SocialUser user) {
                String token = user.accessToken;
                getToken(token, "google");
            }

            @Override
            public void onError(Throwable error) {
                showErrorToast();
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel: ");
            }
        });
    }

    /**
     * A null token returns without a request or a toast. Otherwise the server answers with its own
     * token, and only a non-empty one moves on to loadProfile; a valid response without a token
     * ends silently.
     */
    private void getToken(String token, String socialNetworkName) {
        if (token != null) {
            RetrofitInstance.get().loginWithSocialNetwork(token, socialNetworkName)
                    .enqueue(new Callback<SocialLoginResponseModel>() {
                        @Override
                        public void onResponse(Call<SocialLoginResponseModel> call, Response<SocialLoginResponseModel> response) {
                            // MainActivity decides validity; an invalid response shows the generic
                            // toast and stops here.
                            if (!activity.isResponseValid(response)) {
                                showErrorToast();
                                return;
                            }

                            // Only the token is set, so loadProfile finds avatar and full_name
                            // null and keeps the server profile's values for social logins.
                            UserRegistrationResponseModel.Data data = new UserRegistrationResponseModel.Data();
                            if (response.body() != null && response.body().data != null &&
                                    response.body().data.token != null && !response.body().data.token.isEmpty()) {
                                data.token = response.body().data.token;

                                loadProfile(data);
                            }
                        }

                        @Override
                        public void onFailure(Call<SocialLoginResponseModel> call, Throwable t) {
                            showErrorToast();
                        }
                    });
        }
    }

    private void showErrorToast() {
        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
    }



    /**
     * Failures go to callback as text: a missing body gives the try_again string, and a false
     * result with a message gives that server message. Success does not call callback and
     * completes through loadProfile and the listener.
     */
    public void login(String email, String password, aero.aeron.Callback callback) {
        RetrofitInstance.get().login(new UserRegistrationModel.Builder()
                .setPassword(password)
                .setEmail(email)
                .build())
                .enqueue(new retrofit2.Callback<UserRegistrationResponseModel>() {
                    @Override
                    public void onResponse(Call<UserRegistrationResponseModel> call, Response<UserRegistrationResponseModel> response) {
                        // A response without a body is reported through callback. Assumes error is
                        // non-null when result is false.
                        if (response.body() == null) {
                            callback.callback(activity.getString(R.string.try_again));
                        } else if (response.body().result == false && response.body().error.msg != null) {
                            callback.callback(response.body().error.msg);
                        } else {
                            // This branch is also taken when result is false but error.msg is
                            // null.
                            UserRegistrationResponseModel.Data data = response.body().data;
                            loadProfile(data);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserRegistrationResponseModel> call, Throwable t) {
                        // Any transport failure shows the user the same try_again text as a
                        // missing body.
                        callback.callback(activity.getString(R.string.try_again));
                        t.getMessage();
                    }
                });
    }

    /**
     * Needs non-null data, because data.token is read for the request. With no network it shows a
     * toast and returns, and the listener is not notified.
     */
    public void loadProfile(UserRegistrationResponseModel.Data data) {
        if (!Utils.isAnyNetworkEnabled(activity)) {                                                    //Если нет интернета - выходим.
            activity.showNoInternetToast();
            return;
        }

        RetrofitInstance.get().getProfile(data.token).enqueue(new MCallback<ProfileModel>() {
            @Override
            protected void onFailure(String errorMsg) {
                showErrorToast();
            }

            @Override
            protected void onSuccess(final ProfileModel body) {
                // The database insert runs off the main thread. It sets the login token on the
                // fetched profile and lets a non-null avatar or full_name from the login data
                // override the server's values. For example, a login response with full_name set
                // replaces the profile's name.
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        body.data.token = data.token;
                        if (data.avatar != null)
                            body.data.profile_photo = data.avatar;
                        if (data.full_name != null)
                            body.data.full_name = data.full_name;
                        AppPresenter.getInstance().getDB().profile().insert(body.data);
                    }
                });

                // The token is stored under USER_INFO/TOKEN; apply writes asynchronously, and the
                // listener is notified without waiting for either this write or the database
                // insert.
                if (data != null && data.token != null && !data.token.isEmpty()) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("TOKEN", data.token).apply();
                }

                if (listener != null)
                    listener.onDataLoadCompleted();
            }
        });
    }

    /**
     * Whatever the outcome, onFinally hides the loading layout. Success shows a dialog whose OK
     * button notifies the listener, and failure toasts the message from MCallback.
     */
    public void resetPass(String mail, LinearLayout loading) {

        RetrofitInstance.get().resetPassword(mail).enqueue(new MCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse body) {
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.check_your_email_reset_pass)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (listener != null)
                                    listener.onDataLoadCompleted();
                            }
                        })
                        .show();

            }

            @Override
            protected void onFailure(String errorMsg) {
                Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onFinally() {
                loading.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Asks WearSender to resend the auth response.
     */
    private void notifyWearableLogin() {
        WearSender.getInstance().resendAuthResponse();
    }

    /**
     * The host activity must call this from its own onActivityResult, or Facebook login results
     * never reach facebookCallback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fbCallbackManager != null)
            fbCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The parameter hides the activity field and is the one the Facebook login screen starts from.
     * A fresh CallbackManager is made and facebookCallback registered on it, and then read access
     * to email and public_profile is requested.
     */
    public void loginWithFb(Activity activity) {
        disconnect();
        fbCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(fbCallbackManager, facebookCallback);
        LoginManager.getInstance().logInWithReadPermissions(
                activity, Arrays.asList("email", "public_profile"));
    }
}
