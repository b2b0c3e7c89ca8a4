/*
 * Parcelable named flight parameter with an enabled flag and a float time. Only name, flag and
 * time go into the parcel; id does not. As a result, an instance rebuilt from a parcel always has
 * id 0, while one built with the two-argument constructor keeps its id.
 */
package aero.aeron.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightParam implements Parcelable {

    private int id;
    private String name;
    private boolean isEnabled;
    private float time;

    public FlightParam() {
    }

    public FlightParam(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected FlightParam(Parcel in) {
        name = in.readString();
        // The flag travels as one byte, written as 1 or 0; any nonzero byte reads back as true.
        isEnabled = in.readByte() != 0;
        time = in.readFloat();
    }

    public static final Creator<FlightParam> CREATOR = new Creator<FlightParam>() {
        @Override
        public FlightParam createFromParcel(Parcel in) {
            return new FlightParam(in);
        }

        @Override
        public FlightParam[] newArray(int size) {
            return new FlightParam[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, flag, time must match the parcel constructor; id is left out on both
        // sides.
        dest.writeString(name);
        dest.writeByte((byte) (isEnabled ? 1 : 0));
        dest.writeFloat(time);
    }
}
