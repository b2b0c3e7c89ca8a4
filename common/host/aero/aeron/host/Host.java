package aero.aeron.host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;

/**
 * The host that starts an app the way a user runs it, with Robolectric in place of a device: it
 * launches the activity named by -Daeron.activity, reads commands from standard input (or the file
 * named by -Daeron.commands) and prints what the screen shows after each one.
 * Commands: screen | tap <id, id#N or text> | type <id> <text> | back | gps <lat> <lon> | wait <ms> |
 * shot <file.png> | quit
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Host extends Driver {

    /**
     * Runs as a JUnit test so the Robolectric runner builds the Android environment; the exit code
     * is 0 only when run passed.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Host.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        // A watch's screen in place of the phone's above (host.sh gives the watch -Daeron.qualifiers).
        String screen = System.getProperty("aeron.qualifiers");
        // Qualifiers must be set before launch so the activity is built with them.
        if (screen != null) RuntimeEnvironment.setQualifiers(screen);
        launch((Class<? extends Activity>) Class.forName(System.getProperty("aeron.activity")));
        String file = System.getProperty("aeron.commands");
        BufferedReader in = new BufferedReader(file == null ? new InputStreamReader(System.in) : new FileReader(file));
        System.out.println(screen() + "\n----");
        for (String line; (line = in.readLine()) != null; ) {
            // At most three parts, so the text of "type <id> <text>" keeps its spaces.
            String[] c = line.trim().split("\\s+", 3);
            // Blank lines and # lines are skipped without echo.
            if (c[0].isEmpty() || c[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                switch (c[0]) {
                    // tap takes the rest of the line, so keys that are texts with spaces work.
                    case "tap": tap(line.trim().substring(4).trim()); break;
                    case "type": type(c[1], c.length > 2 ? c[2] : ""); break;
                    case "back": back(); break;
                    case "scroll": find(c[1]).scrollBy(0, Integer.parseInt(c[2])); break;
                    case "gps": gps(Double.parseDouble(c[1]), Double.parseDouble(c[2])); break;
                    case "wait": settle(Long.parseLong(c[1])); break;
                    case "shot": shot(c[1]); break;
                    case "quit": return;
                    case "screen": break;
                    default: System.out.println("unknown command");
                }
                settle(500);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage().split("\n")[0]);
            }
            System.out.println(screen() + "\n----");
        }
    }

    /**
     * NATIVE graphics mode makes draw produce real pixels; the shot covers only the input window.
     */
    private void shot(String file) throws Exception {
        View v = root();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream f = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
    }
}
