/*
 * Entry screen that starts phone discovery and authentication, then waits for an auth-result
 * broadcast. A false result shows a lock overlay whose retry button restarts the connection. A
 * true result stores a fresh Trip and moves to aircraft selection. If the saved trip is already in
 * flight, onCreate skips straight to the flight log.
 */
package aero.aeron.ui.screens;

import aero.aeron.R;
import aero.aeron.constants.Const;
import aero.aeron.datalayer.send.DataLayerSender;
import aero.aeron.model.Trip;
import aero.aeron.repository.local.SPManager;
import aero.aeron.ui.base.BaseFragment;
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
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public class SplashFragment extends BaseFragment {

    private NavController navController;

    private InitialViewModel viewModel;

    /**
     * Recreated on each showOverlay call. It is nulled only after hideOverlay succeeds, so
     * connect() can leave a hidden instance behind.
     */
    private InfoOverlay infoOverlay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);

        // Navigating here during onCreate means the splash view may never be used when a flight is
        // already in progress.
        if (SPManager.getTrip().getFlightState() == Const.IN_FLIGHT_STATE) {
            navController.navigate(R.id.openFlightlogScreen);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View defaultView = inflater.inflate(R.layout.fragment_splash, container, false);

        viewModel = ViewModelProviders.of(this).get(InitialViewModel.class);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("handle_auth_broadcast");
        // The receiver is registered on the activity for each created view and unregistered in
        // onDestroyView, so the two calls pair up per view lifecycle. NOT_EXPORTED limits delivery
        // to broadcasts sent from within this app.
        ContextCompat.registerReceiver(getActivity(), broadCastNewMessage, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);


        return defaultView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        connect();
    }

    private void connect() {
        // Runs both on first view creation and from the retry button. On retry, the lock overlay
        // is hidden while a new auth answer is awaited.
        DataLayerSender.getInstance().findPhoneToConnectAndAuth();

        if (isOverlayShowing()) {
            infoOverlay.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(broadCastNewMessage);
    }


    private void showOverlay() {
        if (isOverlayShowing()) return;

        infoOverlay = new InfoOverlay().setMessage(getString(R.string.login_on_phone))
                .setDrawableRes(R.drawable.ic_lock)
                .setButton(getString(R.string.retry), view -> connect());

        // getView() returns the fragment's root, and InfoOverlay attaches above that view's window
        // root.
        infoOverlay.showAbove(getView());

    }

    private void hideOverlay() {
        if (!isOverlayShowing()) return;

        // Any exception from hide is swallowed, and infoOverlay then keeps its old reference.
        try {
            infoOverlay.hide();
            infoOverlay = null;
        } catch (Exception e) {
            // Do nothing
        }
    }

    private boolean isOverlayShowing() {
        return infoOverlay != null && infoOverlay.isShowing();
    }

    private void handleAuth(boolean isAuth) {
        if (!isAuth) {
            showOverlay();
            return;
        }

        hideOverlay();

        // Replaces any stored trip with a new empty one before the user picks an aircraft.
        SPManager.putTrip(new Trip());
        navController.navigate(R.id.openAircraftSelectionScreen);
    }

    private BroadcastReceiver broadCastNewMessage = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action == null) return;

            switch (action) {
                case "handle_auth_broadcast": {
                    Bundle extras = intent.getExtras();
                    if (extras == null) return;
                    // A missing key reads as false, so an auth broadcast without the flag shows
                    // the login overlay.
                    handleAuth(extras.getBoolean("extra_is_logged_in"));
                    break;
                }
            }
        }
    };
}
