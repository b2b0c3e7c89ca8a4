/*
 * Immutable request body that carries a token and the old, new and retyped passwords; it has no
 * getters, so its values are read only by reflection, for example by a JSON serializer.
 */
package aero.aeron.api.models.requests;

public class ChangePasswordRequest {

    private final String token;
    private final String password_new;
    private final String password_old;
    private final String password_new_retype;

    /**
     * The argument order is old, new, retype, which differs from the field order, so the old
     * password must be passed second.
     */
    public ChangePasswordRequest(String token, String password_old, String password_new, String password_new_retype) {
        this.token = token;
        this.password_new = password_new;
        this.password_old = password_old;
        this.password_new_retype = password_new_retype;
    }
}
