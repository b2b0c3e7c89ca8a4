/*
 * Drives the flight-log screen for one trip: airports, role, aircraft, start and end buttons,
 * timer, altitude and speed. Button clicks go to the FlightLogPresenter singleton, which reports
 * back through the FlightLogListener callbacks implemented here. onResume attaches to the
 * presenter, registers the airport receiver and rebuilds the views from the presenter's stored
 * trip; onPause detaches and unregisters them. While a trip runs, onPause starts TripService and
 * onResume stops it again. Which side an airport result fills, departure or arrival, depends on
 * the presenter's trip-started flag.
 */
package aero.aeron.flightlog;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.TripService;
import aero.aeron.aircraft.AircraftListFragment;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.utils.Utils;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.DecimalFormat;
import java.util.List;

public class FlightLogFragment extends Fragment implements FlightLogListener {
    public static final String TAG = FlightLogFragment.class.getCanonicalName();
    private TextView departureFlag, arrivalFlag, departureIcao, arrivalIcao, departureAirportName, arrivalAirportName;
    private LinearLayout arrivalAirportLayout, saveResetLayout, roleLayout, aircraftLayout;
    private Button startButton, endButton, saveButton, resetButton;
    private TextView userRoleTop;
    private TextView regNum, model;
    private TextView timer;
    private TextView altitudeField, speedField;
    /**
     * Set in onCreateView, so every later callback relies on the host being a MainActivity.
     */
    private MainActivity activity;

    @Override
    public void onResume() {
        super.onResume();
        // From here until onPause detaches it, this fragment is the presenter's listener.
        FlightLogPresenter.getInstance().attach(activity, this);
        // One receiver serves both actions; each one may start a nearest-airport lookup.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("ACTION_AIRPORT_UPDATED"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("ACTION_GPS_IS_ON"));
        activity.setNavBarBg(this);
        activity.setCurrentTab(activity.getFragmentPos(FlightLogFragment.this.getClass().getName()));
        // Replaces whatever the previous screen put in the toolbar with this screen's toolbar
        // layout.
        activity.getToolbar().removeAllViews();
        LinearLayout toolbarLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.flaightlog_toolbar_layout,null,false);
        activity.getToolbar().addView(toolbarLayout);
        TripModel trip = FlightLogPresenter.getInstance().getTrip();
        // A running trip locks the aircraft and role pickers and takes back over from the
        // TripService that onPause starts.
        if (FlightLogPresenter.getInstance().isTripStarted()) {
            aircraftLayout.setEnabled(false);
            roleLayout.setEnabled(false);
            if (AppPresenter.getInstance().isTripServiceStarted()) {
                activity.stopService(new Intent(activity,TripService.class));
            }
        }
        // Rebuilds the views from the presenter's trip, because the view fields are rebound each
        // time the view is created.
        if (trip!=null) {
            // When an airport update is due, the old departure is cleared in the presenter and on
            // screen, and the new lookup reports through onAirportFound or onAirportNotFound;
            // otherwise the stored departure is drawn again.
            if (FlightLogPresenter.getInstance().shouldUpdateAirport()) {
                FlightLogPresenter.getInstance().resetDepartureAirport();
                resetDepartureAirport();
                FlightLogPresenter.getInstance().findNearestAirport(activity);
            } else {
                if (trip.departureAirport != null) {
                    departureAirportName.setText(trip.getDepartureAirport().name);
                    departureIcao.setText(trip.getDepartureAirport().icao);
                    departureFlag.setBackground(activity.getFlagEmoji(trip.getDepartureAirport().country));
                    departureAirportName.setTextColor(ContextCompat.getColor(activity, R.color.semi_black_text_color));
                }
            }
            if (trip.arrivalAirport != null) {
                arrivalAirportName.setText(trip.getArrivalAirport().name);
                arrivalIcao.setText(trip.getArrivalAirport().icao);
                arrivalFlag.setBackground(activity.getFlagEmoji(trip.getArrivalAirport().country));
                arrivalAirportName.setTextColor(ContextCompat.getColor(activity,R.color.semi_black_text_color));
            }
            // A time of zero means that step was never recorded, so the button stays in its
            // initial state.
            if (trip.getTripTimeStart() > 0) {
                onStartTrip(FlightLogPresenter.getInstance().parseTime(trip.getTripTimeStart()));
            }
            if (trip.getTripTimeFinish() > 0) {
                onStopTrip(FlightLogPresenter.getInstance().parseTime(trip.getTripTimeFinish()));
            }
            // The timer text depends on state: a running trip formats the finish time alone, and a
            // stopped, unsaved trip shows the span from start to finish.
            if (trip.getTripTimeFinish() - trip.getTripTimeStart() > 0) {
                if (FlightLogPresenter.getInstance().isTripStarted()) {
                    timer.setText(FlightLogPresenter.getInstance().parseTimerTime(trip.getTripTimeFinish()));
                } else if (!FlightLogPresenter.getInstance().isTripSaved()) {
                    timer.setText(FlightLogPresenter.getInstance().parseTimerTime(trip.getTripTimeStart(), trip.getTripTimeFinish()));
                }
                onStopTrip(FlightLogPresenter.getInstance().parseTime(trip.getTripTimeFinish()));
            }
        }
        // Both ids are null until a role or aircraft has been chosen once.
        String roleId = activity.getSharedPreferences("USER_INFO",Context.MODE_PRIVATE).getString("last_chosen_role",null);
        String aircraftId = activity.getSharedPreferences("USER_INFO",Context.MODE_PRIVATE).getString("last_chosen_aircraft",null);
        // The database reads run on a background executor; null is passed to the presenter when no
        // id is stored, and the text views are only touched back on the UI thread.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                RoleModelList.RoleModel role = null;
                MyAircraftListRetrofitModel.MyAircraft aircraft = null;
                if (roleId != null) {
                    role = AppPresenter.getInstance().getDB().roles().getRoleById(roleId);
                }
                if (aircraftId != null) {
                    aircraft = AppPresenter.getInstance().getDB().myAircrafts().getMyAircraftById(aircraftId);
                }
                FlightLogPresenter.getInstance().setRole(role,activity);
                FlightLogPresenter.getInstance().setAircraft(aircraft,activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setAircraft();
                        setRole();
                    }
                });
            }
        });
        Utils.checkGPSEnabled(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This cast fails unless the host is a MainActivity.
        activity = (MainActivity) getActivity();
        activity.showMenu(true);
        return inflater.inflate(R.layout.flight_log_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        startButton = view.findViewById(R.id.start_trip_button);
        endButton = view.findViewById(R.id.end_trip_button);
        timer = view.findViewById(R.id.trip_timer);
        roleLayout = view.findViewById(R.id.role_layout);
        // Must run before the listeners below, because it binds aircraftLayout, resetButton and
        // saveButton.
        initViews(view);
        Utils.checkGPSEnabled(activity);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlightLogPresenter.getInstance().startTrip(activity);
            }
        });
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlightLogPresenter.getInstance().stopTrip(activity);
            }
        });
        roleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlightLogPresenter.getInstance().getRoles();
            }
        });
        aircraftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The LAUNCHED_FROM_FLIGHTLOG argument is set to true for the aircraft list opened
                // from here.
                AircraftListFragment fragment = new AircraftListFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("LAUNCHED_FROM_FLIGHTLOG", true);
                fragment.setArguments(bundle);
                activity.addFragment(fragment, true);
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlightLogPresenter.getInstance().resetAllData(activity);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlightLogPresenter.getInstance().saveAllData(activity);
            }
        });
    }

    private void initViews(View view) {
        departureFlag = view.findViewById(R.id.departure_flag);
        arrivalFlag = view.findViewById(R.id.arrival_flag);
        departureIcao = view.findViewById(R.id.airport_icao_departure);
        arrivalIcao = view.findViewById(R.id.airport_icao_destination);
        departureAirportName = view.findViewById(R.id.airport_place_departure);
        arrivalAirportName = view.findViewById(R.id.airport_place_arrival);
        userRoleTop = view.findViewById(R.id.user_role_top);
        aircraftLayout = view.findViewById(R.id.aircraft_layout);
        altitudeField = view.findViewById(R.id.altitude_field);
        speedField = view.findViewById(R.id.speed_field);
        saveResetLayout = view.findViewById(R.id.save_reset_layout);
        saveButton = view.findViewById(R.id.save_button);
        resetButton = view.findViewById(R.id.reset_button);
        regNum = view.findViewById(R.id.aircraft_reg_number);
        model = view.findViewById(R.id.aircraft_model);
        arrivalAirportLayout = view.findViewById(R.id.arrival_airport_root_layout);
        // Arrival stays hidden until onStopTrip shows it, and onDataReset hides it again.
        arrivalAirportLayout.setVisibility(View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
        FlightLogPresenter.getInstance().detach();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        // A trip still running as the screen leaves is handed to TripService; onResume stops the
        // service on return.
        if (FlightLogPresenter.getInstance().isTripStarted()) {
            activity.startService(new Intent(activity,TripService.class));
        }
    }

    /**
     * Registered in onResume for two actions and unregistered in onPause, so it only fires while
     * the screen is visible.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // As in onResume, the nearest airport is looked up only before a trip has started, so
            // a running trip keeps its departure and gets no early arrival.
            if (FlightLogPresenter.getInstance().shouldUpdateAirport())
                FlightLogPresenter.getInstance().findNearestAirport(activity);
        }
    };

    /**
     * View updates are posted to the UI thread because the presenter may call from another thread.
     */
    @Override
    public void onAirportFound(AirportsListModel.AirportModel airport) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While the started flag is set, which stopTrip leaves for its own lookup, a found
                // airport counts as the arrival. The flag is then cleared, so the next result fills
                // the departure side instead.
                if (FlightLogPresenter.getInstance().isTripStarted()) {
                    arrivalAirportName.setText(airport.name);
                    arrivalIcao.setText(airport.icao);
                    arrivalFlag.setBackground(activity.getFlagEmoji(airport.country));
                    arrivalAirportName.setTextColor(ContextCompat.getColor(activity, R.color.semi_black_text_color));
                    FlightLogPresenter.getInstance().setIsTripStarted(false);
                } else {
                    departureAirportName.setText(airport.name);
                    departureAirportName.setTextColor(ContextCompat.getColor(activity, R.color.semi_black_text_color));
                    departureIcao.setText(airport.icao);
                    departureFlag.setBackground(activity.getFlagEmoji(airport.country));
                }
            }
        });
    }

    /**
     * Unlike onAirportFound, this leaves the started flag set, so a later result for a stopped
     * trip still goes to the arrival side.
     */
    @Override
    public void onAirportNotFound() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (FlightLogPresenter.getInstance().isTripStarted()) {
                    arrivalAirportName.setText(R.string.arrival_airport_not_defined);
                    arrivalAirportName.setTextColor(ContextCompat.getColor(activity, R.color.error_text_color));
                } else {
                    departureAirportName.setText(R.string.departure_airport_not_defined);
                    departureAirportName.setTextColor(ContextCompat.getColor(activity, R.color.error_text_color));
                }
            }
        });
    }

    /**
     * Names are copied before posting, and the dialog preselects the entry whose name equals the
     * role shown; e.g. roles Pilot and Instructor with Instructor shown give position 1. If names
     * repeat, the last match wins, and -1 means nothing is preselected.
     */
    @Override
    public void showRoles(List<RoleModelList.RoleModel> roles) {
        CharSequence[] roleNames = new CharSequence[roles.size()];
        for (int i = 0; i < roles.size(); i++) {
            roleNames[i] = roles.get(i).name;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String currentRole = userRoleTop.getText().toString();
                int selectedPos = -1; // No default selection
                for (int i = 0; i < roleNames.length; i++) {
                    if (roleNames[i].toString().equals(currentRole)) {
                        selectedPos = i;
                    }
                }
                // An empty list shows a toast instead of an empty dialog.
                if (roleNames.length == 0) {
                    Toast.makeText(activity, R.string.wait_for_roles_to_sync, Toast.LENGTH_SHORT).show();
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.choose_your_role)
                        .setSingleChoiceItems(roleNames, selectedPos, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                userRoleTop.setText(roleNames[item]);
                                // Picking an item updates both the shown text and the presenter's
                                // role, then closes the dialog.
                                FlightLogPresenter.getInstance().setRole(roles.get(item),activity);
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void setTripLocationData(Location location) {
        // Metres become feet and metres per second become knots, with no decimals: 100 m gives
        // 328.084, shown as "328 ft", and 10 m/s gives 19.4384, shown as "19 kt".
        altitudeField.setText(new DecimalFormat("## ft").format(location.getAltitude() * 3.28084));
        speedField.setText(new DecimalFormat("## kt").format(location.getSpeed() * 1.94384f));
    }

    /**
     * Called by the presenter when the trip stops and by onResume when it restores a finished
     * trip. It reveals save/reset and the arrival row and freezes the end button on the finish
     * time.
     */
    @Override
    public void onStopTrip(String finishTime) {
        saveResetLayout.setVisibility(View.VISIBLE);
        arrivalAirportLayout.setVisibility(View.VISIBLE);
        endButton.setEnabled(false);
        endButton.setText(getString(R.string.ended_at_button_title) + " " + finishTime);
        timer.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
    }

    /**
     * Returns the departure row to its placeholder look (empty ICAO, departure icon, "locating"
     * text in timer colour) until a lookup result arrives.
     */
    private void resetDepartureAirport() {
        departureIcao.setText("");
        departureFlag.setText("");
        departureFlag.setBackgroundResource(R.drawable.ic_departure);
        departureAirportName.setText(R.string.locating_departure_airport);
        departureAirportName.setTextColor(ContextCompat.getColor(activity, R.color.timer_text_color));
    }

    /**
     * Returns every view to the state before a trip: the airport rows read "locating", the timer
     * reads zero, only start is enabled, and aircraft and role can be chosen again.
     */
    @Override
    public void onDataReset() {
        resetDepartureAirport();
        arrivalIcao.setText("");
        arrivalFlag.setText("");
        arrivalFlag.setBackgroundResource(R.drawable.ic_arrival);
        arrivalAirportName.setText(R.string.locating_arrival_airport);
        arrivalAirportName.setTextColor(ContextCompat.getColor(activity, R.color.timer_text_color));
        arrivalAirportLayout.setVisibility(View.GONE);
        timer.setText("00:00:00");
        timer.setTextColor(ContextCompat.getColor(activity, R.color.timer_text_color));
        altitudeField.setText(R.string.ft);
        speedField.setText(R.string.kt);

        startButton.setEnabled(true);
        startButton.setText(R.string.start);

        endButton.setEnabled(false);
        endButton.setText(R.string.end);
        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift when
        // onStopTrip shows it.
        saveResetLayout.setVisibility(View.INVISIBLE);
        aircraftLayout.setEnabled(true);
        roleLayout.setEnabled(true);

    }

    @Override
    public void setTimerData(String parseTimerTime) {
        timer.setText(parseTimerTime);
    }

    /**
     * Mirrors onStopTrip for the start: the start button shows its time and is disabled, end is
     * enabled, and the pickers are locked.
     */
    @Override
    public void onStartTrip(String time) {
        startButton.setText(getString(R.string.started_at_button_title) + " " + time);
        startButton.setEnabled(false);
        endButton.setEnabled(true);
        aircraftLayout.setEnabled(false);
        roleLayout.setEnabled(false);
    }
    /**
     * Shows the presenter's chosen aircraft; when none is chosen the registration and model texts
     * are left as they were.
     */
    public void setAircraft() {
        MyAircraftListRetrofitModel.MyAircraft aircraft = FlightLogPresenter.getInstance().getChosenAircraft();
        if (aircraft == null) {
            Log.i(TAG, "setAircraft: ");
            return;
        }
        regNum.setText(aircraft.registration);
        model.setText(aircraft.model.name);
    }
    /**
     * A null or empty role leaves the text as it is; a set role is shown and its text view
     * disabled, while roleLayout keeps its own enabled state.
     */
    private void setRole() {
        String role = FlightLogPresenter.getInstance().getChosenRole();
        if (role!=null && !role.isEmpty()) {
            userRoleTop.setText(role);
            userRoleTop.setEnabled(false);
        }
    }

}
