package aero.aeron.wear.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Flight role sent to the watch (as JSON with id and name) and carried back inside a Trip parcel.
 */
public class Role implements Parcelable {

    /**
     * Both fields start null; Parcel writeString and readString carry null through, so an empty
     * Role survives a round trip.
     */
    private String id;
    private String name;

    public Role() {}

    public Role(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: id, name.
     */
    protected Role(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor; swapping either side silently swaps id
        // and name.
        dest.writeString(id);
        dest.writeString(name);
    }
}
