/*
 * Holds a single nullable login flag, set through the constructor or the setter and read back
 * unchanged.
 */
package aero.aeron.samsungaccessory.body;

public class AuthBody {

    public AuthBody(Boolean is_logged_in) {
        this.is_logged_in = is_logged_in;
    }

    private Boolean is_logged_in;

    public Boolean getIs_logged_in() {
        return is_logged_in;
    }

    public void setIs_logged_in(Boolean is_logged_in) {
        this.is_logged_in = is_logged_in;
    }
}
