/*
 * Keeps a token string in its own "USER_INFO" SharedPreferences file, which is opened lazily on
 * first access and read or written only through getToken and putToken.
 */
package aero.aeron.utils;

import aero.aeron.App;

import android.content.SharedPreferences;

public class SharedManagerUserInfo {

    private static SharedPreferences spUserInfo = null;

    private static final String TOKEN = "TOKEN";

    private static SharedPreferences SP() {
        if (spUserInfo == null) {
            spUserInfo = App.applicationContext.getSharedPreferences("USER_INFO", 0);
        }
        return spUserInfo;
    }

    /**
     * Returns null if no token has been stored or after putToken(null).
     */
    public static String getToken() {
        return SP().getString(TOKEN, null);
    }

    public static void putToken(String token) {
        SP().edit().putString(TOKEN, token).apply();
    }
}
