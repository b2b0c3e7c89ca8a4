/*
 * Plain aircraft record with public string fields; getName gives an empty string when name is
 * null, while getId returns id as stored.
 */
package aero.aeron.api.models;

public class AircraftModel {
    public String id;
    public String name;
    public String time;
    public String flights;
    public String photo;
    public String manufacturerId;

    public String getName() {
        if (name == null) return "";
        else return name;
    }

    public String getId() {
        return id;
    }
}
