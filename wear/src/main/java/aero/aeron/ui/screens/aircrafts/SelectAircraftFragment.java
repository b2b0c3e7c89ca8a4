/*
 * Aircraft picker screen. It asks the view model to load aircraft, refreshes the list when an
 * aircraft broadcast arrives, and shows the entries in a curved Wear list. The fragment and its
 * adapter share one fragment-scoped InitialViewModel. A row click reaches the select event, and
 * the observer here saves that aircraft and navigates to role selection. The broadcast receiver is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package aero.aeron.ui.screens.aircrafts;

import aero.aeron.R;
import aero.aeron.databinding.FragmentSelectAircraftBinding;
import aero.aeron.ui.base.BaseFragment;
import aero.aeron.utils.CustomScrollingCallback;
import aero.aeron.viewmodels.InitialViewModel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.wear.widget.WearableLinearLayoutManager;

import java.util.ArrayList;

public class SelectAircraftFragment extends BaseFragment {


    private NavController navController;
    private FragmentSelectAircraftBinding binding;
    private InitialViewModel viewModel;

    private AircraftAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        navController = NavHostFragment.findNavController(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_aircraft, container, false);

        viewModel = ViewModelProviders.of(this).get(InitialViewModel.class);
        binding.setViewModel(viewModel);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("handle_aircrafts_broadcast");
        ContextCompat.registerReceiver(getActivity(), broadCastNewMessage, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        // Loading starts before the recycler is set up in onViewCreated. Results reach the list
        // through the view model and the binding, not through this call's return value.
        viewModel.loadAircrafts();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CustomScrollingCallback smoothScroller = new CustomScrollingCallback(getContext());

        // Starts with an empty list and is filled later through setItems.
        adapter = new AircraftAdapter(new ArrayList<>(), viewModel);

        binding.aircraftRecycler.setLayoutManager(new WearableLinearLayoutManager(getContext(), smoothScroller));
        // Edge centering pads the list so the first and last items can scroll to the center of a
        // round screen.
        binding.aircraftRecycler.setEdgeItemsCenteringEnabled(true);
        binding.aircraftRecycler.setAdapter(adapter);

        // The view lifecycle owner stops delivery after onDestroyView, so a recreated view does
        // not add a second active observer.
        viewModel.getSelectAircraftEvent().observe(getViewLifecycleOwner(), aircraft -> {
            viewModel.saveSelectedAircraft(aircraft);

            openRoleScreen();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(broadCastNewMessage);
    }

    private void openRoleScreen() {
        navController.navigate(R.id.selectRoleFragment);
    }

    private BroadcastReceiver broadCastNewMessage = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) return;

            switch (action) {
                case "handle_aircrafts_broadcast": {
                    // The broadcast carries no payload. It only tells the view model to rebuild
                    // its aircraft list from its own source.
                    viewModel.setupAircrafts();
                    break;
                }
            }
        }
    };
}
