// Stand-in for franmontiel's LocaleChanger (com.franmontiel.localechanger), which is not served here:
// only the members this app calls.
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the app in one of its supported locales: the one the user chose (persisted), or else the
 * supported locale that best matches the system's.
 */
public final class LocaleChanger {

    private static final String PREFS = "LocaleChanger";
    private static final String KEY_LOCALE = "locale";

    private static Context appContext;
    private static List<Locale> supportedLocales;
    private static Locale currentLocale;

    private LocaleChanger() {
    }

    public static void initialize(Context context, List<Locale> supportedLocales) {
        appContext = context.getApplicationContext();
        LocaleChanger.supportedLocales = new ArrayList<>(supportedLocales);
        String saved = prefs().getString(KEY_LOCALE, null);
        Locale locale = saved != null ? Locale.forLanguageTag(saved) : null;
        apply(LocaleChanger.supportedLocales.contains(locale) ? locale : bestMatch(Locale.getDefault()));
    }

    /** Saves the locale as the user's choice and applies it; activities must be recreated to show it. */
    public static void setLocale(Locale locale) {
        checkInitialized();
        if (!supportedLocales.contains(locale)) {
            throw new IllegalArgumentException("Locale not supported: " + locale);
        }
        prefs().edit().putString(KEY_LOCALE, locale.toLanguageTag()).apply();
        apply(locale);
    }

    public static Locale getLocale() {
        checkInitialized();
        return currentLocale;
    }

    /** For Activity.attachBaseContext: the context with the current locale in its configuration. */
    public static Context configureBaseContext(Context context) {
        checkInitialized();
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(currentLocale);
        return context.createConfigurationContext(config);
    }

    private static Locale bestMatch(Locale system) {
        for (Locale locale : supportedLocales) {
            if (locale.equals(system)) return locale;
        }
        for (Locale locale : supportedLocales) {
            if (locale.getLanguage().equals(system.getLanguage())) return locale;
        }
        return supportedLocales.get(0);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Locale locale) {
        currentLocale = locale;
        Locale.setDefault(locale);
        Resources resources = appContext.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException("LocaleChanger.initialize has not been called");
        }
    }
}
