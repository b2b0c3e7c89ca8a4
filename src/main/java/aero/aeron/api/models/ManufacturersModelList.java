/*
 * Response with a list of manufacturer id/name pairs; getData returns a new empty ArrayList in
 * place of null. Manufacturers parcels result and error after name and id, unlike BasePairModel,
 * and also has a copy constructor.
 */
package aero.aeron.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ManufacturersModelList extends BaseResponse {
    public List<Manufacturers> data;

    /**
     * The empty list returned for null is not stored in data, so items added to it are lost.
     */
    public List<Manufacturers> getData() {
        if(data == null) return new ArrayList<>();
        else return data;
    }

    public static class Manufacturers extends BasePairModel implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.id);
            // The boolean is written as one byte, 1 for true and 0 for false; the reader treats
            // any nonzero byte as true.
            dest.writeByte(this.result ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.error, flags);
        }

        public Manufacturers() {
        }

        protected Manufacturers(Parcel in) {
            this.name = in.readString();
            this.id = in.readString();
            this.result = in.readByte() != 0;
            // Passes Error's class loader so the runtime can find Error's creator when reading the
            // nested parcelable.
            this.error = in.readParcelable(Error.class.getClassLoader());
        }

        public static final Creator<Manufacturers> CREATOR = new Creator<Manufacturers>() {
            @Override
            public Manufacturers createFromParcel(Parcel source) {
                return new Manufacturers(source);
            }

            @Override
            public Manufacturers[] newArray(int size) {
                return new Manufacturers[size];
            }
        };

        /**
         * Shallow copy: the Error object is shared with the source, not cloned. A null argument
         * yields null name and id, result false and the default Error.
         */
        public Manufacturers(Manufacturers manufacturer) {
            if(manufacturer == null) return;

            this.name = manufacturer.name;
            this.id = manufacturer.id;
            this.result = manufacturer.result;
            this.error = manufacturer.error;
        }
    }
}
