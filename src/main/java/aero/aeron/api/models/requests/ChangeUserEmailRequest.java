/*
 * Immutable request body that pairs a token with a new email and a code; the constructor takes the
 * token first.
 */
package aero.aeron.api.models.requests;

public class ChangeUserEmailRequest {
    private final String email;
    private final String code;
    private final String token;

    public ChangeUserEmailRequest(String token, String email, String code) {
        this.email = email;
        this.code = code;
        this.token = token;
    }
}
