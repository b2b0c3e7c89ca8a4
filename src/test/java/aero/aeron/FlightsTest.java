/*
 * Drives the phone app through its screens as a pilot would and checks the result in three places:
 * the text screen() returns, the raw JSON the server gives back through call, and the local Room
 * database read through db. Each test first runs pilot, which registers an account and an aircraft
 * straight on the server and fills the token and aircraft fields. flight and flights read those
 * fields, so pilot must come before them, and the server-side setup happens before logIn so the
 * app loads it. Screen checks match fragments, some written as "#id text", against one snapshot of
 * the screen.
 */
package aero.aeron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.aeron.api.room.DB;
import aero.aeron.flightlog.FlightLogPresenter;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/** A live flight, the flight list with detail, edit and delete, manual and training flights, logbook export. */
public class FlightsTest extends PhoneTest {

    /**
     * Filled by pilot and read by flight and flights. Before pilot runs, both are null, and string
     * concatenation would send them as the text null.
     */
    private String token, aircraft;

    /** Registers a pilot who owns the aircraft D-EABC on the server, before logging in through the app. */
    private void pilot(String email) throws Exception {
        // The greedy leading .* makes the regex take the last "token" value in the reply. If
        // nothing matches, replaceAll returns the reply unchanged, and that whole text would then
        // be used as the token.
        token = call("user-register", "{\"email\":\"" + email + "\",\"password\":\"secret12\"}")
                .replaceAll(".*\"token\":\"(\\w+)\".*", "$1");
        // Takes the id that directly opens the "data" object. The aircraft list later shows this
        // aircraft as D-EABC — Cessna 172 Skyhawk.
        aircraft = call("aircraft-add", "{\"token\":\"" + token + "\",\"model_id\":\"2\",\"registration\":\"D-EABC\"}")
                .replaceAll(".*\"data\":\\{\"id\":\"(\\d+)\".*", "$1");
    }

    /**
     * Fetches the list fresh on each call, so an assertion that names flights() twice makes two
     * separate requests.
     */
    private String flights() throws Exception {
        return call("flight", "{\"token\":\"" + token + "\"}");
    }

    /** A flight logged by another device of the same pilot, with these passengers. */
    private void flight(String from, String to, String day, String... pax) throws Exception {
        // Each pax argument is a ready JSON object spliced into the array as it is; with no pax
        // the array is empty. Every flight runs from 08:00 to 09:30 on its day, which is the 1.5
        // total the detail screen shows later.
        call("flight-update", "{\"token\":\"" + token + "\",\"aircraft_id\":\"" + aircraft + "\",\"role_id\":\"1\","
                + "\"airport_depart_icao\":\"" + from + "\",\"airport_arrival_icao\":\"" + to + "\",\"date_depart\":\"" + day
                + " 08:00:00\",\"date_arrival\":\"" + day + " 09:30:00\",\"takeoffs_day\":\"1\",\"landings_day\":\"1\",\"pax\":["
                + String.join(",", pax) + "]}");
    }

    /**
     * Runs the query on a pool thread and blocks until it finishes. Any failure inside the query
     * comes back from get wrapped in an ExecutionException.
     */
    private static <T> T db(Function<DB, T> query) throws Exception {
        return CompletableFuture.supplyAsync(() -> query.apply(AppPresenter.getInstance().getDB())).get();
    }

    /**
     * Taps toggle_mode before typing into the input_hour and input_minute fields. The minute is
     * always 0, so pickTime(field, "8") sets 8:00.
     */
    private void pickTime(String field, String hour) throws Exception {
        tap(field);
        tap("toggle_mode");
        type("input_hour", hour);
        type("input_minute", "0");
        tap("OK");
    }

    /**
     * Takes one snapshot for all texts and puts the whole snapshot in the failure message, so a
     * miss shows what was actually displayed.
     */
    private void assertShows(String... texts) {
        String screen = screen();
        for (String text : texts) assertTrue(text + " on\n" + screen, screen.contains(text));
    }

    @Test
    public void aLiveFlightKeepsItsTrackAndTimerNotificationAndIsSavedBetweenTheNearestAirports() throws Exception {
        pilot("live@x.de");
        logIn("live@x.de");
        // A fix at Frankfurt, which the departure field shows as EDDF before any trip starts.
        gps(50.0379, 8.5622);
        assertShows("#airport_icao_departure EDDF");
        tap("role_layout");
        tap("PIC");
        tap("aircraft_layout");
        tap("D-EABC");
        tap("start_trip_button");
        // A point along the route. The server later holds it as lat 50.2, lng 9.0, and Room keeps
        // it as the trip's first inner log.
        gps(50.2, 9.0);

        // GPS turned on again over another airport leaves the running trip's departure, and sets no arrival.
        gps(48.3538, 11.7861);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_GPS_IS_ON"));
        settle(1000);
        assertShows("#airport_icao_departure EDDF");
        // Reads the presenter's trip itself, because an arrival that was never set cannot be seen
        // as a value on screen.
        assertNull(FlightLogPresenter.getInstance().getTrip().getArrivalAirport());

        // Leaving the flight log hands the running trip to TripService and its ongoing notification.
        tap("bottom_navigation_small_container#2");
        // Robolectric records service starts without running them. The test takes the recorded
        // intent and drives TripService through create and startCommand by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TripService.class.getName(), started.getComponent().getClassName());
        TripService service = Robolectric.buildService(TripService.class, started).create().startCommand(0, 1).get();
        settle(1500);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Only a few seconds have passed since the start, so the elapsed time in the text still
        // begins with 00:0.
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).startsWith("Flying 00:0"));

        tap("bottom_navigation_small_container#1");
        // Moving the fix to Munich before ending the trip is what makes EDDM the arrival.
        gps(48.3538, 11.7861);
        tap("end_trip_button");
        assertShows("#airport_icao_destination EDDM", "Munich Airport");
        tap("save_button");
        settle(1500);
        type("et_take_offs_day", "1");
        type("et_landings_day", "1");
        tap("save_flight");
        settle(1500);
        String server = flights();
        assertTrue(server, server.contains("\"airport_depart_icao\":\"EDDF\"") && server.contains("\"airport_arrival_icao\":\"EDDM\"")
                && server.contains("\"lat\":50.2,\"lng\":9.0"));
        // get(0) relies on this pilot having exactly one trip. The 1e-9 tolerance compares the
        // stored double.
        assertEquals(50.2, db(d -> d.trip().getAllTrips().get(0).getInnerLogs().get(0).latitude), 1e-9);
        // Once the flight is saved, the trip screen returns to its idle Start state.
        assertShows("#start_trip_button Start");
    }

    @Test
    public void theListGroupsFlightsByMonthAndOpensOneToEditAndDelete() throws Exception {
        pilot("list@x.de");
        // (?s) lets .* span line breaks, and the optional quotes accept the id as either a string
        // or a number. The greedy prefix takes the last "id" in the reply.
        String paula = call("pax-update", "{\"token\":\"" + token + "\",\"first_name\":\"Paula\",\"last_name\":\"Pax\",\"is_pax\":\"1\"}")
                .replaceAll("(?s).*\"id\":\"?(\\d+).*", "$1");
        flight("EDDF", "EDDM", "2024-03-05", "{\"pax_id\":\"" + paula + "\"}");
        flight("EDDM", "EDDF", "2024-04-07");
        logIn("list@x.de");
        tap("bottom_navigation_small_container#2");
        settle(1000);
        String screen = screen();
        // The index order checks that the newest month comes first and that each flight sits under
        // its own header: APRIL, EDDM ➡ EDDF, MARCH, EDDF ➡ EDDM. A missing text gives an index of
        // -1, which breaks the order.
        assertTrue(screen, screen.indexOf("APRIL 2024") < screen.indexOf("EDDM ➡ EDDF")
                && screen.indexOf("EDDM ➡ EDDF") < screen.indexOf("MARCH 2024") && screen.indexOf("MARCH 2024") < screen.indexOf("EDDF ➡ EDDM"));

        tap("EDDF ➡ EDDM");
        assertShows("#airport_place_arrival_flight_details Munich Airport", "#reg_num D-EABC", "#total_time_value 1.5", "Paula Pax");

        // The edit form is left as soon as it has loaded the flight, and the details right after for the aircraft.
        find("edit_flight_floating_button").performClick();
        // Instead of using tap, the click is made directly, and the main looper is idled around a
        // real one-second sleep so the flight can load before the back press.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap("photo_layout");
        back();
        tap("edit_flight_floating_button");
        settle(1500);
        type("et_landings_day", "3");
        type("et_remarks", "Crosswind");
        tap("save_flight");
        settle(1000);
        assertShows("#landings_day_value 3", "Crosswind");
        // flights() is fetched once for the failure message and once more for the check itself.
        assertTrue(flights(), flights().contains("\"landings_day\":\"3\""));

        tap("delete_record");
        // Deleting asks for confirmation first; OK confirms it.
        tap("OK");
        settle(1000);
        assertShows("EDDM ➡ EDDF");
        // Only the deleted flight's day is gone from the server; the other flight is still there.
        assertTrue(flights(), !flights().contains("2024-03-05") && flights().contains("2024-04-07"));
    }

    @Test
    public void aManualFlightSavedOfflineIsKeptUnsentThenSentOnceBySync() throws Exception {
        pilot("manual@x.de");
        logIn("manual@x.de");
        tap("bottom_navigation_small_container#2");
        tap("add_flights_floating_button");
        tap("item_1");
        settle(1500);
        assertShows("#tv_flight_role Choose the role");
        type("departure_airport_icao", "EDDF");
        type("arrival_airport_icao", "EDDM");
        tap("tv_departure_date");
        tap("OK");
        pickTime("tv_departure_time", "8");
        tap("tv_arrival_date");
        tap("OK");
        pickTime("tv_arrival_time", "9");
        tap("tv_flight_aircraft");
        tap("D-EABC — Cessna 172 Skyhawk");
        tap("tv_flight_role");
        tap("Dual");
        type("et_take_offs_day", "1");
        type("et_landings_day", "1");
        // The save goes ahead while the server cannot be reached. The list then shows the flight,
        // Room holds exactly one unsent trip, and the server list is still empty.
        backend.setUnreachable(true);
        tap("save_flight");
        settle(1000);
        assertShows("EDDF ➡ EDDM", "#flight_details_role Dual");
        assertEquals(1, (int) db(d -> d.trip().getUnsendTrip().size()));
        backend.setUnreachable(false);
        assertTrue(flights(), flights().contains("\"data\":[]"));

        // Two round trips between the tabs, with a settle each time, give the sync two chances to
        // run.
        for (int sync = 0; sync < 2; sync++) {
            tap("bottom_navigation_small_container#1");
            tap("bottom_navigation_small_container#2");
            settle(1500);
        }
        // Splitting the JSON on the EDDF departure marker gives one more part than there are
        // matches. A single upload therefore gives 1, while a duplicate upload from the second
        // pass would give 2.
        assertEquals(flights(), 1, flights().split("\"airport_depart_icao\":\"EDDF\"").length - 1);
        assertShows("EDDF ➡ EDDM");
    }

    @Test
    public void aTrainingFlightIsAddedShownAndEdited() throws Exception {
        pilot("sim@x.de");
        logIn("sim@x.de");
        tap("bottom_navigation_small_container#2");
        tap("add_flights_floating_button");
        tap("item_2");
        tap("ll_type_picker");
        tap("FNPT II");
        tap("ll_pick_date");
        tap("OK");
        tap("ll_pick_time");
        tap("OK");
        type("et_duration_hh", "1");
        // The duration is 1 hour and the instrument time 30 minutes. The server stores
        // simulator_time in seconds, so 1 hour becomes 3600.
        type("et_instrument_time_mm", "30");
        tap("add_training_flight");
        settle(1000);
        assertTrue(flights(), flights().contains("\"simulator_enabled\":1") && flights().contains("\"simulator_time\":3600"));

        tap("FNPT II");
        assertShows("#training_flight_duration 1:00", "#training_flight_instrument_time 0:30");
        tap("edit_training_flight");
        // Only the hour changes, from 1 to 2, which gives 7200 seconds on the server and 2:00 in
        // the details.
        type("et_duration_hh", "2");
        tap("add_training_flight");
        settle(1000);
        assertShows("#training_flight_duration 2:00");
        assertTrue(flights(), flights().contains("\"simulator_time\":7200"));
    }

    @Test
    public void theLogbookIsShownAsEasaPdfAndSavedAsFaaSpreadsheet() throws Exception {
        pilot("book@x.de");
        flight("EDDF", "EDDM", "2024-03-05");
        logIn("book@x.de");
        tap("bottom_navigation_small_container#2");
        tap("share_flight_list");
        tap("EASA");
        tap("PDF");
        settle(1500);
        assertShows("EASA logbook", "#send_logbook");
        back();
        tap("share_flight_list");
        tap("FAA");
        tap("Excel (XLS)");
        settle(1500);
        // Cuts the path out of the "saved to … .xls" message. If that message is missing, the
        // regex does not match, the whole screen text becomes the path, and readAllBytes fails.
        String path = screen().replaceAll("(?s).*saved to (\\S+\\.xls).*", "$1");
        // ISO-8859-1 turns each byte into exactly one char, so ASCII text such as EDDM can be
        // found inside the binary spreadsheet.
        assertTrue(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.ISO_8859_1).contains("EDDM"));
    }
}
