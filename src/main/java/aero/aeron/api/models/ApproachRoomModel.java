/*
 * Flattened approach category that keeps its values list as a JSON string, converted with Gson on
 * every get and set.
 */
package aero.aeron.api.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ApproachRoomModel {
    public String category_name;
    public String values;


    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * Parses on each call, with a TypeToken so Gson keeps the element type; a null values field
     * yields null.
     */
    public List<ApproachModel.Approach.Values> getValues() {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ApproachModel.Approach.Values>>() {
        }.getType();
        List<ApproachModel.Approach.Values> list = gson.fromJson(values, listType);
        return list;
    }

    /**
     * A null list is stored as the text "null", which getValues reads back as null.
     */
    public void setValues(List<ApproachModel.Approach.Values> values) {
        Gson gson = new Gson();
        this.values = gson.toJson(values);
    }
}
