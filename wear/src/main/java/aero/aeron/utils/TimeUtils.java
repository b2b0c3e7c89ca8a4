package aero.aeron.utils;

import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time formatting for the watch. Timer bases are wall-clock millis (System.currentTimeMillis()).
 */
public class TimeUtils {

    /**
     * Hours, minutes and seconds of a duration, two digits each, for example {"01", "05", "09"}.
     */
    private static String[] split(long millis) {
        // A negative duration clamps to 0 and gives "00:00:00". Division truncates toward zero, so
        // -500 ms is already 0.
        long seconds = Math.max(0, millis / 1000);
        // Hours do not wrap at 24: 90000 s gives "25". Past 99 hours the field takes three digits.
        return new String[]{
                String.format(Locale.US, "%02d", seconds / 3600),
                String.format(Locale.US, "%02d", seconds / 60 % 60),
                String.format(Locale.US, "%02d", seconds % 60)};
    }

    /**
     * The time since the chronometer's base, which FlightlogFragment sets from the wall clock.
     */
    public static String[] getTimeStrings(Chronometer chronometer) {
        // The base must hold wall-clock millis for this difference to be a duration.
        return split(System.currentTimeMillis() - chronometer.getBase());
    }

    /**
     * A duration as "HH:MM:SS".
     */
    public static String getTimerString(long millis) {
        String[] t = split(millis);
        return t[0] + ":" + t[1] + ":" + t[2];
    }

    public static String convertUNIXTimeToHoursMinutes(long millis) {
        // Uses the device's default time zone, unlike the UTC variant below.
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }

    public static String convertUNIXTimeToHoursMinutesUTC(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    public static float convertMillisToDecimalHours(long millis) {
        // For example, 5400000 ms gives 1.5. A float keeps about seven significant digits.
        return millis / 3600000f;
    }
}
