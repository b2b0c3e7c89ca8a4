package aero.aeron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aero.aeron.datalayer.receive.DataLayerWearService;
import aero.aeron.repository.local.SPManager;
import aero.aeron.ui.screens.MainActivity;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The watch app as a user runs it, with the test playing the phone's side of the Data Layer: each
 * phone message goes to the app's own DataLayerWearService.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        SPManager.SP().edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    @Test
    public void startsOnSplashAndWaitsForThePhone() {
        // No phone is reachable, so the capability lookup finds no node and the splash stays.
        assertEquals(R.id.splashFragment, destination());
        assertTrue(activity.findViewById(R.id.logo).isShown());
        assertEquals(null, find("Log in to Aeron on your phone"));
    }

    @Test
    public void w1_loginState() {
        phone("/wearAeron/authentication", auth(false));
        assertTrue(find("Log in to Aeron on your phone").isShown());
        assertEquals(R.id.splashFragment, destination());

        // The user logs in on the phone, which sends the answer again.
        phone("/wearAeron/authentication", auth(true));
        assertEquals(R.id.selectAircraftFragment, destination());
    }

    private static DataMap auth(boolean loggedIn) {
        DataMap map = new DataMap();
        map.putBoolean("data_map_is_logged_in", loggedIn);
        return map;
    }

    private void phone(String path, DataMap data) {
        DataLayerWearService service = Robolectric.buildService(DataLayerWearService.class).create().get();
        service.onMessageReceived(new MessageEvent("phone", path, data.toByteArray()));
        idle();
    }

    private int destination() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The shown view with this text, or null. */
    private View find(String text) {
        return find(root(), text);
    }

    private static View find(View v, String text) {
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
        View v = find(text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
