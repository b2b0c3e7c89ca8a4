/*
 * Response whose data is a list of TripModel entries.
 */
package aero.aeron.api.models;

import java.util.List;

public class MyFlightsModel extends BaseResponse {
    public List<TripModel> data;
}
