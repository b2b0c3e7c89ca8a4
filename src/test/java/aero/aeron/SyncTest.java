/*
 * Checks that flights move between Room and the server in the background, with no user action on
 * the list: when connectivity comes back, and when the periodic SyncJob runs. Server data is set
 * up and read directly through call, using the token of the pilot logged in through MainActivity.
 * Local data is planted by inserting TripModel rows off the test thread. Each test ends by
 * comparing the server's flight JSON, and sometimes the unsent count in Room, with what the sync
 * should have left.
 */
package aero.aeron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.aeron.api.models.TripLocModel;
import aero.aeron.api.models.TripModel;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Background sync (DataFetcher over all lists): on the network's return, and as SyncJob through android-job. */
public class SyncTest extends PhoneTest {

    private String tokenJson() {
        // Uses the logged-in activity's token, so the checks read the same account the app syncs.
        return "{\"token\":\"" + ((MainActivity) activity).getToken() + "\"}";
    }

    /** Switches the phone's networks off or on; on, the system tells the app that connectivity changed. */
    private void network(boolean on) throws InterruptedException {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and Wi-Fi both get the same state, so when switched off no network type stays
        // connected.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
                    : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
        // Only switching on sends CONNECTIVITY_ACTION to the app; switching off changes the
        // reported state without a broadcast.
        if (on) activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Three seconds for any sync started by the broadcast to finish before the caller checks.
        settle(3000);
    }

    /**
     * Logs in on the flights tab and stores an aircraft and an EGLL to EGKK flight on the server;
     * returns the aircraft's id.
     */
    private String serverFlight(String email, String registration) throws Exception {
        logIn(email);
        ((MainActivity) activity).setCurrentTab(1);
        // The list loads here, before the flight below exists on the server, so that flight can
        // only appear later through a sync.
        settle(1500);
        String t = ((MainActivity) activity).getToken();
        // The lazy .*? stops at the first "id" in the reply. The optional quotes accept the id as
        // a string or a number.
        String aircraft = call("aircraft-add", "{\"token\":\"" + t + "\",\"model_id\":\"1\",\"registration\":\"" + registration + "\"}")
                .replaceAll(".*?\"id\":\"?(\\d+).*", "$1");
        call("flight-update", "{\"token\":\"" + t + "\",\"aircraft_id\":\"" + aircraft + "\",\"role_id\":\"1\",\"charges\":[],"
                + "\"airport_depart_icao\":\"EGLL\",\"airport_arrival_icao\":\"EGKK\",\"date_depart\":\"2025-01-10 10:00:00\","
                + "\"date_arrival\":\"2025-01-10 11:00:00\"}");
        return aircraft;
    }

    @Test
    public void flightAddedOnTheServerComesInAndOneDeletedOfflineGoesOutWhenTheNetworkReturns() throws Exception {
        serverFlight("sync@x.de", "D-ESYN");
        // Not shown yet, because the list loaded before the flight was added on the server.
        assertFalse(screen(), screen().contains("EGLL ➡ EGKK"));
        network(true);
        assertTrue(screen(), screen().contains("#flight_details_from_to_title EGLL ➡ EGKK"));

        network(false);
        tap("flight_details_from_to_title");
        tap("delete_record");
        // button1 is the id of an AlertDialog's positive button.
        tap("button1");
        // The delete was made offline, so the server still has the flight until the network comes
        // back.
        assertTrue(call("flight", tokenJson()).contains("EGLL"));
        network(true);
        assertFalse(call("flight", tokenJson()).contains("EGLL"));
    }

    @Test
    public void anUnsentFlightTheServerRefusesIsKeptWhenTheFlightListComesIn() throws Exception {
        String aircraft = serverFlight("refused@x.de", "D-EREF");
        // A flight saved offline with its arrival before its departure, which the server refuses.
        TripModel trip = new TripModel();
        trip.aircraft_id = aircraft;
        trip.roleId = "1";
        trip.airport_depart_icao = "EDDF";
        trip.airport_arrival_icao = "EDDM";
        trip.date_depart = "2025-03-01 10:00:00";
        // The arrival is set an hour before the departure.
        trip.date_arrival = "2025-03-01 09:00:00";
        // Written straight into Room, so it exists only as an unsent local trip.
        CompletableFuture.runAsync(() -> AppPresenter.getInstance().getDB().trip().insertTrip(trip)).get();
        network(true);
        assertTrue(screen(), screen().contains("EGLL ➡ EGKK"));
        assertFalse(call("flight", tokenJson()).contains("EDDF"));
        // The incoming server list must not replace the local table: the refused trip is still
        // counted as unsent.
        assertEquals(1, (int) CompletableFuture.supplyAsync(() -> AppPresenter.getInstance().getDB().trip().getUnsendTrip().size()).get());
    }

    @Test
    public void aFlightEditedOfflineIsSentWithItsOwnTrackWhenTheNetworkReturns() throws Exception {
        serverFlight("edit@x.de", "D-EEDT");
        network(true);
        // Meanwhile a live flight is being logged.
        CompletableFuture.runAsync(() -> AppPresenter.getInstance().getDB().tripLocation()
                .insertLocationData(new TripLocModel.Builder().setLatitude(50.2).setLongitude(9.0).build())).get();
        // The edit is saved while the backend is unreachable, so it is only uploaded by the
        // network(true) that follows.
        backend.setUnreachable(true);
        tap("flight_details_from_to_title");
        tap("edit_flight_floating_button");
        settle(1500);
        type("et_take_offs_day", "1");
        type("et_landings_day", "1");
        type("et_remarks", "Crosswind");
        tap("save_flight");
        backend.setUnreachable(false);
        network(true);
        String server = call("flight", tokenJson());
        // The uploaded edit carries its remarks but not the 50.2 point stored for the live flight,
        // so the track of one flight is not attached to another.
        assertTrue(server, server.contains("Crosswind") && !server.contains("\"lat\":50.2"));
    }

    @Test
    public void syncJobScheduledAgainAfterARebootUploadsAnUnsentFlightOnce() throws Exception {
        logIn("job@x.de");
        // Clears anything scheduled at login, so the job found below can only have come from the
        // boot broadcast.
        JobManager.instance().cancelAll();
        activity.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        settle(500);
        JobRequest job = JobManager.instance().getAllJobRequestsForTag(SyncJob.SYNC_TAG).iterator().next();
        // The job must repeat periodically and wait for a connected network.
        assertTrue(job.isPeriodic() && job.requiredNetworkType() == JobRequest.NetworkType.CONNECTED);
        // A training flight that FlightsPresenter kept unsent while the server could not be reached.
        TripModel trip = new TripModel(null, 1, "2025-02-01 09:00:00", 5400, 0, "FFS", "A320 FFS");
        CompletableFuture.runAsync(() -> AppPresenter.getInstance().getDB().trip().insertTrip(trip)).get();
        for (int run = 0; run < 2; run++) {
            // Runs the scheduled request the way android-job's platform proxy would, twice with
            // the same job id, so the count below shows whether the second run uploads again.
            JobProxy.Common platform = new JobProxy.Common(activity, new JobCat("SyncTest"), job.getJobId());
            platform.executeJobRequest(platform.getPendingRequest(true, true), null);
            settle(3000);
        }
        // A limit of -1 keeps trailing empty parts, so parts minus one counts every A320 FFS, even
        // one at the very end.
        assertEquals(1, call("flight", tokenJson()).split("A320 FFS", -1).length - 1);
    }
}
