/*
 * Response whose data field carries a single Pax entry.
 */
package aero.aeron.api.models.retrofit_models;

import aero.aeron.api.models.BaseResponse;

public class UpdatePax extends BaseResponse {

    public PaxRetrofitResponse.Pax data;
}
