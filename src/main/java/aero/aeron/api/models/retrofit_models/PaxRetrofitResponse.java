/*
 * Response that holds a list of Pax entries, each a person record with name, contact and note
 * fields, three nullable Integer fields, and int markers for syncing. A Pax is built empty,
 * through its Builder, or from a Parcel, and equality and hashing use only id. new_pax is never
 * set by the Builder and is not written to the parcel. An entry from either path therefore has
 * new_pax 0.
 */
package aero.aeron.api.models.retrofit_models;

import aero.aeron.api.models.BaseResponse;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class PaxRetrofitResponse extends BaseResponse {
    public List<Pax> data;

    public static class Pax implements Parcelable {

        public String token;
        public String id;
        public String first_name;
        public String last_name;
        public String organization;
        public String email;
        public String phone;
        public String note;
        public String pilot_id;
        /**
         * Boxed Integers, so an absent value (null) stays distinct from 0; the parcel code writes
         * and reads them with writeValue and readValue to keep that null.
         */
        public Integer is_crew;
        public Integer is_pax;
        public Integer is_client;
        /**
         * Plain ints that default to 0, written and read with writeInt and readInt.
         */
        public int make_update = 0;
        public int deleted = 0;
        public String date_updated;
        public int new_pax = 0;

        public Pax() {
        }

        /**
         * Copies every builder value; new_pax is not among them and keeps its default of 0.
         */
        private Pax(Builder builder) {
            token = builder.token;
            id = builder.id;
            first_name = builder.first_name;
            last_name = builder.last_name;
            organization = builder.organization;
            email = builder.email;
            phone = builder.phone;
            note = builder.note;
            pilot_id = builder.pilot_id;
            is_crew = builder.is_crew;
            is_pax = builder.is_pax;
            is_client = builder.is_client;
            make_update = builder.make_update;
            deleted = builder.deleted;
            date_updated = builder.date_updated;
        }

        /**
         * Reads in exactly the order writeToParcel writes; new_pax is not in the parcel and keeps
         * its default of 0.
         */
        protected Pax(Parcel in) {
            token = in.readString();
            id = in.readString();
            first_name = in.readString();
            last_name = in.readString();
            organization = in.readString();
            email = in.readString();
            phone = in.readString();
            note = in.readString();
            pilot_id = in.readString();
            // readValue returns either the boxed number or null, matching writeValue; readInt
            // could not return null.
            is_crew = (Integer) in.readValue(Integer.class.getClassLoader());
            is_pax = (Integer) in.readValue(Integer.class.getClassLoader());
            is_client = (Integer) in.readValue(Integer.class.getClassLoader());
            make_update = in.readInt();
            deleted = in.readInt();
            date_updated = in.readString();
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel layout read by the Parcel constructor; token is included,
            // so it travels with a parceled entry.
            dest.writeString(token);
            dest.writeString(id);
            dest.writeString(first_name);
            dest.writeString(last_name);
            dest.writeString(organization);
            dest.writeString(email);
            dest.writeString(phone);
            dest.writeString(note);
            dest.writeString(pilot_id);
            // writeValue records null as well as numbers, so absent Integer values survive the
            // round trip.
            dest.writeValue(is_crew);
            dest.writeValue(is_pax);
            dest.writeValue(is_client);
            dest.writeInt(make_update);
            dest.writeInt(deleted);
            dest.writeString(date_updated);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object)
                return true;

            if (!(object instanceof Pax))
                return false;

            Pax pax = (Pax) object;
            return Objects.equals(this.id, pax.id);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }

        /**
         * The Parcelable contract requires this; it rebuilds a Pax through the Parcel constructor.
         */
        public static final Creator<Pax> CREATOR = new Creator<Pax>() {
            @Override
            public Pax createFromParcel(Parcel in) {
                return new Pax(in);
            }

            @Override
            public Pax[] newArray(int size) {
                return new Pax[size];
            }
        };

        /**
         * Fluent builder; Integer values that are never set stay null, while the int markers stay
         * 0.
         */
        public static final class Builder {
            private String token;
            private String id;
            private String first_name;
            private String last_name;
            private String organization;
            private String email;
            private String phone;
            private String note;
            private String pilot_id;
            private Integer is_crew;
            private Integer is_pax;
            private Integer is_client;
            private int make_update;
            private int deleted;
            private String date_updated;

            public Builder() {
            }

            public Builder setToken(String val) {
                token = val;
                return this;
            }

            public Builder setId(String val) {
                id = val;
                return this;
            }

            public Builder setFirst_name(String val) {
                first_name = val;
                return this;
            }

            public Builder setLast_name(String val) {
                last_name = val;
                return this;
            }

            public Builder setOrganization(String val) {
                organization = val;
                return this;
            }

            public Builder setEmail(String val) {
                email = val;
                return this;
            }

            public Builder setPhone(String val) {
                phone = val;
                return this;
            }

            public Builder setNote(String val) {
                note = val;
                return this;
            }

            public Builder setPilot_id(String val) {
                pilot_id = val;
                return this;
            }

            public Builder setIs_crew(Integer val) {
                is_crew = val;
                return this;
            }

            public Builder setIs_pax(Integer val) {
                is_pax = val;
                return this;
            }

            public Builder setIs_client(Integer val) {
                is_client = val;
                return this;
            }

            public Builder setMake_update(int val) {
                make_update = val;
                return this;
            }

            public Builder setDeleted(int val) {
                deleted = val;
                return this;
            }

            public Builder setDate_updated(String val) {
                date_updated = val;
                return this;
            }

            /**
             * Creates a Pax from the current values; the builder can be changed and reused
             * afterwards without affecting it.
             */
            public Pax build() {
                return new Pax(this);
            }
        }
    }

}
