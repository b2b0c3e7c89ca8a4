/*
 * Parcelable airport record that DataLayerWearService fills from Gson JSON and sends inside a
 * broadcast. Its getters replace null fields with empty strings. Parcel reading and writing use
 * one fixed field order.
 */
package aero.aeron.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Airport implements Parcelable {

    private String id;
    private String icao;
    private String country;
    private String name;

    public Airport() {
    }

    /**
     * Keeps the arguments as given, nulls included; only the getters replace null.
     */
    public Airport(String id, String icao, String country, String name) {
        this.id = id;
        this.icao = icao;
        this.country = country;
        this.name = name;
    }

    /**
     * Reads id, icao, country and name in exactly the order writeToParcel writes them. Adding or
     * moving a field needs the same change in both places.
     */
    protected Airport(Parcel in) {
        id = in.readString();
        icao = in.readString();
        country = in.readString();
        name = in.readString();
    }

    public static final Creator<Airport> CREATOR = new Creator<Airport>() {
        @Override
        public Airport createFromParcel(Parcel in) {
            return new Airport(in);
        }

        @Override
        public Airport[] newArray(int size) {
            return new Airport[size];
        }
    };

    public String getId() {
        return id == null ? "" : id;
    }

    public String getIcao() {
        return icao == null ? "" : icao;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(icao);
        dest.writeString(country);
        dest.writeString(name);
    }
}
