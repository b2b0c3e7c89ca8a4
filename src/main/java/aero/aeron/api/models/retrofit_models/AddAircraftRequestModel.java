/*
 * Request model built through a fluent Builder: each setter stores one value and returns the same
 * builder, and build copies all five values into a new model. String fields that are never set
 * stay null, and is_multipilot stays 0.
 */
package aero.aeron.api.models.retrofit_models;

public class AddAircraftRequestModel {

    public String token;
    public String model_id;
    public String registration;
    /**
     * Stored as an int, not a boolean; it is 0 unless setIs_multipilot is called.
     */
    public int is_multipilot;
    public String id;

    /**
     * Private, so instances come only from Builder.build; values are copied at build time, so
     * later changes to the builder do not reach a model that was already built.
     */
    private AddAircraftRequestModel(Builder builder) {
        token = builder.token;
        model_id = builder.model_id;
        registration = builder.registration;
        is_multipilot = builder.is_multipilot;
        id = builder.id;
    }


    public static final class Builder {
        private String token;
        private String model_id;
        private String registration;
        private int is_multipilot;
        private String id;

        public Builder() {
        }

        public Builder setToken(String val) {
            token = val;
            return this;
        }

        public Builder setModel_id(String val) {
            model_id = val;
            return this;
        }

        public Builder setRegistration(String val) {
            registration = val;
            return this;
        }

        public Builder setIs_multipilot(int val) {
            is_multipilot = val;
            return this;
        }

        public Builder setId(String val) {
            id = val;
            return this;
        }

        /**
         * Each call returns a new model from the current values, so one builder can produce
         * several models.
         */
        public AddAircraftRequestModel build() {
            return new AddAircraftRequestModel(this);
        }
    }
}
