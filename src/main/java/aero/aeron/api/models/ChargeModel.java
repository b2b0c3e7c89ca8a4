/*
 * Charge record for a flight with every field held as a string. It can only be built through
 * Builder, since the constructor is private. build copies each builder field into a new instance.
 * A field whose setter was not called stays null, and two of the setters lower-case their input.
 */
package aero.aeron.api.models;

public class ChargeModel {
    public String id;
    public String flight_id;
    public String charge_type;
    public String charge_type_id;
    public String airport_id;
    public String price;
    public String currency_id;
    public String currency_name;
    public String billing_type;
    public String note;
    public String icao;


    public static final class Builder {
        private String id;
        private String flight_id;
        private String charge_type;
        private String charge_type_id;
        private String airport_id;
        private String price;
        private String currency_id;
        private String currency_name;
        private String billing_type;
        private String note;
        private String icao;

        public Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setFlight_id(String flight_id) {
            this.flight_id = flight_id;
            return this;
        }

        /**
         * Lower-cases with the default locale, so "Fuel" is stored as "fuel"; unlike most setters
         * here, a null argument throws NullPointerException.
         */
        public Builder setCharge_type(String charge_type) {
            this.charge_type = charge_type.toLowerCase();
            return this;
        }

        /**
         * Same lower-casing as setCharge_type: "ABC" becomes "abc", and null throws
         * NullPointerException.
         */
        public Builder setCharge_type_id(String charge_type_id) {
            this.charge_type_id = charge_type_id.toLowerCase();
            return this;
        }

        public Builder setAirport_id(String airport_id) {
            this.airport_id = airport_id;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setCurrency_id(String currency_id) {
            this.currency_id = currency_id;
            return this;
        }

        public Builder setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
            return this;
        }

        public Builder setBilling_type(String billing_type) {
            this.billing_type = billing_type;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setIcao(String icao) {
            this.icao = icao;
            return this;
        }

        /**
         * Returns a new ChargeModel on each call, so one builder can produce several records.
         */
        public ChargeModel build() {
            return new ChargeModel(this);
        }
    }

    /**
     * Copies values exactly as stored; the lower-casing was already done in the setters.
     */
    private ChargeModel(Builder builder) {
        id = builder.id;
        flight_id = builder.flight_id;
        charge_type = builder.charge_type;
        charge_type_id = builder.charge_type_id;
        airport_id = builder.airport_id;
        price = builder.price;
        currency_id = builder.currency_id;
        currency_name = builder.currency_name;
        billing_type = builder.billing_type;
        note = builder.note;
        icao = builder.icao;
    }
}
