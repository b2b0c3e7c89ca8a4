package aero.aeron;

import android.app.Application;
import android.content.Context;

/**
 * The watch application. It only keeps the application context, which SPManager and
 * DataLayerSender read.
 */
public class App extends Application {

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Null until onCreate runs, so readers must not use it earlier.
        applicationContext = getApplicationContext();
    }
}
