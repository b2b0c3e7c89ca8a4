/*
 * Counter screen reused for five trip counts: takeoffs day, takeoffs night, landings day, landings
 * night and instrument approach, chosen by the paramName navigation argument. The user adjusts a
 * counter that cannot go below zero. Next reads the stored trip, writes the count into the field
 * for the current param, saves the trip back and opens a new instance of this screen for the
 * following param. After instrument approach it goes to the flight params screen instead, so the
 * screens follow a fixed order.
 */
package aero.aeron.ui.screens.tripsettings;

import aero.aeron.R;
import aero.aeron.model.Trip;
import aero.aeron.repository.local.SPManager;
import aero.aeron.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Used for instrument approach, landings day, landings night, takeoffs day, take offs night params
 */
public class PlusMinusFragment extends BaseFragment {

    private static final int COUNTER_MIN = 0;
    private static final int COUNTER_MAX = 10;

    /**
     * Set from the navigation arguments in onViewCreated; both setupAppBar and the Next handler
     * switch on it.
     */
    private String currentParam;

    private TextView paramsAppBar;
    private View decreaseBtn;
    private View increaseBtn;
    private View backBtn;
    private View paramsNextBtn;
    private TextView paramCounter;

    /**
     * Each new instance in the chain starts at zero. An instance kept on the back stack keeps its
     * value, so onViewCreated shows the count chosen before.
     */
    private int counter = COUNTER_MIN;
    private NavController navController;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        return inflater.inflate(R.layout.fragment_plus_minus, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before setupAppBar, which needs it to pick the title.
        currentParam = PlusMinusFragmentArgs.fromBundle(getArguments()).getParamName();

        paramsAppBar = view.findViewById(R.id.params_app_bar);
        decreaseBtn = view.findViewById(R.id.decrease_btn);
        increaseBtn = view.findViewById(R.id.increase_btn);
        paramCounter = view.findViewById(R.id.params_counter);
        backBtn = view.findViewById(R.id.back_btn);
        paramsNextBtn = view.findViewById(R.id.params_next_btn);

        setupAppBar();

        paramCounter.setText(String.valueOf(counter));

        backBtn.setOnClickListener(view1 -> {
            navController.navigateUp();
        });

        decreaseBtn.setOnClickListener(view1 -> {
            // Stops at COUNTER_MIN so the count never goes below zero.
            if (counter == COUNTER_MIN) return;
            counter--;
            paramCounter.setText(String.valueOf(counter));
        });

        increaseBtn.setOnClickListener(view1 -> {
            counter++;
            paramCounter.setText(String.valueOf(counter));
        });

        paramsNextBtn.setOnClickListener(view1 -> {
            // Reads the trip fresh each time, so counts saved by earlier screens in the chain stay
            // in it.
            Trip trip = SPManager.getTrip();
            // A param name not listed here does nothing and leaves the user on this screen.
            switch (currentParam) {
                case "takeoffs_day_param":
                    trip.setTakeoffsDay(counter);
                    SPManager.putTrip(trip);
                    navController.navigate(PlusMinusFragmentDirections.openPlusMinusScreen().setParamName("takeoffs_night_param"));
                    break;
                case "takeoffs_night_param":
                    trip.setTakeoffsNight(counter);
                    SPManager.putTrip(trip);
                    navController.navigate(PlusMinusFragmentDirections.openPlusMinusScreen().setParamName("landings_day_param"));
                    break;
                case "landings_day_param":
                    trip.setLandingsDay(counter);
                    SPManager.putTrip(trip);
                    navController.navigate(PlusMinusFragmentDirections.openPlusMinusScreen().setParamName("landings_night_param"));
                    break;
                case "landings_night_param":
                    trip.setLandingsNight(counter);
                    SPManager.putTrip(trip);
                    navController.navigate(PlusMinusFragmentDirections.openPlusMinusScreen().setParamName("instrument_approach_param"));
                    break;
                case "instrument_approach_param":
                    trip.setInstrumentApproach(counter);
                    SPManager.putTrip(trip);
                    // Navigates by destination id rather than through a generated action.
                    navController.navigate(R.id.flightParamsFragment);
                    break;
            }
        });
    }

    private void setupAppBar() {
        // An unknown param leaves the title empty.
        String title = "";
        switch (currentParam) {
            case "instrument_approach_param":
                title = getString(R.string.instrument_approach);
                break;
            case "landings_day_param":
                title = getString(R.string.landings_day);
                break;
            case "landings_night_param":
                title = getString(R.string.landings_night);
                break;
            case "takeoffs_day_param":
                title = getString(R.string.take_off_day);
                break;
            case "takeoffs_night_param":
                title = getString(R.string.take_off_night);
                break;
        }
        paramsAppBar.setText(title);
    }

    private void resetCounter() {
        counter = COUNTER_MIN;
        paramCounter.setText(String.valueOf(COUNTER_MIN));
    }
}
