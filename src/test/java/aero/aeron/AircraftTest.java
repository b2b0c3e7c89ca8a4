/*
 * Drives the aircraft tab end to end through the UI and checks both the screen and the backend's
 * own aircraft list after each step. The add helper walks the add form up to the typed
 * registration and leaves saving to the caller, and serverAircraft asks the backend with the
 * logged-in token. The single test runs in order, so each step starts from the aircraft the step
 * before left behind, first online and then with the network switched off.
 */
package aero.aeron;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

/** The aircraft tab — add from manufacturer and model, list, detail, edit, delete, pick for a flight. */
public class AircraftTest extends PhoneTest {

    /**
     * Stops before save_aircraft so a caller can attach a photo or save at once; manufacturer and
     * model are picked by their visible list text.
     */
    private void add(String manufacturer, String model, String registration) throws Exception {
        tap("add_aircraft_floating_button");
        tap("ll_pick_aircraft_model");
        tap(manufacturer);
        tap(model);
        type("aircraft_registration", registration);
    }

    /**
     * Reads the token from the running activity, so it is only meaningful after logIn.
     */
    private String serverAircraft() throws Exception {
        return call("aircraft", "{\"token\":\"" + ((MainActivity) activity).getToken() + "\"}");
    }

    @Test
    public void aPilotAddsAnAircraftWithAPhotoSeesEditsPicksAndDeletesItAlsoOffline() throws Exception {
        logIn("aircraft@aeron.test");
        tap("bottom_navigation_small_container#3");
        assertTrue(screen(), screen().contains("No aircraft yet"));

        tap("add_aircraft_floating_button");
        tap("save_aircraft");
        assertTrue(screen(), screen().contains("Enter the registration"));
        // The refused form sent nothing, so the server's answer has no registration key yet.
        assertFalse(serverAircraft(), serverAircraft().contains("registration"));
        back();

        // Typed in lower case; the list check below expects it shown upper-cased.
        add("Cessna", "172 Skyhawk", "d-ejxx");
        tap("btn_add_aircraft_photo");
        tap("item_2");
        // An 8 by 8 PNG in the cache dir is handed back as the result of the activity the photo
        // option started, so no real picker has to run.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plane.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(activity).receiveResult(Shadows.shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        settle(1000);
        tap("save_aircraft");
        settle(1500);
        String screen = screen();
        assertTrue(screen, screen.contains("#my_airctaft_item_reg_num D-EJXX") && screen.contains("172 Skyhawk"));
        // The uploaded photo must have become an http URL on the server side.
        assertTrue(serverAircraft(), serverAircraft().matches(".*\"photo\":\"http[^\"]+\".*"));

        tap("D-EJXX");
        assertTrue(screen(), screen().contains("#aircraft_details_manufacturer Cessna"));
        tap("edit_aircraft_floating_button");
        type("aircraft_registration", "D-EJYY");
        // Toggling multi-pilot together with the model change is what the details must then show
        // as "Multi-pilot ME".
        tap("aircraft_multipilot");
        tap("ll_pick_aircraft_model");
        tap("Airbus");
        tap("A320");
        tap("save_aircraft");
        settle(1000);
        screen = screen();
        assertTrue(screen, screen.contains("#aircraft_details_registration D-EJYY") && screen.contains("A320")
                && screen.contains("Multi-pilot ME"));
        back();

        // Tab 1 is where an aircraft is picked for a flight; the edited registration must be
        // offered there.
        tap("bottom_navigation_small_container#1");
        tap("aircraft_layout");
        tap("D-EJYY");
        assertTrue(screen(), screen().contains("#aircraft_reg_number D-EJYY"));

        // Offline, an edit and a delete are kept flagged in the local table and sent by the next sync.
        tap("bottom_navigation_small_container#3");
        add("Cessna", "152", "D-ECCC");
        tap("save_aircraft");
        settle(1500);
        // Both network infos are kept first so they can be put back; setting them to null is what
        // the app sees as offline.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI), mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        tap("D-EJYY");
        tap("edit_aircraft_floating_button");
        type("aircraft_registration", "D-EJZZ");
        tap("save_aircraft");
        back();
        tap("D-ECCC");
        tap("delete_aircraft");
        tap("button1");
        screen = screen();
        // The local list already shows the offline edit and delete while the server still holds
        // the old state.
        assertTrue(screen, screen.contains("D-EJZZ") && !screen.contains("D-ECCC"));
        String server = serverAircraft();
        assertTrue(server, server.contains("D-EJYY") && server.contains("D-ECCC"));

        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Switching away and back to the tab is what starts the sync that sends the flagged rows.
        tap("bottom_navigation_small_container#1");
        tap("bottom_navigation_small_container#3");
        settle(1500);
        server = serverAircraft();
        assertTrue(server, server.contains("D-EJZZ") && !server.contains("D-EJYY") && !server.contains("D-ECCC"));

        tap("D-EJZZ");
        tap("delete_aircraft");
        tap("button1");
        settle(1000);
        assertTrue(screen(), screen().contains("No aircraft yet"));
        // An online delete leaves an empty data array, not a missing field.
        assertTrue(serverAircraft(), serverAircraft().contains("\"data\":[]"));
    }
}
