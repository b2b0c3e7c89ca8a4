// Stand-in for franmontiel's LocaleChanger (com.franmontiel.localechanger), which is not served here:
// only the members this app calls.
package com.franmontiel.localechanger.utils;

import android.app.Activity;

import com.franmontiel.localechanger.LocaleChanger;

import java.util.Locale;

/**
 * Recreates activities so that a locale change shows: the one that changed it at once, the others
 * when they come back to the front.
 */
public final class ActivityRecreationHelper {

    private ActivityRecreationHelper() {
    }

    /**
     * The activity is recreated in place, keeping its state. animate (a cross-fade through a restart
     * of the activity) is not done here: a restart would drop the activity's fragments.
     */
    public static void recreate(Activity activity, boolean animate) {
        activity.recreate();
    }

    /** Call from onResume: an activity made in another locale is recreated in the current one. */
    public static void onResume(Activity activity) {
        Locale shown = activity.getResources().getConfiguration().getLocales().get(0);
        if (!shown.equals(LocaleChanger.getLocale())) {
            activity.recreate();
        }
    }

    /** Call from onDestroy. Nothing is held per activity here, so there is nothing to release. */
    public static void onDestroy(Activity activity) {
    }
}
