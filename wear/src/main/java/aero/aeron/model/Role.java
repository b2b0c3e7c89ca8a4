package aero.aeron.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pilot role of the user's, as the phone sends it: JSON {id, name}. The parcel order is id, name.
 */
public class Role implements Parcelable {

    private String id;
    private String name;

    public Role() {
    }

    /**
     * Reads id and then name, the same order writeToParcel writes. Changing one method without the
     * other swaps the fields.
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

    public String getName() {
        // getName never returns null. A missing name reads as "".
        return name == null ? "" : name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw name, so a null name stays null through the parcel.
        dest.writeString(id);
        dest.writeString(name);
    }
}
