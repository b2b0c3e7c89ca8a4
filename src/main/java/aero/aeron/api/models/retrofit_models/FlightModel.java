/*
 * Response whose data field carries a single TripModel.
 */
package aero.aeron.api.models.retrofit_models;

import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.TripModel;

public class FlightModel extends BaseResponse {
    public TripModel data;
}
