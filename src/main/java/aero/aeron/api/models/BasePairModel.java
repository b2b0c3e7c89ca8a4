/*
 * Id and name pair that can be passed through an Android Parcel; several response types subclass
 * it for their list items. Only name and id are written, in that order. The inherited result and
 * error are not written, so after unparceling they hold their defaults: false and a new Error.
 */
package aero.aeron.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BasePairModel extends BaseResponse implements Parcelable {
    public String name;
    public String id;

    /**
     * Returns "" for a null name; id has no such fallback.
     */
    public String getName() {
        if (name == null) return "";
        else
            return name;
    }

    public BasePairModel() {
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    /**
     * Reads name and then id, the same order writeToParcel writes them; changing one side without
     * the other mixes up the two values.
     */
    protected BasePairModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<BasePairModel> CREATOR = new Parcelable.Creator<BasePairModel>() {
        @Override
        public BasePairModel createFromParcel(Parcel source) {
            return new BasePairModel(source);
        }

        @Override
        public BasePairModel[] newArray(int size) {
            return new BasePairModel[size];
        }
    };
}
