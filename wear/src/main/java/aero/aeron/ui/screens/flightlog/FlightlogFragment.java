/*
 * Runs the in-flight logging screen, with a block timer, a take-off/landing timer and a trail of
 * GPS fixes, all kept in the Trip that SPManager stores so they survive the view being rebuilt.
 * onViewCreated first checks the stored flight state: an unsaved flight goes straight to the save
 * dialog, a flight in progress has its timers and buttons restored, and a new flight starts at
 * zeros. The two LiveData observers handle each button press by persisting start or stop times,
 * and stopping the block timer marks the trip unsaved. TripService is started on pause and stopped
 * on resume while the block timer runs.
 */
package aero.aeron.ui.screens.flightlog;

import aero.aeron.R;
import aero.aeron.constants.Const;
import aero.aeron.databinding.FragmentFlightlogBinding;
import aero.aeron.model.Trip;
import aero.aeron.model.TripLocation;
import aero.aeron.repository.local.SPManager;
import aero.aeron.services.TripService;
import aero.aeron.ui.base.BaseFragment;
import aero.aeron.ui.dialogs.DialogManager;
import aero.aeron.ui.dialogs.DialogsBuilder;
import aero.aeron.utils.EventObserver;
import aero.aeron.utils.TimeUtils;
import aero.aeron.utils.ToastMessage;
import aero.aeron.viewmodels.FlightlogViewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayList;

public class FlightlogFragment extends BaseFragment {

    private FragmentFlightlogBinding binding;
    private NavController navController;
    private FlightlogViewModel viewModel;
    private LocationController locationController;
    /**
     * True when the stored trip was already IN_FLIGHT_STATE at view creation; the observers then
     * reuse stored start times instead of taking the current time.
     */
    private boolean wasStarted;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flightlog, container, false);
        navController = NavHostFragment.findNavController(this);
        viewModel = ViewModelProviders.of(this).get(FlightlogViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setKeepScreenOn(true);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A trip left unsaved, for example by a block stop before the view was rebuilt, skips
        // every setup step below, so locationController stays null and no observers are
        // registered.
        boolean isFlightUnsaved = (SPManager.getTrip().getFlightState() == Const.FLIGHT_UNSAVED_STATE);
        if (isFlightUnsaved) {

            // Flight state saved and we need to show SaveFlightDialog
            DialogManager.showSaveFlightDialog(getContext(), saveDialogCallback);
            return;
        }

        setupToast();
        setupLocationUpdate();

        // Both observers read this flag when they handle an event, so it is set before they are
        // registered and before the button clicks below are replayed.
        wasStarted = SPManager.getTrip().getFlightState() == Const.IN_FLIGHT_STATE;

        setupBlockOffObserver();
        setupTakeOffObserver();

        if (wasStarted) {

            // Restoring timers
            long timeSinceBlockStart = System.currentTimeMillis() - SPManager.getTrip().getBlockStartTime();
            // Computed even when no take-off is stored; in that case the value is now minus zero
            // and is used only in the airborne branch. Example: a take-off 90,000 ms ago gives
            // 90,000 ms for getTimerString.
            long timeSinceTakeOffTime = System.currentTimeMillis() - SPManager.getTrip().getTakeoffTime();
            viewModel.blockOffTime.setValue(TimeUtils.getTimerString(timeSinceBlockStart));

            // Restore buttons state
            viewModel.onBlockOffClick();
            Trip restoredTrip = SPManager.getTrip();
            // A take-off time without a landing time means the aircraft is still airborne, so the
            // take-off button state is replayed; otherwise the flight has not taken off yet, or
            // has already landed.
            if (restoredTrip.getTakeoffTime() != 0 && restoredTrip.getLandingTime() == 0) {
                viewModel.takeOffTime.setValue(TimeUtils.getTimerString(timeSinceTakeOffTime));
                viewModel.onTakeOffClick();
            } else {
                viewModel.takeOffTime.setValue(getString(R.string.zeros));
                if (restoredTrip.getLandingTime() != 0) {
                    // After landing the take-off button must stay disabled so that no second
                    // take-off can be started within the same block.
                    binding.takeOffBtn.setEnabled(false);
                    viewModel.saveTakeOffTimer(restoredTrip.getLandingTime());
                }
            }
        } else {
            viewModel.blockOffTime.setValue(getString(R.string.zeros));
            viewModel.takeOffTime.setValue(getString(R.string.zeros));
        }
    }

    /**
     * Shared by both calls to the save dialog: the left button discards the trip and returns to
     * aircraft selection, and the right button opens the airport locator in arrival mode
     * (isDeparture false) to finish the flight.
     */
    DialogsBuilder.CustomDialogCallback saveDialogCallback = new DialogsBuilder.CustomDialogCallback() {
        @Override
        public void onLeftClick(Dialog dialog) {
            // Navigating only while this fragment is the current destination stops a second tap
            // from navigating again from the next screen; in that case the dialog also stays open.
            if (navController.getCurrentDestination().getId() == R.id.flightlogFragment) {
                SPManager.clearTrip();
                navController.navigate(FlightlogFragmentDirections.backToSelectAircraftFragment());
                dialog.dismiss();
            }
        }

        @Override
        public void onRightClick(Dialog dialog) {
            if (navController.getCurrentDestination().getId() == R.id.flightlogFragment) {
                navController.navigate(FlightlogFragmentDirections.openLocatingAirportScreen().setIsDepartureArg(false));
                dialog.dismiss();
            }
        }
    };

    private void setupSwipeDismissCallback() {
    }

    /**
     * baseTime is a wall-clock millisecond value taken from System.currentTimeMillis or from the
     * stored trip, and it goes unchanged to the chronometer's setBase.
     */
    private void setupAndStartBlockOffTimer(long baseTime) {
        binding.blockOffTimer.setBase(baseTime);
        binding.blockOffTimer.start();
    }

    private void setupAndStartTakeOffTimer(long baseTime) {
        binding.takeOffTimer.setBase(baseTime);
        binding.takeOffTimer.start();
    }

    private void setupBlockOffObserver() {
        viewModel.getBlockOffEvent().observe(
            getViewLifecycleOwner(),
            new EventObserver<>(
                isBlockOffStop -> {

                    // true means the block timer is being stopped: the end time is saved and the
                    // trip is marked FLIGHT_UNSAVED before the dialog opens, so that a rebuilt
                    // view shows the dialog again rather than a running timer.
                    if (isBlockOffStop) {
                        binding.blockOffTimer.stop();
                        binding.blockOffBtn.setTextColor(getResources().getColor(R.color.white));
                        binding.blockOffBtn.setEnabled(false);

                        long blockOffTime = System.currentTimeMillis();
                        viewModel.saveBlockOffTimer(blockOffTime);

                        Trip trip = SPManager.getTrip();
                        trip.setBlockEndTime(blockOffTime);
                        trip.setFlightState(Const.FLIGHT_UNSAVED_STATE);
                        SPManager.putTrip(trip);

                        DialogManager.showSaveFlightDialog(getContext(), saveDialogCallback);
                    } else {

                        // Starting timer
                        long blockOffTime;
                        // When resuming, the stored block start is reused so the timer keeps
                        // counting from the original start instead of restarting at zero.
                        if (wasStarted) {
                            blockOffTime = SPManager.getTrip().getBlockStartTime();
                        } else {
                            blockOffTime = System.currentTimeMillis();
                        }

                        // Saving block start time if user started flight
                        if (!wasStarted) {
                            Trip trip = SPManager.getTrip();
                            trip.setBlockStartTime(blockOffTime);
                            trip.setFlightState(Const.IN_FLIGHT_STATE);
                            SPManager.putTrip(trip);
                        }

                        // Setup and start timer
                        setupAndStartBlockOffTimer(blockOffTime);
                        binding.blockOffStartedTime.setText(
                            getString(R.string.started_at,
                                TimeUtils.convertUNIXTimeToHoursMinutes(blockOffTime),
                                TimeUtils.convertUNIXTimeToHoursMinutesUTC(blockOffTime)
                            )
                        );
                        binding.blockOffBtn.setTextColor(getResources().getColorStateList(R.color.selector_color_red_white));
                        // The same button now ends the block, so its label changes to the block-on
                        // text.
                        binding.blockOffBtn.setText(getString(R.string.block_on_time));
                    }
                }
            )
        );
    }

    private void setupTakeOffObserver() {
        viewModel.getTakeOffEvent().observe(
            getViewLifecycleOwner(),
            new EventObserver<>(
                isTakeOffStop -> {

                    if (isTakeOffStop) {

                        binding.takeOffTimer.stop();
                        binding.takeOffBtn.setTextColor(getResources().getColor(R.color.white));
                        binding.takeOffBtn.setEnabled(false);

                        long landingTime = System.currentTimeMillis();
                        // The landing time is both shown and stored, and onViewCreated reads it
                        // back to decide whether the flight has already landed.
                        viewModel.saveTakeOffTimer(landingTime);

                        Trip trip = SPManager.getTrip();
                        trip.setLandingTime(landingTime);
                        SPManager.putTrip(trip);
                    } else {

                        // A take-off needs a running block timer; without one the press shows an
                        // error toast and nothing is stored.
                        if (!viewModel.getIsBlockOffStartedValue()) {
                            Toast.makeText(getContext(), getString(R.string.take_off_timer_start_error), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        long takeOffTime;
                        // The stored take-off is reused only when resuming and one exists
                        // (non-zero); a resumed flight that had not yet taken off takes the
                        // current time.
                        if (wasStarted && SPManager.getTrip().getTakeoffTime() != 0) {
                            takeOffTime = SPManager.getTrip().getTakeoffTime();
                        } else {
                            takeOffTime = System.currentTimeMillis();
                        }

                        // Saving take off time if user started flight
                        if (!wasStarted || SPManager.getTrip().getTakeoffTime() == 0) {
                            Trip trip = SPManager.getTrip();
                            trip.setTakeoffTime(takeOffTime);
                            SPManager.putTrip(trip);
                        }

                        setupAndStartTakeOffTimer(takeOffTime);
                        binding.takeOffStartedTime.setText(
                            getString(R.string.started_at,
                                TimeUtils.convertUNIXTimeToHoursMinutes(takeOffTime),
                                TimeUtils.convertUNIXTimeToHoursMinutesUTC(takeOffTime)
                            )
                        );
                        binding.takeOffBtn.setTextColor(getResources().getColorStateList(R.color.selector_color_red_white));
                        binding.takeOffBtn.setText(getString(R.string.landing_time));
                    }
                }
            )
        );
    }

    @Override
    protected void onPermissionsRequestSuccess(int requestCode) {
        super.onPermissionsRequestSuccess(requestCode);
        switch (requestCode) {
            case Const.REQUEST_LOCATION_PERMISSION:
                // Location updates begin only after the permission grant from setupLocationUpdate
                // is reported here.
                locationController.tryGetLocation();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this screen is in the foreground it handles logging itself, so the service is
        // stopped, but only if SPManager records that it was started.
        stopForegroundService();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen with the block timer running hands tracking to TripService.
        startForegroundService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setKeepScreenOn(false);
        // Null when onViewCreated returned early for an unsaved flight.
        if (locationController != null) {
            locationController.removeLocationCallback();
        }
    }

    private void setupLocationUpdate() {
        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) return;

                // Only the first non-null fix of each batch is stored, so a batch of several fixes
                // adds a single log entry.
                for (Location location: locationResult.getLocations()) {
                    if (location != null) {
                        storeLocation(location);
                        break;
                    }
                }
            }
        };

        locationController = new LocationController(getContext(), locationCallback);
        // The same constant is used for the normal and the fastest interval, which replaces
        // LocationController's defaults before updates are requested.
        locationController.setUpdateInterval(Const.LOCATION_UPDATES_INTERVAL, Const.LOCATION_UPDATES_INTERVAL);
        mCheckAndRequestPermissions(Const.LOCATION_PERMISSIONS, Const.REQUEST_LOCATION_PERMISSION);
    }

    private void storeLocation(Location location) {
        TripLocation tripLocation = new TripLocation();
        tripLocation.setLat(location.getLatitude());
        tripLocation.setLng(location.getLongitude());
        tripLocation.setAlt(location.getAltitude());
        tripLocation.setSpeed(location.getSpeed());
        // Location.getTime is in milliseconds and the log stores whole seconds as a string, e.g.
        // 123,456,789 ms becomes "123456".
        tripLocation.setTimestamp(String.valueOf(location.getTime() / 1000L));

        // Each fix reads the whole trip, appends to its log and writes it back, so the log grows
        // by one entry per stored fix for the whole flight.
        Trip trip = SPManager.getTrip();
        ArrayList<TripLocation> log = trip.getLog();
        log.add(tripLocation);
        trip.setLog(log);
        SPManager.putTrip(trip);
    }

    private void setupToast() {
        viewModel.getToastMessage().observe(getViewLifecycleOwner(), (ToastMessage.ToastObserver) message -> {
            Toast.makeText(getContext(), getString(message), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Does nothing when the fragment is detached or the activity has no window; it is switched on
     * in onCreateView and off in onDestroyView.
     */
    private void setKeepScreenOn(boolean keepOn) {
        Activity activity = getActivity();
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void startForegroundService() {
        Activity activity = getActivity();
        if (activity == null) return;

        // The service is started only while the block timer runs, so a paused screen before
        // block-off or after block-on starts nothing.
        if (viewModel.getIsBlockOffStartedValue()) {
            Intent intent = new Intent(activity, TripService.class);
            activity.startService(intent);
        }
    }

    private void stopForegroundService() {
        Activity activity = getActivity();
        if (activity == null) return;

        if (viewModel.getIsBlockOffStartedValue() && SPManager.getTripServiceStarted()) {
            Intent intent = new Intent(activity, TripService.class);
            activity.stopService(intent);
        }
    }
}
