/*
 * Runs the watch app's MainActivity under Robolectric through one flight from start to finish. The
 * flight goes through login, aircraft and role choice, airport location, block and flight times,
 * take-off and landing counts, flight parameters and sending. A WearableLoopback peer plays the
 * phone: whatever the watch sends is stored in sent by path, and phone delivers DataMaps on
 * /wearAeron paths back to the app. Progress is read from three places: the navigation
 * destination, the trip SPManager stores, and texts found by walking the visible view tree. Later
 * tests reach their starting point through selectAircraft, selectRole, departureAirport and
 * arrivalAirport, each of which runs the one before it.
 */
package aero.aeron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.aeron.model.Trip;
import aero.aeron.repository.local.SPManager;
import aero.aeron.ui.screens.MainActivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.WearableLoopback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The watch app as a user runs it, with the test playing the phone on the Data Layer stand-in: the
 * phone keeps what the watch sends it, and its answers go to the app's own DataLayerWearService.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /**
     * The phone's answers: one aircraft with id 7, and two roles. Tests tap these names and then
     * check the stored ids and names.
     */
    private static final String AIRCRAFTS = "[{\"id\":\"7\",\"name\":\"Cessna 172\",\"registration\":\"PH-ABC\"}]";
    private static final String ROLES = "[{\"id\":\"2\",\"name\":\"PIC\"},{\"id\":\"3\",\"name\":\"Co-pilot\"}]";

    /** What the watch sent the phone, by path. */
    private final Map<String, byte[]> sent = new ConcurrentHashMap<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // SPManager keeps its preferences in a static field, which outlives a test.
        SPManager.SP().edit().clear().commit();
        // Location permissions are granted before launch, so the app can receive the simulated
        // fixes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WearableLoopback.setPeer(new WearableLoopback.Peer() {
            @Override
            public String getNodeId() {
                return "phone";
            }

            @Override
            public boolean hasCapability(String capability) {
                // Only authentication_capability is reported; every other capability query gets
                // false.
                return capability.equals("authentication_capability");
            }

            @Override
            public void onMessage(String sourceNodeId, String path, byte[] data) {
                // ConcurrentHashMap rejects null values, so a message without a payload is stored
                // as an empty array, and asked still sees it. A second message on the same path
                // replaces the first.
                sent.put(path, data == null ? new byte[0] : data);
            }
        });
        launch();
    }

    private void launch() {
        // setup runs create, start and resume before the main looper is drained.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** The system recreates the activity, as after a rotation, on the screen that shows. */
    private void recreate() {
        controller.recreate();
        activity = controller.get();
        idle();
    }

    @After
    public void stop() {
        // Clearing the peer afterwards keeps one test's messages from reaching the next.
        controller.pause().stop().destroy();
        WearableLoopback.setPeer(null);
    }

    @Test
    public void loginState() {
        assertTrue(activity.findViewById(R.id.logo).isShown());
        // Launching alone makes the watch ask the phone for authentication.
        assertTrue(asked("/phoneAeron/request_authentication"));
        // The login hint only appears once the phone answers that the user is not logged in.
        assertNull(find("Log in to Aeron on your phone"));
        phone("/wearAeron/authentication", auth(false));
        assertTrue(find("Log in to Aeron on your phone").isShown());
        assertEquals(R.id.splashFragment, destination());

        // The user logs in on the phone, which sends the answer again.
        phone("/wearAeron/authentication", auth(true));
        assertEquals(R.id.selectAircraftFragment, destination());
    }

    @Test
    public void reopensTheFlightInProgress() {
        Trip trip = new Trip();
        // State 1 with a block start but no take-off time: a flight that was underway when the app
        // stopped.
        trip.setFlightState(1);
        trip.setBlockStartTime(System.currentTimeMillis());
        SPManager.putTrip(trip);
        // Restarts the app so that it has to read the trip back from SPManager.
        stop();
        launch();
        assertEquals(R.id.flightlogFragment, destination());
        assertTrue(find("Block on").isShown());
        // Not yet airborne: take-off starts only when tapped.
        assertNull(find("Landing"));
        tap("Take off");
        // Take-off is stamped only when Take off is tapped.
        assertTrue(SPManager.getTrip().getTakeoffTime() > 0);
        assertTrue(find("Landing").isShown());
    }

    @Test
    public void reopensTheFlightAfterLanding() {
        long landing = System.currentTimeMillis();
        Trip trip = new Trip();
        trip.setFlightState(1);
        // Block off, take-off and landing are set 2 s and 1 s apart, with the landing last.
        trip.setBlockStartTime(landing - 2000);
        trip.setTakeoffTime(landing - 1000);
        trip.setLandingTime(landing);
        SPManager.putTrip(trip);
        stop();
        launch();
        // Once the flight has landed, take-off can no longer be pressed.
        assertFalse(activity.findViewById(R.id.take_off_btn).isEnabled());
        tap("Block on");
        assertEquals(2, SPManager.getTrip().getFlightState());
        // Block on moves the state to 2 and keeps the stored landing time as it was.
        assertEquals(landing, SPManager.getTrip().getLandingTime());
    }

    @Test
    public void selectsAnAircraft() {
        phone("/wearAeron/authentication", auth(true));
        assertTrue(asked("/phoneAeron/request_aircrafts"));
        // The activity is recreated between the request and the answer, so the answer has to reach
        // the new screen.
        recreate();
        phone("/wearAeron/aircrafts", json("data_map_aircrafts", AIRCRAFTS));
        assertTrue(find("Cessna 172").isShown());

        tap("PH-ABC");
        // The stored trip holds the aircraft with id "7" from AIRCRAFTS.
        assertEquals("7", SPManager.getTrip().getAircraft().getId());
        assertEquals(R.id.selectRoleFragment, destination());
    }

    @Test
    public void selectsARole() {
        selectAircraft();
        assertTrue(asked("/phoneAeron/request_roles"));
        // The roles answer likewise arrives after a recreate.
        recreate();
        phone("/wearAeron/roles", json("data_map_roles", ROLES));

        tap("Co-pilot");
        // The role is stored by name, Co-pilot being the second entry in ROLES.
        assertEquals("Co-pilot", SPManager.getTrip().getRole().getName());
        assertEquals(R.id.locatingAirportFragment, destination());
        assertTrue(find("Locating departure airport").isShown());
    }

    @Test
    public void locatesTheDepartureAirport() {
        selectRole();
        // A fix at Schiphol, followed by a check that the watch asks the phone for the airport.
        gps(52.31, 4.76);
        assertTrue(asked("/phoneAeron/request_airport"));
        phone("/wearAeron/airport", airport("EHAM", "NL", "Amsterdam Schiphol"));
        assertTrue(find("Amsterdam Schiphol").isShown());
        // The answered airport becomes the trip's departure, not only the text on screen.
        assertEquals("EHAM", SPManager.getTrip().getDepartureAirport().getIcao());

        tap("Next");
        assertEquals(R.id.flightlogFragment, destination());
    }

    @Test
    public void flightTimes() {
        departureAirport();
        tap("Take off");
        // Take-off before block off is refused with this toast.
        assertEquals("Start block off first", ShadowToast.getTextOfLatestToast());

        tap("Block off");
        // Block off sets the state to 1.
        assertEquals(1, SPManager.getTrip().getFlightState());
        tap("Take off");
        tap("Landing");
        tap("Block on");
        Trip trip = SPManager.getTrip();
        assertEquals(2, trip.getFlightState());
        assertTrue(trip.getBlockStartTime() > 0);
        // Each of the four times must be at or after the one before. Equal values pass, since taps
        // can land in the same millisecond.
        assertTrue(trip.getBlockStartTime() <= trip.getTakeoffTime());
        assertTrue(trip.getTakeoffTime() <= trip.getLandingTime());
        assertTrue(trip.getLandingTime() <= trip.getBlockEndTime());

        // The save dialog: logging the flight goes on to the arrival airport.
        tap("Log it");
        // Logging the flight leads on to locating the arrival airport.
        assertEquals(R.id.locatingAirportFragment, destination());
        assertTrue(find("Locating arrival airport").isShown());
    }

    @Test
    public void flightCounts() {
        arrivalAirport();
        assertTrue(find("Take-offs by day").isShown());
        // Each number is how many times More is tapped on one count screen before Next. The first
        // screen is take-offs by day, and the asserts show the third is landings by day and the
        // fifth is instrument approaches, giving 1, 1 and 2.
        for (int count : new int[]{1, 0, 1, 0, 2}) {
            for (int i = 0; i < count; i++) tap("More");
            tap("Next");
        }
        Trip trip = SPManager.getTrip();
        assertEquals(1, trip.getTakeoffsDay());
        assertEquals(1, trip.getLandingsDay());
        assertEquals(2, trip.getInstrumentApproach());
        assertEquals("EDDF", trip.getArrivalAirport().getIcao());
        assertEquals(R.id.flightParamsFragment, destination());
    }

    @Test
    public void flightParamsAndSend() {
        arrivalAirport();
        // Five Nexts with no More taps leave every count at zero and reach the parameter screen.
        for (int i = 0; i < 5; i++) tap("Next");
        // The Night switch is found inside the same parent row as its label.
        View night = (View) find("Night").getParent();
        night.findViewById(R.id.param_switcher).performClick();
        idle();
        // Switching a parameter on sets its time to the block time (here well under a minute).
        assertTrue(find("0.00 h").isShown());

        // The first Save stores isNight. The second shows Flight saved and sends the flight to the
        // phone.
        tap("Save");
        assertTrue(SPManager.getTrip().isNight());
        tap("Save");
        assertTrue(find("Flight saved").isShown());
        assertTrue(asked("/phoneAeron/save_flight"));
        // The flight reaches the phone as JSON under data_map_flight inside a DataMap.
        String flight = DataMap.fromByteArray(sent.get("/phoneAeron/save_flight")).getString("data_map_flight");
        assertTrue(flight.contains("\"registration\":\"PH-ABC\"") && flight.contains("\"icao\":\"EDDF\"")
                && flight.contains("\"isNight\":true"));
        // After sending, the stored trip is back in state 0 and the app returns to aircraft
        // selection.
        assertEquals(0, SPManager.getTrip().getFlightState());
        assertEquals(R.id.selectAircraftFragment, destination());
    }

    private void selectAircraft() {
        // Unlike selectsAnAircraft, there is no recreate and no wait for the request; the answers
        // are delivered at once.
        phone("/wearAeron/authentication", auth(true));
        phone("/wearAeron/aircrafts", json("data_map_aircrafts", AIRCRAFTS));
        tap("PH-ABC");
    }

    private void selectRole() {
        selectAircraft();
        phone("/wearAeron/roles", json("data_map_roles", ROLES));
        tap("PIC");
    }

    private void departureAirport() {
        selectRole();
        phone("/wearAeron/airport", airport("EHAM", "NL", "Amsterdam Schiphol"));
        tap("Next");
    }

    /** Flies, logs the flight and takes the arrival airport, which opens the first count. */
    private void arrivalAirport() {
        departureAirport();
        tap("Block off");
        tap("Take off");
        tap("Landing");
        tap("Block on");
        tap("Log it");
        // The second airport answer becomes the arrival, as flightCounts confirms with EDDF.
        phone("/wearAeron/airport", airport("EDDF", "DE", "Frankfurt am Main"));
        tap("Next");
    }

    private static DataMap auth(boolean loggedIn) {
        DataMap map = new DataMap();
        map.putBoolean("data_map_is_logged_in", loggedIn);
        return map;
    }

    /**
     * A single string entry holding JSON, the form in which aircraft, roles and airports are sent.
     */
    private static DataMap json(String key, String json) {
        DataMap map = new DataMap();
        map.putString(key, json);
        return map;
    }

    private static DataMap airport(String icao, String country, String name) {
        DataMap map = json("data_map_airport",
                "{\"id\":\"1\",\"icao\":\"" + icao + "\",\"country\":\"" + country + "\",\"name\":\"" + name + "\"}");
        // Airport answers also set data_map_is_detected_airport to true.
        map.putBoolean("data_map_is_detected_airport", true);
        return map;
    }

    private void phone(String path, DataMap data) {
        // The bytes go to the app as a message from the phone node. The looper is then drained so
        // the app has handled them before the next check.
        WearableLoopback.deliver("phone", path, data.toByteArray());
        idle();
    }

    /** Whether the watch sent the phone a message on this path, waiting a little for it. */
    private boolean asked(String path) {
        // Polls up to 200 times with 10 ms sleeps, about 2 seconds in all, draining the looper
        // each time, because the send may happen off the main thread.
        for (int i = 0; i < 200 && !sent.containsKey(path); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return sent.containsKey(path);
    }

    private void gps(double lat, double lng) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Every enabled provider gets the same fix, so it reaches the app whichever provider it
        // listens to.
        for (String provider : manager.getProviders(true)) {
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
        idle();
    }

    private int destination() {
        // The id of the navigation graph's current destination, compared against R.id values.
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with this text, in the open dialog if there is one, or null. */
    private View find(String text) {
        // The latest dialog is searched only while it is showing; otherwise the search falls back
        // to the activity's views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // A hidden view and everything under it are skipped. The search is depth-first, so the
        // first exact whole-text match in child order wins.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(String text) {
        // Climbs from the matching text to the nearest clickable ancestor, since the label itself
        // may not take clicks. A missing text leaves v null, and the loop then throws.
        View v = find(text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
