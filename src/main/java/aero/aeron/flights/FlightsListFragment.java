/*
 * Shows the logbook as a list of flights grouped under sticky month headers, with one button to
 * add a flight or training flight and one to export the logbook. Trips are loaded by
 * TripsGetterAsync, whose callback swaps in a new StickyHeaderViewAdapter and toggles the empty
 * view. A local FLIGHTS_UPDATED broadcast, received only between onResume and onPause, reloads the
 * list, and onResume also starts a FlightsListFetchAsync when a network is available.
 * setAllTripData fills each trip's display bean and morphTrips interleaves month headers. One
 * dialog field is shared by all three bottom-sheet pickers, and each picker returns early while
 * that dialog is still showing.
 */
package aero.aeron.flights;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.ApproachModel;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightRulesModel;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.FlightModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.dialogs.DialogManager;
import aero.aeron.flights.stuff.FlightBeanForRecyclerView;
import aero.aeron.flights.stuff.FlightBeanViewBinder;
import aero.aeron.flights.stuff.MonthHeaderForRecyclerView;
import aero.aeron.flights.stuff.MonthHeaderViewBinder;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.SettingUtils;
import aero.aeron.utils.TimeUtils;
import aero.aeron.utils.Utils;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import tellh.com.stickyheaderview_rv.StickyHeaderView;
import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class FlightsListFragment extends Fragment implements FlightsListener {
    private Dialog dialog;
    private View emptyView;
    private LinearLayout loading;
    private MainActivity activity;
    private FlightsListFetchAsync flightsListFetchAsync;
    private TripsGetterAsync tripsGetterAsync;

    private RecyclerView myFlightsRecyclerView;
    private List<DataBean> morphList = new ArrayList<>();
    private StickyHeaderViewAdapter adapter;
    /**
     * DateUtils flags that give a month-and-year label without the day of month; the label becomes
     * each trip's month and so decides which header the trip falls under.
     */
    private int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR;

    private FloatingActionButton btnAddFlight;
    private StickyHeaderView recyclerContainer;
    /**
     * formType and docType are set by the two-step export dialogs (EASA or FAA, then pdf or xls)
     * and read by requestDoc; they keep their last values between exports.
     */
    private String docType;
    private String formType;

    /**
     * Reloads the list on a FLIGHTS_UPDATED broadcast; it is registered in onResume and
     * unregistered in onPause, so broadcasts sent while the fragment is paused are not received.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String flag = intent.getAction();
            if (flag == null) return;
            switch (flag) {
                case "FLIGHTS_UPDATED":
                    getFlightsList();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        activity.setNavBarBg(this);
        activity.showBottomNavigation(true);
        // adapter stays null until the first TripsGetterAsync callback, and that load is
        // asynchronous, so the first resume usually finds no adapter to refresh.
        if (adapter != null) adapter.notifyDataSetChanged();
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("FLIGHTS_UPDATED"));
        if (Utils.isAnyNetworkEnabled(activity)) {
            // The previous fetch is cancelled before a new one starts, so repeated resumes do not
            // stack requests; with no network nothing is fetched here.
            if (flightsListFetchAsync != null) flightsListFetchAsync.cancel(true);
            flightsListFetchAsync = new FlightsListFetchAsync(getContext());
            flightsListFetchAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity; the field is then used throughout the
        // fragment.
        activity = (MainActivity) getActivity();
        activity.showToolbar(false);
        activity.showBottomNavigation(true);

        FlightsPresenter.getInstance().attach(this, activity);

        View mainView = inflater.inflate(R.layout.flights_fragment_layout, container, false);
        emptyView = mainView.findViewById(R.id.empty_flights_list_layout);
        loading = mainView.findViewById(R.id.loading_fligths_layout_add_flight);
        myFlightsRecyclerView = mainView.findViewById(R.id.flights_recycler_view);
        recyclerContainer = mainView.findViewById(R.id.rv_container);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        myFlightsRecyclerView.setLayoutManager(layoutManager);

        ButterKnife.bind(this, mainView);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        btnAddFlight = view.findViewById(R.id.add_flights_floating_button);
        btnAddFlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTypeOfFlight();
            }
        });

        View btnShareFlightList = view.findViewById(R.id.share_flight_list);
        btnShareFlightList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickShareTypeDialog();
            }
        });

        // Loads the list once the views exist; later reloads come from FLIGHTS_UPDATED broadcasts.
        getFlightsList();
    }

    private void pickShareTypeDialog() {
        // Returning while a dialog is showing keeps a double tap from stacking bottom sheets.
        if (dialog != null && dialog.isShowing()) return;
        dialog = DialogManager.showBottomDialog(activity, R.layout.dialog_flight_log, new DialogManager.ItemPickedListener() {
            @Override
            public void onItemPicked(int which) {
                // The sheet is closed before the next one opens, because pickFileTypeDialog
                // returns early while dialog is still showing. An index other than 0 or 1 leaves
                // formType at its earlier value, which is null before the first pick.
                DialogManager.closeBottomDialog(dialog);
                switch (which) {
                    case 0:
                        formType = "EASA";
                        break;
                    case 1:
                        formType = "FAA";
                        break;
                }
                pickFileTypeDialog();
            }
        });
    }

    private void pickFileTypeDialog() {
        if (dialog != null && dialog.isShowing()) return;
        dialog = DialogManager.showBottomDialog(activity, R.layout.dialog_flight_doc_type, new DialogManager.ItemPickedListener() {
            @Override
            public void onItemPicked(int which) {
                // As in the first step, any index other than 0 or 1 leaves docType unchanged, and
                // requestDoc runs either way.
                DialogManager.closeBottomDialog(dialog);
                switch (which) {
                    case 0:
                        docType = "pdf";
                        break;
                    case 1:
                        docType = "xls";
                        break;
                }
                requestDoc();
            }
        });
    }

    /**
     * Passes both choices to LogbookPreviewFragment under form_type_args and doc_type_args;
     * nothing is opened when the fragment has no activity.
     */
    private void requestDoc() {
        Bundle arg = new Bundle();
        arg.putString("form_type_args", formType);
        arg.putString("doc_type_args", docType);
        LogbookPreviewFragment fragment = new LogbookPreviewFragment();
        fragment.setArguments(arg);
        if (activity != null) activity.addFragment(fragment, true);
    }

    private void pickTypeOfFlight() {
        if (dialog != null && dialog.isShowing()) return;
        dialog = DialogManager.showBottomDialog(activity, R.layout.dialog_pick_flights, new DialogManager.ItemPickedListener() {
            @Override
            public void onItemPicked(int which) {
                DialogManager.closeBottomDialog(dialog);
                switch (which) {
                    case 0:
                        openAddFlightFragment(new AddOrEditFlightFragment());
                        break;
                    case 1:
                        openAddFlightFragment(new AddOrEditTrainingFlightFragment());
                        break;
                }
            }
        });
    }

    /**
     * Both add screens get IS_ADD_MODE set to true, marking them as adding a new flight.
     */
    private void openAddFlightFragment(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_ADD_MODE", true);
        fragment.setArguments(bundle);
        activity.addFragment(fragment, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing the dialog and cancelling both tasks keeps their results from reaching a
        // destroyed view; a cancelled AsyncTask does not run onPostExecute.
        DialogManager.closeBottomDialog(dialog);
        if (tripsGetterAsync != null) tripsGetterAsync.cancel(true);
        if (flightsListFetchAsync != null) flightsListFetchAsync.cancel(true);
    }

    private void getFlightsList() {
        // Cancelling an earlier load means only the latest result replaces the list.
        if (tripsGetterAsync != null) tripsGetterAsync.cancel(true);
        tripsGetterAsync = new TripsGetterAsync(this, new TripsGetterAsync.Callback() {
            @Override
            public void callback(List<TripModel> result, List<DataBean> res) {
                // A fresh adapter is built over the new list each time instead of updating the old
                // one; both binders are registered so flight rows and month headers in res can
                // each be drawn.
                morphList = res;
                adapter = new StickyHeaderViewAdapter(morphList)
                        .RegisterItemType(new FlightBeanViewBinder(activity))
                        .RegisterItemType(new MonthHeaderViewBinder());
                myFlightsRecyclerView.setAdapter(adapter);
                afterUpdate();
            }
        });
        tripsGetterAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    private void afterUpdate() {
        // An empty list shows the empty view and hides the list; any row, a header included,
        // counts as non-empty.
        emptyView.setVisibility(morphList.size() > 0 ? View.GONE : View.VISIBLE);
        myFlightsRecyclerView.setVisibility(morphList.size() > 0 ? View.VISIBLE : View.GONE);
        recyclerContainer.setVisibility(morphList.size() > 0 ? View.VISIBLE : View.GONE);
        loading.setVisibility(View.GONE);
        btnAddFlight.show();
        btnAddFlight.getVisibility();
    }

    /**
     * Fills the display data of each trip and returns those that can be shown, in input order.
     * Simulator trips go through settingTrainingTrip with no further checks. Other trips are kept
     * only when a role and an aircraft are found, on the trip or looked up in the local database
     * by id, an arrival airport or location is set, and the finish time is above zero. Kept trips
     * have their own flightBean filled in place, and the same trip objects are returned.
     */
    public List<TripModel> setAllTripData(List<TripModel> trips) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM  yyyy", Locale.getDefault());
        List<TripModel> filtered = new ArrayList<>();
        for (TripModel trip : trips) {
            if (trip.getSimulator_enabled() == 1) {
                TripModel trainingTrip = settingTrainingTrip(trip);
                filtered.add(trainingTrip);
                continue;
            }
            trip.month = DateUtils.formatDateTime(getContext(), trip.tripTimeStart, flags);
            RoleModelList.RoleModel role = trip.getRole();
            if (role == null && trip.getRoleId() != null && !trip.getRoleId().isEmpty()) {
                role = AppPresenter.getInstance().getDB().roles().getRoleById(trip.getRoleId());
            }
            MyAircraftListRetrofitModel.MyAircraft aircraft = trip.getAircraft();
            if (aircraft == null && trip.getAircraft_id() != null && !trip.getAircraft_id().isEmpty()) {
                aircraft = AppPresenter.getInstance().getDB().myAircrafts().getMyAircraftById(trip.getAircraft_id());
            }
            // The profile is read once per trip; without one the bean's user name stays unset.
            ProfileModel.Profile profile = AppPresenter.getInstance().getDB().profile().getProfile();

            if (role != null && aircraft != null && (trip.getArrivalAirport() != null ||
                    trip.getArrivalLocation() != null) && trip.getTripTimeFinish() > 0) {
                FlightBeanForRecyclerView bean = trip.flightBean;
                bean.setAircraftFullName(aircraft.registration + " — " + aircraft.model.manufacturer.name + " " + aircraft.model.name);
                // Hours from millisecond timestamps: 5,400,000 ms gives 1.5, and a finish before
                // the start is shown as 0.
                float totalHours = (trip.tripTimeFinish - trip.tripTimeStart) / (1000 * 60 * 60f);
                bean.setTotalTime(AppPresenter.getInstance().getDF().format(totalHours < 0 ? 0.0 : totalHours));
                bean.setDayOfMonth(TimeUtils.parseDayOfMonth(trip.tripTimeStart));
                bean.setDayOfWeek(TimeUtils.parseDayOfWeek(trip.tripTimeStart));
                bean.setInnerId(trip.getId());
                bean.setRole(role.name);
                bean.setAircraftId(aircraft.id);
                if (profile != null) bean.setUserFullName(profile.full_name);
                // A trip with only an arrival location passes the filter but still shows the
                // not-defined text, since only the arrival airport's ICAO code is used here.
                String depart = trip.getDepartureAirport() == null ? getString(R.string.departure_airport_undefinded) : trip.getDepartureAirport().icao;
                String arrive = trip.getArrivalAirport() == null ? activity.getString(R.string.arrival_airport_not_defined) : trip.getArrivalAirport().icao;
                bean.setTitle(depart + " ➡ " + arrive);
                bean.setTripPeriod(parseTripPeriod(new Pair<>(trip.getTripTimeStart(), trip.getTripTimeFinish())));
                filtered.add(trip);
            }
        }
        return filtered;
    }

    /**
     * Training trips take their month from the simulator date, and SettingUtils.setBean builds the
     * bean, whose total time is then set from the simulator time.
     */
    private TripModel settingTrainingTrip(TripModel trip) {
        trip.month = DateUtils.formatDateTime(getContext(), trip.getSimulatorDateLong(), flags);
        TripModel trainingTrip = SettingUtils.setBean(getContext(), trip);
        trainingTrip.getFlightBean().setTotalTime(GeneralUtils.decimalFormatTime(trainingTrip.getSimulatorTime()));
        return trainingTrip;
    }

    /**
     * Formats the start and end as two-digit hours and minutes read through FlightsPresenter, in
     * UTC or local time as activity.isUtc() says. A start at 9:05 and an end at 11:30 give "09:05
     * — 11:30", with " UTC" added when UTC is on; a null pair gives an empty string.
     */
    private String parseTripPeriod(Pair<Long, Long> pair) {
        if (pair == null) return "";
        StringBuilder builder = new StringBuilder();
        int hour = Integer.parseInt(FlightsPresenter.getInstance().parseLongToString("HH", pair.first, activity.isUtc()));
        int minute = Integer.parseInt(FlightsPresenter.getInstance().parseLongToString("mm", pair.first, activity.isUtc()));
        String hourS = hour < 10 ? "0" + hour : String.valueOf(hour);
        String minuteS = minute < 10 ? "0" + minute : String.valueOf(minute);
        builder.append(hourS).append(":").append(minuteS);
        hour = Integer.parseInt(FlightsPresenter.getInstance().parseLongToString("HH", pair.second, activity.isUtc()));
        minute = Integer.parseInt(FlightsPresenter.getInstance().parseLongToString("mm", pair.second, activity.isUtc()));
        hourS = hour < 10 ? "0" + hour : String.valueOf(hour);
        minuteS = minute < 10 ? "0" + minute : String.valueOf(minute);
        builder.append(" — ").append(hourS).append(":").append(minuteS);
        if (activity.isUtc()) {
            builder.append(" UTC");
        }
        return builder.toString();
    }

    /**
     * Flattens trips into the adapter's row list, adding an upper-cased month header whenever a
     * trip's month differs from the current header, ignoring case. Only neighbouring trips are
     * grouped, so the input must already be ordered by month: months A, A, B, A give header A, two
     * rows, header B, one row, header A, one row. Null or empty input gives an empty list, and a
     * null month throws NullPointerException.
     */
    public static ArrayList<DataBean> morphTrips(List<TripModel> trips) {
        if (trips == null || trips.size() == 0) {
            return new ArrayList<>();
        }
        // The capacity counts trips only; headers grow the list past it.
        ArrayList<DataBean> dataBeans = new ArrayList<>(trips.size());
        String monthHeader = trips.get(0).month;
        monthHeader = monthHeader.toUpperCase();
        dataBeans.add(new MonthHeaderForRecyclerView(monthHeader));
        for (int i = 0; i < trips.size(); i++) {
            TripModel trip = trips.get(i);
            DataBean bean = trip.flightBean;
            if (monthHeader.compareToIgnoreCase(trip.month) == 0) {
                dataBeans.add(bean);
            } else {
                monthHeader = trip.month;
                monthHeader = monthHeader.toUpperCase();
                dataBeans.add(new MonthHeaderForRecyclerView(monthHeader));
                dataBeans.add(bean);
            }
        }
        return dataBeans;
    }

    @Override
    public void setDraftTripData(TripModel draft, List<MyAircraftListRetrofitModel.MyAircraft> myAircraftList, List<AircraftModel> allAircrafts, List<ManufacturersModelList.Manufacturers> manufacturers, List<PaxRetrofitResponse.Pax> paxList, List<RoleModelList.RoleModel> roleList, List<PaxRetrofitResponse.Pax> allCrewmembers, List<PaxRetrofitResponse.Pax> clientList, List<CurrenciesModel.Currency> currencyList, List<AirportsListModel.AirportModel> airportList, List<ChargeTypeModel.ChargeType> chargeTypeList, List<ApproachModel.Approach> approachList, List<FlightRulesModel.FlightRule> flightRuleList) {

    }

    @Override
    public void onDataSendResult(boolean success, Response<FlightModel> flightModelResponse) {

    }
}
