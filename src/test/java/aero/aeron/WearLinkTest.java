/*
 * Tests the phone's watch link end to end: one test plays a Wear OS watch through
 * WearableLoopback, the other a Samsung watch through an SAPeerAgent connected to
 * SamsungWearProviderService. Each test first logs in and adds an aircraft on the backend, then
 * sends requests and checks the answers. Answers arrive asynchronously, so each helper clears its
 * inbox (the sent map or the answers queue), sends, and polls with until before reading. Saved
 * flights are checked by fetching the pilot's flight list from the backend.
 */
package aero.aeron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import aero.aeron.samsungaccessory.SamsungWearProviderService;
import aero.aeron.utils.SharedManagerUserInfo;

import android.location.Location;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.WearableLoopback;
import com.google.gson.Gson;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAPeerAgent;

import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

/**
 * The phone's side of the watch link, logged in against the backend stand-in: the test plays the
 * watch on the Data Layer stand-in, and a Samsung watch as the accessory peer.
 */
public class WearLinkTest extends PhoneTest {

    /** A flight as the watch sends it: its model.Trip in Gson JSON. */
    private static final String FLIGHT = "{\"aircraft\":{\"id\":\"%s\",\"name\":\"152\",\"registration\":\"D-EWAT\"},"
            + "\"role\":{\"id\":\"1\",\"name\":\"PIC\"},\"departureAirport\":{\"id\":\"14\",\"icao\":\"EDDF\"},"
            + "\"arrivalAirport\":{\"id\":\"18\",\"icao\":\"EHAM\"},\"blockStartTime\":1700000000000,"
            + "\"blockEndTime\":1700003600000,\"takeoffTime\":1700000600000,\"landingTime\":1700003000000,"
            + "\"takeoffsDay\":1,\"landingsDay\":1,\"isNight\":false,\"nightHours\":0.0,\"flightState\":2,"
            + "\"log\":[{\"lat\":50.03,\"lng\":8.57,\"alt\":120.0,\"speed\":60.0,\"timestamp\":1700000700}]}";

    /** What the phone sent the watch, by path. */
    private final Map<String, DataMap> sent = new ConcurrentHashMap<>();

    @After
    public void unlink() {
        // The peer is set statically on WearableLoopback, so it is cleared after each test;
        // otherwise it would outlive the test that set it.
        WearableLoopback.setPeer(null);
    }

    @Test
    public void watchGetsLoginAircraftRolesAndAirportAndItsFlightReachesTheLogbook() throws Exception {
        String aircraft = logInWithAircraft("wear@example.com");
        // Records every message the phone sends, keyed by path, so watch() can wait for one
        // particular answer path.
        WearableLoopback.setPeer(new WearableLoopback.Peer() {
            public String getNodeId() {
                return "watch";
            }

            public boolean hasCapability(String capability) {
                return false;
            }

            public void onMessage(String source, String path, byte[] data) {
                sent.put(path, DataMap.fromByteArray(data));
            }
        });
        assertTrue(watch("request_authentication", null, "authentication").getBoolean("data_map_is_logged_in"));
        // The aircraft list must hold the one just added, matched by its id, name and registration
        // as JSON.
        assertTrue(watch("request_aircrafts", null, "aircrafts").getString("data_map_aircrafts")
                .contains("{\"id\":\"" + aircraft + "\",\"name\":\"152\",\"registration\":\"D-EWAT\"}"));
        assertTrue(watch("request_roles", null, "roles").getString("data_map_roles").contains("\"name\":\"PIC\""));

        Location fix = new Location("fused");
        fix.setLatitude(50.04);
        fix.setLongitude(8.56);
        // The fix travels as Gson JSON of a platform Location, and the phone must resolve it to
        // EDDF.
        DataMap airport = watch("request_airport", map("data_map_location", new Gson().toJson(fix)), "airport");
        assertTrue(airport.getBoolean("data_map_is_detected_airport"));
        assertTrue(airport.getString("data_map_airport").contains("\"icao\":\"EDDF\""));

        // Saving a flight gets no awaited answer, so the test polls the backend until the arrival
        // EHAM shows, then opens bottom navigation item 2 and waits for the route on screen.
        WearableLoopback.deliver("watch", "/phoneAeron/save_flight",
                map("data_map_flight", String.format(FLIGHT, aircraft)).toByteArray());
        until(() -> flights().contains("\"airport_arrival_icao\":\"EHAM\""));
        tap("bottom_navigation_small_container#2");
        until(() -> screen().contains("EDDF ➡ EHAM"));
    }

    @Test
    public void samsungWatchGetsTheSameAnswersThroughTheAccessoryPeer() throws Exception {
        String aircraft = logInWithAircraft("samsung@example.com");
        BlockingQueue<String> answers = new LinkedBlockingQueue<>();
        // Each reply from the provider is decoded as UTF-8 and queued, and samsung() takes one
        // reply per command.
        SAPeerAgent peer = new SAPeerAgent((channel, data) -> answers.add(new String(data, StandardCharsets.UTF_8)));
        assertTrue(SAAgentV2.connectPeer(SamsungWearProviderService.class.getName(), peer));

        assertEquals("{\"command\":\"CHECK_AUTHORIZATION\",\"data\":{\"is_logged_in\":true}}",
                samsung(peer, answers, "{\"command\":\"CHECK_AUTHORIZATION\"}"));
        assertEquals("{\"command\":\"GET_AIRCRAFTS\",\"data\":[{\"id\":\"" + aircraft + "\",\"name\":\"152\",\"registration\":\"D-EWAT\"}]}",
                samsung(peer, answers, "{\"command\":\"GET_AIRCRAFTS\"}"));
        String roles = samsung(peer, answers, "{\"command\":\"GET_ROLES\"}");
        assertTrue(roles, roles.startsWith("{\"command\":\"GET_ROLES\",\"data\":[") && roles.contains("{\"id\":\"1\",\"name\":\"PIC\"}"));
        assertTrue(samsung(peer, answers, "{\"command\":\"GET_DEPARTURE_AIRPORT\",\"data\":{\"lat\":50.04,\"lng\":8.56}}")
                .matches("\\{\"command\":\"GET_DEPARTURE_AIRPORT\",\"data\":\\{\"country\":\"DE\",\"icao\":\"EDDF\",.*"));
        // Without a position there is no airport: the answer carries the command alone.
        assertEquals("{\"command\":\"GET_ARRIVAL_AIRPORT\"}", samsung(peer, answers, "{\"command\":\"GET_ARRIVAL_AIRPORT\"}"));

        // SAVE_FLIGHT carries the same Trip JSON under data, and no reply is read, so the backend
        // is polled instead.
        send(peer, "{\"command\":\"SAVE_FLIGHT\",\"data\":" + String.format(FLIGHT, aircraft) + "}");
        until(() -> flights().contains("\"airport_depart_icao\":\"EDDF\""));
    }

    /** Logs in and adds an aircraft on the backend, as another device of the pilot would; returns its id. */
    private String logInWithAircraft(String email) throws Exception {
        logIn(email);
        String json = call("aircraft-add", "{\"token\":\"" + SharedManagerUserInfo.getToken()
                + "\",\"model_id\":\"1\",\"registration\":\"D-EWAT\"}");
        // Keeps only the digits of data.id, so a response holding "data":{"id":"42" gives "42".
        // (?s) lets .* span line breaks. Without a match, replaceAll returns the whole response
        // unchanged.
        return json.replaceAll("(?s).*\"data\":\\{\"id\":\"(\\d+)\".*", "$1");
    }

    private String flights() {
        try {
            // Checked exceptions are rethrown as AssertionError so that this can run inside the
            // BooleanSupplier passed to until.
            return call("flight", "{\"token\":\"" + SharedManagerUserInfo.getToken() + "\"}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Delivers a watch message to the phone's listener service and waits for the phone's answer. */
    private DataMap watch(String request, DataMap data, String answer) throws Exception {
        // Clearing first keeps an earlier answer on the same path from being taken as this one's.
        // A null data delivers no payload.
        sent.clear();
        WearableLoopback.deliver("watch", "/phoneAeron/" + request, data == null ? null : data.toByteArray());
        until(() -> sent.containsKey("/wearAeron/" + answer));
        return sent.get("/wearAeron/" + answer);
    }

    /** Sends a command from the peer, off the main thread as the accessory framework does. */
    private void send(SAPeerAgent peer, String command) throws Exception {
        // The command is sent from its own thread while the caller keeps calling settle(50) until
        // that thread ends, so the test thread is not the one blocked by send.
        Thread t = new Thread(() -> peer.send(0, command.getBytes(StandardCharsets.UTF_8)));
        t.start();
        while (t.isAlive()) settle(50);
    }

    private String samsung(SAPeerAgent peer, BlockingQueue<String> answers, String command) throws Exception {
        // Clearing drops any stray reply, so the poll returns the first reply queued after this
        // command.
        answers.clear();
        send(peer, command);
        until(() -> !answers.isEmpty());
        return answers.poll();
    }

    private static DataMap map(String key, String value) {
        DataMap map = new DataMap();
        map.putString(key, value);
        return map;
    }

    private void until(BooleanSupplier done) throws InterruptedException {
        // Checks up to 100 times with settle(100) in between. The final check asserts, so a
        // timeout fails the test rather than returning silently.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) settle(100);
        assertTrue(done.getAsBoolean());
    }
}
