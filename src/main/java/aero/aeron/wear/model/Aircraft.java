/*
 * Holds an aircraft's id, name and registration as strings and makes them Parcelable; the Parcel
 * constructor reads the three strings back in the same order writeToParcel writes them.
 */
package aero.aeron.wear.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Aircraft implements Parcelable {

    private String id;
    private String name;
    private String registration;

    public Aircraft() {}

    public Aircraft(String id, String name, String registration) {
        this.id = id;
        this.name = name;
        this.registration = registration;
    }

    /**
     * Reads id, name and registration in exactly writeToParcel's order; since all three are
     * strings, reordering either side would silently swap values.
     */
    protected Aircraft(Parcel in) {
        id = in.readString();
        name = in.readString();
        registration = in.readString();
    }

    public static final Creator<Aircraft> CREATOR = new Creator<Aircraft>() {
        @Override
        public Aircraft createFromParcel(Parcel in) {
            return new Aircraft(in);
        }

        @Override
        public Aircraft[] newArray(int size) {
            return new Aircraft[size];
        }
    };

    /**
     * Returns "" rather than null, so an Aircraft built with the no-argument constructor yields an
     * empty id.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getRegistration() {
        return registration == null ? "" : registration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(registration);
    }
}
