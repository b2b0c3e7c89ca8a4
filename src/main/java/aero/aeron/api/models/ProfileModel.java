/*
 * Holds a user profile read from a response and lets it travel between Android components as a
 * Parcelable. Profile keeps its raw, nullable fields public, and its getters turn null strings
 * into empty ones. A Builder offers a chained way to fill the same fields. A Parcel carries no
 * field names, so writeToParcel and the Parcel constructor must use the same field order; CREATOR
 * links them for the framework when it rebuilds a Profile.
 */
package aero.aeron.api.models;

import aero.aeron.utils.GeneralUtils;

import android.os.Parcel;
import android.os.Parcelable;

public class ProfileModel extends BaseResponse {
    /**
     * Null unless something assigns it, so callers must check it before reading the profile.
     */
    public Profile data;

    public static class Profile implements Parcelable {
        /**
         * Android reads this static field to rebuild Profile objects from a Parcel and to allocate
         * typed arrays of them.
         */
        public static final Creator<Profile> CREATOR = new Creator<Profile>() {
            @Override
            public Profile createFromParcel(Parcel in) {
                return new Profile(in);
            }

            @Override
            public Profile[] newArray(int size) {
                return new Profile[size];
            }
        };
        public Integer id;
        public String email;
        public String phone;
        public String full_name;
        public String profile_photo;
        public String birthday;
        public String token;
        public String wallet;
        public String facebook_token;
        public String google_token;
        public String country;

        public Profile() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Moving a line here without
         * the matching line there shifts every later value into the wrong field. Note that country
         * sits between wallet and the two social tokens on both sides.
         */
        protected Profile(Parcel in) {
            // A marker byte comes before id. A 0 means null and no int follows; anything else
            // means an int follows, so id 42 arrives as the byte 1 and then the int 42.
            if (in.readByte() == 0) {
                id = null;
            } else {
                id = in.readInt();
            }
            email = in.readString();
            phone = in.readString();
            full_name = in.readString();
            profile_photo = in.readString();
            birthday = in.readString();
            token = in.readString();
            wallet = in.readString();
            country = in.readString();
            facebook_token = in.readString();
            google_token = in.readString();
        }

        /**
         * Each string getter maps null to an empty string so the value can be shown without null
         * checks; the public field itself keeps the null.
         */
        public String getProfilePhoto() {
            return profile_photo == null ? "" : profile_photo;
        }

        public String getBirthday() {
            return birthday == null ? "" : birthday;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getEmail() {
            return email == null ? "" : email;
        }

        public String getFullName() {
            return full_name == null ? "" : full_name;
        }


        public String getToken() {
            return token == null ? "" : token;
        }

        public String getCountry() {
            return country == null ? "" : country;
        }

        public String getWallet() {
            return wallet == null ? "" : wallet;
        }

        /**
         * getWallet has already turned null into an empty string, so this returns the negation of
         * GeneralUtils.isNullOrEmpty applied to that string.
         */
        public boolean hasWallet() {
            return !GeneralUtils.isNullOrEmpty(getWallet());
        }

        public void setProfile_photo(String profile_photo) {
            this.profile_photo = profile_photo;
        }

        public String getFacebookToken() {
            return facebook_token == null ? "" : facebook_token;
        }

        public String getGoogleToken() {
            return google_token == null ? "" : google_token;
        }

        /**
         * Copies every Builder value except country, which Builder has no field for. A built
         * Profile therefore has a null country, and getCountry returns an empty string for it.
         */
        private Profile(Builder builder) {
            id = builder.id;
            email = builder.email;
            phone = builder.phone;
            full_name = builder.full_name;
            profile_photo = builder.profile_photo;
            birthday = builder.birthday;
            token = builder.token;
            wallet = builder.wallet;
            google_token = builder.google_token;
            facebook_token = builder.facebook_token;
        }

        /**
         * Zero tells Android the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Each setter stores its value and returns the same Builder so calls can be chained before
         * build(); fields never set stay null.
         */
        public static final class Builder {
            private Integer id;
            private String email;
            private String phone;
            private String full_name;
            private String profile_photo;
            private String birthday;
            private String token;
            private String wallet;
            private String facebook_token;
            private String google_token;

            public Builder() {
            }

            public Builder setId(Integer id) {
                this.id = id;
                return this;
            }

            public Builder setEmail(String email) {
                this.email = email;
                return this;
            }

            public Builder setPhone(String phone) {
                this.phone = phone;
                return this;
            }

            public Builder setFull_name(String full_name) {
                this.full_name = full_name;
                return this;
            }

            public Builder setProfile_photo(String profile_photo) {
                this.profile_photo = profile_photo;
                return this;
            }

            public Builder setBirthday(String birthday) {
                this.birthday = birthday;
                return this;
            }


            public Builder setToken(String token) {
                this.token = token;
                return this;
            }

            public Builder setWallet(String wallet) {
                this.wallet = wallet;
                return this;
            }

            public Builder setFacebook_token(String facebook_token) {
                this.facebook_token = facebook_token;
                return this;
            }

            public Builder setGoogle_token(String google_token) {
                this.google_token = google_token;
                return this;
            }

            /**
             * Each call makes a new Profile from the Builder's current values, so one Builder can
             * produce several profiles.
             */
            public Profile build() {
                return new Profile(this);
            }
        }

        /**
         * Writes fields in the order the Parcel constructor reads them. A field added here must be
         * added at the same position there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // An Integer cannot go through writeInt as null, so a 0 byte marks null and a 1 byte
            // is followed by the value.
            if (id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(id);
            }
            dest.writeString(email);
            dest.writeString(phone);
            dest.writeString(full_name);
            dest.writeString(profile_photo);
            dest.writeString(birthday);
            dest.writeString(token);
            dest.writeString(wallet);
            dest.writeString(country);
            dest.writeString(facebook_token);
            dest.writeString(google_token);
        }
    }
}
