/*
 * Represents one trip as a record that Gson reads and writes and that the app edits: airports,
 * times, runways and procedures, landings, hours, crew and passengers, charges, recorded position
 * points, and simulator data. Equality and hashing use only id, so in sets and maps a model stands
 * for its id. Airports are kept as JSON strings and rebuilt by Gson on every read. Many getters
 * turn null into an empty string or zero so display code can use them without checks. The
 * token-and-simulator constructor builds entries that carry only simulator data.
 */
package aero.aeron.api.models;

import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.flights.stuff.FlightBeanForRecyclerView;
import aero.aeron.utils.TimeUtils;

import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings({"unused", "WeakerAccess"})
public class TripModel {

    // Nullable; equals and hashCode compare only this value, so two models whose ids are both null
    // count as equal.
    public Long id;
    public List<ChargeModel> charges;
    public boolean isTripSend;
    public String transactionHash;
    // A string array kept apart from the point lists innerLogs and log; in this class only getLogs
    // and setLogs touch it.
    public String[] logs;
    // Null by default; getRole substitutes a new empty RoleModel on read but does not store it
    // here.
    public RoleModelList.RoleModel role = null;
    // Carried under the JSON key role_id, apart from the role object; setRole does not change it.
    @SerializedName("role_id")
    public String roleId;
    public Location arrivalLocation;
    public Location departureLocation;
    public String arrivalAirportId;
    public String departureAirportId;
    // Holds the airport as a JSON string written by setArrivalAirport, not a plain name, so read
    // it through getArrivalAirport.
    public String arrivalAirport;
    public String departureAirport;
    public MyAircraftListRetrofitModel.MyAircraft aircraft;
    // Flags such as is_special_flight, oct_is_ifr, oct_is_night and pft_is_xc are strings, not
    // booleans, and their getters return them as stored, null included.
    public String is_special_flight;
    public String departure_runway;
    public String arrival_runway;
    public String sid;
    public String star;
    public String transition;
    public String instrument_approach;
    public String approach_type_id;
    public String approach;
    // Hour totals are boxed Floats; getIfr_hours and getNight_hours turn null into 0.0F, but
    // getXc_hours returns null as is.
    public Float ifr_hours;
    public String month;
    // Landing and takeoff counts are strings too, and nothing in this class turns them into
    // numbers.
    public String landings_night;
    public String takeoffs_day;
    public String flight_rule_id;
    public String oct_is_ifr;
    public String date_depart;
    public Float xc_hours;
    public String date_arrival;
    // Gson uses the JSON keys takeoff_time and landing_time for these two fields, and their
    // getters turn null into an empty string.
    @SerializedName("takeoff_time")
    public String takeOffTime;
    @SerializedName("landing_time")
    public String landingTime;
    public String pft_is_xc;
    public String takeoffs_night;
    public String oct_is_night;
    public Float night_hours;
    public String landings_day;

    public String private_note;
    public String remarks;

    // Primitive longs, so an unset start or finish reads as 0 rather than null.
    public long tripTimeStart;
    public long tripTimeFinish;
    // Gson reads and writes this field under the JSON key flight_time, not total_time.
    @SerializedName("flight_time")
    public String total_time;

    // Boxed altitudes and coordinates of the two ends of the trip; their getters return them as
    // stored, so any of them may be null.
    public Double alt_arrival;
    public Double alt_depart;
    public String airport_arrival_icao;
    public String airport_arrival_id;
    public String airport_depart_icao;
    public String airport_depart_id;
    public String single_engine;
    public Double lat_arrival;
    public Double lat_depart;
    public Double lng_arrival;
    public Double lng_depart;
    public String aircraft_id;

    // Starts as an empty list and is separate from log, which Gson fills from the JSON key log and
    // which stays null when that key is missing.
    public List<TripLocModel> innerLogs = new ArrayList<>();
    public String token;
    public List<FlightPaxModel> crew = new ArrayList<>();
    public List<FlightPaxModel> pax = new ArrayList<>();
    @SerializedName("log")
    public List<TripLocModel> log;
    public int make_update = 0;
    // Starts as a new bean, so getFlightBean is non-null unless setFlightBean is given null.
    public FlightBeanForRecyclerView flightBean = new FlightBeanForRecyclerView();

    // Boxed times whose getters return them as stored, so callers get null when unset, unlike the
    // simulator times, whose getters fall back to 0.
    public Long time_pic;
    public Long time_copilot;
    public Long time_dual;
    public Long time_instructor;
    public Long simulator_time;
    public Long simulator_instrument_time;
    public Integer simulator_enabled;
    public String simulator_type;
    // Private, unlike most fields, so reads go through getters that turn null into an empty
    // string; Gson still fills them by reflection.
    private String simulator_type_text;
    private String simulator_date;
    public int deleted;
    public String date_updated;

    public TripModel() {
    }


    // Matches on id alone, so an edited copy still equals the model it came from, and any two
    // models with null ids are equal; instanceof also lets subclasses match.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripModel)) return false;
        TripModel that = (TripModel) o;
        return Objects.equals(getId(), that.getId());
    }

    // Hashes only id so it agrees with equals; Objects.hash wraps the value in an array, so a null
    // id hashes without throwing.
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    public String getSimulator_date() {
        return simulator_date != null ? simulator_date : "";
    }

    public String getSimulator_type_text() {
        return simulator_type_text != null ? simulator_type_text : "";
    }

    public void setSimulator_type_text(String simulator_type_text) {
        this.simulator_type_text = simulator_type_text;
    }

    // Returns 0 when no date is set; otherwise the stored text is parsed with the pattern
    // yyyy-MM-dd HH:mm:ss, so it must follow that layout with seconds included.
    public long getSimulatorDateLong() {
        if (simulator_date == null) {
            return 0L;
        }

        return TimeUtils.convertDateWithTimeToMillis("yyyy-MM-dd HH:mm:ss", simulator_date);
    }

    public void setSimulator_date(String simulator_date) {
        this.simulator_date = simulator_date;
    }

    public Long getTime_pic() {
        return time_pic;
    }

    public void setTime_pic(Long time_pic) {
        this.time_pic = time_pic;
    }

    public Long getTime_copilot() {
        return time_copilot;
    }

    public void setTime_copilot(Long time_copilot) {
        this.time_copilot = time_copilot;
    }

    public Long getTime_dual() {
        return time_dual;
    }

    public void setTime_dual(Long time_dual) {
        this.time_dual = time_dual;
    }

    public Long getTime_instructor() {
        return time_instructor;
    }

    public void setTime_instructor(Long time_instructor) {
        this.time_instructor = time_instructor;
    }

    // Sets only the token and the simulator fields; list fields and flightBean still get their
    // initial values, and every other field stays null or 0. The int and long arguments are boxed
    // into the nullable fields, so on this object the simulator getters never need their null
    // fallbacks.
    public TripModel(String token, int simulatorEnabled, String simulator_date, long simulatorTime,
                     long simulatorInstrumentTime, String simulatorType, String simulator_type_text) {
        this.token = token;
        simulator_time = simulatorTime;
        simulator_enabled = simulatorEnabled;
        simulator_instrument_time = simulatorInstrumentTime;
        simulator_type = simulatorType;
        this.simulator_date = simulator_date;
        this.simulator_type_text = simulator_type_text;
    }

    // Null means unset and reads as 0, so callers can compare the result as an int without
    // unboxing a null.
    public Integer getSimulator_enabled() {
        return simulator_enabled != null ? simulator_enabled : 0;
    }

    public void setSimulator_enabled(Integer simulator_enabled) {
        this.simulator_enabled = simulator_enabled;
    }

    public String getSimulatorType() {
        return simulator_type != null ? simulator_type : "";
    }

    public void setSimulatorType(String simulatorType) {
        simulator_type = simulatorType;
    }

    public Long getSimulatorTime() {
        return simulator_time != null ? simulator_time : 0L;
    }

    // Treats the stored value as milliseconds and formats it with TimeUtils; null gives an empty
    // string, while getSimulatorTime returns 0 for the same state.
    public String getSimulatorTimeString() {
        return simulator_time != null ? TimeUtils.convertMillisToDurationTime(simulator_time) : "";
    }

    public void setSimulatorTime(Long simulatorTime) {
        simulator_time = simulatorTime;
    }

    public Long getSimulatorInstrumentTime() {
        return simulator_instrument_time != null ? simulator_instrument_time : 0L;
    }

    public String getSimulatorInstrumentTimeString() {
        return simulator_instrument_time != null ? TimeUtils.convertMillisToDurationTime(simulator_instrument_time) : "";
    }

    public void setSimulatorInstrumentTime(Long simulatorInstrumentTime) {
        simulator_instrument_time = simulatorInstrumentTime;
    }

    public String getTransactionHash() {
        return transactionHash;
    }

    public void setTransactionHash(String sTransactionHash) {
        transactionHash = sTransactionHash;
    }

    public boolean isTripSend() {
        return isTripSend;
    }

    public void setTripSend(boolean tripSend) {
        isTripSend = tripSend;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String[] getLogs() {
        return logs;
    }

    public void setLogs(String[] logs) {
        this.logs = logs;
    }

    // Returns the stored list itself, so points added through the result change this model.
    public List<TripLocModel> getInnerLogs() {
        return innerLogs;
    }

    public void setInnerLogs(List<TripLocModel> logs) {
        if (innerLogs == null) {
            innerLogs = new ArrayList<>();
        }
        innerLogs = logs;
    }

    public List<FlightPaxModel> getCrew() {
        return crew;
    }

    public void setCrew(List<FlightPaxModel> crew) {
        this.crew = crew;
    }

    public List<FlightPaxModel> getPax() {
        return pax;
    }

    public void setPax(List<FlightPaxModel> pax) {
        this.pax = pax;
    }

    public List<ChargeModel> getCharges() {
        return charges;
    }

    public void setCharges(List<ChargeModel> charges) {
        this.charges = charges;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setArrivalLocation(Location arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public void setDepartureLocation(Location departureLocation) {
        this.departureLocation = departureLocation;
    }

    public void setArrivalAirportId(String arrivalAirportId) {
        this.arrivalAirportId = arrivalAirportId;
    }

    public void setDepartureAirportId(String departureAirportId) {
        this.departureAirportId = departureAirportId;
    }

    // Stores a JSON snapshot instead of the object, so later changes to the passed airport are not
    // seen; a null airport reads back as null from getArrivalAirport.
    public void setArrivalAirport(AirportsListModel.AirportModel arrivalAirport) {
        this.arrivalAirport = new Gson().toJson(arrivalAirport);
    }

    // Same snapshot rule as setArrivalAirport, applied to the departure airport.
    public void setDepartureAirport(AirportsListModel.AirportModel departureAirport) {
        this.departureAirport = new Gson().toJson(departureAirport);
    }

    public void setTripTimeStart(long tripTimeStart) {
        this.tripTimeStart = tripTimeStart;
    }

    public void setTripTimeFinish(long tripTimeFinish) {
        this.tripTimeFinish = tripTimeFinish;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAirport_depart_id(String airport_depart_id) {
        this.airport_depart_id = airport_depart_id;
    }

    public void setAirport_depart_icao(String airport_depart_icao) {
        this.airport_depart_icao = airport_depart_icao;
    }

    public void setAirport_arrival_id(String airport_arrival_id) {
        this.airport_arrival_id = airport_arrival_id;
    }

    public void setAirport_arrival_icao(String airport_arrival_icao) {
        this.airport_arrival_icao = airport_arrival_icao;
    }

    public String getAircraft_id() {
        return aircraft_id;
    }

    public void setAircraft_id(String aircraft_id) {
        this.aircraft_id = aircraft_id;
    }

    public void setLat_depart(Double lat_depart) {
        this.lat_depart = lat_depart;
    }

    public void setLng_depart(Double lng_depart) {
        this.lng_depart = lng_depart;
    }

    public void setAlt_depart(Double alt_depart) {
        this.alt_depart = alt_depart;
    }

    public void setLat_arrival(Double lat_arrival) {
        this.lat_arrival = lat_arrival;
    }

    public void setLng_arrival(Double lng_arrival) {
        this.lng_arrival = lng_arrival;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setSingle_engine(String single_engine) {
        this.single_engine = single_engine;
    }

    public void setAlt_arrival(Double alt_arrival) {
        this.alt_arrival = alt_arrival;
    }

    public void setPrivate_note(String private_note) {
        this.private_note = private_note;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTakeoffs_day(String takeoffs_day) {
        this.takeoffs_day = takeoffs_day;
    }

    public void setTakeoffs_night(String takeoffs_night) {
        this.takeoffs_night = takeoffs_night;
    }

    public void setLandings_day(String landings_day) {
        this.landings_day = landings_day;
    }

    public void setLandings_night(String landings_night) {
        this.landings_night = landings_night;
    }

    public void setOct_is_night(String oct_is_night) {
        this.oct_is_night = oct_is_night;
    }

    public void setOct_is_ifr(String oct_is_ifr) {
        this.oct_is_ifr = oct_is_ifr;
    }

    public void setPft_is_xc(String pft_is_xc) {
        this.pft_is_xc = pft_is_xc;
    }

    public void setDate_depart(String date_depart) {
        this.date_depart = date_depart;
    }

    public void setDate_arrival(String date_arrival) {
        this.date_arrival = date_arrival;
    }

    public void setApproach_type_id(String approach_type_id) {
        this.approach_type_id = approach_type_id;
    }

    public void setInstrument_approach(String instrument_approach) {
        this.instrument_approach = instrument_approach;
    }

    public void setFlight_rule_id(String flight_rule_id) {
        this.flight_rule_id = flight_rule_id;
    }

    public void setTakeOffTime(String takeOffTime) {
        this.takeOffTime = takeOffTime;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    public void setApproach(String approach) {
        this.approach = approach;
    }

    public void setIs_special_flight(String is_special_flight) {
        this.is_special_flight = is_special_flight;
    }

    public void setTransition(String transition) {
        this.transition = transition;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setArrival_runway(String arrival_runway) {
        this.arrival_runway = arrival_runway;
    }

    public void setDeparture_runway(String departure_runway) {
        this.departure_runway = departure_runway;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setFlightBean(FlightBeanForRecyclerView flightBean) {
        this.flightBean = flightBean;
    }

    public Long getId() {
        return id;
    }

    // Never returns null; with no role set, each call returns a new empty RoleModel that is not
    // stored, so changes to it are lost unless passed to setRole.
    public RoleModelList.RoleModel getRole() {
        return role != null ? role : new RoleModelList.RoleModel();
    }

    public void setRole(RoleModelList.RoleModel role) {
        this.role = role;
    }

    public Location getArrivalLocation() {
        return arrivalLocation;
    }

    public Location getDepartureLocation() {
        return departureLocation;
    }

    public String getArrivalAirportId() {
        return arrivalAirportId;
    }

    public String getDepartureAirportId() {
        return departureAirportId;
    }

    // Parses the stored JSON on every call, so each call returns a new object; changes to it last
    // only if passed back through setArrivalAirport. A null field gives null.
    public AirportsListModel.AirportModel getArrivalAirport() {
        return new Gson().fromJson(arrivalAirport, AirportsListModel.AirportModel.class);
    }

    public AirportsListModel.AirportModel getDepartureAirport() {
        return new Gson().fromJson(departureAirport, AirportsListModel.AirportModel.class);
    }

    public MyAircraftListRetrofitModel.MyAircraft getAircraft() {
        return aircraft;
    }

    public void setAircraft(MyAircraftListRetrofitModel.MyAircraft aircraft) {
        this.aircraft = aircraft;
    }

    public long getTripTimeStart() {
        return tripTimeStart;
    }

    public long getTripTimeFinish() {
        return tripTimeFinish;
    }

    public String getToken() {
        return token;
    }

    public String getAirport_depart_id() {
        return airport_depart_id;
    }

    public String getAirport_depart_icao() {
        return airport_depart_icao;
    }

    public String getAirport_arrival_id() {
        return airport_arrival_id;
    }

    public String getAirport_arrival_icao() {
        return airport_arrival_icao;
    }

    public Double getLat_depart() {
        return lat_depart;
    }

    public Double getLng_depart() {
        return lng_depart;
    }

    public Double getAlt_depart() {
        return alt_depart;
    }

    public Double getLat_arrival() {
        return lat_arrival;
    }

    public Double getLng_arrival() {
        return lng_arrival;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getSingle_engine() {
        return single_engine;
    }

    public Double getAlt_arrival() {
        return alt_arrival;
    }

    public String getPrivate_note() {
        return private_note;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTakeoffs_day() {
        return takeoffs_day;
    }

    public String getTakeoffs_night() {
        return takeoffs_night;
    }

    public String getLandings_day() {
        return landings_day;
    }

    public String getLandings_night() {
        return landings_night;
    }

    public String getOct_is_night() {
        return oct_is_night;
    }

    public String getOct_is_ifr() {
        return oct_is_ifr;
    }

    public String getPft_is_xc() {
        return pft_is_xc;
    }

    // Null dates read as an empty string, so an empty result can mean either never set or set to
    // empty.
    public String getDate_depart() {
        return date_depart != null ? date_depart : "";
    }

    public String getDate_arrival() {
        return date_arrival != null ? date_arrival : "";
    }

    public String getApproach_type_id() {
        return approach_type_id;
    }

    public String getInstrument_approach() {
        return instrument_approach;
    }

    public String getFlight_rule_id() {
        return flight_rule_id;
    }

    public String getTakeOffTime() {
        return takeOffTime != null ? takeOffTime : "";
    }

    public String getLandingTime() {
        return landingTime != null ? landingTime : "";
    }

    public String getApproach() {
        return approach;
    }

    public String getIs_special_flight() {
        return is_special_flight;
    }

    public String getTransition() {
        return transition;
    }

    public String getStar() {
        return star;
    }

    public String getArrival_runway() {
        return arrival_runway;
    }

    public String getDeparture_runway() {
        return departure_runway;
    }

    public String getSid() {
        return sid;
    }

    // Null reads as 0.0F, so totals can add the result directly.
    public Float getNight_hours() {
        return night_hours != null ? night_hours : 0.0F;
    }

    public void setNight_hours(Float night_hours) {
        this.night_hours = night_hours;
    }

    public Float getIfr_hours() {
        return ifr_hours != null ? ifr_hours : 0.0F;
    }

    public void setIfr_hours(Float ifr_hours) {
        this.ifr_hours = ifr_hours;
    }

    // Returns the field as stored, so it is null when unset, unlike the night and IFR hour
    // getters.
    public Float getXc_hours() {
        return xc_hours;
    }

    public void setXc_hours(Float xc_hours) {
        this.xc_hours = xc_hours;
    }

    public String getMonth() {
        return month;
    }

    public FlightBeanForRecyclerView getFlightBean() {
        return flightBean;
    }
}
