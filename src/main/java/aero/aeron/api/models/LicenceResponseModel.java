/*
 * Licence response carrying a list of licence records. Each record can be built field by field,
 * passed through an Android Parcel, and read through getters that return "" for null fields. The
 * JSON key "class" maps to medicalClass, because class is a reserved word in Java. The parcel
 * constructor reads the twelve strings in exactly the order writeToParcel writes them, so adding a
 * field means changing both methods together. Builder copies all twelve fields through the private
 * constructor.
 */
package aero.aeron.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LicenceResponseModel extends BaseResponse {

    public List<LicenceModel> data;

    /**
     * Single licence entry, also used alone as the data of AddLicenceResponseModel.
     */
    public static class LicenceModel implements Parcelable {
        public String id;
        public String type;
        public String token;
        public String kind;
        public String caa;
        public String number;
        public String issue_date;
        public String valid_to;
        public String description;
        public String licence_endor;
        public String date_created;
        /**
         * Gson reads and writes this field under the JSON name "class"; without the annotation it
         * would use "medicalClass".
         */
        @SerializedName("class")
        public String medicalClass;

        /**
         * Leaves every field null, for code that fills the record directly or through Gson.
         */
        public LicenceModel() {
        }

        /**
         * This getter and the similar ones below return "" for null so callers can use the value
         * without a null check. id, token, licence_endor and date_created have no such getter and
         * are read from the fields directly.
         */
        public String getCaa() {
            if (caa == null) return "";
            else return caa;
        }

        public String getType() {
            if(type == null) return "";
            else return type;
        }

        public String getKind() {
            if(kind == null) return "";
            else return kind;
        }

        public String getNumber() {
            if(number == null) return "";
            else return number;
        }

        public String getIssue_date() {
            if(issue_date == null) return "";
            else return issue_date;
        }

        public String getDescription() {
            if(description == null) return "";
            else return description;
        }

        public String getValid_to() {
            if(valid_to == null) return "";
            else return valid_to;
        }

        /**
         * Copies every builder field without checks, so a built licence may have any field null.
         */
        private LicenceModel(Builder builder) {
            id = builder.id;
            type = builder.type;
            token = builder.token;
            kind = builder.kind;
            caa = builder.caa;
            number = builder.number;
            issue_date = builder.issue_date;
            valid_to = builder.valid_to;
            description = builder.description;
            licence_endor = builder.licence_endor;
            date_created = builder.date_created;
            medicalClass = builder.medicalClass;
        }

        /**
         * Same fallback as the other getters: a missing "class" value reads as "".
         */
        public String getMedicalClass() {
            if(medicalClass == null) return "";
            else return medicalClass;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The parcel is a flat sequence read back by position, so this order must match the
         * reading constructor. For example, swapping type and token here alone would load each
         * value into the other field after unparceling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.type);
            dest.writeString(this.token);
            dest.writeString(this.kind);
            dest.writeString(this.caa);
            dest.writeString(this.number);
            dest.writeString(this.issue_date);
            dest.writeString(this.valid_to);
            dest.writeString(this.description);
            dest.writeString(this.licence_endor);
            dest.writeString(this.date_created);
            dest.writeString(this.medicalClass);
        }

        /**
         * Reads the twelve strings in the same order writeToParcel wrote them; a null written for
         * any field comes back as null.
         */
        protected LicenceModel(Parcel in) {
            this.id = in.readString();
            this.type = in.readString();
            this.token = in.readString();
            this.kind = in.readString();
            this.caa = in.readString();
            this.number = in.readString();
            this.issue_date = in.readString();
            this.valid_to = in.readString();
            this.description = in.readString();
            this.licence_endor = in.readString();
            this.date_created = in.readString();
            this.medicalClass = in.readString();
        }

        /**
         * Creator the Android runtime uses to rebuild a LicenceModel from a Parcel and to allocate
         * arrays of them.
         */
        public static final Creator<LicenceModel> CREATOR = new Creator<LicenceModel>() {
            @Override
            public LicenceModel createFromParcel(Parcel source) {
                return new LicenceModel(source);
            }

            @Override
            public LicenceModel[] newArray(int size) {
                return new LicenceModel[size];
            }
        };


        /**
         * Fluent builder; each setter stores its value and returns the builder, and unset fields
         * stay null in the built licence.
         */
        public static final class Builder {
            private String id;
            private String type;
            private String token;
            private String kind;
            private String caa;
            private String number;
            private String issue_date;
            private String valid_to;
            private String description;
            private String licence_endor;
            private String date_created;
            private String medicalClass;

            public Builder() {
            }

            public Builder setId(String id) {
                this.id = id;
                return this;
            }

            public Builder setType(String type) {
                this.type = type;
                return this;
            }

            public Builder setToken(String token) {
                this.token = token;
                return this;
            }

            public Builder setKind(String kind) {
                this.kind = kind;
                return this;
            }

            public Builder setCaa(String caa) {
                this.caa = caa;
                return this;
            }

            public Builder setNumber(String number) {
                this.number = number;
                return this;
            }

            public Builder setIssue_date(String issue_date) {
                this.issue_date = issue_date;
                return this;
            }

            public Builder setValid_to(String valid_to) {
                this.valid_to = valid_to;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setLicence_endor(String licence_endor) {
                this.licence_endor = licence_endor;
                return this;
            }

            public Builder setDate_created(String date_created) {
                this.date_created = date_created;
                return this;
            }

            public Builder setMedicalClass(String medicalClass) {
                this.medicalClass = medicalClass;
                return this;
            }

            /**
             * Returns a new LicenceModel on each call, so one builder can create several records.
             */
            public LicenceModel build() {
                return new LicenceModel(this);
            }
        }
    }
}
