/*
 * Finds the airport at the watch's position: it takes one location fix, sends it through
 * DataLayerSender as an airport request, and waits for a broadcast carrying the resolved Airport,
 * which it shows with a country flag. The navigation argument picks the mode: departure continues
 * to the flight-log screen, and arrival first shows the trip's stored arrival airport and then
 * continues to the plus/minus screen for the "takeoffs_day_param" value. The broadcast receiver is
 * registered in onCreateView and unregistered in onDestroyView, and location updates start only
 * after the permission grant.
 */
package aero.aeron.ui.screens.flightlog;

import aero.aeron.R;
import aero.aeron.constants.Const;
import aero.aeron.databinding.FragmentLocatingAirportBinding;
import aero.aeron.datalayer.send.DataLayerSender;
import aero.aeron.model.Airport;
import aero.aeron.repository.local.SPManager;
import aero.aeron.ui.base.BaseFragment;
import aero.aeron.viewmodels.AirportViewModel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.mukesh.countrypicker.Country;

public class LocatingAirportFragment extends BaseFragment implements View.OnClickListener {

    private NavController navController;
    private FragmentLocatingAirportBinding binding;
    private AirportViewModel viewModel;
    private LocationController locationController;




    /**
     * Waits for the airport reply on the "handle_airport_broadcast" action; intents without extras
     * or without an "extra_airport" parcelable are ignored and keep the loading state.
     */
    private BroadcastReceiver broadCastNewMessage = new BroadcastReceiver() {
        //define fragment scope broadcast
        @Override
        public void onReceive(Context ctx, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return;
            }

            Airport airport = extras.getParcelable("extra_airport");
            if(airport != null) {
                setupAirportData(airport);
                viewModel.isLoading.set(false);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_locating_airport, container, false);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        viewModel = ViewModelProviders.of(this).get(AirportViewModel.class);
        binding.setViewModel(viewModel);


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("handle_airport_broadcast");
        // Registered on the activity and not exported, so only broadcasts from this app arrive;
        // onDestroyView must unregister it from the same activity.
        ContextCompat.registerReceiver(getActivity(), broadCastNewMessage, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On screens with a non-zero chin, the progress box gets equal margins on all four sides.
        if(requestChinSize()>0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.progressBox.getLayoutParams();
            int defaultMargin = (int) getResources().getDimension(R.dimen.margin_16);
            layoutParams.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
        }

        boolean isDeparture = LocatingAirportFragmentArgs.fromBundle(getArguments()).getIsDepartureArg();
        viewModel.isDeparture.set(isDeparture);
        // The binding receives the next action ready to use, so the layout can navigate without
        // knowing the mode.
        binding.setNavDirection(
            isDeparture
                ? LocatingAirportFragmentDirections.openFlightlogScreen()
                : LocatingAirportFragmentDirections.openPlusMinusScreen().setParamName("takeoffs_day_param")
        );
        binding.airportBackBtn.setOnClickListener(this);
        binding.progressBackBtn.setOnClickListener(this);

        if (!isDeparture) {
            // In arrival mode the stored arrival airport is shown before any new fix arrives; it
            // is passed straight to setupAirportData, which reads its country.
            setupAirportData(SPManager.getTrip().getArrivalAirport());
        }

        LocationCallback locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) return;

                // Only one location is needed, so further updates are stopped
                locationController.removeLocationCallback();
                for (Location location: locationResult.getLocations()) {
                    if (location != null) {

                        // The first non-null fix of the batch is sent, and the reply comes back
                        // through broadCastNewMessage.
                        DataLayerSender.getInstance().sendAirportRequest(location);
                        break;
                    }
                }
            }
        };



        locationController = new LocationController(getContext(), locationCallback);
        // A granted permission reaches onPermissionsRequestSuccess, which starts the one-shot
        // location request.
        mCheckAndRequestPermissions(Const.LOCATION_PERMISSIONS, Const.REQUEST_LOCATION_PERMISSION);
    }

    @Override
    protected void onPermissionsRequestSuccess(int requestCode) {
        super.onPermissionsRequestSuccess(requestCode);
        switch (requestCode) {
            case Const.REQUEST_LOCATION_PERMISSION:
                locationController.tryGetLocation();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(broadCastNewMessage);
    }

    /**
     * Returns null for a null, empty or unknown code.
     */
    public Drawable getFlagEmoji(String iso) {
        if (iso == null || iso.isEmpty()) return null;
        // Looks up the country by its ISO code and loads that country's flag drawable resource.
        Country country = Country.getCountryByISO(iso);
        if (country == null) return null;
        return getResources().getDrawable(country.getFlag());
    }

    @Override
    public void onClick(View v) {
        // Both back buttons share this handler, so any registered click navigates up.
        navController.navigateUp();
    }

    private void setupAirportData(Airport airport) {
        viewModel.setAirport(airport);

        Drawable drawable = getFlagEmoji(airport.getCountry());
        // A null drawable from an unknown code clears the flag background.
        binding.airportFlag.setBackground(drawable);
    }
}
