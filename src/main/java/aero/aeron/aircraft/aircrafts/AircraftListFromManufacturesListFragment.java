/*
 * Shows the aircraft models of one manufacturer, whose id and name arrive in the fragment
 * arguments. onCreateView hides the toolbar search box and sets up the list. onViewCreated then
 * starts AircraftsFromManufacturesGetterAsync for that id. Its callback either reports failure and
 * pops back, or hands the list to AircraftsAdapter and switches between the list, the empty-list
 * view and the loading view. The running task is kept in a field so a newer request or
 * onDestroyView can cancel it. onResume clears the presenter's chosen aircraft, which a tap in the
 * adapter sets again.
 */
package aero.aeron.aircraft.aircrafts;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.aircraft.AircraftPresenter;
import aero.aeron.api.models.AircraftModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AircraftListFromManufacturesListFragment extends Fragment {

    private View emptyList;
    private View loading;
    private MainActivity activity;
    private AircraftsFromManufacturesGetterAsync aircraftsFromManufacturesGetterAsync;
    private RecyclerView myAirCraftRecyclerView;

    @Override
    public void onResume()
    {
        super.onResume();
        // Resets the selection each time the screen comes back to the front, so an aircraft is
        // chosen only if a row is tapped in AircraftsAdapter during this visit.
        AircraftPresenter.getInstance().setAircraft(null);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = ((MainActivity) getActivity());
        // The search box comes from the manufacturer list's toolbar layout and is still in the
        // shared toolbar, so it is hidden here. When the toolbar has no such view, nothing
        // changes.
        View toolbarSearchView= activity.getToolbar().findViewById(R.id.manufactures_search);
        if (toolbarSearchView!=null)
            toolbarSearchView.setVisibility(View.GONE);
        View view  = inflater.inflate(R.layout.aircraft_from_manufactures_list_layout, container, false);
        loading = view.findViewById(R.id.loading_layout_aircrafts_list);
        emptyList = view.findViewById(R.id.empty_aircraft_list_layout);

        myAirCraftRecyclerView = view.findViewById(R.id.aircraft_recycler_view);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(activity);
        myAirCraftRecyclerView.setLayoutManager(layoutManager);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final String manId = getArguments().getString("MANUFACTURER_ID");
        final String manName=getArguments().getString("MANUFACTURER_NAME");
        getArguments().getBoolean("IS_EDIT_MODE");
        final boolean isInAddMode = getArguments().getBoolean("ACTION_ADD_MODE", false);
        final Bundle addAircraftArgs = getArguments().getBundle("ACTION_ADD_MODE_ARGS");
        // Without a manufacturer id no request is made, and the loading and empty views are left
        // as they are.
        if (manId==null || manId.isEmpty()) {
            return;
        }

        // Cancels a task left from an earlier onViewCreated so only one request feeds the list.
        if (aircraftsFromManufacturesGetterAsync != null) {
            aircraftsFromManufacturesGetterAsync.cancel(true);
        }
        aircraftsFromManufacturesGetterAsync = new AircraftsFromManufacturesGetterAsync(manId, new AircraftsFromManufacturesGetterAsync.Callback() {
            @Override
            public void callback(List<AircraftModel> aircraftModelList) {
                // A null list is how the task reports a failed request or a response without data.
                // An empty list counts as success and goes on to show the empty view.
                if (aircraftModelList==null) {
                    loading.setVisibility(View.GONE);
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    activity.getSupportFragmentManager().popBackStack();
                    return;
                }
                AircraftsAdapter aircraftsAdapter =
                        new AircraftsAdapter(activity, aircraftModelList, manId, manName, isInAddMode, addAircraftArgs);
                myAirCraftRecyclerView.setAdapter(aircraftsAdapter);
                afterUpdate(aircraftModelList);
            }
        });
        aircraftsFromManufacturesGetterAsync.execute();
    }

    private void afterUpdate(List<AircraftModel> aircraftModelsList)
    {
        // With three models, for example, the list is shown and the empty view hidden; with zero
        // it is the other way round. Loading is hidden in both cases.
        emptyList.setVisibility(aircraftModelsList.size() > 0 ? View.GONE : View.VISIBLE);
        myAirCraftRecyclerView.setVisibility(aircraftModelsList.size() > 0 ? View.VISIBLE : View.GONE);
        loading.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a request still pending when the views go away, since the callback above writes
        // to those views.
        if (aircraftsFromManufacturesGetterAsync != null) {
            aircraftsFromManufacturesGetterAsync.cancel(true);
        }
    }
}
