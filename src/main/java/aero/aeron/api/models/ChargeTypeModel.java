/*
 * Response whose data is a list of charge type id/name pairs.
 */
package aero.aeron.api.models;

import java.util.List;

public class ChargeTypeModel extends BaseResponse {

    public List<ChargeType> data;

    public static class ChargeType extends BasePairModel {
    }
}
