/*
 * Response whose data is a list of flight rule id/name pairs.
 */
package aero.aeron.api.models;

import java.util.List;

public class FlightRulesModel extends BaseResponse {

    public List<FlightRule> data;

    public static class FlightRule extends BasePairModel {
    }
}
