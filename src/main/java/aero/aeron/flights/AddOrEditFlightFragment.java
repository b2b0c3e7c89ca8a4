/*
 * Holds one flight's form state and turns it into a saved trip. onCreate reads the mode flags.
 * onCreateView attaches the screen to FlightsPresenter and binds the views. onViewCreated wires
 * every click and asks for the draft once. setDraftTripData stores the lookup lists and copies the
 * trip into the fields and the picked values. Picker dialogs change those held values and redraw
 * the labels through showChoices and showDateTimes. saveFlight validates through checkAllData,
 * writes everything back into the same trip and calls sendData, and onDataSendResult either
 * reports the failure or leaves the screen.
 */
package aero.aeron.flights;

import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.ApproachModel;
import aero.aeron.api.models.ChargeModel;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightPaxModel;
import aero.aeron.api.models.FlightRulesModel;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.FlightModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.dialogs.DatePicker;
import aero.aeron.dialogs.DatePickerListener;
import aero.aeron.dialogs.TimePickerListener;
import aero.aeron.flightlog.FlightLogPresenter;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.TimeUtils;
import aero.aeron.utils.UIUtils;
import aero.aeron.utils.Utils;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * Form for a real (non-simulator) flight, saved through FlightsPresenter.sendData. Three callers:
 * the flight log's save ("IS_EDIT_MODE" false: the live trip kept as the "TEMP_TRIP" draft), the
 * flight details' edit ("IS_EDIT_MODE" true with "TRIP_ID") and the flights list's add dialog
 * ("IS_ADD_MODE" true: an empty manual flight). The trip and every lookup list arrive together in
 * setDraftTripData. Times are picked and shown in UTC or local time as the user's setting says.
 */
public class AddOrEditFlightFragment extends Fragment implements FlightsListener {

    /**
     * Set in onCreateView by casting the host, so this fragment assumes it is placed in
     * MainActivity.
     */
    private MainActivity activity;
    /**
     * When true, setDraftTripData drops any draft it receives and starts from an empty TripModel.
     */
    private boolean isInAddMode;
    /**
     * Chooses the title and button text, makes the draft request load the stored trip by tripId,
     * and is passed to sendData so the presenter knows this is an edit.
     */
    private boolean isInEditMode;
    /**
     * Stays 0 when the argument is absent; it is only read in edit mode.
     */
    private long tripId;
    /**
     * Read on each onCreateView. The same flag formats stored times for display and parses picked
     * times on save, so both directions use one time zone.
     */
    private boolean isUtc;

    private View loading;
    private TextInputLayout departureAirportLayout, arrivalAirportLayout;
    private AutoCompleteTextView departureAirport, arrivalAirport;
    private TextView departureDateView, departureTimeView, arrivalDateView, arrivalTimeView;
    private TextView takeOffTimeView, landingTimeView;
    private TextView aircraftView, roleView, flightRuleView, approachView;
    private EditText takeOffsDay, takeOffsNight, landingsDay, landingsNight;
    private EditText nightHH, nightMM, ifrHH, ifrMM, xcHH, xcMM;
    private EditText instrumentApproaches;
    private EditText departureRunway, sid, arrivalRunway, star, transition;
    private EditText remarks, privateNote;
    private Button save;
    /**
     * The normal colors of a block title, captured before any error mark is applied;
     * resetErrorMarks puts them back on all eight marked titles.
     */
    private ColorStateList titleColors;

    /**
     * Null until the draft arrives. onViewCreated uses it to decide whether to request the draft,
     * and saveFlight does nothing while it is null.
     */
    private TripModel trip;
    /**
     * The lookup lists start empty, so a picker opened before the data arrive shows the
     * nothing-to-choose toast instead of failing. setDraftTripData replaces each of them with a
     * whole new list.
     */
    private List<MyAircraftListRetrofitModel.MyAircraft> myAircrafts = new ArrayList<>();
    private List<PaxRetrofitResponse.Pax> allPax = new ArrayList<>();
    private List<PaxRetrofitResponse.Pax> clients = new ArrayList<>();
    private List<RoleModelList.RoleModel> roles = new ArrayList<>();
    private List<CurrenciesModel.Currency> currencies = new ArrayList<>();
    private List<AirportsListModel.AirportModel> airports = new ArrayList<>();
    private List<ChargeTypeModel.ChargeType> chargeTypes = new ArrayList<>();
    private List<ApproachModel.Approach> approaches = new ArrayList<>();
    private List<FlightRulesModel.FlightRule> flightRules = new ArrayList<>();

    /**
     * Picked values. Dates are "yyyy-MM-dd" and times "HH:mm", both in the display time zone; null
     * until picked.
     */
    private String departureDate, departureTime, arrivalDate, arrivalTime, takeOffTime, landingTime;
    /**
     * Null means not chosen; checkAllData then receives a null registration.
     */
    private MyAircraftListRetrofitModel.MyAircraft aircraft;
    private RoleModelList.RoleModel role;
    /**
     * Null means no flight rule, which shows as the none label.
     */
    private String flightRuleId;
    private String approachTypeId, approachName;
    /**
     * These lists are final and are handed to the adapters, so they are only changed in place,
     * followed by notifyDataSetChanged, and never reassigned.
     */
    private final List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> crew = new ArrayList<>();
    private final List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> passengers = new ArrayList<>();
    /**
     * Charges from the stored trip plus those added in the dialog; copied into the trip on save.
     */
    private final List<ChargeModel> charges = new ArrayList<>();
    private CrewAdapter crewAdapter, passengersAdapter;
    private ChargesAdapter chargesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments all three flags keep their defaults, which is the flight log's case:
        // neither add nor edit.
        if (args != null) {
            isInAddMode = args.getBoolean("IS_ADD_MODE", false);
            isInEditMode = args.getBoolean("IS_EDIT_MODE", false);
            tripId = args.getLong("TRIP_ID", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_or_edit_flight, container, false);
        activity = (MainActivity) getActivity();
        // The form is shown without the main menu.
        activity.showMenu(false);
        isUtc = activity.isUtc();
        // Attached here so the presenter's draft and send results reach this screen.
        FlightsPresenter.getInstance().attach(this, activity);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View v) {
        loading = v.findViewById(R.id.loading_layout_add_flight);
        departureAirportLayout = v.findViewById(R.id.departure_airport_input_layout);
        arrivalAirportLayout = v.findViewById(R.id.arrival_airport_input_layout);
        departureAirport = v.findViewById(R.id.departure_airport_icao);
        arrivalAirport = v.findViewById(R.id.arrival_airport_icao);
        departureDateView = v.findViewById(R.id.tv_departure_date);
        departureTimeView = v.findViewById(R.id.tv_departure_time);
        arrivalDateView = v.findViewById(R.id.tv_arrival_date);
        arrivalTimeView = v.findViewById(R.id.tv_arrival_time);
        takeOffTimeView = v.findViewById(R.id.tv_take_off_time);
        landingTimeView = v.findViewById(R.id.tv_landing_time);
        aircraftView = v.findViewById(R.id.tv_flight_aircraft);
        roleView = v.findViewById(R.id.tv_flight_role);
        flightRuleView = v.findViewById(R.id.tv_flight_rule);
        approachView = v.findViewById(R.id.tv_approach);
        takeOffsDay = v.findViewById(R.id.et_take_offs_day);
        takeOffsNight = v.findViewById(R.id.et_take_offs_night);
        landingsDay = v.findViewById(R.id.et_landings_day);
        landingsNight = v.findViewById(R.id.et_landings_night);
        nightHH = v.findViewById(R.id.et_night_hh);
        nightMM = v.findViewById(R.id.et_night_mm);
        ifrHH = v.findViewById(R.id.et_ifr_hh);
        ifrMM = v.findViewById(R.id.et_ifr_mm);
        xcHH = v.findViewById(R.id.et_xc_hh);
        xcMM = v.findViewById(R.id.et_xc_mm);
        instrumentApproaches = v.findViewById(R.id.et_instrument_approaches);
        departureRunway = v.findViewById(R.id.et_departure_runway);
        sid = v.findViewById(R.id.et_sid);
        arrivalRunway = v.findViewById(R.id.et_arrival_runway);
        star = v.findViewById(R.id.et_star);
        transition = v.findViewById(R.id.et_transition);
        remarks = v.findViewById(R.id.et_remarks);
        privateNote = v.findViewById(R.id.et_private_note);
        save = v.findViewById(R.id.save_flight);
        titleColors = ((TextView) v.findViewById(R.id.block_start_title)).getTextColors();

        // Crew and passengers use the same adapter class over different lists; the passenger pairs
        // carry a null role.
        crewAdapter = new CrewAdapter(activity, crew);
        passengersAdapter = new CrewAdapter(activity, passengers);
        chargesAdapter = new ChargesAdapter(activity, charges, true);
        setList(v, R.id.crew_list, crewAdapter);
        setList(v, R.id.passengers_list, passengersAdapter);
        setList(v, R.id.charges_list, chargesAdapter);
    }

    private void setList(View root, int id, RecyclerView.Adapter adapter) {
        RecyclerView list = root.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Nested scrolling is off, so each list moves with the surrounding form instead of
        // scrolling by itself.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(isInEditMode ? R.string.flight_form_edit_title : R.string.flight_form_add_title);
        // An edit saves; the other two modes add.
        save.setText(isInEditMode ? R.string.save_button_title : R.string.add);
        setClick(view, R.id.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        setClick(view, R.id.save_flight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFlight();
            }
        });
        setClick(view, R.id.tv_departure_date, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current departure date when one is set.
                pickDate(departureDate, new DatePickerListener() {
                    @Override
                    public void onDatePicked(String date) {
                        departureDate = date;
                        showDateTimes();
                    }
                });
            }
        });
        setClick(view, R.id.tv_departure_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(departureTime, new TimePickerListener() {
                    @Override
                    public void onTimePicked(String time, boolean isCorrectTime) {
                        departureTime = time;
                        showDateTimes();
                    }
                });
            }
        });
        setClick(view, R.id.tv_arrival_date, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no arrival date yet, the picker opens on the departure date, so an arrival
                // on the same day needs only a confirm.
                pickDate(arrivalDate != null ? arrivalDate : departureDate, new DatePickerListener() {
                    @Override
                    public void onDatePicked(String date) {
                        arrivalDate = date;
                        showDateTimes();
                    }
                });
            }
        });
        setClick(view, R.id.tv_arrival_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(arrivalTime, new TimePickerListener() {
                    @Override
                    public void onTimePicked(String time, boolean isCorrectTime) {
                        arrivalTime = time;
                        showDateTimes();
                    }
                });
            }
        });
        setClick(view, R.id.tv_take_off_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Take-off time defaults to the block departure time, and landing time below
                // defaults to the block arrival time.
                pickTime(takeOffTime != null ? takeOffTime : departureTime, new TimePickerListener() {
                    @Override
                    public void onTimePicked(String time, boolean isCorrectTime) {
                        takeOffTime = time;
                        showDateTimes();
                    }
                });
            }
        });
        setClick(view, R.id.tv_landing_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime(landingTime != null ? landingTime : arrivalTime, new TimePickerListener() {
                    @Override
                    public void onTimePicked(String time, boolean isCorrectTime) {
                        landingTime = time;
                        showDateTimes();
                    }
                });
            }
        });
        setClick(view, R.id.tv_flight_aircraft, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickAircraft();
            }
        });
        setClick(view, R.id.tv_flight_role, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickRole();
            }
        });
        setClick(view, R.id.tv_flight_rule, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFlightRule();
            }
        });
        setClick(view, R.id.tv_approach, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickApproach();
            }
        });
        setClick(view, R.id.btn_add_crew, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickCrewMember();
            }
        });
        setClick(view, R.id.btn_add_passenger, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPassenger();
            }
        });
        setClick(view, R.id.btn_add_charge, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCharge();
            }
        });

        // The draft is requested once; a recreated view is filled from what this screen holds.
        if (trip == null) {
            // An edit loads the stored trip; both other modes ask for the flight log's draft, which
            // a manual flight then ignores.
            FlightsPresenter.getInstance().getTripWithLogs(isInEditMode ? tripId : null);
        } else {
            // A recreated view keeps the held trip and picked values, so the loading overlay is
            // hidden and the picker labels are redrawn from those fields without another request.
            loading.setVisibility(View.GONE);
            showChoices();
            showDateTimes();
        }
    }

    private void setClick(View root, int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
    }

    /**
     * Arrives on the main thread about 300 ms after the request, possibly after this view is gone.
     */
    @Override
    public void setDraftTripData(TripModel draft, List<MyAircraftListRetrofitModel.MyAircraft> myAircraftList,
                                 List<AircraftModel> allAircrafts, List<ManufacturersModelList.Manufacturers> manufacturers,
                                 List<PaxRetrofitResponse.Pax> paxList, List<RoleModelList.RoleModel> roleList,
                                 List<PaxRetrofitResponse.Pax> allCrewmembers, List<PaxRetrofitResponse.Pax> clientList,
                                 List<CurrenciesModel.Currency> currencyList, List<AirportsListModel.AirportModel> airportList,
                                 List<ChargeTypeModel.ChargeType> chargeTypeList, List<ApproachModel.Approach> approachList,
                                 List<FlightRulesModel.FlightRule> flightRuleList) {
        // The results are dropped when this fragment's view has already been destroyed.
        if (getView() == null) return;
        // orEmpty keeps every later loop and picker free of null lists.
        myAircrafts = orEmpty(myAircraftList);
        allPax = orEmpty(paxList);
        clients = orEmpty(clientList);
        roles = orEmpty(roleList);
        currencies = orEmpty(currencyList);
        airports = orEmpty(airportList);
        chargeTypes = orEmpty(chargeTypeList);
        approaches = orEmpty(approachList);
        flightRules = orEmpty(flightRuleList);

        // Airports without an ICAO code are left out of the suggestions.
        List<String> icaoCodes = new ArrayList<>();
        for (AirportsListModel.AirportModel airport : airports) {
            if (airport.icao != null) icaoCodes.add(airport.icao);
        }
        departureAirport.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, icaoCodes));
        // Each field gets its own list, so the two adapters share no backing list.
        arrivalAirport.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(icaoCodes)));

        // Example: the flights list's add dialog receives the flight log's draft but sets
        // isInAddMode, so it still starts from an empty trip.
        trip = (isInAddMode || draft == null) ? new TripModel() : draft;
        setDataIntoFields();
        loading.setVisibility(View.GONE);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    private void setDataIntoFields() {
        // Filled without filtering, so no suggestion list pops up for a code that is already set.
        if (trip.getDepartureAirport() != null) departureAirport.setText(trip.getDepartureAirport().icao, false);
        if (trip.getArrivalAirport() != null) arrivalAirport.setText(trip.getArrivalAirport().icao, false);

        // Block start and finish are epoch milliseconds, where 0 means not set; the picked values
        // then stay null and the labels ask for a date and time.
        if (trip.getTripTimeStart() > 0) {
            departureDate = format("yyyy-MM-dd", trip.getTripTimeStart());
            departureTime = format("HH:mm", trip.getTripTimeStart());
        }
        if (trip.getTripTimeFinish() > 0) {
            arrivalDate = format("yyyy-MM-dd", trip.getTripTimeFinish());
            arrivalTime = format("HH:mm", trip.getTripTimeFinish());
        }
        // Stored take-off and landing times are epoch seconds.
        long takeOff = GeneralUtils.stringLongParser(trip.getTakeOffTime()) * 1000L;
        // A stored "3600" becomes 3 600 000 ms before formatting; a value of 0 leaves the time
        // unpicked.
        if (takeOff > 0) takeOffTime = format("HH:mm", takeOff);
        long landing = GeneralUtils.stringLongParser(trip.getLandingTime()) * 1000L;
        if (landing > 0) landingTime = format("HH:mm", landing);

        aircraft = trip.getAircraft();
        // A trip that carries only the aircraft id is matched against the user's aircraft; if no
        // entry matches, aircraft stays null and must be picked again.
        if (aircraft == null && trip.getAircraft_id() != null) {
            for (MyAircraftListRetrofitModel.MyAircraft a : myAircrafts) {
                if (trip.getAircraft_id().equals(a.id)) aircraft = a;
            }
        }
        role = trip.role;
        // Roles are resolved the same way, by id against the role list.
        if (role == null && trip.getRoleId() != null) {
            for (RoleModelList.RoleModel r : roles) {
                if (trip.getRoleId().equals(r.id)) role = r;
            }
        }
        flightRuleId = trip.getFlight_rule_id();
        approachTypeId = trip.getApproach_type_id();
        // The approach name is taken as stored and shown directly; the approach list is not
        // searched for it.
        approachName = trip.getApproach();

        takeOffsDay.setText(trip.getTakeoffs_day());
        takeOffsNight.setText(trip.getTakeoffs_night());
        landingsDay.setText(trip.getLandings_day());
        landingsNight.setText(trip.getLandings_night());
        instrumentApproaches.setText(trip.getInstrument_approach());
        // Night, IFR and cross-country times are stored in seconds.
        GeneralUtils.setTextsDuration(TimeUtils.getLongsTimeMass(GeneralUtils.stringLongParser(trip.getOct_is_night())), nightHH, nightMM);
        GeneralUtils.setTextsDuration(TimeUtils.getLongsTimeMass(GeneralUtils.stringLongParser(trip.getOct_is_ifr())), ifrHH, ifrMM);
        GeneralUtils.setTextsDuration(TimeUtils.getLongsTimeMass(GeneralUtils.stringLongParser(trip.getPft_is_xc())), xcHH, xcMM);
        departureRunway.setText(trip.getDeparture_runway());
        sid.setText(trip.getSid());
        arrivalRunway.setText(trip.getArrival_runway());
        star.setText(trip.getStar());
        transition.setText(trip.getTransition());
        remarks.setText(trip.getRemarks());
        privateNote.setText(trip.getPrivate_note());

        // Stored charges go into the list the adapter shows, so they appear in the form and are
        // saved again unless removed.
        if (trip.getCharges() != null) charges.addAll(trip.getCharges());
        chargesAdapter.notifyDataSetChanged();
        // Crew and passengers are resolved asynchronously, so these lists may fill in after the
        // rest of the form is shown.
        fillPaxList(trip.getCrew(), crew, crewAdapter);
        fillPaxList(trip.getPax(), passengers, passengersAdapter);

        showChoices();
        showDateTimes();
    }

    /**
     * Stored people are resolved to names and roles off the main thread; the callback comes back on
     * it.
     */
    private void fillPaxList(List<FlightPaxModel> stored, final List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> target,
                             final CrewAdapter adapter) {
        // With nothing stored, the list is left as it is.
        if (stored == null || stored.isEmpty()) return;
        FlightsPresenter.getInstance().morphFromCrewList(stored, new Callback<List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>>>() {
            @Override
            public void callback(List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> pairs) {
                // The callback replaces the list's contents. Pairs whose person could not be
                // resolved, with a null first, are dropped.
                target.clear();
                for (Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel> pair : pairs) {
                    if (pair.first != null) target.add(pair);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Every display string goes through the presenter with the same zone flag that toMillis uses
     * for parsing.
     */
    private String format(String pattern, long millis) {
        return FlightsPresenter.getInstance().parseLongToString(pattern, millis, isUtc);
    }

    private void showChoices() {
        aircraftView.setText(aircraft == null ? getString(R.string.flight_form_pick_aircraft) : aircraftName(aircraft));
        roleView.setText(role == null ? getString(R.string.flight_form_pick_role) : role.getName());
        String ruleName = null;
        // The rule name is looked up by id on each redraw; an id that is not in the list shows as
        // none.
        for (FlightRulesModel.FlightRule rule : flightRules) {
            if (rule.id != null && rule.id.equals(flightRuleId)) ruleName = rule.getName();
        }
        flightRuleView.setText(ruleName == null ? getString(R.string.flight_form_none) : ruleName);
        approachView.setText(Utils.isNullOrEmpty(approachName) ? getString(R.string.flight_form_none) : approachName);
    }

    private void showDateTimes() {
        // Dates are held as "yyyy-MM-dd" and only reformatted for display as "dd MMM yyyy".
        departureDateView.setText(departureDate == null ? getString(R.string.select_date)
                : TimeUtils.changeFormatDate(departureDate, "yyyy-MM-dd", "dd MMM yyyy"));
        arrivalDateView.setText(arrivalDate == null ? getString(R.string.select_date)
                : TimeUtils.changeFormatDate(arrivalDate, "yyyy-MM-dd", "dd MMM yyyy"));
        departureTimeView.setText(timeText(departureTime));
        arrivalTimeView.setText(timeText(arrivalTime));
        takeOffTimeView.setText(timeText(takeOffTime));
        landingTimeView.setText(timeText(landingTime));
    }

    private String timeText(String time) {
        // Picked times are shown with a UTC suffix or without one, following the same isUtc flag.
        return time == null ? getString(R.string.select_time) : TimeUtils.setUTCSuffix(time, isUtc);
    }

    private String aircraftName(MyAircraftListRetrofitModel.MyAircraft a) {
        // The manufacturer is optional: without one the label is the registration, a dash and the
        // model name. The model itself must not be null.
        String manufacturer = a.getModel().manufacturer == null ? "" : a.getModel().manufacturer.getName() + " ";
        return a.getRegistration() + " — " + manufacturer + a.getModel().getName();
    }

    private String paxName(PaxRetrofitResponse.Pax pax) {
        // Missing names become empty strings, so a person with only a last name is shown with a
        // leading space.
        return (pax.first_name == null ? "" : pax.first_name) + " " + (pax.last_name == null ? "" : pax.last_name);
    }

    /**
     * Flights are logged after the fact, so the date picker stops at today.
     */
    private void pickDate(String current, DatePickerListener listener) {
        Bundle args = new Bundle();
        args.putString("date_args", current);
        args.putInt("type_args", 0);
        args.putBoolean("can_be_bigger_than_current", true);
        DatePicker datePicker = new DatePicker();
        datePicker.setArguments(args);
        datePicker.setListener(listener);
        datePicker.show(activity.getSupportFragmentManager(), "datePicker");
    }

    /**
     * Type 1 reports "HH:mm"; the time is not capped at the current time, since the date may be
     * an earlier day.
     */
    private void pickTime(String current, TimePickerListener listener) {
        Bundle args = new Bundle();
        args.putString("time_args", current);
        args.putInt("type_args", 1);
        args.putBoolean("can_be_bigger_than_current", true);
        DatePicker timePicker = new DatePicker();
        timePicker.setArguments(args);
        timePicker.setTimePickerListener(listener);
        timePicker.show(activity.getSupportFragmentManager(), "timePicker");
    }

    private void pickAircraft() {
        // The list is copied, so the index the dialog reports still points at the same aircraft
        // even if setDraftTripData replaces myAircrafts while the dialog is open.
        final List<MyAircraftListRetrofitModel.MyAircraft> list = new ArrayList<>(myAircrafts);
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) names[i] = aircraftName(list.get(i));
        showPicker(R.string.flight_form_pick_aircraft, names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                aircraft = list.get(which);
                showChoices();
            }
        });
    }

    private void pickRole() {
        final List<RoleModelList.RoleModel> list = new ArrayList<>(roles);
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) names[i] = list.get(i).getName();
        showPicker(R.string.flight_form_pick_role, names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                role = list.get(which);
                showChoices();
            }
        });
    }

    /**
     * The first entry clears the choice.
     */
    private void pickFlightRule() {
        final List<FlightRulesModel.FlightRule> list = new ArrayList<>(flightRules);
        // The names array is one longer than the list because of the none entry; for example, the
        // third entry (which = 2) selects list index 1.
        String[] names = new String[list.size() + 1];
        names[0] = getString(R.string.flight_form_none);
        for (int i = 0; i < list.size(); i++) names[i + 1] = list.get(i).getName();
        showPicker(R.string.flight_form_flight_rule, names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                flightRuleId = which == 0 ? null : list.get(which - 1).id;
                showChoices();
            }
        });
    }

    /**
     * Approaches come grouped by category; they are listed flat as "category: name", after an
     * entry that clears the choice.
     */
    private void pickApproach() {
        // values and names run in parallel, with names one ahead because of the none entry, so
        // which - 1 indexes values.
        final List<ApproachModel.Approach.Values> values = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        names.add(getString(R.string.flight_form_none));
        for (ApproachModel.Approach approach : approaches) {
            if (approach.values == null) continue;
            for (ApproachModel.Approach.Values value : approach.values) {
                values.add(value);
                names.add(approach.category_name + ": " + value.getName());
            }
        }
        showPicker(R.string.flight_form_approach, names.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both the id and the display name are kept, since the name is what is stored on
                // the trip and shown.
                approachTypeId = which == 0 ? null : values.get(which - 1).id;
                approachName = which == 0 ? null : values.get(which - 1).getName();
                showChoices();
            }
        });
    }

    /**
     * Crew are the people marked as crew; each is added with a role picked next.
     */
    private void pickCrewMember() {
        // People whose is_crew is null or not 1 are not offered as crew.
        final List<PaxRetrofitResponse.Pax> candidates = new ArrayList<>();
        for (PaxRetrofitResponse.Pax pax : allPax) {
            if (pax.is_crew != null && pax.is_crew == 1) candidates.add(pax);
        }
        String[] names = new String[candidates.size()];
        for (int i = 0; i < candidates.size(); i++) names[i] = paxName(candidates.get(i));
        showPicker(R.string.flight_form_add_crew, names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The role dialog opens from the first dialog's click. Cancelling it adds nothing,
                // so no crew entry ever lacks a role from this path.
                final PaxRetrofitResponse.Pax member = candidates.get(which);
                final List<RoleModelList.RoleModel> roleList = new ArrayList<>(roles);
                String[] roleNames = new String[roleList.size()];
                for (int i = 0; i < roleList.size(); i++) roleNames[i] = roleList.get(i).getName();
                showPicker(R.string.flight_form_pick_role, roleNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        crew.add(new Pair<>(member, roleList.get(which)));
                        crewAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Passengers are the people marked as passengers or clients; they have no role.
     */
    private void pickPassenger() {
        // Copied for the same reason as the aircraft list: the dialog's index must match the list
        // the names were built from.
        final List<PaxRetrofitResponse.Pax> candidates = new ArrayList<>(clients);
        String[] names = new String[candidates.size()];
        for (int i = 0; i < candidates.size(); i++) names[i] = paxName(candidates.get(i));
        showPicker(R.string.flight_form_add_passenger, names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passengers are stored with a null role; saveFlight uses only their ids.
                passengers.add(new Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>(candidates.get(which), null));
                passengersAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showPicker(int titleId, String[] items, DialogInterface.OnClickListener listener) {
        // An empty list shows a toast instead of an empty dialog.
        if (items.length == 0) {
            Toast.makeText(activity, R.string.flight_form_nothing_to_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setItems(items, listener)
                .show();
    }

    /**
     * A charge is tied to the departure or arrival airport, so one of them must be known first.
     */
    private void addCharge() {
        // The offered airports come from the typed codes, not from the trip, so unsaved edits to
        // the airport fields count here.
        final List<AirportsListModel.AirportModel> chargeAirports = new ArrayList<>();
        AirportsListModel.AirportModel departure = findAirport(departureAirport.getText().toString());
        AirportsListModel.AirportModel arrival = findAirport(arrivalAirport.getText().toString());
        if (departure != null) chargeAirports.add(departure);
        // findAirport returns entries from the same airports list, so when both codes name the
        // same airport it is offered only once.
        if (arrival != null && arrival != departure) chargeAirports.add(arrival);
        if (chargeAirports.isEmpty()) {
            Toast.makeText(activity, R.string.flight_form_charge_needs_airport, Toast.LENGTH_SHORT).show();
            return;
        }
        // With both lists non-empty, every spinner has a selected entry and its position indexes a
        // real element when the charge is built.
        if (chargeTypes.isEmpty() || currencies.isEmpty()) {
            Toast.makeText(activity, R.string.flight_form_nothing_to_choose, Toast.LENGTH_SHORT).show();
            return;
        }

        // Inflated with no parent, because the AlertDialog hosts the view.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_add_charge, null, false);
        final Spinner typeSpinner = dialogView.findViewById(R.id.charge_type_spinner);
        final Spinner currencySpinner = dialogView.findViewById(R.id.charge_currency_spinner);
        final Spinner airportSpinner = dialogView.findViewById(R.id.charge_airport_spinner);
        final EditText price = dialogView.findViewById(R.id.charge_price);
        final EditText note = dialogView.findViewById(R.id.charge_note_edit);
        List<String> typeNames = new ArrayList<>();
        for (ChargeTypeModel.ChargeType type : chargeTypes) typeNames.add(type.getName());
        List<String> currencyNames = new ArrayList<>();
        for (CurrenciesModel.Currency currency : currencies) currencyNames.add(currency.getName());
        List<String> airportNames = new ArrayList<>();
        for (AirportsListModel.AirportModel airport : chargeAirports) airportNames.add(airport.icao);
        setSpinnerItems(typeSpinner, typeNames);
        setSpinnerItems(currencySpinner, currencyNames);
        setSpinnerItems(airportSpinner, airportNames);

        new AlertDialog.Builder(activity)
                .setTitle(R.string.flight_form_add_charge)
                .setView(dialogView)
                .setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty price shows a toast. The dialog still closes, and nothing is
                        // added.
                        String priceText = price.getText().toString().trim();
                        if (priceText.isEmpty()) {
                            Toast.makeText(activity, R.string.empty_fields, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The spinner positions index straight into the lists their names were
                        // built from, in the same order.
                        ChargeTypeModel.ChargeType type = chargeTypes.get(typeSpinner.getSelectedItemPosition());
                        CurrenciesModel.Currency currency = currencies.get(currencySpinner.getSelectedItemPosition());
                        AirportsListModel.AirportModel airport = chargeAirports.get(airportSpinner.getSelectedItemPosition());
                        // The charge keeps both the ids and the display names, so the adapter can
                        // show it without further lookups.
                        charges.add(new ChargeModel.Builder()
                                .setCharge_type(type.getName())
                                .setCharge_type_id(type.id)
                                .setCurrency_id(currency.id)
                                .setCurrency_name(currency.getName())
                                .setAirport_id(airport.id)
                                .setIcao(airport.icao)
                                .setPrice(priceText)
                                .setNote(note.getText().toString().trim())
                                .build());
                        chargesAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void setSpinnerItems(Spinner spinner, List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Case-insensitive match on the typed ICAO code; null when the code is not in the airports
     * table.
     */
    private AirportsListModel.AirportModel findAirport(String icao) {
        // A blank field gives null, the same as an unknown code.
        String code = icao.trim();
        if (code.isEmpty()) return null;
        for (AirportsListModel.AirportModel airport : airports) {
            if (code.equalsIgnoreCase(airport.icao)) return airport;
        }
        return null;
    }

    /**
     * Epoch milliseconds of a picked date and time in the display time zone, or 0 if either is
     * missing.
     */
    private long toMillis(String date, String time) {
        // A missing part gives 0, which is what checkAllData receives for an unpicked block or
        // take-off time.
        if (date == null || time == null) return 0;
        // The date and time are joined, so "09:30" on the picked day is parsed as one instant in
        // the display zone.
        Date parsed = FlightsPresenter.getInstance().parseStringToDate("yyyy-MM-dd HH:mm", date + " " + time, isUtc);
        return parsed == null ? 0 : parsed.getTime();
    }

    /**
     * Empty fields count as 0, as on the training flight form.
     */
    private long prepareDurations(EditText editText_HH, EditText editText_MM) {
        // Example: hours "1" and minutes "30" give 3600 + 1800 = 5400 seconds; both empty give 0.
        String durationHH = !GeneralUtils.isNullOrEmpty(editText_HH.getText().toString()) ? editText_HH.getText().toString() : "00";
        String durationMM = !GeneralUtils.isNullOrEmpty(editText_MM.getText().toString()) ? editText_MM.getText().toString() : "00";
        return GeneralUtils.stringLongParser(durationHH) * 60 * 60 + GeneralUtils.stringLongParser(durationMM) * 60;
    }

    private String textOrNull(EditText editText) {
        // Whitespace-only input counts as empty, so blank optional fields are stored as null and
        // not as "".
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    /**
     * FlightsPresenter.checkAllData marks failed fields through the activity; the marks from an
     * earlier attempt are cleared first.
     */
    private void resetErrorMarks() {
        departureAirportLayout.setError(null);
        departureAirportLayout.setErrorEnabled(false);
        arrivalAirportLayout.setError(null);
        arrivalAirportLayout.setErrorEnabled(false);
        // Only reached from the save click, while the view exists.
        View root = getView();
        int[] titles = {R.id.block_start_title, R.id.block_end_title, R.id.aircraft_block_title, R.id.role_flight_title,
                R.id.take_off_days_title, R.id.take_off_night_title, R.id.landing_days_title, R.id.landing_nights_title};
        for (int id : titles) {
            ((TextView) root.findViewById(id)).setTextColor(titleColors);
        }
    }

    private void saveFlight() {
        // Hidden first, so validation toasts and marks are not covered by the keyboard.
        UIUtils.hideKeyboard(activity);
        // Nothing can be saved before the draft and the lists have arrived.
        if (trip == null) return;
        // Cleared before validating, so only the failures of this attempt stay marked.
        resetErrorMarks();

        AirportsListModel.AirportModel departure = findAirport(departureAirport.getText().toString());
        AirportsListModel.AirportModel arrival = findAirport(arrivalAirport.getText().toString());
        long blockStart = toMillis(departureDate, departureTime);
        long blockEnd = toMillis(arrivalDate, arrivalTime);
        // Take-off time is combined with the departure date and landing time with the arrival
        // date.
        long takeOff = toMillis(departureDate, takeOffTime);
        long landing = toMillis(arrivalDate, landingTime);
        int takeOffDays = Utils.parseIntFromInput(takeOffsDay);
        int takeOffNights = Utils.parseIntFromInput(takeOffsNight);
        int landingDays = Utils.parseIntFromInput(landingsDay);
        int landingNights = Utils.parseIntFromInput(landingsNight);

        // An ICAO code that is not in the airports table counts as no airport.
        if (!FlightsPresenter.getInstance().checkAllData(activity,
                departure == null ? null : departure.icao, departureDate, departureTime,
                arrival == null ? null : arrival.icao, arrivalDate, arrivalTime,
                aircraft == null ? null : aircraft.registration, role == null ? null : role.name,
                blockStart, blockEnd, takeOff, landing,
                landingDays, landingNights, takeOffDays, takeOffNights, arrival, departure)) {
            // Validation failed: nothing has been written to the trip yet and the save button
            // stays enabled.
            return;
        }

        // The lines below use departure, arrival, aircraft and role without null checks, so a true
        // result from checkAllData is taken to mean that each was set.
        trip.setSimulator_enabled(0);
        trip.setDepartureAirport(departure);
        // Each airport id is written to two fields, along with its ICAO code.
        trip.setDepartureAirportId(departure.id);
        trip.setAirport_depart_id(departure.id);
        trip.setAirport_depart_icao(departure.icao);
        trip.setArrivalAirport(arrival);
        trip.setArrivalAirportId(arrival.id);
        trip.setAirport_arrival_id(arrival.id);
        trip.setAirport_arrival_icao(arrival.icao);
        trip.setTripTimeStart(blockStart);
        trip.setTripTimeFinish(blockEnd);
        // The server keeps block times as UTC "yyyy-MM-dd HH:mm:ss", whatever the display zone.
        trip.setDate_depart(FlightsPresenter.getInstance().parseLongToString("yyyy-MM-dd HH:mm:ss", blockStart, true));
        // Both block times are formatted as UTC whatever the display zone, from the same
        // millisecond values that were parsed in the display zone.
        trip.setDate_arrival(FlightsPresenter.getInstance().parseLongToString("yyyy-MM-dd HH:mm:ss", blockEnd, true));
        // Total time is in seconds. For example, block 09:00 to 10:30 gives 5 400 000 ms, stored
        // as "5400".
        trip.setTotal_time(String.valueOf((blockEnd - blockStart) / 1000));
        // Take-off and landing go to the presenter as epoch seconds.
        trip.setTakeOffTime(takeOff > 0 ? String.valueOf(takeOff / 1000) : null);
        // An unpicked take-off or landing is stored as null, not "0".
        trip.setLandingTime(landing > 0 ? String.valueOf(landing / 1000) : null);
        trip.setAircraft(aircraft);
        // The chosen aircraft and role replace any stored ones, object and id alike.
        trip.setAircraft_id(aircraft.id);
        trip.setRole(role);
        trip.setRoleId(role.id);

        // Crew entries with a missing person or role are left out of the saved crew.
        List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> crewWithRoles = new ArrayList<>();
        for (Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel> pair : crew) {
            if (pair.first != null && pair.second != null) crewWithRoles.add(pair);
        }
        trip.setCrew(FlightsPresenter.getInstance().morphPaxList(crewWithRoles));
        List<FlightPaxModel> paxIds = new ArrayList<>();
        for (Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel> pair : passengers) {
            // Passengers are saved by person id only; their null roles are not sent.
            paxIds.add(new FlightPaxModel.Builder().setPax_id(pair.first.id).build());
        }
        trip.setPax(paxIds);
        // A copy, so later changes to the form's list do not change the trip that was sent.
        trip.setCharges(new ArrayList<>(charges));

        trip.setTakeoffs_day(String.valueOf(takeOffDays));
        trip.setTakeoffs_night(String.valueOf(takeOffNights));
        trip.setLandings_day(String.valueOf(landingDays));
        trip.setLandings_night(String.valueOf(landingNights));
        // Night, IFR and cross-country durations are written back in seconds, the same unit they
        // were read in.
        trip.setOct_is_night(String.valueOf(prepareDurations(nightHH, nightMM)));
        trip.setOct_is_ifr(String.valueOf(prepareDurations(ifrHH, ifrMM)));
        trip.setPft_is_xc(String.valueOf(prepareDurations(xcHH, xcMM)));
        trip.setFlight_rule_id(flightRuleId);
        trip.setApproach_type_id(approachTypeId);
        trip.setApproach(approachName);
        trip.setInstrument_approach(textOrNull(instrumentApproaches));
        trip.setDeparture_runway(textOrNull(departureRunway));
        trip.setSid(textOrNull(sid));
        trip.setArrival_runway(textOrNull(arrivalRunway));
        trip.setStar(textOrNull(star));
        trip.setTransition(textOrNull(transition));
        trip.setRemarks(textOrNull(remarks));
        trip.setPrivate_note(textOrNull(privateNote));

        // Disabled until onDataSendResult turns it back on, so one tap sends the trip only once.
        save.setEnabled(false);
        // The same held trip is sent, so in edit mode it still carries the id it was loaded with.
        FlightsPresenter.getInstance().sendData(trip, isInEditMode);
    }

    /**
     * Called on a background thread. A null response with success means the flight was kept
     * offline for a later sync. A saved live flight also clears the flight log.
     */
    @Override
    public void onDataSendResult(final boolean success, final Response<FlightModel> response) {
        // The result is moved to the main thread before any view is touched.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view may already be gone when the result arrives.
                if (getView() == null) return;
                save.setEnabled(true);
                if (!success) {
                    // The server's error message is translated and shown when the response carries
                    // one; any other failure gets the generic message.
                    if (response != null && response.body() != null && response.body().error != null
                            && response.body().error.msg != null) {
                        Toast.makeText(activity, Utils.getTranslatedString(activity, response.body().error.msg), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // The add and edit modes leave the flight log untouched.
                if (!isInAddMode && !isInEditMode) {
                    FlightLogPresenter.getInstance().resetAllData(activity);
                }
                // Returns to whichever screen opened the form.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }
}
