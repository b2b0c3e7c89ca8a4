/*
 * Holds one recorded position of a trip: latitude, longitude, altitude, speed, a timestamp string
 * and the id of the trip it belongs to. Gson maps the short JSON keys lat, lng, alt, timestamp and
 * flight_id onto the longer field names. Code that records points can fill a nested Builder, whose
 * setters each return the same builder so calls chain, and then call build() to copy every field
 * into a new instance.
 */
package aero.aeron.api.models;

import com.google.gson.annotations.SerializedName;

public class TripLocModel {

    public long id;
    @SerializedName("lat")
    public double latitude;
    @SerializedName("lng")
    public double longitude;
    @SerializedName("alt")
    public double altitude;
    public double speed;
    @SerializedName("timestamp")
    public String timeStamp;
    @SerializedName("flight_id")
    public long tripId;

    /**
     * Leaves every field at 0, 0.0 or null, for code that fills the public fields directly, as
     * Gson does when parsing.
     */
    public TripLocModel() {
    }

    private TripLocModel(Builder builder) {
        id = builder.id;
        latitude = builder.latitude;
        longitude = builder.longitude;
        altitude = builder.altitude;
        speed = builder.speed;
        timeStamp = builder.timeStamp;
        tripId = builder.tripId;
    }

    /**
     * A setter that is never called leaves its field at 0, 0.0 or null in the result, and each
     * build() call returns a separate instance holding the builder's current values.
     */
    public static final class Builder {
        private long id;
        private double latitude;
        private double longitude;
        private double altitude;
        private double speed;
        private String timeStamp;
        private long tripId;

        public Builder() {
        }

        public Builder setId(long val) {
            id = val;
            return this;
        }

        public Builder setLatitude(double val) {
            latitude = val;
            return this;
        }

        public Builder setLongitude(double val) {
            longitude = val;
            return this;
        }

        public Builder setAltitude(double val) {
            altitude = val;
            return this;
        }

        public Builder setSpeed(double val) {
            speed = val;
            return this;
        }

        public Builder setTimeStamp(String val) {
            timeStamp = val;
            return this;
        }

        public Builder setTripId(long val) {
            tripId = val;
            return this;
        }

        public TripLocModel build() {
            return new TripLocModel(this);
        }
    }
}
