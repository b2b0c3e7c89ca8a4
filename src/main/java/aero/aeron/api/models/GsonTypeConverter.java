/*
 * Static helpers that turn model lists and objects into JSON strings and back, all through one
 * shared Gson instance. List readers build a TypeToken so elements come back as the right model
 * class rather than generic maps. The list and array readers return an empty result for null
 * input. The role and aircraft readers pass null straight to Gson and so return null.
 */
package aero.aeron.api.models;

import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class GsonTypeConverter {
    static Gson gson = new Gson();


    public static List<FlightPaxModel> fromStringToPaxList(String value) {
        if (value == null) {
            // Collections.emptyList is immutable, so a caller that adds to the result must copy it
            // first.
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<FlightPaxModel>>() {
        }.getType();
        return gson.fromJson(value, listType);
    }

    public static String fromPaxListToString(List<FlightPaxModel> list) {
        return gson.toJson(list);
    }


    /**
     * Same null rule as the passenger reader: null gives an immutable empty list.
     */
    public static List<ChargeModel> fromStringToCahrgesList(String value) {
        if (value == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<ChargeModel>>() {
        }.getType();
        return gson.fromJson(value, listType);
    }

    /**
     * Writes the list as a JSON array, which fromStringToTripLocList reads back.
     */
    public static String fromTripLocListToString(List<TripLocModel> list) {
        return gson.toJson(list);
    }


    public static List<TripLocModel> fromStringToTripLocList(String value) {
        if (value == null) {
            return Collections.emptyList();
        }

        Type listType = new TypeToken<List<TripLocModel>>() {
        }.getType();
        return gson.fromJson(value, listType);
    }

    /**
     * Serializes any string array, so {"a","b"} becomes ["a","b"].
     */
    public static String fromTripLocArrayToString(String[] list) {
        return gson.toJson(list);
    }

    /**
     * Null gives a new zero-length array; otherwise Gson parses a JSON array of strings.
     */
    public static String[] fromStringToTripLocArray(String value) {
        if (value == null) {
            return new String[0];
        }

        Type listType = new TypeToken<String[]>() {
        }.getType();
        return gson.fromJson(value, listType);
    }

    public static String fromChargeListToString(List<ChargeModel> list) {
        return gson.toJson(list);
    }


    /**
     * No null guard here: null input yields null rather than an empty role.
     */
    public static RoleModelList.RoleModel fromStringToRole(String value) {
        return gson.fromJson(value, RoleModelList.RoleModel.class);
    }

    public static String fromRoleToString(RoleModelList.RoleModel list) {
        return gson.toJson(list);
    }


    /**
     * Like fromStringToRole, a null string yields null.
     */
    public static MyAircraftListRetrofitModel.MyAircraft fromStringToAircraft(String value) {
        return gson.fromJson(value, MyAircraftListRetrofitModel.MyAircraft.class);
    }

    public static String fromAircraftToString(MyAircraftListRetrofitModel.MyAircraft list) {
        return gson.toJson(list);
    }

}
