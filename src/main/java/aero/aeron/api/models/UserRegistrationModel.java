package aero.aeron.api.models;

/**
 * Request body for registration and email login, built only through Builder. Field names are the
 * JSON keys; Gson leaves out the ones that are null, so a login sends just email and password.
 */
public class UserRegistrationModel {

    /**
     * Public field names are sent as the JSON keys, so renaming any of these fields changes the
     * request the server receives.
     */
    public String full_name;
    public String country;
    /**
     * "yyyy-MM-dd"; Signup2Fragment reads it back when the form is shown again.
     */
    public String birthday;
    public String email;
    public String password;
    public String phone;

    /**
     * The constructor is private, so instances come only from Builder.build().
     */
    private UserRegistrationModel(Builder builder) {
        full_name = builder.full_name;
        country = builder.country;
        birthday = builder.birthday;
        email = builder.email;
        password = builder.password;
        phone = builder.phone;
    }

    /**
     * Each setter returns the builder for chaining. build() copies the current values, so the
     * builder can be reused.
     */
    public static final class Builder {
        /**
         * Fields that are never set stay null and are therefore left out of the JSON.
         */
        private String full_name;
        private String country;
        private String birthday;
        private String email;
        private String password;
        private String phone;

        public Builder() {
        }

        public Builder setFull_name(String val) {
            full_name = val;
            return this;
        }

        public Builder setCountry(String val) {
            country = val;
            return this;
        }

        public Builder setBirthday(String val) {
            birthday = val;
            return this;
        }

        public Builder setEmail(String val) {
            email = val;
            return this;
        }

        public Builder setPassword(String val) {
            password = val;
            return this;
        }

        public Builder setPhone(String val) {
            phone = val;
            return this;
        }

        /**
         * Each call returns a new model. Setter calls made afterwards do not change models that
         * were already built.
         */
        public UserRegistrationModel build() {
            return new UserRegistrationModel(this);
        }
    }
}
