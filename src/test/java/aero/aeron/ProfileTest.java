/*
 * Drives the profile tab after a normal log-in and checks each action both on screen and through
 * the backend's own profile and login endpoints. openProfile is the shared entry point, token
 * reads the session from MainActivity, and field pulls single values out of raw JSON answers. The
 * last three tests share assertWipedToStartUp, which requires the start-up screen to be back, no
 * token stored and the local profile row gone.
 */
package aero.aeron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.aeron.utils.SharedManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.franmontiel.localechanger.LocaleChanger;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The profile tab (tab 4): view, edit, e-mail, password, summary, settings, and the ways out of a session. */
public class ProfileTest extends PhoneTest {

    private void openProfile(String email) throws Exception {
        logIn(email);
        ((MainActivity) activity).setCurrentTab(4);
        settle(1500);
    }

    private String token() {
        return ((MainActivity) activity).getToken();
    }

    private static String field(String json, String key) {
        // Captures the value after the key up to a quote, comma or closing brace, with an optional
        // opening quote, so both "id":"5" and "id":5 give 5; greedy .* takes the key's last
        // occurrence, and with no match the JSON comes back unchanged.
        return json.replaceAll("(?s).*\"" + key + "\":\"?([^\",}]*).*", "$1");
    }

    @Test
    public void profileShowsTheServersDataAndOpensTheWalletOnEtherscan() throws Exception {
        openProfile("view@x.de");
        String wallet = field(call("user-get-profile", "{\"token\":\"" + token() + "\"}"), "wallet");
        String screen = screen();
        // The stored birthday is shown as day, short month and year; the wallet address must match
        // the server's.
        assertTrue(screen, screen.contains("#name_profile Test Pilot") && screen.contains("#email view@x.de")
                && screen.contains("#tv_birth_profile 01 Jan 1980") && screen.contains("#wallet_address " + wallet));
        tap("wallet_address");
        // Tapping the wallet loads the explorer page for that address in the in-app web view.
        assertEquals("https://etherscan.io/address/" + wallet,
                shadowOf((WebView) find("blockchain_webview")).getLastLoadedUrl());
    }

    @Test
    public void editedNameAndGalleryPhotoReachTheServer() throws Exception {
        openProfile("edit@x.de");
        tap("btn_edit");
        // Only the first name is replaced, so the full name becomes the new first name plus the
        // registered last name.
        type("et_name", "Anna");
        tap("btn_add_photo_no_photo");
        tap("item_2");
        // The gallery option starts an ACTION_PICK for result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The three bytes registered for the content URI are what the app reads as the picked
        // photo.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        settle(1500);
        tap("btn_enter");
        settle(1500);
        assertTrue(screen(), screen().contains("#name_profile Anna Pilot"));
        String profile = call("user-get-profile", "{\"token\":\"" + token() + "\"}");
        // The uploaded photo must come back from the server as an http URL.
        assertTrue(profile, profile.contains("\"full_name\":\"Anna Pilot\"") && field(profile, "profile_photo").startsWith("http"));
    }

    @Test
    public void emailChangesWithTheCodeTheServerMailed() throws Exception {
        openProfile("old@x.de");
        tap("btn_edit");
        tap("edit_email");
        type("et_new_email", "new@x.de");
        tap("send_code");
        // The code is mailed to the old address; its last four digits are typed one digit per
        // field.
        String code = backend.mailTo("old@x.de").replaceAll(".*(\\d{4})$", "$1");
        for (int i = 0; i < 4; i++) type("et_num_" + (i + 1), code.substring(i, i + 1));
        // The same button first sends the code and then confirms it.
        tap("send_code");
        assertTrue(screen(), screen().contains("#tv_email new@x.de"));
        // The unchanged password must now log in under the new address.
        assertTrue(call("user-login", "{\"email\":\"new@x.de\",\"password\":\"secret12\"}").contains("\"result\":true"));
    }

    @Test
    public void passwordChangeLetsTheNewPasswordLogIn() throws Exception {
        openProfile("pass@x.de");
        tap("btn_edit");
        tap("edit_password");
        type("et_old_password", "secret12");
        type("et_new_password", "secret34");
        type("et_confirm_new_password", "secret34");
        tap("change_password");
        assertTrue(call("user-login", "{\"email\":\"pass@x.de\",\"password\":\"secret34\"}").contains("\"result\":true"));
    }

    @Test
    public void summaryTotalsAllTimeThenOnlyTheLast28Days() throws Exception {
        openProfile("sum@x.de");
        String t = token();
        String aircraft = field(call("aircraft-add", "{\"token\":\"" + t + "\",\"model_id\":\"1\",\"registration\":\"D-ESUM\"}"), "id");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (int days : new int[]{10, 100}) {
            // Flights 10 and 100 days ago last days/10 hours, so 1 h and 10 h: 11.0 in all, while
            // the 28-day filter keeps only the 1 h flight and gives 1.0.
            long depart = System.currentTimeMillis() - days * 86_400_000L;
            call("flight-update", "{\"token\":\"" + t + "\",\"aircraft_id\":\"" + aircraft + "\",\"role_id\":\"1\",\"charges\":[],"
                    + "\"airport_depart_icao\":\"EGLL\",\"airport_arrival_icao\":\"EGKK\",\"date_depart\":\"" + f.format(depart)
                    + "\",\"date_arrival\":\"" + f.format(depart + 3_600_000L * days / 10) + "\"}");
        }
        tap("summary");
        assertTrue(screen(), screen().contains("#total_time_summary_value 11.0"));
        tap("filter_summary_floating_button");
        tap("Last 28 days");
        tap("button1");
        assertTrue(screen(), screen().contains("#header_summary Last 28 days") && screen().contains("#total_time_summary_value 1.0"));
    }

    @Test
    public void settingsKeepUtcWakeLockAndLanguage() throws Exception {
        openProfile("set@x.de");
        tap("utc_switch");
        tap("wakelock_switch");
        assertTrue(screen(), screen().contains("#timezone UTC"));
        // UTC is now on, and the tap turned the wake lock off.
        assertTrue(((MainActivity) activity).isUtc() && !AppPresenter.getInstance().isWakelockEnabled(activity));
        try {
            tap("language_spinner");
            tap("русский");
            assertEquals("ru", SharedManager.getApplicationLanguage());
            // The language must reach both the stored setting and the application's configuration,
            // and the flight log's start button is then shown translated.
            assertEquals("ru", RuntimeEnvironment.getApplication().getResources().getConfiguration().getLocales().get(0).getLanguage());
            assertTrue(screen(), screen().contains("#start_trip_button Начать"));
        } finally {
            // Reset in finally so later tests in the same JVM run in English.
            LocaleChanger.setLocale(Locale.ENGLISH);
        }
    }

    /** Logging out, deleting the profile and a session the server ends all wipe the phone back to the start-up screen. */
    private void assertWipedToStartUp() throws Exception {
        settle(2000);
        assertTrue(screen(), screen().contains("#login_button") && screen().contains("#sign_up_button"));
        // The activity's token is null once the session is wiped.
        assertNull(token());
        // The profile row is read off the main thread and must be gone.
        assertNull(CompletableFuture.supplyAsync(() -> AppPresenter.getInstance().getDB().profile().getProfile()).get());
    }

    @Test
    public void logOutWipesThePhone() throws Exception {
        openProfile("out@x.de");
        tap("logout");
        tap("button1");
        assertWipedToStartUp();
    }

    @Test
    public void deletedProfileIsGoneFromServerAndPhone() throws Exception {
        openProfile("del@x.de");
        tap("btn_edit");
        tap("delete_profile");
        // leftButton confirms the deletion in this dialog.
        tap("leftButton");
        assertWipedToStartUp();
        // After deletion the server refuses the old credentials.
        assertTrue(call("user-login", "{\"email\":\"del@x.de\",\"password\":\"secret12\"}").contains("\"result\":false"));
    }

    @Test
    public void sessionTheServerEndedLogsOut() throws Exception {
        openProfile("gone@x.de");
        // Logs in again on the server for a second token and deletes the account with it, so the
        // phone's own token no longer works.
        call("user-delete", "{\"token\":\"" + field(call("user-login", "{\"email\":\"gone@x.de\",\"password\":\"secret12\"}"), "token") + "\"}");
        // Opening the summary makes the phone ask the server, whose rejection ends the session.
        tap("summary");
        assertWipedToStartUp();
    }
}
