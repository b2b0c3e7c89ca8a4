/*
 * Exercises three list-and-form features reached from the More and Profile tabs: passengers,
 * flight-plan templates and licences. Each test logs in a fresh account, opens the feature with
 * openTab, goes through add, show, edit and delete in the UI, and checks the backend's list with
 * the activity's token after the changes. Two passenger tests cover the sync path, once with the
 * network off while the server changes underneath, once with the backend unreachable while the
 * phone still reports a connection.
 */
package aero.aeron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import aero.aeron.more.fpl.adapters.PrintJobMonitorService;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.concurrent.CompletableFuture;

/** Passengers, flight-plan templates and licences (More and Profile tabs). */
public class MoreTest extends PhoneTest {

    /**
     * Switches the tab in code instead of tapping the bottom bar, then waits for the tab and for
     * the opened entry to load.
     */
    private void openTab(int tab, String entry) throws Exception {
        ((MainActivity) activity).setCurrentTab(tab);
        settle(1000);
        tap(entry);
        settle(1000);
    }

    /**
     * Only valid after logIn, since it comes from the running activity.
     */
    private String token() {
        return ((MainActivity) activity).getToken();
    }

    @Test
    public void aPassengerIsAddedShownEditedAndDeleted() throws Exception {
        logIn("pax@x.io");
        openTab(3, "ll_people");
        tap("add_pax_floating_button");
        tap("save_pax");
        // An empty form is refused with the first-name error before anything is sent.
        assertTrue(screen(), screen().contains("Enter the first name"));
        type("pax_first_name", "Anna");
        type("pax_last_name", "Berg");
        type("pax_email_edit", "anna@x.io");
        tap("save_pax");
        tap("Anna Berg");
        assertTrue(screen(), screen().contains("anna@x.io"));
        tap("edit_pax_floating_button");
        type("pax_last_name", "Bergen");
        tap("save_pax");
        assertTrue(screen(), screen().contains("Anna Bergen"));
        // The edit must be on the server, queried as another device of the same user would.
        assertTrue(call("pax", "{\"token\":\"" + token() + "\"}").contains("Bergen"));
        tap("edit_pax_floating_button");
        // Delete is offered from the edit screen and needs the dialog's positive button, button1.
        tap("delete_pax");
        tap("button1");
        assertTrue(screen(), screen().contains("No people yet"));
        assertFalse(call("pax", "{\"token\":\"" + token() + "\"}").contains("Bergen"));
    }

    /** A passenger deleted offline and meanwhile gone on the server: the next sync still brings the server's list. */
    @Test
    public void aPassengerDeletedOfflineAndGoneOnTheServerDoesNotStopTheSync() throws Exception {
        // Token and the new passenger's id are cut from the raw answers; the greedy leading .*
        // makes each pattern keep the last match in the text.
        String token = call("user-register", "{\"email\":\"sync@x.io\",\"password\":\"secret12\",\"full_name\":\"Test Pilot\",\"country\":\"DE\",\"birthday\":\"1980-01-01\"}")
                .replaceAll("(?s).*\"token\":\"(\\w+)\".*", "$1");
        String anna = call("pax-update", "{\"token\":\"" + token + "\",\"first_name\":\"Anna\",\"last_name\":\"Alt\"}")
                .replaceAll("(?s).*\"id\":\"?(\\d+).*", "$1");
        // Two passengers exist on the server before the phone first syncs.
        call("pax-update", "{\"token\":\"" + token + "\",\"first_name\":\"Ben\",\"last_name\":\"Berg\"}");
        logIn("sync@x.io");
        openTab(3, "ll_people");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Only the mobile network is nulled here, and it is the one put back afterwards.
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        tap("Anna Alt");
        tap("edit_pax_floating_button");
        tap("delete_pax");
        tap("button1");
        // While the phone is offline the server loses the same passenger and gains a new one, so
        // the queued delete targets an id the server no longer has.
        call("pax-delete", "{\"token\":\"" + token + "\",\"id\":\"" + anna + "\"}");
        call("pax-update", "{\"token\":\"" + token + "\",\"first_name\":\"Cara\",\"last_name\":\"Cole\"}");
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Leaving the screen with the network back starts the sync; the list must then be exactly
        // the server's, showing the failed delete did not stop it.
        back();
        settle(1500);
        assertTrue(screen(), screen().contains("Cara Cole") && screen().contains("Ben Berg") && !screen().contains("Anna Alt"));
    }

    /** A passenger saved online while the backend cannot be reached is kept, flagged new for the next sync. */
    @Test
    public void aPassengerSavedWhileTheBackendIsUnreachableIsKeptForTheNextSync() throws Exception {
        logIn("far@x.io");
        openTab(3, "ll_people");
        tap("add_pax_floating_button");
        type("pax_first_name", "Dora");
        type("pax_last_name", "Dahl");
        // The backend now fails requests while the network info still reports a connection.
        backend.setUnreachable(true);
        tap("save_pax");
        assertTrue(screen(), screen().contains("Dora Dahl"));
        // Counted through the passenger DAO off the main thread: the single unsent row is the one
        // just saved.
        assertEquals(1, (int) CompletableFuture.supplyAsync(() -> AppPresenter.getInstance().getDB().pax().getNewPax().size()).get());
        // The backend is shared by all tests, so it is made reachable again.
        backend.setUnreachable(false);
    }

    @Test
    public void aTemplateIsAddedPreviewedPrintedEditedAndDeleted() throws Exception {
        logIn("fpl@x.io");
        openTab(3, "ll_fpl");
        tap("add_template_fpl");
        tap("show_preview");
        // Previewing an empty form marks a field with an error view instead of opening the
        // preview.
        assertNotNull(find("textinput_error"));
        String[][] fields = {{"et_aircraft_identification", "DEABC"}, {"et_number_of_aircraft", "1"},
                {"et_type_of_aircraft", "C172"}, {"et_equipment", "S"}, {"et_equipment_after_slash", "C"},
                {"et_departure_aerodrome", "EDDF"}, {"et_cruising_speed", "100"}, {"et_route", "DCT"},
                {"et_destination_aerodrome", "EDDM"}, {"et_total_eet_hh", "1"}, {"et_endurance_hh", "4"},
                {"et_person_on_board", "002"}, {"et_aircraft_colour_marking", "WHITE/RED"},
                {"et_pilot_in_command", "Test Pilot"}, {"et_filed_by", "Test Pilot"}};
        for (String[] f : fields) type(f[0], f[1]);
        // Each pair taps a chooser and then its option; the departure-time chooser is confirmed
        // with the dialog's positive button.
        String[][] picks = {{"ll_flight_rules_spinner", "V"}, {"ll_type_of_flight_spinner", "G"},
                {"ll_turbulence_cat_spinner", "L"}, {"ll_unit_cruising_speed", "N"}, {"ll_unit_level", "VFR"}, {"ll_eobt_spinner", "button1"}};
        for (String[] p : picks) {
            tap(p[0]);
            tap(p[1]);
        }
        tap("save");
        // The saved list shows departure and destination aerodromes joined by an arrow.
        assertTrue(screen(), screen().contains("EDDF ➡ EDDM"));
        tap("DEABC");
        type("et_route", "DCT KPT");
        tap("save");
        assertTrue(call("flp-template-list", "{\"token\":\"" + token() + "\"}").contains("DCT KPT"));
        tap("DEABC");
        tap("show_preview");
        settle(1500);
        tap("print");
        // Printing from the preview starts the print job monitor service, read from the shadow's
        // started services.
        assertEquals(PrintJobMonitorService.class.getName(),
                Shadows.shadowOf(activity).getNextStartedService().getComponent().getClassName());
        back();
        // back leaves the preview; delete sits on the template's edit screen.
        tap("delete_template");
        tap("button1");
        assertTrue(screen(), screen().contains("No templates yet"));
        assertFalse(call("flp-template-list", "{\"token\":\"" + token() + "\"}").contains("DEABC"));
    }

    @Test
    public void aLicenceIsAddedWithACaaAndAKindEditedAndDeleted() throws Exception {
        logIn("lic@x.io");
        // Started again in the same process, so the licence dictionary (CAAs) is read a second time.
        launch(MainActivity.class);
        openTab(4, "rating");
        tap("add_licence_floating_button");
        tap("licence_chooser_root_layout");
        tap("Licence");
        // A licence not yet saved has no delete button.
        assertFalse(screen(), screen().contains("delete_licence_button"));
        tap("kind_chooser_root_layout");
        tap("PPL(A)");
        tap("caa_root_layout");
        // The CAA list comes from the licence dictionary; 15 entries is what the app must list
        // after reading it a second time.
        assertEquals(15, ((RecyclerView) find("caa_recycler_view")).getAdapter().getItemCount());
        tap("Ireland / Irish Aviation Authority (IAA)");
        tap("issue_date_chooser_root_layout");
        // Each date chooser is accepted as offered with its positive button.
        tap("button1");
        tap("valid_date_chooser_root_layout");
        tap("button1");
        tap("save_licence_button");
        // Saving without a number shows a toast and keeps the form open.
        assertTrue(screen(), screen().contains("toast: Please enter the licence number"));
        type("number_input_field", "DE.FCL.123");
        tap("save_licence_button");
        assertTrue(screen(), screen().contains("PPL(A)") && screen().contains("Irish Aviation Authority (IAA)"));
        tap("PPL(A)");
        type("number_input_field", "DE.FCL.124");
        tap("save_licence_button");
        assertTrue(screen(), screen().contains("DE.FCL.124"));
        // The edited number must reach the server.
        assertTrue(call("get-licence", "{\"token\":\"" + token() + "\"}").contains("DE.FCL.124"));
        tap("PPL(A)");
        tap("delete_licence_button");
        tap("button1");
        assertTrue(screen(), screen().contains("No licences yet"));
    }
}
