/*
 * Shared network constants: the HTTP OK status code and two user-facing error texts, one of which
 * matches a key ServerMessages translates.
 */
package aero.aeron.utils;

public class InternetConstants {
    public static final int STATUS_OK = 200;
    public static final String SESSION_EXPIRED = "Your session is expired or invalid";
    public static final String SOMETHING_WRONG = "Something went wrong. Try again later";
}
