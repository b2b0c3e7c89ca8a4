/*
 * Response whose data is a single MyAircraft, the same entry type used by the aircraft list
 * response.
 */
package aero.aeron.api.models.retrofit_models;

import aero.aeron.api.models.BaseResponse;

public class AddOrEditAircraftResponseModel extends BaseResponse {
    public MyAircraftListRetrofitModel.MyAircraft data;
}
