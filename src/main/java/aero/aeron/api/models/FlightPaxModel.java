/*
 * Passenger assignment linking pax, flight and role ids, created through Builder. Equality and
 * hashing use pax_id only.
 */
package aero.aeron.api.models;

import java.util.Objects;

public class FlightPaxModel {
    public String pax_id;
    public String flight_id;
    public String role_id;


    /**
     * Two entries with the same pax_id are equal even if flight_id or role_id differ, so a HashSet
     * keeps just one of them; two null pax_id values also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlightPaxModel)) return false;
        FlightPaxModel that = (FlightPaxModel) o;
        return Objects.equals(pax_id, that.pax_id);
    }

    /**
     * Hashes only pax_id to stay consistent with equals; including other fields would break
     * hash-based lookups.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pax_id);
    }

    public static final class Builder {
        private String pax_id;
        private String flight_id;
        private String role_id;

        public Builder() {
        }

        public Builder setPax_id(String pax_id) {
            this.pax_id = pax_id;
            return this;
        }

        public Builder setFlight_id(String flight_id) {
            this.flight_id = flight_id;
            return this;
        }

        public Builder setRole_id(String role_id) {
            this.role_id = role_id;
            return this;
        }

        public FlightPaxModel build() {
            return new FlightPaxModel(this);
        }
    }

    private FlightPaxModel(Builder builder) {
        pax_id = builder.pax_id;
        flight_id = builder.flight_id;
        role_id = builder.role_id;
    }
}
