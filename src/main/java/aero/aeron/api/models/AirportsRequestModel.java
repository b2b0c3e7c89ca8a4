/*
 * Request parameters for fetching airports, all held as strings: token, limit, start and updated.
 * The constructor is private, so instances come only from Builder. build copies its four fields
 * into a new model, and any setter not called leaves that field null.
 */
package aero.aeron.api.models;

public class AirportsRequestModel {
    public String token;
    public String limit;
    public String start;
    public String updated;


    public static final class Builder {
        private String token;
        private String limit;
        private String start;
        private String updated;

        public Builder() {
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setLimit(String limit) {
            this.limit = limit;
            return this;
        }

        public Builder setStart(String start) {
            this.start = start;
            return this;
        }

        public Builder setUpdated(String updated) {
            this.updated = updated;
            return this;
        }

        /**
         * Returns a new model on every call, so the same builder can be reused.
         */
        public AirportsRequestModel build() {
            return new AirportsRequestModel(this);
        }
    }

    private AirportsRequestModel(Builder builder) {
        token = builder.token;
        limit = builder.limit;
        start = builder.start;
        updated = builder.updated;
    }
}
