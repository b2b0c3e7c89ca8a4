/*
 * Common envelope for API responses: a result flag and an Error carrying a message. Error is
 * Parcelable on its own and writes only msg.
 */
package aero.aeron.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseResponse {
    public boolean result;
    public Error error = new Error();

    /**
     * Never returns null: a missing error yields a fresh Error with an empty msg, and that Error
     * is not stored in the field.
     */
    public Error getError() {
        if (error == null) return new Error();
        else
            return error;
    }

    public static class Error implements Parcelable {
        public String msg = "";

        /**
         * Returns "" for a null msg, so callers can show the text without a null check.
         */
        public String getMsg() {
            if (msg == null) return "";
            else return msg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.msg);
        }

        public Error() {
        }

        /**
         * Reads back the one string written by writeToParcel; a written null comes back as null,
         * which getMsg turns into "".
         */
        protected Error(Parcel in) {
            this.msg = in.readString();
        }

        public static final Creator<Error> CREATOR = new Creator<Error>() {
            @Override
            public Error createFromParcel(Parcel source) {
                return new Error(source);
            }

            @Override
            public Error[] newArray(int size) {
                return new Error[size];
            }
        };
    }
}
