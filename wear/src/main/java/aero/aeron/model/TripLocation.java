package aero.aeron.model;

/**
 * One GPS fix of the trip's log. Gson sends the fields by these names (lat, lng, alt, speed,
 * timestamp), which the phone reads.
 */
public class TripLocation {

    private double lat;
    private double lng;
    private double alt;
    private float speed;
    /**
     * Epoch seconds as text.
     */
    private String timestamp;

    /**
     * There are no getters. The fields leave the object only through serialisation by field name.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAlt(double alt) {
        this.alt = alt;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
