package aero.aeron.aircraft;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.utils.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 2: the user's aircraft from the local database, refreshed from the server when the view is
 * created and reloaded on the "AIRCRAFT_UPDATED" local broadcast. Opened with the
 * "LAUNCHED_FROM_FLIGHTLOG" argument it is the flight log's aircraft picker; MyAircraftsAdapter
 * reads that flag from this fragment's arguments.
 */
public class AircraftListFragment extends Fragment {

    private MainActivity activity;
    private RecyclerView recyclerView;
    private View loading;
    private View emptyView;
    private ExtendedFloatingActionButton addAircraftButton;
    private MyAircraftsAdapter adapter;
    private AircraftsGetterAsync aircraftsGetterAsync;
    private UpdateAircraftAsync updateAircraftAsync;

    /**
     * Registered only between onResume and onPause; the list is also reloaded whenever the fragment
     * resumes, so a broadcast missed while paused is not lost.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored. Only the "AIRCRAFT_UPDATED" action triggers a reload.
            if (intent == null) return;
            if ("AIRCRAFT_UPDATED".equals(intent.getAction())) {
                loadAircrafts();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The navigation bar background is set again on every resume, because other screens change
        // it.
        activity.setNavBarBg(this);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("AIRCRAFT_UPDATED"));
        // Read after registering, so a refresh that ended before this screen resumed is shown too.
        loadAircrafts();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This must pair with the register in onResume. Unregistering a receiver that was never
        // registered throws.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The activity is set here rather than in onCreate. onResume relies on it, which works
        // because onCreateView always runs before onResume.
        activity = (MainActivity) getActivity();
        activity.showToolbar(false);
        // As the flight log's picker the bottom bar is hidden, since a tap pops back to the log.
        activity.showBottomNavigation(!isLaunchedFromFlightLog());

        View view = inflater.inflate(R.layout.aircraft_list_fragment_layout, container, false);
        loading = view.findViewById(R.id.loading_layout_my_aircraft_list);
        emptyView = view.findViewById(R.id.empty_my_aircraft_list_layout);
        addAircraftButton = view.findViewById(R.id.add_aircraft_floating_button);
        recyclerView = view.findViewById(R.id.my_aircraft_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list starts empty until the first load. The fragment is passed so the adapter can
        // read the "LAUNCHED_FROM_FLIGHTLOG" argument.
        adapter = new MyAircraftsAdapter(activity, new ArrayList<MyAircraftListRetrofitModel.MyAircraft>(), this);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        addAircraftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putBoolean("ACTION_ADD_MODE", true);
                AddOrEditAircraftFragment fragment = new AddOrEditAircraftFragment();
                fragment.setArguments(args);
                activity.addFragment(fragment, true);
            }
        });

        // The server refresh ends with the "AIRCRAFT_UPDATED" broadcast, which reloads the list.
        if (Utils.isAnyNetworkEnabled(activity)) {
            // A view recreated while a refresh is still running cancels that refresh and starts a
            // new one.
            if (updateAircraftAsync != null) updateAircraftAsync.cancel(true);
            updateAircraftAsync = new UpdateAircraftAsync(getContext());
            // The thread pool is used so the refresh runs alongside the local load instead of
            // queueing behind it.
            updateAircraftAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private boolean isLaunchedFromFlightLog() {
        Bundle args = getArguments();
        // Missing arguments or a missing flag mean normal tab mode.
        return args != null && args.getBoolean("LAUNCHED_FROM_FLIGHTLOG", false);
    }

    /**
     * Any earlier load is cancelled first, so an older result cannot replace a newer one.
     */
    private void loadAircrafts() {
        if (aircraftsGetterAsync != null) aircraftsGetterAsync.cancel(true);
        aircraftsGetterAsync = new AircraftsGetterAsync(new AircraftsGetterAsync.Callback() {
            @Override
            public void callback(List<MyAircraftListRetrofitModel.MyAircraft> aircrafts) {
                adapter.setNewList(aircrafts);
                // The empty view and the list are never shown together. The spinner is hidden once
                // any result arrives, even an empty one.
                emptyView.setVisibility(aircrafts.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(aircrafts.isEmpty() ? View.GONE : View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        });
        // The thread pool keeps this load from waiting behind a server refresh that is still
        // running.
        aircraftsGetterAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The load is cancelled so its callback does not touch the released views; the server
        // refresh touches no view and is left to finish.
        if (aircraftsGetterAsync != null) aircraftsGetterAsync.cancel(true);
    }
}
