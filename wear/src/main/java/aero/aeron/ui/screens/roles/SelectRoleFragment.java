/*
 * Lets the user pick a role from a scrolling wear list, then moves on to the airport screen. The
 * view model loads roles when the view is created and loads them again whenever a roles broadcast
 * arrives. A row tap fires the view model's select-role event, and the observer here saves that
 * role and navigates. The broadcast receiver is registered in onCreateView and unregistered in
 * onDestroyView, so it lives as long as the view.
 */
package aero.aeron.ui.screens.roles;

import aero.aeron.R;
import aero.aeron.databinding.FragmentSelectRoleBinding;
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

public class SelectRoleFragment extends BaseFragment {
    private FragmentSelectRoleBinding binding;
    private InitialViewModel viewModel;
    private RoleAdapter adapter;
    private NavController navController;

    /**
     * Sets up the roles again when the roles broadcast arrives.
     */
    private BroadcastReceiver broadCastNewMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null action is ignored. Only "handle_roles_broadcast" triggers a reload; any other
            // action falls through the switch without effect.
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "handle_roles_broadcast":
                    viewModel.setupRoles();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the nav controller through the parent NavHostFragment, which exists here even
        // when the activity is recreated and its views are not set yet.
        navController = NavHostFragment.findNavController(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_role, container, false);
        // Scoped to this fragment, so the view model and its select-role event are shared with the
        // adapter created in onViewCreated.
        viewModel = ViewModelProviders.of(this).get(InitialViewModel.class);
        binding.setViewModel(viewModel);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("handle_roles_broadcast");
        // Not exported, so only broadcasts sent from within this app reach the receiver. The
        // action matches the one checked in onReceive.
        ContextCompat.registerReceiver(getActivity(), broadCastNewMessage, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        viewModel.loadRoles();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CustomScrollingCallback customScrollingCallback = new CustomScrollingCallback(getContext());
        // Starts empty; the held list is changed only through setItems.
        adapter = new RoleAdapter(new ArrayList<>(), viewModel);

        binding.backBtn.setOnClickListener(view1 -> navController.navigateUp());

        binding.roleRecycler.setLayoutManager(new WearableLinearLayoutManager(getContext(), customScrollingCallback));
        binding.roleRecycler.setEdgeItemsCenteringEnabled(true);
        binding.roleRecycler.setAdapter(adapter);

        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and is not added twice when the view is recreated.
        viewModel.getSelectRoleEvent().observe(getViewLifecycleOwner(), selectedRole -> {
            viewModel.saveSelectedRole(selectedRole);
            openAirportScreen();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView and uses the activity, because the receiver
        // was registered on the activity context.
        getActivity().unregisterReceiver(broadCastNewMessage);
    }

    private void openAirportScreen() {
        // Passes isDeparture as true, so the destination finds that key in its argument bundle.
        navController.navigate(SelectRoleFragmentDirections
                .openLocatingAirportScreen()
                .setIsDepartureArg(true));
    }
}
