package aero.aeron.samsungaccessory.body;

/**
 * One aircraft in the list sent to the Samsung watch; only serialized.
 */
public class AircraftsBody {

    /**
     * No getters; serialization reads these fields, and their names are the keys.
     */
    private String id;
    private String name;
    private String registration;

    public AircraftsBody(String id, String name, String registration) {
        this.id = id;
        this.name = name;
        this.registration = registration;
    }
}
