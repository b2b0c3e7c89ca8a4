/*
 * Parcelable aircraft record with id, registration and name. Its getters turn null fields into
 * empty strings, so callers never receive null text.
 */
package aero.aeron.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Aircraft implements Parcelable {

    private String id;
    private String registration;
    private String name;
    
    /**
     * Transient, so Gson skips it. It is also not written to the parcel, so the selection resets
     * to false after either round trip.
     */
    private transient boolean isSelected;
    
    public Aircraft() {
    }

    /**
     * Reads in the same order writeToParcel writes: id, name, registration. That order differs
     * from the field order, and both methods must change together.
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

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getRegistration() {
        return registration == null ? "" : registration;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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
