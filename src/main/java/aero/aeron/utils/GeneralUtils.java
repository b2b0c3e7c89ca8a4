package aero.aeron.utils;

import aero.aeron.AppPresenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

import retrofit2.Call;

/**
 * Small static helpers for text checks, number parsing, duration display and toasts.
 */
public class GeneralUtils {

    public static boolean isNullOrEmpty(String s) {
        // Whitespace-only text counts as not empty.
        return s == null || s.isEmpty();
    }

    public static boolean isValidMail(String mail) {
        // The whole text must match Android's built-in address pattern.
        return mail != null && Patterns.EMAIL_ADDRESS.matcher(mail).matches();
    }

    /**
     * Checks the text against the rule picked by flag (the flight plan form's field types):
     * 10 Latin letters and digits, 11 Latin letters only, 14 Latin letters, digits and spaces,
     * 15 digits only, 16 letters of any alphabet and whitespace. A flag with no rule accepts any
     * text; null is never valid.
     */
    public static boolean isValidString(String text, int flag) {
        // Empty text fails every rule, as each needs at least one character, but passes an unknown
        // flag.
        if (text == null) return false;
        switch (flag) {
            case 10:
                return text.matches("[A-Za-z0-9]+");
            case 11:
                return text.matches("[A-Za-z]+");
            case 14:
                return text.matches("[A-Za-z0-9 \\p{Punct}]+");
            case 15:
                return text.matches("[0-9]+");
            case 16:
                // \p{L} takes letters of any script; \s also takes tabs and line breaks.
                return text.matches("[\\p{L}\\s]+");
            default:
                return true;
        }
    }

    /**
     * Does nothing for a null context, e.g. from a fragment that is no longer attached.
     */
    public static void showToast(Context context, String message) {
        // A null message is ignored as well.
        if (context == null || message == null) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Surrounding spaces are ignored; null or non-numeric text gives 0.
     */
    public static int stringIntParser(String s) {
        // A value outside the int range also gives 0.
        if (s == null) return 0;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same rules as stringIntParser over the long range: trimmed, and 0 for null, non-numeric or
     * out-of-range text.
     */
    public static long stringLongParser(String s) {
        if (s == null) return 0;
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A count of seconds as decimal hours in the app's number format, e.g. 5400 gives "1.5".
     */
    public static String decimalFormatTime(long seconds) {
        // Divided as a double, so 90 seconds gives 0.025 before formatting; the digits shown
        // depend on getDF.
        return AppPresenter.getInstance().getDF().format(seconds / 3600D);
    }

    /**
     * Writes {hours, minutes} from TimeUtils.getLongsTimeMass into the two fields as two digits,
     * e.g. {1, 5} gives "01" and "05".
     */
    public static void setTextsDuration(Long[] hoursMinutes, TextView hours, TextView minutes) {
        // Locale.US keeps ASCII digits; values above 99 print in full, e.g. 125 gives "125".
        hours.setText(String.format(Locale.US, "%02d", hoursMinutes[0]));
        minutes.setText(String.format(Locale.US, "%02d", hoursMinutes[1]));
    }

    /**
     * Cancels a request still in flight; a null or already cancelled call is left alone.
     */
    public static void cancelCall(Call<?> call) {
        if (call != null && !call.isCanceled()) call.cancel();
    }

    /**
     * The stored session token, or null when logged out or without a context.
     */
    public static String getToken(Context context) {
        if (context == null) return null;
        // Private "USER_INFO" preferences, key "TOKEN".
        SharedPreferences prefs = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        return prefs.getString("TOKEN", null);
    }
}
