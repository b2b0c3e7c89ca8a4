/*
 * Shows one stored aircraft with its photo and flights, and offers edit and delete. onCreate takes
 * the aircraft, or only its id, from the arguments. onViewCreated draws any aircraft it was given
 * at once, then loadAircraft asks AircraftPresenter for the stored row and either redraws from it
 * or pops the screen. showAircraft fills the text and photo and starts FlightsGetterAsync,
 * cancelling any earlier run. The fragment is the presenter's listener from onResume to onPause,
 * and its presenter callbacks switch to the UI thread before touching views.
 */
package aero.aeron.aircraft;

import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.AddAircraftRequestModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.utils.UIUtils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

/**
 * One of the user's aircraft with its photo and its flights. Opened from the aircraft list with
 * the aircraft itself ("AIRCRAFT_DETAILED", a MyAircraft) or from a flight with its id
 * ("AIRCRAFT_ID"). The stored row is read again each time the view is created, so an edit is shown
 * and a deleted aircraft closes the screen.
 */
public class AircraftDetailsFragment extends Fragment implements AircraftListener {

    /**
     * The host is cast to MainActivity because the code calls its own methods (toolbar, bottom
     * navigation, token, addFragment); any other host would throw ClassCastException here.
     */
    private MainActivity activity;
    /**
     * Null until the arguments supply an aircraft or loadAircraft finds the stored row; edit and
     * delete do nothing while it is null.
     */
    private MyAircraftListRetrofitModel.MyAircraft aircraft;
    /**
     * The key used for reloading the stored row.
     */
    private String aircraftId;

    private ImageView photo;
    private TextView registration;
    private TextView model;
    private TextView manufacturer;
    private TextView pilotsAndEngines;
    private TextView flightsHeader;
    private RecyclerView flightsList;
    private ExtendedFloatingActionButton edit;
    private Button delete;

    /**
     * Only the latest flights task is kept, so it can be cancelled when the aircraft is redrawn or
     * the view is destroyed.
     */
    private FlightsGetterAsync flightsGetterAsync;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        Bundle args = getArguments();
        if (args != null) {
            aircraft = args.getParcelable("AIRCRAFT_DETAILED");
            // When both arguments are present, the parcelled aircraft's id is used instead of
            // "AIRCRAFT_ID", so both ways of opening the screen reload by the same key.
            aircraftId = aircraft != null ? aircraft.id : args.getString("AIRCRAFT_ID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showToolbar(true);
        // The toolbar is shared with other screens, so its child views are cleared on every resume
        // before this screen's bar is added.
        activity.getToolbar().removeAllViews();
        View toolbar = activity.getLayoutInflater().inflate(R.layout.add_or_edit_aircraft_toolbar_layout, null, false);
        ((TextView) toolbar.findViewById(R.id.add_or_edit_fragment_toolbar_title)).setText(R.string.aircraft_details_screen_title);
        toolbar.findViewById(R.id.close_fragment_button_add_or_edit_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only pops this screen off the back stack.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
        activity.getToolbar().addView(toolbar);
        // Set as the presenter's listener on every resume, paired with the detach in onPause.
        AircraftPresenter.getInstance().attach(activity, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AircraftPresenter.getInstance().detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bottom bar is hidden for this screen; AircraftListFragment sets it again in its own
        // onCreateView.
        activity.showBottomNavigation(false);
        View view = inflater.inflate(R.layout.aircraft_details_fragment_layout, container, false);
        photo = view.findViewById(R.id.aircraft_details_photo);
        registration = view.findViewById(R.id.aircraft_details_registration);
        model = view.findViewById(R.id.aircraft_details_model);
        manufacturer = view.findViewById(R.id.aircraft_details_manufacturer);
        pilotsAndEngines = view.findViewById(R.id.aircraft_details_pilots_engines);
        flightsHeader = view.findViewById(R.id.aircraft_details_flights_header);
        flightsList = view.findViewById(R.id.aircraft_details_flights_list);
        flightsList.setLayoutManager(new LinearLayoutManager(activity));
        edit = view.findViewById(R.id.edit_aircraft_floating_button);
        delete = view.findViewById(R.id.delete_aircraft);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps that come before an aircraft is known, for example when the screen
                // was opened by id and the load has not finished.
                if (aircraft == null) return;
                Bundle args = new Bundle();
                // false selects edit mode; the list screen passes true to add an aircraft.
                args.putBoolean("ACTION_ADD_MODE", false);
                args.putParcelable("AIRCRAFT_DETAILED", aircraft);
                AddOrEditAircraftFragment fragment = new AddOrEditAircraftFragment();
                fragment.setArguments(args);
                activity.addFragment(fragment, true);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        // Draws the passed-in aircraft straight away so the screen is not blank while the stored
        // row is read. The reload then replaces it, or closes the screen if the row is gone.
        if (aircraft != null) showAircraft();
        loadAircraft();
    }

    /**
     * The presenter calls back on a background thread; the result is applied on the UI thread and
     * only while this view still exists.
     */
    private void loadAircraft() {
        // Without an id nothing is loaded and the fields stay empty.
        if (aircraftId == null || aircraftId.isEmpty()) return;
        AircraftPresenter.getInstance().getAircraftById(aircraftId, new Callback<MyAircraftListRetrofitModel.MyAircraft>() {
            @Override
            public void callback(final MyAircraftListRetrofitModel.MyAircraft found) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // getView() is null after onDestroyView, so a callback that arrives late
                        // must not touch the released views.
                        if (getView() == null) return;
                        // A missing row, or one only marked deleted while offline, means the
                        // aircraft is gone.
                        if (found == null || found.deleted == 1) {
                            activity.getSupportFragmentManager().popBackStack();
                            return;
                        }
                        // The stored row replaces the parcelled copy, so later edits and deletes
                        // use the current values.
                        aircraft = found;
                        showAircraft();
                    }
                });
            }
        });
    }

    private void showAircraft() {
        registration.setText(aircraft.getRegistration());
        model.setText(aircraft.getModel().getName());
        manufacturer.setText(aircraft.getModel().manufacturer == null ? "" : aircraft.getModel().manufacturer.getName());
        // For example, is_multipilot 1 and is_multiengine 0 give the multipilot text, a space,
        // then the single-engine text. Any value other than 1 counts as single.
        pilotsAndEngines.setText(getString(aircraft.is_multipilot == 1 ? R.string.multipilot : R.string.single_pilot)
                + " " + getString(aircraft.is_multiengine == 1 ? R.string.me : R.string.se));
        // Passes the aircraft's own photo, then the model's photo, then the large empty
        // placeholder.
        UIUtils.loadImageWithPriority(activity, photo, aircraft.photo, aircraft.getModel().photo, R.drawable.img_aircraft_empty_large);

        // A run started for the previously shown aircraft is cancelled, so its flight list cannot
        // arrive after this one.
        if (flightsGetterAsync != null) flightsGetterAsync.cancel(true);
        flightsGetterAsync = new FlightsGetterAsync(aircraft, new FlightsGetterAsync.Callback() {
            @Override
            public void callback(ArrayList<TripModel> flights) {
                // The header is hidden when the aircraft has no flights.
                flightsHeader.setVisibility(flights.isEmpty() ? View.GONE : View.VISIBLE);
                // Flight times follow the activity's UTC setting.
                flightsList.setAdapter(new FlightsAdapter(activity, flights, activity.isUtc()));
            }
        });
        flightsGetterAsync.execute();
    }

    private void showDeleteDialog() {
        // Same guard as edit: nothing is deleted before an aircraft is known.
        if (aircraft == null) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.are_you_sure)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request carries the user's token and the aircraft's id, model,
                        // registration and multipilot flag. The presenter also receives the
                        // aircraft object itself.
                        AddAircraftRequestModel request = new AddAircraftRequestModel.Builder()
                                .setToken(activity.getToken())
                                .setId(aircraft.id)
                                .setModel_id(aircraft.getModel().id)
                                .setRegistration(aircraft.registration)
                                .setIs_multipilot(aircraft.is_multipilot)
                                .build();
                        AircraftPresenter.getInstance().deleteAircraft(request, aircraft);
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

    /**
     * This screen has no model picker, so a selected model needs no handling.
     */
    @Override
    public void onAircraftDataFetched() {
    }

    @Override
    public void onAircraftUpdated(final MyAircraftListRetrofitModel.MyAircraft updated) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same guard as in loadAircraft against a view that has already been destroyed.
                if (getView() == null) return;
                aircraft = updated;
                showAircraft();
            }
        });
    }

    /**
     * The presenter shows its own message when it refuses the delete or the server reports an
     * error, so the screen stays as it is.
     */
    @Override
    public void onAircraftDialogDismissed() {
    }

    /**
     * Arrives on a background thread once the aircraft is deleted or marked for deletion.
     */
    @Override
    public void onAircraftDelete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Leaves the detail screen, since the aircraft it shows no longer exists.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled so the flights callback does not set an adapter on released views.
        if (flightsGetterAsync != null) flightsGetterAsync.cancel(true);
    }
}
