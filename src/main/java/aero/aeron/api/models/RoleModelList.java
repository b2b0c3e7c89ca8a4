/*
 * Response whose data list of role entries starts empty instead of null.
 */
package aero.aeron.api.models;

import java.util.ArrayList;
import java.util.List;

public class RoleModelList extends BaseResponse {

    public List<RoleModel> data = new ArrayList<>();

    public static class RoleModel extends BasePairModel {
    }
}
