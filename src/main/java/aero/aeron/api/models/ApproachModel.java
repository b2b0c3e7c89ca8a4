/*
 * Approach category response, where each category has a name and a list of id/name values. It also
 * converts to and from ApproachRoomModel, which stores the values as a JSON string.
 */
package aero.aeron.api.models;

import java.util.List;

public class ApproachModel extends BaseResponse {

    public List<Approach> data;


    public static class Approach {
        public String category_name;
        public List<Values> values;

        public static class Values extends BasePairModel {
        }
    }

    /**
     * The values list passes through ApproachRoomModel.setValues, which serializes it with Gson.
     */
    public static ApproachRoomModel convertToRoom(Approach approach) {
        ApproachRoomModel approachRoomModel = new ApproachRoomModel();
        approachRoomModel.setCategory_name(approach.category_name);
        approachRoomModel.setValues(approach.values);
        return approachRoomModel;
    }

    /**
     * getValues parses the stored JSON into a new list, so the result is not the same list
     * instance given to convertToRoom.
     */
    public static Approach convertFromRoom(ApproachRoomModel approach) {
        Approach approach2 = new Approach();
        approach2.category_name = approach.getCategory_name();
        approach2.values = approach.getValues();
        return approach2;
    }
}
