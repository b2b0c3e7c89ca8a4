package aero.aeron.samsungaccessory.body;

/**
 * The airport found for the Samsung watch's position; only serialized.
 */
public class AirportBody {

    /**
     * No getters; the field names are the keys the watch receives.
     */
    private String country;
    private String icao;
    private String id;
    private String name;

    public AirportBody(String country, String icao, String id, String name) {
        this.country = country;
        this.icao = icao;
        this.id = id;
        this.name = name;
    }
}
