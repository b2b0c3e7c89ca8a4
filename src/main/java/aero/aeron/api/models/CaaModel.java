/*
 * Record with a Long id, a country and a name field. It is created either through the public
 * no-argument constructor or through Builder, whose build copies its three fields. The setters
 * return the builder for chaining, and unset fields stay null.
 */
package aero.aeron.api.models;

public class CaaModel {
    public Long id;
    public String country;
    public String caa_name;

    public CaaModel() {
    }

    private CaaModel(Builder builder) {
        id = builder.id;
        country = builder.country;
        caa_name = builder.caa_name;
    }


    public static final class Builder {
        private Long id;
        private String country;
        private String caa_name;

        public Builder() {
        }

        public Builder setId(Long id) {
            this.id = id;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setCaa_name(String s) {
            this.caa_name = s;
            return this;
        }

        public CaaModel build() {
            return new CaaModel(this);
        }
    }
}
