/*
 * Response that holds a list of MyAircraft entries, with a Gson-based converter between an
 * Aircraft model and its JSON string. A MyAircraft can be created empty, through its Builder, from
 * a Parcel, from explicit values, or as a copy of another MyAircraft. Identity rests on id alone:
 * equals and hashCode ignore every other field, so two entries with the same id count as one in
 * sets and as the same key in maps. The int fields deleted, make_update and new_aircraft default
 * to 0 in a new entry.
 */
package aero.aeron.api.models.retrofit_models;

import aero.aeron.api.models.BaseResponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class MyAircraftListRetrofitModel extends BaseResponse {

    public List<MyAircraft> data;

    public static class MyAircraft implements Parcelable {
        public String id;
        public String registration;
        public int is_multipilot;
        public int is_multiengine;
        public String time;
        public String photo;
        public String flights;
        public AircraftListRetrofitModel.Aircraft model;
        public int deleted = 0;
        public int make_update = 0;
        public int new_aircraft = 0;
        public String file;
        public String date_updated;

        public MyAircraft() {
        }

        /**
         * Copies every builder value, including the three int markers, which stay 0 unless their
         * setters were called. The model reference is shared with the builder, unlike the value
         * constructor, which makes its own Aircraft copy.
         */
        private MyAircraft(Builder builder) {
            id = builder.id;
            registration = builder.registration;
            is_multipilot = builder.is_multipilot;
            is_multiengine = builder.is_multiengine;
            time = builder.time;
            photo = builder.photo;
            flights = builder.flights;
            model = builder.model;
            deleted = builder.deleted;
            make_update = builder.make_update;
            new_aircraft = builder.new_aircraft;
            file = builder.file;
            date_updated = builder.date_updated;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; the nested model is rebuilt
         * through the Aircraft CREATOR, found with that class's loader.
         */
        protected MyAircraft(Parcel in) {
            id = in.readString();
            registration = in.readString();
            is_multipilot = in.readInt();
            is_multiengine = in.readInt();
            time = in.readString();
            photo = in.readString();
            flights = in.readString();
            model = in.readParcelable(AircraftListRetrofitModel.Aircraft.class.getClassLoader());
            deleted = in.readInt();
            make_update = in.readInt();
            new_aircraft = in.readInt();
            file = in.readString();
            date_updated = in.readString();
        }

        /**
         * Returns an empty string in place of a null registration.
         */
        public String getRegistration() {
            return registration == null ? "" : registration;
        }

        public void setModel(AircraftListRetrofitModel.Aircraft model) {
            this.model = model;
        }

        /**
         * Returns a new empty Aircraft when model is null; that object is not stored, so setting
         * fields on it has no effect on this entry.
         */
        public AircraftListRetrofitModel.Aircraft getModel() {
            return model == null ? new AircraftListRetrofitModel.Aircraft() : model;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setFlights(String flights) {
            this.flights = flights;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Value constructor; the parameter named delete fills the deleted field. The model is
         * always wrapped in a new Aircraft copy, so a null model gives an Aircraft with null
         * fields rather than null, and later changes to the source model's name, id or photo do
         * not reach this entry.
         */
        public MyAircraft(String id, String registration, int is_multipilot, int is_multiengine, String time, String photo,
                          String flights, AircraftListRetrofitModel.Aircraft model, int delete, int make_update, int new_aircraft, String file, String date_updated) {
            this.id = id;
            this.date_updated = date_updated;
            this.file = file;
            this.registration = registration;

            this.is_multiengine = is_multiengine;
            this.is_multipilot = is_multipilot;

            this.time = time;
            this.photo = photo;
            this.flights = flights;
            this.model = new AircraftListRetrofitModel.Aircraft(model);

            this.deleted = delete;
            this.make_update = make_update;
            this.new_aircraft = new_aircraft;
        }

        /**
         * Copy constructor that delegates to the value constructor, so the copy gets its own
         * Aircraft; a null argument throws NullPointerException when its fields are read.
         */
        public MyAircraft(MyAircraft myAircraft) {
            this(myAircraft.id, myAircraft.registration, myAircraft.is_multipilot, myAircraft.is_multiengine, myAircraft.time,
                    myAircraft.photo, myAircraft.flights, myAircraft.model,myAircraft.deleted, myAircraft.make_update, myAircraft.new_aircraft,
                    myAircraft.file, myAircraft.date_updated);
        }

        /**
         * Equality uses id only, so two entries that differ in every other field are still equal,
         * and two entries with a null id are equal to each other.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object)
                return true;
            if (!(object instanceof MyAircraft))
                return false;
            MyAircraft aircraft = (MyAircraft) object;
            return Objects.equals(this.id, aircraft.id);
        }

        @Override
        public int hashCode() {
            // Hashes only id to stay consistent with equals; entries that are equal always share a
            // hash code.
            return Objects.hash(id);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(registration);
            dest.writeInt(is_multipilot);
            dest.writeInt(is_multiengine);
            dest.writeString(time);
            dest.writeString(photo);
            dest.writeString(flights);
            // Writes the nested Aircraft through its own writeToParcel; a null model is written as
            // null and read back as null.
            dest.writeParcelable(model, flags);
            dest.writeInt(deleted);
            dest.writeInt(make_update);
            dest.writeInt(new_aircraft);
            dest.writeString(file);
            dest.writeString(date_updated);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MyAircraft> CREATOR = new Creator<MyAircraft>() {
            @Override
            public MyAircraft createFromParcel(Parcel in) {
                return new MyAircraft(in);
            }

            @Override
            public MyAircraft[] newArray(int size) {
                return new MyAircraft[size];
            }
        };

        /**
         * Fluent builder; each setter stores one value and returns this builder, and build copies
         * the values into a new MyAircraft. Ints that are never set stay 0 and references stay
         * null.
         */
        public static final class Builder {
            private String id;
            private String registration;
            private int is_multipilot;
            private int is_multiengine;
            private String time;
            private String photo;
            private String flights;
            private AircraftListRetrofitModel.Aircraft model;
            private int deleted;
            private int make_update;
            private int new_aircraft;
            private String file;
            private String date_updated;

            public Builder() {
            }

            public Builder setId(String val) {
                id = val;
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

            public Builder setIs_multiengine(int val) {
                is_multiengine = val;
                return this;
            }

            public Builder setTime(String val) {
                time = val;
                return this;
            }

            public Builder setPhoto(String val) {
                photo = val;
                return this;
            }

            public Builder setFlights(String val) {
                flights = val;
                return this;
            }

            public Builder setModel(AircraftListRetrofitModel.Aircraft val) {
                model = val;
                return this;
            }

            public Builder setDeleted(int val) {
                deleted = val;
                return this;
            }

            public Builder setMake_update(int val) {
                make_update = val;
                return this;
            }

            public Builder setNew_aircraft(int val) {
                new_aircraft = val;
                return this;
            }

            public Builder setFile(String val) {
                file = val;
                return this;
            }

            public Builder setDate_updated(String val) {
                date_updated = val;
                return this;
            }

            public MyAircraft build() {
                return new MyAircraft(this);
            }
        }
    }

    public static class MyAircraftsTypeConverter {

        /**
         * One Gson instance shared by both conversions; Gson instances can be reused across calls.
         */
        private static Gson gson = new Gson();


        /**
         * Returns null for null or empty input without parsing; any other text is parsed as an
         * Aircraft, and Gson throws on malformed JSON.
         */
        public static AircraftListRetrofitModel.Aircraft fromStringToMyAircraft(String value) {
            if (value == null || value.isEmpty())
                return null;
            return gson.fromJson(value, AircraftListRetrofitModel.Aircraft.class);
        }

        /**
         * Serializes the Aircraft to JSON; for a null argument Gson produces the text null, which
         * fromStringToMyAircraft parses back to null.
         */
        public static String fromMyAircraftToString(AircraftListRetrofitModel.Aircraft aircraft) {
            return gson.toJson(aircraft);
        }

    }

}
