/*
 * Callback interface with two results: setDraftTripData delivers a draft trip together with the
 * lookup lists an editing form draws on (aircraft, manufacturers, passengers, roles, crew members,
 * clients, currencies, airports, charge types, approaches and flight rules), and onDataSendResult
 * reports whether sending a flight succeeded, along with the Retrofit response.
 * FlightsListFragment implements it and passes itself to FlightsPresenter.attach.
 */
package aero.aeron.flights;

import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.ApproachModel;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightRulesModel;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.FlightModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;

import java.util.List;

import retrofit2.Response;

public interface FlightsListener {
    void setDraftTripData(TripModel draft, List<MyAircraftListRetrofitModel.MyAircraft> myAircraftList,
                          List<AircraftModel> allAircrafts, List<ManufacturersModelList.Manufacturers> manufacturers,
                          List<PaxRetrofitResponse.Pax> paxList, List<RoleModelList.RoleModel> roleList,
                          List<PaxRetrofitResponse.Pax> allCrewmembers, List<PaxRetrofitResponse.Pax> clientList,
                          List<CurrenciesModel.Currency> currencyList,
                          List<AirportsListModel.AirportModel> airportList, List<ChargeTypeModel.ChargeType>
                              chargeTypeList,
                          List<ApproachModel.Approach> approachList, List<FlightRulesModel.FlightRule> flightRuleList);

    void onDataSendResult(boolean success, Response<FlightModel> flightModelResponse);

}
