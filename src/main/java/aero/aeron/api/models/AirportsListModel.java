/*
 * Airport list response: data holds a total, an updated value and the list of AirportModel
 * entries. Each AirportModel also inherits the result and error fields of BaseResponse. An
 * AirportModel comes either from the public no-argument constructor or from Builder. Builder.build
 * passes the builder to a private constructor that copies every builder field, including the
 * inherited ones, into the new instance.
 */
package aero.aeron.api.models;

import java.util.List;

public class AirportsListModel extends BaseResponse {
    public Data data;

    /**
     * Declared as an inner class rather than a static one, so each Data instance is bound to an
     * enclosing AirportsListModel; creating one directly needs an outer instance.
     */
    public class Data {
        public String total;
        public String updated;
        public List<AirportModel> list;

    }

    public static class AirportModel extends BaseResponse {
        public String id;
        public String region;
        public String icao;
        public String iata;
        public String latitude;
        public String longitude;
        public String elevation;
        public String country;
        public String name;


        /**
         * Returns "" in place of null so callers can compare or show the code without a null
         * check.
         */
        public String getIcao() {
            if (icao == null) return "";
            else return icao;
        }

        /**
         * Same fallback as getIcao: a null country reads as "".
         */
        public String getCountry() {
            if (country == null) return "";
            else return country;
        }


        /**
         * Every builder field starts as null, or false for result, and any setter not called
         * leaves that default in the built model.
         */
        public static final class Builder {
            private boolean result;
            private Error error;
            private String id;
            private String region;
            private String icao;
            private String iata;
            private String latitude;
            private String longitude;
            private String elevation;
            private String country;
            private String name;

            public Builder() {
            }

            public Builder setResult(boolean result) {
                this.result = result;
                return this;
            }

            public Builder setError(Error error) {
                this.error = error;
                return this;
            }

            public Builder setId(String id) {
                this.id = id;
                return this;
            }

            public Builder setRegion(String region) {
                this.region = region;
                return this;
            }

            public Builder setIcao(String icao) {
                this.icao = icao;
                return this;
            }

            public Builder setIata(String iata) {
                this.iata = iata;
                return this;
            }

            public Builder setLatitude(String latitude) {
                this.latitude = latitude;
                return this;
            }

            public Builder setLongitude(String longitude) {
                this.longitude = longitude;
                return this;
            }

            public Builder setElevation(String elevation) {
                this.elevation = elevation;
                return this;
            }

            public Builder setCountry(String country) {
                this.country = country;
                return this;
            }

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            /**
             * Each call makes a new AirportModel from the builder's current values, so one builder
             * can produce several models.
             */
            public AirportModel build() {
                return new AirportModel(this);
            }
        }

        /**
         * Leaves error as the Error instance created by BaseResponse's field initializer.
         */
        public AirportModel() {
        }

        private AirportModel(Builder builder) {
            result = builder.result;
            // Replaces the default Error from BaseResponse with the builder's value, which is null
            // unless setError was called; getError still returns a fresh Error in that case.
            error = builder.error;
            id = builder.id;
            region = builder.region;
            icao = builder.icao;
            iata = builder.iata;
            latitude = builder.latitude;
            longitude = builder.longitude;
            elevation = builder.elevation;
            country = builder.country;
            name = builder.name;
        }
    }
}
