package aero.aeron.api.models.response;

import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.TemplateFPLResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapping a list of flight plans.
 */
public class FplListResponse extends BaseResponse{
    public FplList data;

    public FplListResponse() {
        super();
    }

    public FplList getData() {
        // Returns a fresh empty wrapper when data is absent. Changes made to that wrapper are not
        // kept on the response.
        return data == null ? new FplList() : data;
    }

    public static class FplList {
        List<TemplateFPLResponse.FPL> list;

        public FplList() {
            super();
        }

        public List<TemplateFPLResponse.FPL> getList() {
            // Never null. A missing list yields a new empty list each call, so adding to it has no
            // effect on this object.
            return list == null ? new ArrayList<>() : list;
        }
    }
}
