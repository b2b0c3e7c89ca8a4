/*
 * Process-wide presenter for the flight form: it keeps the user's current picks (trip, pax, role,
 * client, charge, approach and flight-rule ids), loads a trip plus every lookup list from the
 * local database on a background executor, checks form input, and saves or deletes flights through
 * the Retrofit API, falling back to the local database when offline. attach must run before any
 * method that uses the activity. Background results go to the listener, which detach clears. While
 * being edited, a trip holds take-off and landing times as epoch seconds. sendData turns them into
 * "yyyy-MM-dd HH:mm:ss" text for the server and turns them back if the request fails with an
 * IOException.
 */
package aero.aeron.flights;

import aero.aeron.AppPresenter;
import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.ApproachModel;
import aero.aeron.api.models.ApproachRoomModel;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.ChargeModel;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightPaxModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripLocModel;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.FlightModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.utils.DataFetcher;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.SharedManagerUserInfo;
import aero.aeron.utils.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import retrofit2.Response;

public class FlightsPresenter {
    /**
     * One instance is shared by every caller, so the state fields below outlive any single screen
     * and must be reset or overwritten by the screen that reuses them.
     */
    private static FlightsPresenter presenter;
    /**
     * Set by attach and cleared by detach. Background paths check it for null right before each
     * call, because it may be cleared while their work is running.
     */
    private FlightsListener listener;
    private TripModel trip;
    private PaxRetrofitResponse.Pax pax;
    private RoleModelList.RoleModel role;
    private PaxRetrofitResponse.Pax chosenClient;
    private ChargeModel charge;
    private String approachId, flightRuleId;
    /**
     * Set by attach but not cleared by detach. It supplies preferences, runOnUiThread, response
     * checks, the token and toast context, so any method that uses it needs at least one prior
     * attach.
     */
    private MainActivity activity;

    /**
     * Double-checked locking: the unlocked test skips the monitor once the instance exists, and
     * the second test inside the lock stops two threads that raced past the first test from each
     * creating an instance.
     */
    public static FlightsPresenter getInstance() {
        if (presenter == null) {
            synchronized (FlightsPresenter.class) {
                if (presenter == null) {
                    presenter = new FlightsPresenter();
                }
            }
        }
        return presenter;
    }

    public void attach(FlightsListener listener, MainActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Only the listener is released, so pending background work stops reporting. The activity
     * reference stays until the next attach.
     */
    public void detach() {
        listener = null;
    }

    /**
     * Copies the list and drops any charge whose charge type id or currency id has no row in the
     * local database. Surviving items get their display names filled in place, so the caller's
     * ChargeModel objects are changed even though its list is not. For example, a charge with a
     * known type but an unknown currency is removed. A null list yields an empty list.
     */
    public ArrayList<ChargeModel> cleanEmptyCharges(List<ChargeModel> chargeModelList) {
        if (chargeModelList == null) {
            return new ArrayList<>();
        }
        ArrayList<ChargeModel> clearedList = new ArrayList<>(chargeModelList);
        Iterator<ChargeModel> iterator = clearedList.iterator();
        while (iterator.hasNext()) {
            ChargeModel item = iterator.next();
            // Each charge costs up to three database lookups, which is why sendData calls this
            // from its background task.
            ChargeTypeModel.ChargeType chargeType = AppPresenter.getInstance().getDB().charges().getChargeById(item.charge_type_id);
            if (chargeType == null) {
                iterator.remove();
                continue;
            } else {
                item.charge_type = chargeType.name;
            }
            CurrenciesModel.Currency currencies = AppPresenter.getInstance().getDB().currencies().getCurrencyById(item.currency_id);
            if (currencies == null) {
                iterator.remove();
                continue;
            } else {
                item.currency_name = currencies.name;
            }
            // Unlike the two lookups above, a missing airport is not filtered out; the charge then
            // keeps the ICAO code it has.
            AirportsListModel.AirportModel airport = AppPresenter.getInstance().getDB().airports().getAirportById(item.airport_id);
            if (airport != null) {
                item.icao = airport.icao;
            }
        }
        return clearedList;
    }

    /**
     * Runs on a background executor, converts and sends the trip, and reports through
     * listener.onDataSendResult. The response is null when the trip was only stored locally. The
     * trip argument itself is changed: its logs, charges, times and token are overwritten.
     */
    public void sendData(final TripModel trip, final boolean isInEditMode) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                // This formatter uses the device's default time zone, unlike parseDate, which uses
                // UTC.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Recorded track points are attached both as inner logs and as flat strings: the
                // logged flight's points, or an edited trip's own. morphLogs is called even when
                // the list is empty, so locData must not be null here.
                List<TripLocModel> locData = isInEditMode ? trip.getInnerLogs()
                        : AppPresenter.getInstance().getDB().tripLocation().getAllLocationData();
                // An empty or null list leaves the trip's inner logs as they were, but the flat
                // logs below are still rebuilt from it.
                if (locData != null && locData.size() > 0) {
                    trip.setInnerLogs(locData);
                }
                trip.setCharges(cleanEmptyCharges(trip.getCharges()));
                trip.setLogs(morphLogs(locData));
                if (trip.getTakeOffTime() != null && !trip.getTakeOffTime().isEmpty()) {
                    // Epoch seconds become milliseconds before formatting. For example, "90"
                    // becomes 90000 ms and then local-time text 90 seconds after the epoch. The
                    // value must be whole seconds, because Long.parseLong accepts nothing else.
                    long takeOffTime = Long.parseLong(trip.getTakeOffTime()) * 1000;
                    trip.setTakeOffTime(simpleDateFormat.format(takeOffTime));
                }
                if (trip.getLandingTime() != null && !trip.getLandingTime().isEmpty()) {
                    long landingTime = Long.parseLong(trip.getLandingTime()) * 1000;
                    trip.setLandingTime(simpleDateFormat.format(landingTime));
                }
                // Reads the token from SharedManagerUserInfo, while removeTrip takes it from the
                // activity.
                trip.setToken(SharedManagerUserInfo.getToken());
                try {
                    Response<FlightModel> response =
                            RetrofitInstance.get().saveFlight(trip).execute();
                    // On a rejected response the listener gets false together with the response,
                    // and nothing is written locally.
                    if (!activity.isResponseValid(response)) {
                        if (listener != null) {
                            listener.onDataSendResult(false, response);
                        }
                        return;
                    }
                    // The server's copy, not the local trip, is what gets stored from here on.
                    TripModel tripSaved = response.body().data;
                    TripModel procTrip;
                    // Simulator sessions skip DataFetcher's preparation. Their start time comes
                    // from simulator_date parsed as UTC, and they are flagged as sent with
                    // make_update 0, so nothing marks them for a later sync.
                    if (tripSaved.getSimulator_enabled() != 1) {
                        procTrip = DataFetcher.prepareTripForSaving(simpleDateFormat, tripSaved);
                    } else {
                        procTrip = tripSaved;
                        procTrip.setTripTimeStart(getInstance().parseDate(procTrip.getSimulator_date()));
                        procTrip.setTripSend(true);
                        procTrip.make_update = 0;
                    }
                    // Stores the server's copy of the trip in the local database.
                    AppPresenter.getInstance().getDB().trip().insertTrip(procTrip);
                    if (listener != null) {
                        listener.onDataSendResult(true, response);
                    }
                    Log.i("Tag", "run: ");

                } catch (IOException e) {
                    // Offline: keep the trip locally with the times converted back to seconds
                    DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
                        @Override
                        public void run() {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // This is the same object as trip, so the time conversions below also
                            // affect tripModel.
                            TripModel tripModel = trip;
                            try {
                                if (!Utils.isNullOrEmpty(trip.getTakeOffTime())) {
                                    // Reverses the conversion made before the request: the
                                    // local-time text is parsed in the same zone and milliseconds
                                    // are divided by 1000, so "90" comes back as "90". If parsing
                                    // fails, the exception is ignored and the formatted text stays
                                    // in the field.
                                    trip.setTakeOffTime(String.valueOf(sdf.parse(trip.getTakeOffTime()).getTime() / 1000));
                                }
                                if (!Utils.isNullOrEmpty(trip.getLandingTime())) {
                                    trip.setLandingTime(String.valueOf(sdf.parse(trip.getLandingTime()).getTime() / 1000));
                                }
                            } catch (Exception ignored) {

                            }
                            // A new trip is marked unsent. An edited trip keeps its sent flag and
                            // is marked for update instead, stamped with the device time so the
                            // sync sends it as newer than the server copy.
                            if (!isInEditMode) {
                                tripModel.setTripSend(false);
                            } else {
                                tripModel.make_update = 1;
                                tripModel.date_updated = AppPresenter.fromLongToSql(System.currentTimeMillis());
                            }
                            // Acts as an upsert: if the update matches no existing row, the trip
                            // is inserted instead.
                            int rowsAffected = AppPresenter.getInstance().getDB().trip().updateTrip(tripModel);
                            if (rowsAffected == 0) {
                                AppPresenter.getInstance().getDB().trip().insertTrip(tripModel);
                            }
                            if (listener != null) {
                                // A local save counts as success, so listeners must accept a true
                                // result with a null response.
                                listener.onDataSendResult(true, null);
                            }
                        }
                    });
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Flattens track points into one string each, as latitude;longitude;altitude;speed;timeStamp
     * in the list's order. The array length equals the list size, an empty list gives an empty
     * array, and a null list throws NullPointerException.
     */
    private String[] morphLogs(List<TripLocModel> locData) {
        String[] logs = new String[locData.size()];
        for (int i = 0; i < locData.size(); i++) {
            TripLocModel model = locData.get(i);
            logs[i] = model.latitude + ";" + model.longitude + ";" + model.altitude + ";" + model.speed + ";" + model.timeStamp;
        }
        return logs;
    }

    /**
     * Shared selection state: the value persists across screens because the presenter is a
     * singleton.
     */
    public void setChosenPax(PaxRetrofitResponse.Pax pax) {
        this.pax = pax;
    }

    public PaxRetrofitResponse.Pax getChosenPax() {
        return pax;
    }

    public void setChosenRole(RoleModelList.RoleModel role) {
        this.role = role;
    }

    public RoleModelList.RoleModel getChosenRole() {
        return role;
    }

    /**
     * Keeps the pax whose is_crew equals 1, in input order. A null list throws
     * NullPointerException from the loop.
     */
    public List<PaxRetrofitResponse.Pax> getCrewList(List<PaxRetrofitResponse.Pax> allPax) {
        List<PaxRetrofitResponse.Pax> crewList = new ArrayList<>();
        for (PaxRetrofitResponse.Pax pax : allPax) {
            if (pax.is_crew == 1) {
                crewList.add(pax);
            }
        }
        return crewList;
    }

    /**
     * A pax counts as a client when either is_client or is_pax equals 1. Null flags are skipped,
     * so they are never unboxed. A pax with both flags set is added once.
     */
    public List<PaxRetrofitResponse.Pax> getClientsList(List<PaxRetrofitResponse.Pax> paxList) {
        List<PaxRetrofitResponse.Pax> clientsList = new ArrayList<>();
        for (PaxRetrofitResponse.Pax pax : paxList) {
            if ((pax.is_client != null && pax.is_client == 1) || (pax.is_pax != null && pax.is_pax == 1)) {
                clientsList.add(pax);
            }
        }
        return clientsList;
    }

    public void setChosenClient(PaxRetrofitResponse.Pax client) {
        this.chosenClient = client;
    }

    public PaxRetrofitResponse.Pax getChosenClient() {
        return chosenClient;
    }

    public List<AirportsListModel.AirportModel> getAirportByIcao(String icao) {
        return AppPresenter.getInstance().getDB().airports().getAirportByIcao(icao);
    }

    /**
     * Matches ICAO codes case-insensitively and returns the id of the last match. It returns "0"
     * when nothing matches or when either input is null or empty. For example, searching "egll" in
     * a list holding "EGLL" with id "7" gives "7".
     */
    public String getAirportIdByIcao(List<AirportsListModel.AirportModel> airportsList, String icao) {
        String id = "0";
        if (airportsList != null && airportsList.size() > 0 && icao != null && !icao.isEmpty()) {
            for (AirportsListModel.AirportModel airport : airportsList) {
                if (airport.icao.toLowerCase().equals(icao.toLowerCase())) {
                    id = airport.id;
                }
            }
        }
        return id;
    }

    /**
     * Returns the aircraft object itself, not its id. Registrations are compared after trimming
     * and are case-sensitive. The last match wins, and the result is null when nothing matches.
     */
    public MyAircraftListRetrofitModel.MyAircraft getAircraftIdByRegNum(String regNum, List<MyAircraftListRetrofitModel.MyAircraft> aircraftList) {
        MyAircraftListRetrofitModel.MyAircraft aircraftModelId = null;
        for (MyAircraftListRetrofitModel.MyAircraft aircraftModel : aircraftList) {
            if (aircraftModel.registration.trim().equals(regNum.trim())) {
                Log.i("SYNC_TAG", "getAircraftIdByRegNum: ");
                aircraftModelId = aircraftModel;
            }
        }
        return aircraftModelId;
    }

    /**
     * Turns each (pax, role) pair into a FlightPaxModel carrying only the two ids, in list order.
     * Both sides of every pair must be non-null.
     */
    public List<FlightPaxModel> morphPaxList(List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> crewList) {
        List<FlightPaxModel> morphedList = new ArrayList<>();
        for (Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel> paxModelRoleModelPair : crewList) {
            morphedList.add(new FlightPaxModel.Builder().setPax_id(paxModelRoleModelPair.first.id).setRole_id(paxModelRoleModelPair.second.id).build());
        }
        return morphedList;
    }

    /**
     * Returns the id of the first currency whose name matches exactly, case-sensitively, or null
     * when none matches. Charge types, by contrast, match case-insensitively with the last match
     * winning.
     */
    public String getCurrencyId(List<CurrenciesModel.Currency> allCurrencies, String chosenCurrencyName) {
        String currencyId = null;
        for (CurrenciesModel.Currency currencyModel : allCurrencies) {
            if (currencyModel.name.equals(chosenCurrencyName)) {
                currencyId = currencyModel.id;
                break;
            }
        }
        return currencyId;
    }

    public void setCharge(ChargeModel charge) {
        this.charge = charge;
    }

    public ChargeModel getCharge() {
        return charge;
    }

    /**
     * Loads a trip for the edit form on a background thread: a zero or null id means the draft
     * stored as JSON under "TEMP_TRIP" in USER_INFO preferences, otherwise the saved trip with
     * that id. Current track points are attached to the draft, the result becomes the presenter
     * trip, and all lookup lists are loaded with it.
     */
    public void getTripWithLogs(final Long tripId) {
        // All database reads run on the background executor. Only the listener call is moved to
        // the main thread.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                TripModel tmp;
                // A null or zero id selects the unsaved draft instead of a stored trip.
                if (tripId == null || tripId == 0) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
                    // When no draft is stored, getString returns null and Gson returns null for
                    // null input, so tmp stays null and getTrip will hand out empty TripModel
                    // objects.
                    tmp = new Gson().fromJson(sharedPreferences.getString("TEMP_TRIP", null), TripModel.class);
                } else {
                    tmp = AppPresenter.getInstance().getDB().trip().getTripById(tripId);
                }
                List<TripLocModel> allLocationData = AppPresenter.getInstance().getDB().tripLocation().getAllLocationData();
                // Only the draft receives the current recorded track. A stored trip keeps the logs
                // it was saved with.
                if ((tripId == null || tripId == 0) && tmp != null && allLocationData != null && allLocationData.size() > 0) {
                    tmp.setInnerLogs(allLocationData);
                    tmp.setLogs(morphLogs(allLocationData));
                }
                // Stored before the listener is told, so getTrip already returns this trip when
                // setDraftTripData runs.
                setTrip(tmp);
                final TripModel finalTrip = tmp;
                final List<MyAircraftListRetrofitModel.MyAircraft> myAircraftList = AppPresenter.getInstance().getDB().myAircrafts().getAllMyAircrafts();
                final List aircraftList = AppPresenter.getInstance().getDB().aircrafts().getAllAircrafts();
                final List manufacturerList = AppPresenter.getInstance().getDB().manufacturers().getAllManufacturers();
                final List<PaxRetrofitResponse.Pax> paxList = AppPresenter.getInstance().getDB().pax().getAllPax();
                final List<RoleModelList.RoleModel> roleList = AppPresenter.getInstance().getDB().roles().getRoles();
                // Uses the same client filter as getClientsList, applied to the full pax list
                // loaded just above.
                final List<PaxRetrofitResponse.Pax> clientList = presenter.getClientsList(paxList);
                final List<CurrenciesModel.Currency> currenciesList = AppPresenter.getInstance().getDB().currencies().getAllCurrencies();
                final List<AirportsListModel.AirportModel> allAirports = AppPresenter.getInstance().getDB().airports().getAllAirportsByIcao();
                final List<ChargeTypeModel.ChargeType> allChargeTypes = AppPresenter.getInstance().getDB().charges().getAllCharges();
                // Approaches are stored as Room rows and converted one by one into the API model
                // the form uses.
                List<ApproachRoomModel> appArr = AppPresenter.getInstance().getDB().approach().getAllApproaches();
                final List<ApproachModel.Approach> approachModelList = new ArrayList<>();
                for (ApproachRoomModel approachRoomModel : appArr) {
                    approachModelList.add(ApproachModel.convertFromRoom(approachRoomModel));
                }
                final List flightRulesList = AppPresenter.getInstance().getDB().flightRule().getAllFlightRules();
                if (listener != null) {
                    // The null check here only skips the posting. The delayed task checks again
                    // before calling.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is called 300 ms later on the main looper, and only
                            // if no detach ran during that delay.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener == null) return;
                                    listener.setDraftTripData(finalTrip, myAircraftList, aircraftList, manufacturerList, paxList, roleList, paxList, clientList,
                                            currenciesList, allAirports, allChargeTypes, approachModelList, flightRulesList);
                                }
                            }, 300);
                        }
                    });
                }
            }
        });
    }

    /**
     * When no trip is set, a new empty TripModel is returned each time without being stored, so
     * changes made to it are lost unless passed to setTrip.
     */
    public TripModel getTrip() {
        return trip == null ? new TripModel() : trip;
    }

    public void setTrip(TripModel trip) {
        this.trip = trip;
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, which shows a long toast,
     * marks the related view in the error colour and returns false. The order is: departure
     * airport, departure date and time, arrival airport, arrival date, arrival time, aircraft,
     * role, block order, take-off against block start, landing against block end, take-off counts,
     * landing counts. It touches views, so it must run on the main thread.
     */
    public boolean checkAllData(MainActivity activity, String departureIcao, String departureDate,
                                String departureTime, String arrivalIcao, String arrivalDate,
                                String arrivalTime, String aircraft, String role,
                                Long blockStart, Long blockEnd, Long takeOffTime, Long landingTime,
                                int landingDays, int landingNights, int takeOffDays, int takeOffNights,
                                AirportsListModel.AirportModel arrivalAirportModel,
                                AirportsListModel.AirportModel departureAirportModel) {
        // The departure airport is missing only when both the typed ICAO and the picked airport
        // model are absent.
        if (GeneralUtils.isNullOrEmpty(departureIcao) && departureAirportModel == null) {
            showToast(activity, R.string.departure_airport_icao_chose_error);
            TextInputLayout parent = activity.findViewById(R.id.departure_airport_input_layout);
            parent.setErrorEnabled(true);
            parent.setError(activity.getString(R.string.departure_airport_icao_chose_error));
            parent.setHintTextAppearance(R.style.ErrorHintTextAppearance);
            return false;
        } else if (departureDate != null && !departureDate.isEmpty() && !departureDate.equals(activity.getString(R.string.select_date))) {
            if (departureTime == null || departureTime.isEmpty() || departureTime.equals(activity.getString(R.string.select_time))) {
                showToast(activity, R.string.you_must_select_departure_time);
                ((TextView) activity.findViewById(R.id.block_start_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
                return false;
            }
        } else if (departureDate == null || departureDate.isEmpty() || departureDate.equals(activity.getString(R.string.select_date))) {
            showToast(activity, R.string.you_must_select_departure_date);
            ((TextView) activity.findViewById(R.id.block_start_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
            return false;
        }
        if (GeneralUtils.isNullOrEmpty(arrivalIcao) && arrivalAirportModel == null) {
            showToast(activity, R.string.arrival_airport_icao_chose_error);
            TextInputLayout parent = activity.findViewById(R.id.arrival_airport_input_layout);
            parent.setErrorEnabled(true);
            parent.setError(activity.getString(R.string.arrival_airport_icao_chose_error));
            parent.setHintTextAppearance(R.style.ErrorHintTextAppearance);
            return false;
        } else if (arrivalDate == null || arrivalDate.isEmpty()) {
            showToast(activity, R.string.you_must_select_arrival_date);
            ((TextView) activity.findViewById(R.id.block_end_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
            return false;
        } else if (arrivalTime == null || arrivalTime.isEmpty()) {
            showToast(activity, R.string.you_must_select_arrival_time);
            ((TextView) activity.findViewById(R.id.block_end_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
            return false;
        } else if (aircraft == null || aircraft.isEmpty()) {
            showToast(activity, R.string.you_must_select_aircraft);
            ((TextView) activity.findViewById(R.id.aircraft_block_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
            return false;
        } else if (role == null || role.isEmpty()) {
            showToast(activity, R.string.you_must_select_role);
            ((TextView) activity.findViewById(R.id.role_flight_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
            return false;
        } else if (blockEnd - blockStart < 0) {
            ((TextView) activity.findViewById(R.id.block_end_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
            showToast(activity, R.string.arrival_more_then_drpt_time_error);
            return false;
        } else if (takeOffTime > 0 && takeOffTime < blockStart) {
            ((TextView) activity.findViewById(R.id.block_start_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
            showToast(activity, R.string.takeoff_time_cant_be_less_then_flight_time);
            return false;
        } else if (landingTime > 0 && landingTime > blockEnd) {
            ((TextView) activity.findViewById(R.id.block_end_title)).setTextColor(activity.getResources().getColor(R.color.error_text_color));
            showToast(activity, R.string.landing_time_cant_be_more_then_flight_finish_time);
            return false;
        } else if (takeOffDays == 0 && takeOffNights == 0) {
            TextView takeOffDaysTitle = activity.findViewById(R.id.take_off_days_title);
            TextView takeOffNightsTitle = activity.findViewById(R.id.take_off_night_title);
            takeOffDaysTitle.setTextColor(activity.getResources().getColor(R.color.error_text_color));
            takeOffNightsTitle.setTextColor(activity.getResources().getColor(R.color.error_text_color));
            showToast(activity, R.string.take_off_value_must_be_more_than_zero);
            return false;
        } else if (landingDays == 0 && landingNights == 0) {
            TextView landingDaysTitle = activity.findViewById(R.id.landing_days_title);
            TextView landingNightsTitle = activity.findViewById(R.id.landing_nights_title);
            landingDaysTitle.setTextColor(activity.getResources().getColor(R.color.error_text_color));
            landingNightsTitle.setTextColor(activity.getResources().getColor(R.color.error_text_color));
            showToast(activity, R.string.landing_must_be_more_than_zero);
            return false;
        }
        return true;
    }

    private void showToast(MainActivity activity, int messageId) {
        Toast.makeText(activity, messageId, Toast.LENGTH_LONG).show();
    }

    /**
     * The photo comes from the aircraft's own photo if it has one, otherwise from its model's
     * photo, otherwise null. The name is the manufacturer name, a space, then the model name. The
     * callback runs synchronously on the caller's thread.
     */
    public void setFullAircraftNameAndPhoto(MyAircraftListRetrofitModel.MyAircraft aircraftModel, Callback<Pair<String, String>> callback) {
        String photo = (aircraftModel.photo == null || aircraftModel.photo.isEmpty()) ?
                (aircraftModel.model != null && (aircraftModel.model.photo != null && !aircraftModel.model.photo.isEmpty())) ?
                        aircraftModel.model.photo : null : aircraftModel.photo;

        callback.callback(new Pair<>(aircraftModel.model.manufacturer.name + " " + aircraftModel.model.name,
                photo));
    }

    /**
     * Looks up each pax and role by id on a background thread and keeps the input order. Each pair
     * holds whatever the lookups return. The list is delivered on the UI thread, and a null
     * callback skips delivery.
     */
    public void morphFromCrewList(List<FlightPaxModel> flightPaxModelList, final Callback<List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>>> callback) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                final List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> tmp = new ArrayList<>();
                for (FlightPaxModel flightPaxModel : flightPaxModelList) {
                    PaxRetrofitResponse.Pax pax = AppPresenter.getInstance().getDB().pax().getPaxById(flightPaxModel.pax_id);
                    RoleModelList.RoleModel role = AppPresenter.getInstance().getDB().roles().getRoleById(flightPaxModel.role_id);
                    tmp.add(new Pair<>(pax, role));
                }
                if (callback != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(tmp);
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" as UTC and returns epoch milliseconds. For example, text 1
     * minute 30 seconds after the epoch gives 90000. Unparseable text is printed and returns 0,
     * the same value the epoch itself gives.
     */
    public long parseDate(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * Reads "HH:mm" as UTC on the epoch day, so "01:30" gives 5400000 ms. A parse failure returns
     * 0, which cannot be told apart from "00:00".
     */
    public long parseTime(String timeStr) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(timeStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * When online, it deletes on the server and then locally, even if the response was rejected; a
     * rejection only triggers the session-expired check. An IOException is printed, nothing is
     * deleted and the callback is not called. When offline, the trip is only flagged. The callback
     * runs on the background thread.
     */
    public void removeTrip(TripModel model, Callback<Object> callback) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                if (Utils.isAnyNetworkEnabled(activity)) {
                    try {
                        Response response = RetrofitInstance.get().deleteFlight(
                                activity.getToken(), model.getId()).execute();
                        if (!activity.isResponseValid(response)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The body is read as a BaseResponse, and a message containing
                                    // "expired" sends the user through onSessionExpired.
                                    BaseResponse body = (BaseResponse) response.body();
                                    if (body != null && body.error != null && body.error.msg != null
                                            && body.error.msg.contains("expired")) {
                                        activity.onSessionExpired();
                                    }
                                }
                            });
                        }
                        AppPresenter.getInstance().getDB().trip().deleteTrip(model);
                        // deleteLocations takes no arguments, so the stored track points are
                        // cleared along with the trip.
                        AppPresenter.getInstance().getDB().tripLocation().deleteLocations();
                        if (callback != null) {
                            callback.callback(null);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Offline: mark as deleted so it can be removed on the server later
                    model.deleted = 1;
                    AppPresenter.getInstance().getDB().trip().updateTrip(model);
                    if (callback != null) {
                        callback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * Matches charge type names case-insensitively; the last match wins. An empty name shows a
     * toast, which requires the main thread, and returns null.
     */
    public String getChargeTypeId(String chargeTypeName, List<ChargeTypeModel.ChargeType> allChargeTypes) {
        String chargeTypeId = null;
        if (chargeTypeName == null || chargeTypeName.isEmpty()) {
            Toast.makeText(activity, R.string.pls_select_charge_type, Toast.LENGTH_SHORT).show();
        } else {
            for (ChargeTypeModel.ChargeType chargeTypeModel : allChargeTypes) {
                if (chargeTypeModel.name.toLowerCase().equals(chargeTypeName.toLowerCase())) {
                    chargeTypeId = chargeTypeModel.id;
                }
            }
        }
        return chargeTypeId;
    }

    public void setApproachId(String chosenApproachId) {
        this.approachId = chosenApproachId;
    }

    public String getApproachId() {
        return approachId;
    }

    public void setFlightRuleId(String flightRuleId) {
        this.flightRuleId = flightRuleId;
    }

    public String getFlightRuleId() {
        return flightRuleId;
    }

    /**
     * Returns null for null input or unparseable text. Without isUtc, the text is read in the
     * device's default zone.
     */
    public Date parseStringToDate(String format, String dateStr, boolean isUtc) {
        if (dateStr == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (isUtc) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats epoch milliseconds in UTC when isUtc is set, otherwise in the device's default zone.
     */
    public String parseLongToString(String format, Long timestamp, boolean isUtc) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (isUtc) {
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return (sdf.format(timestamp)).toString();
    }

    /**
     * When hasZoneDiffWithUtc0 is true, this behaves like the three-argument form. When it is
     * false and isUtc is set, the formatter stays in the device zone, but the zone's offset at
     * that instant is subtracted first. With a +2 h offset, T becomes T − 7200000, which prints
     * T's UTC wall-clock time. When both flags are false, the device zone is used as is.
     */
    public String parseLongToString(String format, Long timestamp, boolean isUtc, boolean hasZoneDiffWithUtc0) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (hasZoneDiffWithUtc0) {
            if (isUtc) {
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
        } else {
            if (isUtc) {
                Calendar cal = Calendar.getInstance();
                long offset = cal.getTimeZone().getOffset(timestamp);
                timestamp = timestamp - (offset);
            }
        }
        return sdf.format(timestamp).toString();
    }

    /**
     * Finds the aircraft by registration on a background thread, then sets the title on the UI
     * thread to a pilot label and an engine label joined by a space. Each label is chosen by
     * whether its flag equals 1.
     */
    public void setProperEngineValues(final TextView singleFlightTitle, final String aircraftRegNum) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                List<MyAircraftListRetrofitModel.MyAircraft> myAircraft1 = AppPresenter.getInstance().getDB().myAircrafts().getAllMyAircrafts();
                MyAircraftListRetrofitModel.MyAircraft aircraft = getAircraftIdByRegNum(aircraftRegNum, myAircraft1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        singleFlightTitle.setText(activity.getString(aircraft.is_multipilot == 1 ? R.string.multipilot : R.string.single_pilot) + " " +
                                activity.getString(aircraft.is_multiengine == 1 ? R.string.me : R.string.se));
                    }
                });
            }
        });
    }
}
