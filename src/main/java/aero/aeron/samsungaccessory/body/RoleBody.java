package aero.aeron.samsungaccessory.body;

/**
 * One flight role in the list sent to the Samsung watch; only serialized.
 */
public class RoleBody {

    /**
     * Serialized only; the field names become the keys.
     */
    private String id;
    private String name;

    public RoleBody(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
