/*
 * Shows the date, time, type and durations of one simulator flight and offers to edit or delete
 * it. onViewCreated starts a GetTripByIdAsync that reports to onFlightReady, which stores the trip
 * and fills the views or pops the screen when nothing was found. Edit and delete both do nothing
 * until that trip is stored. FlightsPresenter is attached in onResume and detached in onPause, and
 * delete calls it from the confirmation dialog. The FlightsListener methods setDraftTripData and
 * onDataSendResult are left empty because this screen only reads and deletes.
 */
package aero.aeron.flights;

import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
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
import aero.aeron.utils.SettingUtils;
import aero.aeron.utils.TimeUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

/**
 * Shows one simulator (training) flight, loaded by its "TRIP_ID". Edit opens
 * AddOrEditTrainingFlightFragment with the flight as its "trip_args" bean; delete goes through
 * FlightsPresenter.removeTrip.
 */
public class TrainingFlightDetailedFragment extends Fragment implements FlightGetterListener, FlightsListener {

    private MainActivity activity;
    /**
     * Null until onFlightReady stores a loaded trip; openEdit and showDeleteDialog return early
     * while it is null.
     */
    private TripModel trip;

    private TextView date;
    private TextView time;
    private TextView type;
    private TextView duration;
    private TextView instrumentTime;
    private Button edit;
    private Button delete;

    /**
     * Kept so that an earlier load can be cancelled before a new one starts and when the view is
     * destroyed.
     */
    private GetTripByIdAsync getTripByIdAsync;

    @Override
    public void onResume() {
        super.onResume();
        // Attached while visible, as on the flight details screen; removeTrip needs the activity.
        FlightsPresenter.getInstance().attach(this, activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is a single shared instance, so detaching here stops it from holding this
        // fragment once it leaves the screen.
        FlightsPresenter.getInstance().detach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be MainActivity.
        activity = (MainActivity) getActivity();
        activity.showMenu(false);
        View view = inflater.inflate(R.layout.training_flight_detailed_fragment_layout, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(R.string.training_flight_details_screen_title);
        date = view.findViewById(R.id.training_flight_date);
        time = view.findViewById(R.id.training_flight_time);
        type = view.findViewById(R.id.training_flight_type);
        duration = view.findViewById(R.id.training_flight_duration);
        instrumentTime = view.findViewById(R.id.training_flight_instrument_time);
        edit = view.findViewById(R.id.edit_training_flight);
        delete = view.findViewById(R.id.delete_training_flight);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEdit();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        Bundle args = getArguments();
        // With no arguments nothing is loaded and trip stays null, so the screen shows no data and
        // its edit and delete buttons do nothing.
        if (args == null) return;
        // Read again each time the view is created, so an edit made meanwhile is shown.
        if (getTripByIdAsync != null) getTripByIdAsync.cancel(true);
        // A missing "TRIP_ID" is read by getLong as 0.
        getTripByIdAsync = new GetTripByIdAsync(args.getLong("TRIP_ID"), this);
        getTripByIdAsync.execute();
    }

    /**
     * A missing trip (for example one deleted meanwhile) closes the screen.
     */
    @Override
    public void onFlightReady(TripModel flight) {
        if (flight == null) {
            // Leaves the screen rather than showing empty fields.
            activity.getSupportFragmentManager().popBackStack();
            return;
        }
        trip = flight;
        boolean isUtc = activity.isUtc();
        // The simulator date is stored in UTC as "yyyy-MM-dd HH:mm:ss".
        date.setText(TimeUtils.convertUTCTimeDate(trip.getSimulator_date(), isUtc, "dd MMM yyyy"));
        // Both the date and the time come from the one stored simulator_date; setUTCSuffix marks
        // the time according to isUtc.
        time.setText(TimeUtils.setUTCSuffix(TimeUtils.convertUTCTimeDate(trip.getSimulator_date(), isUtc, null), isUtc));
        // When the stored type equals the localized "other" label, the free text entered for the
        // type is shown instead.
        type.setText(trip.getSimulatorType().equals(getString(R.string.type_other))
                ? trip.getSimulator_type_text() : trip.getSimulatorType());
        duration.setText(formatDuration(trip.getSimulatorTime()));
        instrumentTime.setText(formatDuration(trip.getSimulatorInstrumentTime()));
    }

    /**
     * Durations are stored in seconds; 5400 is shown as "1:30".
     */
    private String formatDuration(long seconds) {
        // The array holds hours then minutes: 5400 gives 1 and 30, and 3660 gives 1 and 1, shown
        // as "1:01" because minutes are padded to two digits.
        Long[] hoursAndMinutes = TimeUtils.getLongsTimeMass(seconds);
        // Locale.US keeps ASCII digits whatever the device locale is.
        return String.format(Locale.US, "%d:%02d", hoursAndMinutes[0], hoursAndMinutes[1]);
    }

    private void openEdit() {
        if (trip == null) return;
        Bundle args = new Bundle();
        // The flag tells the edit screen that it is editing a flight, not adding one.
        args.putBoolean("IS_ADD_MODE", false);
        // The trip is turned into the bean that the edit screen reads back under "trip_args".
        args.putParcelable("trip_args", SettingUtils.setBean(activity, trip).getFlightBean());
        AddOrEditTrainingFlightFragment fragment = new AddOrEditTrainingFlightFragment();
        fragment.setArguments(args);
        activity.addFragment(fragment, true);
    }

    private void showDeleteDialog() {
        if (trip == null) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.are_you_sure)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback runs on a background thread once the trip is removed or
                        // marked deleted.
                        FlightsPresenter.getInstance().removeTrip(trip, new Callback<Object>() {
                            @Override
                            public void callback(Object o) {
                                // Fragment transactions must run on the main thread, and the
                                // callback arrives on a background thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Closes this details screen once its trip is gone.
                                        activity.getSupportFragmentManager().popBackStack();
                                    }
                                });
                            }
                        });
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the load from writing into released views.
        if (getTripByIdAsync != null) getTripByIdAsync.cancel(true);
    }

    /**
     * Empty: this screen never asks for draft data.
     */
    @Override
    public void setDraftTripData(TripModel draft, List<MyAircraftListRetrofitModel.MyAircraft> myAircraftList, List<AircraftModel> allAircrafts, List<ManufacturersModelList.Manufacturers> manufacturers, List<PaxRetrofitResponse.Pax> paxList, List<RoleModelList.RoleModel> roleList, List<PaxRetrofitResponse.Pax> allCrewmembers, List<PaxRetrofitResponse.Pax> clientList, List<CurrenciesModel.Currency> currencyList, List<AirportsListModel.AirportModel> airportList, List<ChargeTypeModel.ChargeType> chargeTypeList, List<ApproachModel.Approach> approachList, List<FlightRulesModel.FlightRule> flightRuleList) {
    }

    /**
     * Empty: this screen sends no flight data.
     */
    @Override
    public void onDataSendResult(boolean success, Response<FlightModel> flightModelResponse) {
    }
}
