/*
 * Stores three string lists (licence, class-rating and type-rating kinds) as JSON, plus the app
 * language, in one SharedPreferences file that is opened lazily from App.applicationContext. Each
 * list getter reads the stored string and decodes it with Gson, and never returns null. Each
 * putter encodes the list with Gson and writes it with apply(). With apply(), later reads in the
 * same process see the new value at once, while the disk write happens in the background.
 */
package aero.aeron.utils;

import aero.aeron.App;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SharedManager {

    private static final String TAG = "SharedPreferences";

    /**
     * Stays null until the first SP() call, which opens the file and caches it here.
     */
    private static SharedPreferences sharedPreferences = null;

    private static final String BUNDLE_LICENCE_KIND = "bundle_licence_kind";
    private static final String BUNDLE_CLASS_RATING_KIND = "bundle_class_rating_kind";
    private static final String BUNDLE_TYPE_RATING_KIND = "bundle_type_rating_kind";
    private static final String BUNDLE_APP_LANGUAGE = "bundle_app_language";

    /**
     * Mode 0 is private mode. App.applicationContext must be set before the first call to any
     * getter or putter.
     */
    private static SharedPreferences SP() {
        if (sharedPreferences == null) {
            sharedPreferences = App.applicationContext.getSharedPreferences("shared_preferences", 0);
        }
        return sharedPreferences;
    }

    /**
     * A missing key gives null JSON, for which Gson returns null. Malformed JSON throws and is
     * caught here. Both cases end up as an empty list.
     */
    public static ArrayList<String> getClassRatingKind() {
        String json = SP().getString(BUNDLE_CLASS_RATING_KIND, null);
        ArrayList<String> array;
        try {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception ex) {
            array = null;
        }
        if (array == null) {
            array = new ArrayList<>();
        }
        return array;
    }

    /**
     * A null list stores null, which SharedPreferences treats as removing the key, so the next
     * getClassRatingKind returns an empty list.
     */
    public static void putClassRatingKinds(ArrayList<String> array) {
        String json = array == null ? null : new Gson().toJson(array);
        SP().edit().putString(BUNDLE_CLASS_RATING_KIND, json).apply();
    }

    /**
     * Same decode path as getClassRatingKind, under the licence key: a missing or malformed value
     * gives an empty list.
     */
    public static ArrayList<String> getLicenceKind() {
        String json = SP().getString(BUNDLE_LICENCE_KIND, null);
        ArrayList<String> array;
        try {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception ex) {
            array = null;
        }
        if (array == null) {
            array = new ArrayList<>();
        }
        return array;
    }

    public static void putLicenceKinds(ArrayList<String> array) {
        String json = array == null ? null : new Gson().toJson(array);
        SP().edit().putString(BUNDLE_LICENCE_KIND, json).apply();
    }

    /**
     * Same decode path again, under the type-rating key.
     */
    public static ArrayList<String> getTypeRatingKind() {
        String json = SP().getString(BUNDLE_TYPE_RATING_KIND, null);
        ArrayList<String> array;
        try {
            array = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception ex) {
            array = null;
        }
        if (array == null) {
            array = new ArrayList<>();
        }
        return array;
    }

    public static void putTypeRatingKinds(ArrayList<String> array) {
        String json = array == null ? null : new Gson().toJson(array);
        SP().edit().putString(BUNDLE_TYPE_RATING_KIND, json).apply();
    }

    public static void putApplicationLanguage(String language) {
        SP().edit().putString(BUNDLE_APP_LANGUAGE, language).apply();
    }

    /**
     * Returns null until putApplicationLanguage has stored a non-null value.
     */
    public static String getApplicationLanguage() {
        return SP().getString(BUNDLE_APP_LANGUAGE, null);
    }
}
