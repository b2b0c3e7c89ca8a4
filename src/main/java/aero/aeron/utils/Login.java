package aero.aeron.utils;

/**
 * This class is used for logging in
 * User is considered logged in if a token is saved
 */
public class Login {
    public static void login(String token) {
        SharedManagerUserInfo.putToken(token);
    }

    public static boolean isLoggedIn() {
        // Any saved token, even an empty one, counts as logged in.
        return SharedManagerUserInfo.getToken() != null;
    }
}
