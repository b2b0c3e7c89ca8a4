package aero.aeron.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host that starts an app the way a user runs it, with Robolectric in place of a device: it
 * launches the activity named by -Daeron.activity, reads commands from standard input (or the file
 * named by -Daeron.commands) and prints what the screen shows after each one.
 * Commands: screen | tap <id or text> | type <id> <text> | back | gps <lat> <lon> | wait <ms> |
 * shot <file.png> | quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Host {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Host.class).wasSuccessful() ? 0 : 1);
    }

    private Activity activity;

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(System.getProperty("aeron.activity"));
        activity = Robolectric.buildActivity(type).setup().get();
        String file = System.getProperty("aeron.commands");
        BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in) : new FileReader(file));
        settle(1500);
        print();
        for (String line; (line = in.readLine()) != null; ) {
            String[] c = line.trim().split("\\s+", 3);
            if (c[0].isEmpty() || c[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            switch (c[0]) {
                case "tap": tap(line.trim().substring(4).trim()); break;
                case "type": ((EditText) find(c[1])).setText(c.length > 2 ? c[2] : ""); break;
                case "back": activity.onBackPressed(); break;
                case "gps": gps(Double.parseDouble(c[1]), Double.parseDouble(c[2])); break;
                case "wait": settle(Long.parseLong(c[1])); break;
                case "shot": shot(c[1]); break;
                case "quit": return;
                case "screen": break;
                default: System.out.println("unknown command");
            }
            settle(1000);
            print();
        }
    }

    /** Runs the main looper, its clock in step with the wall clock, while background work finishes. */
    private void settle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private View root() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private void print() {
        List<String> out = new ArrayList<>();
        dump(root(), out);
        System.out.println(String.join("\n", out));
        System.out.println("----");
    }

    private void dump(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = name(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "(" + ((EditText) v).getHint() + ")";
        if (v instanceof Checkable) text += ((Checkable) v).isChecked() ? " [on]" : " [off]";
        if (!text.isEmpty() || (id != null && v.isClickable())) out.add((id == null ? "" : "#" + id + " ") + text);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), out);
    }

    private String name(View v) {
        if (v.getId() == View.NO_ID) return null;
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return null; }
    }

    private View find(String key) {
        List<View> all = new ArrayList<>();
        collect(root(), all);
        for (View v : all) if (key.equals(name(v))) return v;
        for (View v : all) if (v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString().trim())) return v;
        throw new IllegalArgumentException("no view " + key);
    }

    private void collect(View v, List<View> all) {
        if (v.getVisibility() != View.VISIBLE) return;
        all.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
    }

    private void tap(String key) {
        View v = find(key);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private void gps(double lat, double lon) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf(lm).simulateLocation(l);
        }
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}
