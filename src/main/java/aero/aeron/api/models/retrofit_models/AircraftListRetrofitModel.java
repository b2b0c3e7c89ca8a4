/*
 * Response that holds a list of Aircraft entries, plus a Converter that maps those entries to
 * AircraftModel objects. Aircraft adds a photo and a manufacturer to the name and id from
 * BasePairModel. Its parcel form writes and reads name, id, photo and manufacturer in that same
 * order. A copy constructor gives the copy its own Manufacturers object instead of sharing the
 * source's.
 */
package aero.aeron.api.models.retrofit_models;

import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.BasePairModel;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.ManufacturersModelList;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AircraftListRetrofitModel extends BaseResponse {
    public List<Aircraft> data;

    /**
     * Parcelable model entry. Photo, manufacturer, and name and id from the base class go through
     * the parcel.
     */
    public static class Aircraft extends BasePairModel implements Parcelable {

        public String photo;
        public ManufacturersModelList.Manufacturers manufacturer;

        /**
         * Returns an empty string in place of null, but leaves the field itself null.
         */
        public String getPhoto() {
            return photo == null ? "" : photo;
        }



        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setManufacturer(ManufacturersModelList.Manufacturers manufacturer) {
            this.manufacturer = manufacturer;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor; changing one
            // without the other shifts the values into the wrong fields.
            dest.writeString(this.name);
            dest.writeString(this.id);
            dest.writeString(photo);
            dest.writeParcelable(manufacturer, flags);
        }

        public Aircraft() {
        }

        protected Aircraft(Parcel in) {
            this.name = in.readString();
            this.id = in.readString();
            photo = in.readString();
            // Passes the Manufacturers class loader so the nested Parcelable can be recreated; a
            // manufacturer written as null is read back as null.
            manufacturer = in.readParcelable(ManufacturersModelList.Manufacturers.class.getClassLoader());
        }

        /**
         * Copy constructor; a null source leaves every field at its default null and does not
         * throw.
         */
        public Aircraft(Aircraft aircraft){
            if (aircraft == null){
                return;
            }
            this.name = aircraft.getName();
            this.id = aircraft.getId();

            if (aircraft.photo != null)
                this.photo = aircraft.photo;

            // Always creates a new Manufacturers, even when the source's manufacturer is null;
            // that constructor decides what a null argument produces.
            this.manufacturer = new ManufacturersModelList.Manufacturers(aircraft.manufacturer);
        }

        /**
         * Returns 0 because the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable contract requires this; readParcelable uses it to rebuild an Aircraft
         * from a parcel.
         */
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
    }

    public static class Converter {

        /**
         * Builds a new list in the same order as the input; a null list throws
         * NullPointerException when the for-each loop starts.
         */
        public static List<AircraftModel> convertAircraftList(List<AircraftListRetrofitModel.Aircraft> list) {
            List<AircraftModel> aircrafts = new ArrayList<>();
            for (AircraftListRetrofitModel.Aircraft aircraft : list) {
                aircrafts.add(convertAircraft(aircraft));
            }

            return aircrafts;
        }

        public static AircraftModel convertAircraft(AircraftListRetrofitModel.Aircraft aircraft) {
            AircraftModel aircraftModel = new AircraftModel();
            // Reads aircraft.manufacturer.id directly, so an entry with no manufacturer throws
            // NullPointerException; photo is copied as is and may be null, unlike the result of
            // getPhoto.
            aircraftModel.manufacturerId = aircraft.manufacturer.id;
            aircraftModel.id = aircraft.id;
            aircraftModel.name = aircraft.name;
            aircraftModel.photo = aircraft.photo;
            return aircraftModel;
        }
    }
}
