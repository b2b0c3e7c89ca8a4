package aero.aeron.host;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives an app's screens as a user does, for the host and the tests: starts an activity, runs its
 * main looper while background work finishes, finds views by id name or text, taps, types, feeds
 * GPS positions and reads back what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class Driver {

    static {
        // As on a device, so that Retrofit and OkHttp take their Android forms (callbacks on the main looper).
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * settle replaces this when the activity starts a new copy of itself.
     */
    protected Activity activity;

    /** Starts the activity, after the content providers that the manifest declares, as a device does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Class<T> type) throws Exception {
        // Permissions are granted before providers and the activity are created, so their first
        // checks already pass.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric shows no permission prompt: the user has allowed what the manifest asks for.
        Shadows.shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // A provider class that cannot be loaded throws here and aborts the launch.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(p.name)).create(p);
        }
        T a = Robolectric.buildActivity(type).setup().get();
        activity = a;
        // Launch waits 1.5 s for work started by the first screen.
        settle(1500);
        return a;
    }

    /** Runs the main looper, its clock in step with the wall clock, while background work finishes. */
    protected void settle(long ms) throws InterruptedException {
        // Each round moves the looper clock 50 ms and sleeps 50 ms of real time, so background
        // threads can post results in between.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
            // Only a start of the current activity's own class is followed, by rebuilding it with
            // that intent; starts of other activities stay queued and never show.
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(activity.getClass().getName())) {
                Shadows.shadowOf(activity).getNextStartedActivity();
                activity = Robolectric.buildActivity(activity.getClass(), next).setup().get();
            }
        }
    }

    /**
     * The windows that take input, topmost first, as a device passes touches and keys: popups that take no
     * focus (a field's error, a drop-down list) and the first window under them that does (a popup menu or
     * dialog when one shows, else the activity's).
     */
    protected List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews(), out = new ArrayList<>();
        // The list's last view is the topmost window; hidden windows are skipped.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (!all.get(i).isShown()) continue;
            out.add(all.get(i));
            if ((((WindowManager.LayoutParams) all.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return out;
        }
        // If no shown window takes focus, the activity's decor view is the input window.
        out.add(activity.getWindow().getDecorView());
        return out;
    }

    /** The window that has the input focus: a popup menu or dialog when one shows, else the activity's. */
    protected View root() {
        List<View> windows = windows();
        return windows.get(windows.size() - 1);
    }

    /** The visible texts and ids, one view a line: "#id text", and the last toast shown. */
    protected String screen() {
        List<String> out = new ArrayList<>();
        // This is the latest toast of the run, so it keeps showing until another replaces it.
        if (ShadowToast.getTextOfLatestToast() != null) out.add("toast: " + ShadowToast.getTextOfLatestToast());
        for (View w : windows()) dump(w, out);
        return String.join("\n", out);
    }

    private void dump(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = name(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        // An empty field shows its hint in parentheses.
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "(" + ((EditText) v).getHint() + ")";
        if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [on]" : " [off]";
        // Lines are written only for views with text or clickable views with an id.
        if (!text.isEmpty() || (id != null && v.isClickable())) out.add((id == null ? "" : "#" + id + " ") + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
    }

    private String name(View v) {
        if (v.getId() == View.NO_ID) return null;
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return null; }
    }

    /** The first visible view whose id name, or else whose text, is the key; "id#N" is the Nth view with that id. */
    protected View find(String key) {
        List<View> all = new ArrayList<>();
        for (View w : windows()) collect(w, all);
        // "#" splits only before trailing digits: "save#2" gives "save" and 2, while "a#b" stays
        // whole.
        String[] k = key.split("#(?=\\d+$)");
        int n = k.length > 1 ? Integer.parseInt(k[1]) : 1;
        // n counts only views with that id name; "id#0" never matches here and falls through to
        // text.
        for (View v : all) if (k[0].equals(name(v)) && --n == 0) return v;
        // The text match uses the whole key, trimmed and case-insensitive, first in window order.
        for (View v : all) if (v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())) return v;
        throw new IllegalArgumentException("no view " + key + " on\n" + screen());
    }

    private void collect(View v, List<View> all) {
        if (v.getVisibility() != View.VISIBLE) return;
        all.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
    }

    protected void tap(String key) throws InterruptedException {
        // The climb stops at a list's child so rows go through performItemClick, which fires the
        // list's item listener.
        View v = find(key);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        } else v.performClick();
        settle(1000);
    }

    /**
     * This sets the text directly, with no focus, keys or settle.
     */
    protected void type(String id, String text) {
        ((EditText) find(id)).setText(text);
    }

    protected void back() throws InterruptedException {
        activity.onBackPressed();
        settle(1000);
    }

    protected void gps(double lat, double lon) throws InterruptedException {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Both providers get the fix, so code listening on either one receives it, stamped with
        // the current wall and elapsed time.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf(lm).simulateLocation(l);
        }
        settle(500);
    }
}
