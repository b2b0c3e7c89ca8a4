// Stand-in for jaychang's SimpleAuth (com.jaychang.sa), which is not served here: only the members
// this app calls. There is no Google account host here, so the sign-in hands over the access token
// named by the system property "aeron.google_token", or is cancelled when that is unset.
package com.jaychang.sa.google;

import android.os.Handler;
import android.os.Looper;

import com.jaychang.sa.AuthCallback;
import com.jaychang.sa.SocialUser;

import java.util.List;

public final class SimpleAuth {

    private static final String TOKEN_PROPERTY = "aeron.google_token";

    private SimpleAuth() {
    }

    /** Answers on the main thread later, as the account picker would. */
    public static void connectGoogle(List<String> scopes, final AuthCallback callback) {
        // Scopes are ignored here; the library requests them at sign-in.
        final String token = System.getProperty(TOKEN_PROPERTY);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.isEmpty()) {
                callback.onCancel();
            } else {
                callback.onSuccess(new SocialUser(token));
            }
        });
    }

    /** Nothing is cached between sign-ins here, so there is no session to drop. */
    public static void disconnectGoogle() {
    }
}
