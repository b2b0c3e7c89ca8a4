/*
 * Response that carries a time string and four string lists of licence dictionary values. Every
 * getter returns a non-null value: an empty string, a new empty data object or a new empty list
 * when the field is null. These defaults are created on each call and never assigned back, so
 * edits made to them are lost. A caller must therefore keep a returned default itself if it means
 * to change it.
 */
package aero.aeron.api.models.response;

import aero.aeron.api.models.BaseResponse;

import java.util.ArrayList;

public class LicenceDictionary extends BaseResponse{

    private String time;
    private LicenceDictionaryData data;

    public LicenceDictionary() {
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public LicenceDictionaryData getData() {
        return data == null ? new LicenceDictionaryData() : data;
    }

    public static class LicenceDictionaryData{
        private ArrayList<String> class_rating_kind;
        private ArrayList<String> licence_caa;
        private ArrayList<String> licence_kind;
        private ArrayList<String> type_rating_kind;

        public LicenceDictionaryData() {
        }

        public ArrayList<String> getClass_rating_kind() {
            return class_rating_kind == null ? new ArrayList<String>() : class_rating_kind;
        }

        public ArrayList<String> getLicence_caa() {
            return licence_caa == null ? new ArrayList<String>() : licence_caa;
        }

        public ArrayList<String> getLicence_kind() {
            return licence_kind == null ? new ArrayList<String>() : licence_kind;
        }

        public ArrayList<String> getType_rating_kind() {
            return type_rating_kind == null ? new ArrayList<String>() : type_rating_kind;
        }
    }
}
