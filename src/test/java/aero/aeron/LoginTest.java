/*
 * Covers what MainActivity offers before a session exists, from start-up with a stored token to
 * the three sign-in paths. The tests mix UI taps with direct backend calls and then read the
 * outcome from three places: the screen, the USER_INFO preferences holding TOKEN and the CSV flag,
 * and the app's Room database reached through db. assertFlightLogOpens is the shared end state of
 * each successful path, the flight log with its start-trip button.
 */
package aero.aeron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.aeron.api.room.DB;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/** Start-up, log in, sign up, password restore and the Google and Facebook log-ins, from MainActivity. */
public class LoginTest extends PhoneTest {

    /**
     * Same preferences file and keys the app reads its token from, so a test can seed or inspect
     * the session directly.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
    }

    /** Asks the app's own database, off the main thread as Room wants. */
    private static <T> T db(Function<DB, T> query) throws Exception {
        // supplyAsync runs the query on the common pool and get blocks until it ends, rethrowing a
        // query failure wrapped in an ExecutionException.
        return CompletableFuture.supplyAsync(() -> query.apply(AppPresenter.getInstance().getDB())).get();
    }

    private void assertFlightLogOpens() throws Exception {
        // Settles first because the log-in and the airport import finish asynchronously.
        settle(2000);
        assertTrue(screen(), screen().contains("#start_trip_button"));
    }

    private void assertToast(int text) {
        // Compares with the resolved string so the check follows the current locale; startsWith
        // requires the toast line to head the screen dump.
        assertTrue(screen(), screen().startsWith("toast: " + activity.getString(text)));
    }

    @Test
    public void withASavedTokenStartUpImportsTheAirportsCsvFirstThenPagesTheAirportsEndpoint() throws Exception {
        // Registers straight on the backend and stores the returned token, so start-up skips the
        // log-in screens.
        String answer = call("user-register", "{\"email\":\"s@x.de\",\"password\":\"secret12\"}");
        prefs().edit().putString("TOKEN", JsonParser.parseString(answer).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString()).commit();
        launch(MainActivity.class);
        assertFlightLogOpens();
        // The first start imports the bundled airports CSV; 42 rows is the count that import must
        // yield here, and the flag records that it ran.
        assertEquals(42, (int) db(d -> d.airports().getAirportCount()));
        assertTrue(prefs().getBoolean("IS_CSV_PARSED", false));

        // A second start finds the flag set, skips the CSV and pages the airports endpoint, which
        // stores the server's update time.
        launch(MainActivity.class);
        assertFlightLogOpens();
        assertEquals("2019-05-01 00:00:00", prefs().getString("Update_time", null));
    }

    /** A saved token that the server does not know: its empty first airports page still ends the update. */
    @Test
    public void withATokenTheServerDoesNotKnowStartUpStillFinishesTheAirportsUpdate() throws Exception {
        // The flag is preset so start-up goes straight to paging the endpoint, with a token the
        // backend rejects.
        prefs().edit().putString("TOKEN", "unknown").putBoolean("IS_CSV_PARSED", true).commit();
        // A one-element array lets the anonymous receiver count; it is registered before launch so
        // the broadcast cannot be missed.
        int[] updates = {0};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates[0]++;
            }
        }, new IntentFilter("ACTION_AIRPORT_UPDATED"));
        launch(MainActivity.class);
        settle(1000);
        // Exactly one broadcast: the empty first page ends the update once, neither never nor
        // repeatedly.
        assertEquals(1, updates[0]);
    }

    @Test
    public void logInChecksEmptyFieldsShowsTheServersMessageForAWrongPasswordThenStoresTokenAndProfile() throws Exception {
        call("user-register", "{\"email\":\"l@x.de\",\"password\":\"secret12\",\"full_name\":\"Lena Ott\"}");
        launch(MainActivity.class);
        String start = screen();
        assertTrue(start, start.contains("#sign_up_button") && start.contains("#gplus_login_button") && start.contains("#fb_login"));
        // The first tap opens the log-in form, the second submits it empty.
        tap("login_button");
        tap("login_button");
        assertToast(R.string.empty_email_field_toast_message);
        type("email_input_field", "l@x.de");
        type("password_input_field", "wrong12");
        tap("login_button");
        // A wrong password shows the server's message, and the loader must be gone again.
        assertToast(R.string.invalid_email_or_password);
        assertTrue(screen(), !screen().contains("#loading_layout"));
        type("password_input_field", "secret12");
        tap("login_button");
        assertFlightLogOpens();
        assertTrue(prefs().getString("TOKEN", "").length() > 0);
        // A successful log-in also stores the server's profile and runs the airport import.
        assertEquals("Lena Ott", db(d -> d.profile().getProfile().full_name));
        assertEquals(42, (int) db(d -> d.airports().getAirportCount()));
    }

    @Test
    public void signUpTakesNamesCountryAndBirthdayThenRegisters() throws Exception {
        launch(MainActivity.class);
        tap("sign_up_button");
        type("first_name_field", "Anna");
        type("last_name_field", "Berg");
        // Each next button moves one step of the form; the birthday step refuses to go on without
        // a year.
        tap("next_button1");
        tap("country");
        tap("Albania");
        tap("next_button2");
        assertToast(R.string.year_not_chosen_error);
        // Opens the year, month and day choosers in turn and picks the entry with the title id in
        // each.
        for (String part : new String[]{"Year", "Month", "Day"}) {
            tap(part);
            tap("title");
        }
        tap("next_button2");
        // Back from the last step, a newly chosen year replaces the birthday already taken.
        back();
        // The year field shows the earlier pick; tapping it and then another year must replace the
        // birthday, as the final assertion expects.
        tap("1900");
        tap("1901");
        tap("next_button2");
        type("email_input_signup_field", "anna@x.de");
        type("password_input_signup_field", "secret12");
        type("confirm_password_input_signup_field", "secret12");
        // Offline, the tap shows the no-internet toast and takes the loader away again.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Same offline switch as elsewhere: both network infos are kept, nulled, then restored
        // before the second tap.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI), mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        tap("sign_up_final_button");
        assertToast(R.string.no_internet_connection);
        assertTrue(screen(), !screen().contains("#loading_layout"));
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        tap("sign_up_final_button");
        assertFlightLogOpens();
        assertTrue(prefs().getString("TOKEN", "").length() > 0);
        // The account must exist on the server with the password typed into the form.
        assertTrue(call("user-login", "{\"email\":\"anna@x.de\",\"password\":\"secret12\"}").contains("\"result\":true"));
        // First and last name are joined into one full name, and month and day come from the picks
        // above.
        assertEquals("Anna Berg 1901-01-01 Albania", db(d -> {
            aero.aeron.api.models.ProfileModel.Profile p = d.profile().getProfile();
            return p.full_name + " " + p.birthday + " " + p.country;
        }));
    }

    @Test
    public void passwordRestoreSendsTheResetThenItsDialogLeadsBack() throws Exception {
        call("user-register", "{\"email\":\"r@x.de\",\"password\":\"secret12\"}");
        launch(MainActivity.class);
        tap("login_button");
        tap("forgot_pass_button");
        type("ti_email", "r@x.de");
        tap("tv_restore");
        assertTrue(screen(), screen().contains(activity.getString(R.string.check_your_email_reset_pass)));
        // The mail to this address ends with the new password after the last ": ", and the greedy
        // pattern strips everything before it.
        String password = backend.mailTo("r@x.de").replaceAll(".*: ", "");
        // The mailed password must really log in, proving the reset reached the server.
        assertTrue(call("user-login", "{\"email\":\"r@x.de\",\"password\":\"" + password + "\"}").contains("token"));
        // Dismissing the dialog returns to the log-in form with its forgot-password button.
        tap("OK");
        assertTrue(screen(), screen().contains("#forgot_pass_button"));
    }

    @Test
    public void googleLogInSendsItsAccessTokenToSocialAuth() throws Exception {
        // The token is supplied as a system property only around launch and the tap, and cleared
        // in finally so it cannot reach later tests in the same JVM.
        System.setProperty("aeron.google_token", "google-1");
        try {
            launch(MainActivity.class);
            tap("gplus_login_button");
        } finally {
            System.clearProperty("aeron.google_token");
        }
        assertFlightLogOpens();
        // The profile row must carry the exact token that was handed in.
        assertEquals("google-1", db(d -> d.profile().getProfile().google_token));
    }

    @Test
    public void facebookLogInAnswersThroughMainActivityAndSendsItsAccessTokenToSocialAuth() throws Exception {
        launch(MainActivity.class);
        tap("fb_login");
        // The tap starts the SDK's log-in activity for result; its intent carries the request that
        // the answer must match.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        LoginClient.Request request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // Facebook counts a log-in without newly granted permissions as cancelled.
        AccessToken token = new AccessToken("facebook-1", FacebookSdk.getApplicationId(), "7", request.getPermissions(), null, null, null, null, null, null);
        // The answer goes back through MainActivity's result handling, as a completed log-in
        // would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
        assertFlightLogOpens();
        assertEquals("facebook-1", db(d -> d.profile().getProfile().facebook_token));
    }
}
