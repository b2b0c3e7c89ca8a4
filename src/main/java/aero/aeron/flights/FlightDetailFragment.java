/*
 * Shows the stored details of one flight, loaded by the trip id passed in the fragment arguments.
 * onCreateView binds every view through initViews, and onViewCreated starts
 * FlightDetailsGetterAsync, whose callback hands the trip to setAllData. setAllData draws the
 * route on the collapsing map header, fills the airport, time and aircraft rows, then runs one
 * helper per section; each helper hides its header and rows when the trip has nothing to show.
 * While the screen is resumed it is attached to the FlightsPresenter singleton, and it is detached
 * in onPause. Map lifecycle calls are forwarded only once the map has been set up, which the
 * mapGot flag records.
 */
package aero.aeron.flights;

import aero.aeron.AppPresenter;
import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.aircraft.AircraftDetailsFragment;
import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.ApproachModel;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightRulesModel;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripLocModel;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.FlightModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.blockchain.BlockchainInfoFragment;
import aero.aeron.utils.Utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Implements FlightsListener so that onResume can attach it to the FlightsPresenter singleton; the
 * two callbacks of that interface have empty bodies here.
 */
public class FlightDetailFragment extends Fragment implements FlightsListener {

    /**
     * Loading overlay; it is hidden only at the end of setAllData, so it stays visible whenever
     * setAllData returns early.
     */
    private LinearLayout loading;

    /**
     * Host activity, cast in onCreateView; every handler and section helper uses it, so it must be
     * set before any of them runs.
     */
    private MainActivity activity;

    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * MapView used as the collapsing header; its onCreate, onResume and onPause must be forwarded
     * by hand from this fragment.
     */
    private MapView header;

    private Toolbar flightDetailsToolbar;
    private ImageView flightDetailsBack;

    private ImageView aircraftPhoto;

    private LinearLayout airportsRootLayout;
    private LinearLayout departureAirportRootLayout;
    private TextView departureFlagFlightDetails;
    private TextView airportIcaoDepartureFlightDetails;
    private TextView airportPlaceDepartureFlightDetails;

    private LinearLayout arrivalAirportRootLayoutFlightDetails;
    private TextView arrivalFlagFlightDetails;
    private TextView airportIcaoArrivalFlightDetails;
    private TextView airportPlaceArrivalFlightDetails;

    /**
     * Assigned nowhere in this class; the map from getMapAsync is used only as a parameter of
     * onMapReady.
     */
    private GoogleMap map;

    /**
     * Drawn over the map header; its alpha follows how far the app bar has collapsed, from 0 when
     * expanded to 1 when fully collapsed.
     */
    private View headerOverlay;

    private View gradientView;

    private LinearLayout dateLayout;
    private TextView flightTime;

    private RelativeLayout photoLayout;

    private TextView title;
    private TextView regNum;

    private TextView aircraftFullNameFlightDetails;

    private TextView flightHeader;

    private LinearLayout noteLayout;
    private TextView notesFlightDetails;

    private LinearLayout remarksLayout;
    private TextView remarksFlightDetails;

    private TextView crewHeader;
    private RecyclerView crewListFlightDetails;

    private TextView logbookHeader;
    private LinearLayout logbookLayout;
    private LinearLayout totalTimeLayout;
    private TextView totalTimeValue;

    private LinearLayout singlePilotLayout;
    private TextView singlePilotValue;
    private TextView singlePilotTitle;

    private LinearLayout takeoffDayLayout;
    private TextView takeoffDayValue;

    private LinearLayout takeoffNightLayout;
    private TextView takeOffNightValue;

    private LinearLayout landingsDayLayout;
    private TextView landingsDayValue;

    private LinearLayout landingsNightLayout;
    private TextView landingsNightValue;

    private LinearLayout instrumentApproachLayout;
    private TextView instrumentApproachValue;

    private LinearLayout nightLayout;
    private TextView nightValue;

    private LinearLayout ifrLayout;
    private TextView ifrValue;

    private LinearLayout xcLayout;
    private TextView xcValue;

    private LinearLayout roleLayout;
    private TextView roleValue;
    private TextView roleTime;

    private LinearLayout roleLayout2;
    private TextView roleValue2;
    private TextView roleTime2;

    private LinearLayout yourRoleLayout;
    private TextView yourRoleValue;

    private TextView additionalDataHeader;
    private LinearLayout additionalDataLayout;
    private TextView departureTitle;
    private TextView arrivalTitle;
    private TextView departureRunwayValue;
    private TextView sidValue;
    private TextView arrivalRunwayValue;
    private TextView starValue;
    private TextView transitionValue;
    private TextView approachValue;

    private TextView passengersHeader;
    private RecyclerView passengersListFlightDetails;
    private TextView chargesHeader;
    private RecyclerView chargesListFlightDetails;
    private View separatorFlightDitails;
    private Button deleteRecord;
    private FloatingActionButton editFlightFloatingButton;

    /**
     * Load running for the current view; it is cancelled before a new one replaces it and again in
     * onDestroyView.
     */
    private FlightDetailsGetterAsync flightDetailsGetterAsync;

    /**
     * App bar whose offset listener drives the headerOverlay fade.
     */
    private AppBarLayout app;
    private AppBarLayout.Behavior appBarBehaviour;

    /**
     * True only after onMapReady has placed the camera and route and resumed the map; reset in
     * onDestroyView so onResume never resumes the MapView of a destroyed view.
     */
    private boolean mapGot;
    private LinearLayout deaprtureRunwayLayout;
    private LinearLayout sidLayout;
    private LinearLayout arrivalRunwayLayout;
    private LinearLayout starLayout;
    private LinearLayout transitionLayout;
    private LinearLayout approachLayout;


    /**
     * Hides the activity toolbar while this screen is visible; onPause shows it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.showToolbar(false);
        // Paired with the detach in onPause, so the presenter refers to this fragment only while
        // it is resumed.
        FlightsPresenter.getInstance().attach(this, activity);
        // On the first resume the map is not ready yet, so this is skipped; onMapReady calls
        // header.onResume itself at that point.
        if (header != null && mapGot) {
            header.onResume();
        }
    }


    /**
     * Runs before onViewCreated and before onResume, so activity and all view fields are set by
     * the time those methods use them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        // The bottom navigation is hidden for this full-screen detail page.
        activity.showBottomNavigation(false);
        View fragmentView = inflater.inflate(R.layout.flight_details_fragment_layout, container, false);
        initViews(fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        final Bundle args = getArguments();
        if (args == null) {
            return;
        }

        // Starts fully transparent because the offset listener skips offset 0 and would otherwise
        // never set the expanded state.
        headerOverlay.setAlpha(0);

        app.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range
                // (collapsed), so negating it gives a positive distance.
                int offset = verticalOffset * (-1);
                // Held as a float so the division below is floating point; with two ints every
                // offset short of full collapse would give alpha 0. Example: range 600 and offset
                // -300 give 300 / 600f = 0.5.
                float color = app.getTotalScrollRange();
                if (offset != 0) {
                    headerOverlay.setAlpha(offset / color);
                }
            }
        });

        // Bundle.getLong returns 0 when TRIP_ID is absent, so a missing id loads trip 0 and is not
        // reported as an error.
        final long tripId = args.getLong("TRIP_ID");

        // May be null; the photo click handler checks it before use.
        final String aircraftId = args.getString("AIRCRAFT_ID");

        // Cancels any earlier load so that only the newest task can deliver a trip to setAllData.
        if (flightDetailsGetterAsync != null) {
            flightDetailsGetterAsync.cancel(true);
        }
        // All screen content comes from this callback; until it runs only the loading overlay is
        // meaningful.
        flightDetailsGetterAsync = new FlightDetailsGetterAsync(tripId, new FlightDetailsGetterAsync.Callback() {
            @Override
            public void callback(TripModel trip) {
                setAllData(trip);
            }
        });
        flightDetailsGetterAsync.execute();

        flightDetailsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the previous entry of the activity's fragment back stack.
                activity.getSupportFragmentManager().popBackStack();
            }
        });

        editFlightFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor gets the same trip id plus IS_EDIT_MODE true, so it opens the
                // existing record and does not create a new one.
                Bundle bundle = new Bundle();
                bundle.putLong("TRIP_ID", tripId);
                bundle.putBoolean("IS_EDIT_MODE", true);
                AddOrEditFlightFragment addOrEditFlightFragment = new AddOrEditFlightFragment();
                addOrEditFlightFragment.setArguments(bundle);
                // The second argument is true here and on the other screens this fragment opens,
                // which suits them being put on the back stack so that back returns to this page.
                activity.addFragment(addOrEditFlightFragment, true);

            }
        });

        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the photo does nothing when the arguments carried no aircraft id or an
                // empty one.
                if (aircraftId != null && !aircraftId.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("AIRCRAFT_ID", aircraftId);
                    AircraftDetailsFragment aircraftDetailsFragment = new AircraftDetailsFragment();
                    aircraftDetailsFragment.setArguments(bundle);
                    activity.addFragment(aircraftDetailsFragment, true);
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();

        // Restores the activity toolbar that onResume hid, before the next screen is shown.
        activity.getToolbar().setVisibility(View.VISIBLE);

        // The map is paused only when the MapView is not null and its activated state is set.
        if (header != null && header.isActivated()) {
            header.onPause();
        }

        // Detaches after the map pause so the presenter stops calling this fragment once it is no
        // longer in front.
        FlightsPresenter.getInstance().detach();

    }

    /**
     * Tears down work bound to the view that is being destroyed; a new view runs onViewCreated
     * again and starts a fresh load.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view starts without a configured map, so onResume must not forward to it until
        // its own onMapReady has run.
        mapGot = false;
        if (flightDetailsGetterAsync != null) {
            flightDetailsGetterAsync.cancel(true);
        }
    }


    /**
     * Fills the whole screen from one trip. A null trip leaves the loading overlay up and changes
     * nothing. Otherwise it wires the blockchain and delete actions, starts the map setup, fills
     * the header rows, then runs the section helpers in order and finally hides the loading
     * overlay. The map, aircraft name and crew lists may still be filled later from their own
     * callbacks.
     */
    private void setAllData(final TripModel trip) {
        if (trip == null) {
            return;
        }

        // For simulator trips (flag 1) it returns right after doAnotherDataSet, before any view is
        // filled and without hiding the loading overlay.
        if (trip.getSimulator_enabled() == 1){
            doAnotherDataSet();
            return;
        }

        // The blockchain badge is found through the activity, not this fragment's view. It is
        // hidden when the trip has no transaction hash; otherwise tapping it opens
        // BlockchainInfoFragment with a web address built from that hash.
        if (trip.getTransactionHash() == null || trip.getTransactionHash().isEmpty()) {
            activity.findViewById(R.id.blockchain_status_layout).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.blockchain_status_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("blockchain_url", "https://etherscan.io/tx/" + trip.getTransactionHash());
                    BlockchainInfoFragment blockchainInfoFragment = new BlockchainInfoFragment();
                    blockchainInfoFragment.setArguments(bundle);
                    activity.addFragment(blockchainInfoFragment, true);
                }
            });
        }

        // Delete asks for confirmation first; only the positive button reaches the presenter.
        deleteRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.are_you_sure)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed and the screen popped only from the
                                // removal callback, so if removeTrip never calls back the dialog
                                // stays open.
                                FlightsPresenter.getInstance().removeTrip(trip, new Callback<Object>() {
                                    @Override
                                    public void callback(Object o) {
                                        dialog.dismiss();
                                        activity.getSupportFragmentManager().popBackStack();
                                    }
                                });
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
        });

        // MapView must receive onCreate before getMapAsync; null means no saved map state is
        // restored.
        header.onCreate(null);
        header.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {

                LatLng startPosition = null;
                LatLng finishPosition = null;

                // An airport's stored coordinates win; the raw recorded location is used only when
                // no airport is set, and the end point stays null when neither exists.
                if (trip.getDepartureAirport() != null) {
                    startPosition = new LatLng(
                            Double.parseDouble(trip.getDepartureAirport().latitude),
                            Double.parseDouble(trip.getDepartureAirport().longitude)
                    );
                } else {
                    if (trip.departureLocation != null) {
                        startPosition = new LatLng(trip.departureLocation.getLatitude(),
                                trip.departureLocation.getLongitude());
                    }
                }

                if (trip.getArrivalAirport() != null) {
                    finishPosition = new LatLng(
                            Double.parseDouble(trip.getArrivalAirport().latitude),
                            Double.parseDouble(trip.getArrivalAirport().longitude)
                    );
                } else {
                    if (trip.arrivalLocation != null) {
                        finishPosition = new LatLng(trip.arrivalLocation.getLatitude(),
                                trip.arrivalLocation.getLongitude());
                    }
                }

                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                // Counts how many end points were found (0, 1 or 2) and so picks how the camera is
                // placed.
                int counter = 0;
                if (startPosition != null) {
                    counter++;
                    Marker m1 = googleMap.addMarker(
                            new MarkerOptions()
                                    .position(startPosition)
                    );
                    // getStringC gives an empty string once the fragment has lost its context, so
                    // the marker then gets no title and no info window.
                    if (!Utils.isNullOrEmpty(getStringC(R.string.departure_header))) {
                        m1.setTitle(getStringC(R.string.departure_header));
                        m1.showInfoWindow();
                    }
                    builder.include(m1.getPosition());
                }

                if (finishPosition != null) {
                    counter++;
                    Marker m1 = googleMap.addMarker(
                            new MarkerOptions()
                                    .position(finishPosition)
                    );
                    if (!Utils.isNullOrEmpty(getStringC(R.string.arrival))) {
                        m1.setTitle(getStringC(R.string.arrival));
                        m1.showInfoWindow();
                    }
                    builder.include(m1.getPosition());
                }

                // With no end point nothing is drawn; the map is resumed but mapGot stays false,
                // so onResume will not forward to the map later.
                if (counter <= 0) {
                    header.onResume();
                    return;
                }

                // A single point cannot be framed by bounds, so the camera centres on
                // that point at zoom level 7.
                if (counter == 1) {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPosition != null ? startPosition : finishPosition, 7));
                    header.onResume();
                    return;
                }

                // Frames both end points, with padding taken from a dimension resource, or 0
                // padding when the fragment has no context.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        getContext() != null ? (int) getContext().getResources().getDimension(R.dimen.flight_details_map_bounds) : 0)
                );


                // Without recorded track points, a straight line between both ends is drawn instead
                List<TripLocModel> toLoad = new ArrayList<>();
                // Only reached with two end points, so both positions used in the branch below are
                // not null.
                boolean drawLine2 = trip.getInnerLogs().isEmpty();
                if (drawLine2) {
                    toLoad.add(new TripLocModel.Builder()
                            .setLatitude(startPosition.latitude)
                            .setLongitude(startPosition.longitude)
                            .build());
                    toLoad.add(new TripLocModel.Builder()
                            .setLatitude(finishPosition.latitude)
                            .setLongitude(finishPosition.longitude)
                            .build());
                } else {
                    // Recorded track points are drawn in their stored order in place of the
                    // straight line.
                    toLoad.addAll(trip.getInnerLogs());
                }


                if (!toLoad.isEmpty()) {
                    PolylineOptions mPolylineOptions = new PolylineOptions();

                    for (TripLocModel tripLoc : toLoad) {
                        mPolylineOptions.add(new LatLng(tripLoc.latitude, tripLoc.longitude));
                    }

                    // Red marks the straight two-point fallback, blue a recorded track.
                    mPolylineOptions.color(activity.getResources().getColor(drawLine2 ? R.color.colorRed : R.color.colorBlue));
                    // Width is in screen pixels.
                    mPolylineOptions.width(5);

                    googleMap.addPolyline(mPolylineOptions);
                }

                // Resumes the map only after all markers and the route are added, then records
                // that the map is set up.
                header.onResume();
                mapGot = true;

            }
        });

        // The airport fields are filled only when the airport is set; from here the aircraft is
        // dereferenced without a null check.
        if (trip.getDepartureAirport() != null) {
            // The flag comes from the airport's country through the activity, which builds a
            // drawable used as the background of this TextView.
            departureFlagFlightDetails.setBackground(activity.getFlagEmoji(trip.getDepartureAirport().getCountry()));
            airportIcaoDepartureFlightDetails.setText(trip.getDepartureAirport().icao);
            airportPlaceDepartureFlightDetails.setText(trip.getDepartureAirport().name);
        }

        if (trip.getArrivalAirport() != null) {
            arrivalFlagFlightDetails.setBackground(activity.getFlagEmoji(trip.getArrivalAirport().getCountry()));
            airportIcaoArrivalFlightDetails.setText(trip.getArrivalAirport().icao);
            airportPlaceArrivalFlightDetails.setText(trip.getArrivalAirport().name);
        }

        // Builds "<date> at <start time> - <end time>" from the start and finish timestamps with
        // the patterns dd MMM yyyy and HH:mm, adding " UTC" when the activity shows times in UTC;
        // all three parts use the same UTC setting.
        flightTime.setText(new StringBuilder()
                .append(FlightsPresenter.getInstance().parseLongToString("dd MMM yyyy", trip.getTripTimeStart(), activity.isUtc()))
                .append(" at ")
                .append(FlightsPresenter.getInstance().parseLongToString("HH:mm", trip.getTripTimeStart(), activity.isUtc()))
                .append(" - ")
                .append(FlightsPresenter.getInstance().parseLongToString("HH:mm", trip.getTripTimeFinish(), activity.isUtc()))
                .append(activity.isUtc() ? " UTC" : "")
                .toString());

        // Shows the aircraft registration next to the photo.
        regNum.setText(trip.getAircraft().registration);

        // The presenter returns the full aircraft name and a photo address as a pair, possibly
        // after an asynchronous lookup.
        FlightsPresenter.getInstance().setFullAircraftNameAndPhoto(trip.getAircraft(), new Callback<Pair<String, String>>() {
            @Override
            public void callback(Pair<String, String> nameAndPhoto) {
                aircraftFullNameFlightDetails.setText(nameAndPhoto.first);
                String photo = nameAndPhoto.second;
                // With a photo address, Picasso shows the empty-aircraft drawable while loading
                // and when loading fails; with none, the drawable is loaded directly.
                if (photo != null) {
                    Picasso.with(activity)
                            .load(photo)
                            .error(R.drawable.img_aircraft_empty_large)
                            .placeholder(R.drawable.img_aircraft_empty_large)
                            .into(aircraftPhoto);
                } else {
                    Picasso.with(activity)
                            .load(R.drawable.img_aircraft_empty_large)
                            .into(aircraftPhoto);
                }
            }
        });

        // Each helper below works on its own rows, so their order only matters for which sections
        // are filled before the loading overlay disappears.
        checkFlightData(trip);

        checkCrewData(trip);

        checkFlightLogData(trip);

        checkAdditionalData(trip);

        checkPaxData(trip);

        checkCharges(trip);

        // Hides the loading overlay only after every section has been bound synchronously.
        loading.setVisibility(View.GONE);
    }

    private void doAnotherDataSet() {

    }

    /**
     * Unlike Fragment.getString, which throws when the fragment is not attached, this returns an
     * empty string without a context; it is used inside the map callback, which may run after the
     * fragment has left.
     */
    private String getStringC(int stringId) {
        Context c = getContext();
        return c == null ? "" : c.getResources().getString(stringId);
    }

    @Override
    public void setDraftTripData(TripModel draft, List<MyAircraftListRetrofitModel.MyAircraft> myAircraftList, List<AircraftModel> allAircrafts, List<ManufacturersModelList.Manufacturers> manufacturers, List<PaxRetrofitResponse.Pax> paxList, List<RoleModelList.RoleModel> roleList, List<PaxRetrofitResponse.Pax> allCrewmembers, List<PaxRetrofitResponse.Pax> clientList, List<CurrenciesModel.Currency> currencyList, List<AirportsListModel.AirportModel> airportList, List<ChargeTypeModel.ChargeType> chargeTypeList, List<ApproachModel.Approach> approachList, List<FlightRulesModel.FlightRule> flightRuleList) {

    }

    @Override
    public void onDataSendResult(boolean success, Response<FlightModel> response) {

    }

    /**
     * Without charges both the header and the list are hidden; otherwise the list gets a vertical
     * layout and a ChargesAdapter over the trip's charges.
     */
    private void checkCharges(TripModel trip) {
        if (trip.getCharges() == null || trip.getCharges().size() == 0) {
            chargesHeader.setVisibility(View.GONE);
            chargesListFlightDetails.setVisibility(View.GONE);
        } else {
            chargesListFlightDetails.setLayoutManager(new LinearLayoutManager(activity));
            chargesListFlightDetails.setAdapter(new ChargesAdapter(activity, trip.getCharges(), false));
        }
    }

    /**
     * Passengers go through the same conversion as crew, into pairs of person and role, and use
     * CrewAdapter as well; the adapter is set only when morphFromCrewList calls back.
     */
    private void checkPaxData(TripModel trip) {
        if (trip.getPax() == null || trip.getPax().size() == 0) {
            passengersHeader.setVisibility(View.GONE);
            passengersListFlightDetails.setVisibility(View.GONE);
        } else {
            passengersListFlightDetails.setLayoutManager(new LinearLayoutManager(activity));
            FlightsPresenter.getInstance().morphFromCrewList(trip.getPax(), new Callback<List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>>>() {
                @Override
                public void callback(List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> crewList) {
                    passengersListFlightDetails.setAdapter(new CrewAdapter(activity, crewList));
                }
            });
        }
    }

    /**
     * Works at three levels: the whole section hides when all six fields are empty, the departure
     * part hides when runway and SID are both empty, and each field row hides when its own value
     * is null or empty. Example: with only a SID set, the section header and departure title stay,
     * the runway row hides, the SID row shows the SID, and the arrival title with the STAR,
     * transition and approach rows hide.
     */
    private void checkAdditionalData(TripModel trip) {
        if (
                (trip.getDeparture_runway() == null || trip.getDeparture_runway().isEmpty()) &&
                        (trip.getSid() == null || trip.getSid().isEmpty()) &&
                        (trip.getArrival_runway() == null || trip.getArrival_runway().isEmpty()) &&
                        (trip.getStar() == null || trip.getStar().isEmpty()) &&
                        (trip.getTransition() == null || trip.getTransition().isEmpty()) &&
                        (trip.getApproach() == null || trip.getApproach().isEmpty())
        ) {
            additionalDataHeader.setVisibility(View.GONE);
            additionalDataLayout.setVisibility(View.GONE);
        }

        // Hides the departure title together with both of its rows; the field checks below hide
        // those rows again, which changes nothing.
        if (
                (trip.getDeparture_runway() == null || trip.getDeparture_runway().isEmpty()) &&
                        (trip.getSid() == null || trip.getSid().isEmpty())
        ) {
            departureTitle.setVisibility(View.GONE);
            deaprtureRunwayLayout.setVisibility(View.GONE);
            sidLayout.setVisibility(View.GONE);
        }

        if (trip.getDeparture_runway() != null && !trip.getDeparture_runway().isEmpty()) {
            departureRunwayValue.setText(trip.getDeparture_runway());
        } else {
            deaprtureRunwayLayout.setVisibility(View.GONE);
        }

        if (trip.getSid() != null && !trip.getSid().isEmpty()) {
            sidValue.setText(trip.getSid());
        } else {
            sidLayout.setVisibility(View.GONE);
        }

        // Hides the arrival title and three of its rows when all four arrival fields are empty;
        // the arrival runway is dealt with separately below.
        if (
                (trip.getArrival_runway() == null || trip.getArrival_runway().isEmpty()) &&
                        (trip.getStar() == null || trip.getStar().isEmpty()) &&
                        (trip.getTransition() == null || trip.getTransition().isEmpty()) &&
                        (trip.getApproach() == null || trip.getApproach().isEmpty())
        ) {
            arrivalTitle.setVisibility(View.GONE);
            starLayout.setVisibility(View.GONE);
            transitionLayout.setVisibility(View.GONE);
            approachLayout.setVisibility(View.GONE);
        }

        if (trip.getArrival_runway() != null && !trip.getArrival_runway().isEmpty()) {
            arrivalRunwayValue.setText(trip.getArrival_runway());
        } else {
            // Here only the runway value text is hidden, not its whole row.
            arrivalRunwayValue.setVisibility(View.GONE);
        }

        if (trip.getStar() != null && !trip.getStar().isEmpty()) {
            starValue.setText(trip.getStar());
        } else {
            starLayout.setVisibility(View.GONE);
        }

        if (trip.getTransition() != null && !trip.getTransition().isEmpty()) {
            transitionValue.setText(trip.getTransition());
        } else {
            transitionLayout.setVisibility(View.GONE);
        }

        if (trip.getApproach() != null && !trip.getApproach().isEmpty()) {
            approachValue.setText(trip.getApproach());
        } else {
            approachLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the logbook section. If every logbook field is empty (and the three hour counters are
     * null or 0, and no role is set), every row hides. Otherwise each row is shown or hidden on
     * its own. Durations stored in seconds are divided by 3600 and formatted with the shared
     * DecimalFormat from AppPresenter; counts are shown as stored.
     */
    private void checkFlightLogData(TripModel trip) {
        if (
                (trip.getTotal_time() == null || trip.getTotal_time().isEmpty()) &&
                        (trip.getSingle_engine() == null || trip.getSingle_engine().isEmpty()) &&
                        (trip.getTakeoffs_day() == null || trip.getTakeoffs_day().isEmpty()) &&
                        (trip.getTakeoffs_night() == null || trip.getTakeoffs_night().isEmpty()) &&
                        (trip.getLandings_day() == null || trip.getLandings_day().isEmpty()) &&
                        (trip.getLandings_night() == null || trip.getLandings_night().isEmpty()) &&
                        (trip.getInstrument_approach() == null || trip.getInstrument_approach().isEmpty()) &&
                        (trip.getOct_is_night() == null || trip.getOct_is_night().isEmpty()) &&
                        (trip.getNight_hours() == null || trip.getNight_hours() == 0) &&
                        (trip.getOct_is_ifr() == null || trip.getOct_is_ifr().isEmpty()) &&
                        (trip.getIfr_hours() == null || trip.getIfr_hours() == 0) &&
                        (trip.getPft_is_xc() == null || trip.getPft_is_xc().isEmpty()) &&
                        (trip.getXc_hours() == null || trip.getXc_hours() == 0) &&
                        (trip.getRole() == null)
        ) {
            logbookHeader.setVisibility(View.GONE);
            totalTimeLayout.setVisibility(View.GONE);
            singlePilotLayout.setVisibility(View.GONE);
            takeoffDayLayout.setVisibility(View.GONE);
            takeoffNightLayout.setVisibility(View.GONE);
            landingsDayLayout.setVisibility(View.GONE);
            landingsNightLayout.setVisibility(View.GONE);
            instrumentApproachLayout.setVisibility(View.GONE);
            nightLayout.setVisibility(View.GONE);
            ifrLayout.setVisibility(View.GONE);
            xcLayout.setVisibility(View.GONE);
            roleLayout.setVisibility(View.GONE);
            yourRoleLayout.setVisibility(View.GONE);
        } else {

            // Total time is in seconds and is also hidden when it is "0". Example: "5400" becomes
            // 5400 / 3600 = 1.5 hours, shown through the shared format.
            if (trip.getTotal_time() == null || trip.getTotal_time().isEmpty() || trip.getTotal_time().equals("0")) {
                totalTimeLayout.setVisibility(View.GONE);
            } else {
                totalTimeLayout.setVisibility(View.VISIBLE);
                totalTimeValue.setText(AppPresenter.getInstance().getDF().format(
                        Double.parseDouble(trip.getTotal_time()) / 3600
                ));
            }

            // Unlike total time, this value is formatted as stored, without division by 3600, and
            // "0" is not hidden.
            if (trip.getSingle_engine() == null || trip.getSingle_engine().isEmpty()) {
                singlePilotLayout.setVisibility(View.GONE);
            } else {
                singlePilotLayout.setVisibility(View.VISIBLE);
                singlePilotValue.setText(
                        AppPresenter.getInstance().getDF().format(
                                Double.parseDouble(trip.getSingle_engine())
                        )
                );

                // Multi-pilot aircraft (is_multipilot 1) show the multipilot label; all others
                // show the single-pilot label followed by the ME or SE label, depending on
                // is_multiengine being 1.
                singlePilotTitle.setText(
                        trip.getAircraft().is_multipilot == 1 ? getString(R.string.multipilot) :
                                getString(R.string.single_pilot) + " " + (trip.getAircraft().is_multiengine == 1 ? getString(R.string.me) : getString(R.string.se))
                );
            }

            // Takeoff, landing and approach counts are shown as stored strings; a count of "0"
            // hides its row.
            if (trip.getTakeoffs_day() == null || trip.getTakeoffs_day().isEmpty() ||
                    trip.getTakeoffs_day().equals("0")) {
                takeoffDayLayout.setVisibility(View.GONE);
            } else {
                takeoffDayLayout.setVisibility(View.VISIBLE);
                takeoffDayValue.setText(trip.getTakeoffs_day());
            }

            if (trip.getTakeoffs_night() == null || trip.getTakeoffs_night().isEmpty() ||
                    trip.getTakeoffs_night().equals("0")) {
                takeoffNightLayout.setVisibility(View.GONE);
            } else {
                takeoffNightLayout.setVisibility(View.VISIBLE);
                takeOffNightValue.setText(trip.getTakeoffs_night());
            }

            if (trip.getLandings_day() == null || trip.getLandings_day().isEmpty() ||
                    trip.getLandings_day().equals("0")) {
                landingsDayLayout.setVisibility(View.GONE);
            } else {
                landingsDayLayout.setVisibility(View.VISIBLE);
                landingsDayValue.setText(trip.getLandings_day());
            }

            if (trip.getLandings_night() == null || trip.getLandings_night().isEmpty() ||
                    trip.getLandings_night().equals("0")) {
                landingsNightLayout.setVisibility(View.GONE);
            } else {
                landingsNightLayout.setVisibility(View.VISIBLE);
                landingsNightValue.setText(trip.getLandings_night());
            }

            if (trip.getInstrument_approach() == null || trip.getInstrument_approach().isEmpty() ||
                    trip.getInstrument_approach().equals("0")) {
                instrumentApproachLayout.setVisibility(View.GONE);
            } else {
                instrumentApproachLayout.setVisibility(View.VISIBLE);
                instrumentApproachValue.setText(trip.getInstrument_approach());
            }

            // Night, IFR and XC durations are seconds converted to hours like total time, and "0"
            // hides their rows.
            if (trip.getOct_is_night() == null || trip.getOct_is_night().isEmpty() ||
                    trip.getOct_is_night().equals("0")) {
                nightLayout.setVisibility(View.GONE);
            } else {
                nightLayout.setVisibility(View.VISIBLE);
                nightValue.setText(AppPresenter.getInstance().getDF().format(
                        Double.parseDouble(trip.getOct_is_night()) / 3600
                ));
            }

            if (trip.getOct_is_ifr() == null || trip.getOct_is_ifr().isEmpty() ||
                    trip.getOct_is_ifr().equals("0")) {
                ifrLayout.setVisibility(View.GONE);
            } else {
                ifrLayout.setVisibility(View.VISIBLE);
                ifrValue.setText(AppPresenter.getInstance().getDF().format(
                        Double.parseDouble(trip.getOct_is_ifr()) / 3600
                ));
            }

            if (trip.getPft_is_xc() == null || trip.getPft_is_xc().isEmpty() ||
                    trip.getPft_is_xc().equals("0")) {
                xcLayout.setVisibility(View.GONE);
            } else {
                xcLayout.setVisibility(View.VISIBLE);
                xcValue.setText(AppPresenter.getInstance().getDF().format(
                        Double.parseDouble(trip.getPft_is_xc()) / 3600
                ));
            }

            // Role rows are driven by the role name compared in lower case against the lowered
            // string resources, so matching is case-insensitive against the current locale's
            // labels.
            if (trip.getRole() == null) {
                roleLayout.setVisibility(View.GONE);
            } else {
                roleLayout.setVisibility(View.VISIBLE);

                String roleTitle = trip.getRole().name.toLowerCase();
                String role = trip.getRole().name;

                // Hours for the role: the total time field when present, otherwise the trip span
                // in milliseconds. Example: a 5,400,000 ms span gives 5,400,000 / 1000 / 3600 =
                // 1.5 hours. The cast to double comes before the division, so fractions of an hour
                // are kept.
                String time = trip.getTotal_time() != null && !trip.getTotal_time().isEmpty() ? AppPresenter.getInstance().getDF().format(
                        Double.parseDouble(trip.getTotal_time()) / 3600
                ) : AppPresenter.getInstance().getDF().format(
                        ((double)(trip.getTripTimeFinish() - trip.getTripTimeStart())) / 1000 / 3600
                );

                yourRoleLayout.setVisibility(View.VISIBLE);
                // The role name is shown as stored in a separate row, apart from the mapped label
                // below.
                yourRoleValue.setText(trip.getRole().name != null ? trip.getRole().name : "");


                // PIC, SPIC and PICUS all show under the single PIC label.
                if (
                        roleTitle.equals(getString(R.string.pic).toLowerCase()) ||
                                roleTitle.equals(getString(R.string.spic).toLowerCase()) ||
                                roleTitle.equals(getString(R.string.picus).toLowerCase())
                ) {
                    role = getString(R.string.pic);
                }

                // Instructors and examiners get two rows, the instructor label and the PIC label,
                // both showing the same time.
                if (
                        roleTitle.equals(getString(R.string.instructor).toLowerCase()) ||
                                roleTitle.equals(getString(R.string.examiner).toLowerCase())
                ) {
                    roleValue.setText(getString(R.string.instructor));
                    roleLayout2.setVisibility(View.VISIBLE);
                    roleValue2.setText(getString(R.string.pic));
                    roleTime.setText(time);
                    roleTime2.setText(time);
                } else {

                    if (
                            roleTitle.equals(getString(R.string.dual).toLowerCase()) ||
                                    roleTitle.equals(getString(R.string.student).toLowerCase())
                    ) {
                        roleTime.setText(time);
                    }

                    if (roleTitle.equals(getString(R.string.co_pilot).toLowerCase())) {
                        roleTime.setText(time);
                    }

                    // Every other role shows its own label, or PIC if it was mapped above, with
                    // the computed time in the first row; the second row keeps whatever visibility
                    // it had.
                    roleValue.setText(role);
                    roleTime.setText(time);
                }
            }
        }
    }

    /**
     * Without crew both the header and the list are hidden; otherwise the presenter turns the crew
     * list into person and role pairs, and the adapter is set when it calls back.
     */
    private void checkCrewData(TripModel trip) {
        if (trip.getCrew() == null || trip.getCrew().size() == 0) {
            crewHeader.setVisibility(View.GONE);
            crewListFlightDetails.setVisibility(View.GONE);
        } else {
            crewListFlightDetails.setLayoutManager(new LinearLayoutManager(activity));
            FlightsPresenter.getInstance().morphFromCrewList(trip.getCrew(), new Callback<List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>>>() {
                @Override
                public void callback(List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> crewList) {
                    crewListFlightDetails.setAdapter(new CrewAdapter(activity, crewList));
                }
            });
        }
    }

    /**
     * The section hides completely when both the private note and the remarks are empty. Otherwise
     * both texts are set and only the empty one's row is hidden; at most one can be empty in that
     * branch, so the else-if covers every case.
     */
    private void checkFlightData(TripModel trip) {
        if (
                (trip.getPrivate_note() == null ||
                        trip.getPrivate_note().isEmpty()) &&
                        (trip.getRemarks() == null ||
                                trip.getRemarks().isEmpty())
        ) {
            flightHeader.setVisibility(View.GONE);
            noteLayout.setVisibility(View.GONE);
            remarksLayout.setVisibility(View.GONE);
        } else {
            notesFlightDetails.setText(trip.getPrivate_note());
            remarksFlightDetails.setText(trip.getRemarks());
            if (trip.getPrivate_note() == null || trip.getPrivate_note().isEmpty()) {
                noteLayout.setVisibility(View.GONE);
            } else if (trip.getRemarks() == null || trip.getRemarks().isEmpty()) {
                remarksLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds every view field from the inflated layout. It must run before onViewCreated and
     * setAllData, which use these fields without null checks; an id missing from the layout leaves
     * its field null.
     */
    private void initViews(View v) {

        loading = v.findViewById(R.id.loading_layout_flight_details);

        collapsingToolbar = v.findViewById(R.id.collapsing_toolbar);
        header = v.findViewById(R.id.header);

        flightDetailsToolbar = v.findViewById(R.id.flight_details_toolbar);

        flightDetailsBack = v.findViewById(R.id.flight_details_back);

        aircraftPhoto = v.findViewById(R.id.aircraft_photo);

        airportsRootLayout = v.findViewById(R.id.airports_root_layout);
        departureAirportRootLayout = v.findViewById(R.id.departure_airport_root_layout);
        departureFlagFlightDetails = v.findViewById(R.id.departure_flag_flight_details);
        airportIcaoDepartureFlightDetails = v.findViewById(R.id.airport_icao_departure_flight_details);
        airportPlaceDepartureFlightDetails = v.findViewById(R.id.airport_place_departure_flight_details);

        arrivalAirportRootLayoutFlightDetails = v.findViewById(R.id.arrival_airport_root_layout_flight_details);
        arrivalFlagFlightDetails = v.findViewById(R.id.arrival_flag_flight_details);
        airportIcaoArrivalFlightDetails = v.findViewById(R.id.airport_icao_arrival_flight_details);
        airportPlaceArrivalFlightDetails = v.findViewById(R.id.airport_place_arrival_flight_details);

        dateLayout = v.findViewById(R.id.date_layout);
        flightTime = v.findViewById(R.id.flight_time);

        photoLayout = v.findViewById(R.id.photo_layout);

        gradientView = v.findViewById(R.id.gradient_view);

        title = v.findViewById(R.id.title);
        regNum = v.findViewById(R.id.reg_num);

        aircraftFullNameFlightDetails = v.findViewById(R.id.aircraft_full_name_flight_details);

        flightHeader = v.findViewById(R.id.flight_header);
        noteLayout = v.findViewById(R.id.note_layout);
        notesFlightDetails = v.findViewById(R.id.notes_flight_details);
        remarksLayout = v.findViewById(R.id.remarks_layout);
        remarksFlightDetails = v.findViewById(R.id.remarks_flight_details);

        crewHeader = v.findViewById(R.id.crew_header);
        crewListFlightDetails = v.findViewById(R.id.crew_list_flight_details);

        logbookHeader = v.findViewById(R.id.logbook_header);
        logbookLayout = v.findViewById(R.id.logbook_layout);


        totalTimeLayout = v.findViewById(R.id.total_time_layout);
        totalTimeValue = v.findViewById(R.id.total_time_value);

        singlePilotLayout = v.findViewById(R.id.single_pilot_layout);
        singlePilotValue = v.findViewById(R.id.single_pilot_value);
        singlePilotTitle = v.findViewById(R.id.single_pilot_title);

        takeoffDayLayout = v.findViewById(R.id.takoff_day_layout);
        takeoffDayValue = v.findViewById(R.id.takeoff_day_value);

        takeoffNightLayout = v.findViewById(R.id.takoff_night_layout);
        takeOffNightValue = v.findViewById(R.id.take_off_night_value);

        landingsDayLayout = v.findViewById(R.id.landings_day_layout);
        landingsDayValue = v.findViewById(R.id.landings_day_value);

        landingsNightLayout = v.findViewById(R.id.landings_night_layout);
        landingsNightValue = v.findViewById(R.id.landings_night_value);

        instrumentApproachLayout = v.findViewById(R.id.instrument_approach_layout);
        instrumentApproachValue = v.findViewById(R.id.instrument_approach_value);

        nightLayout = v.findViewById(R.id.night_layout);
        nightValue = v.findViewById(R.id.night_value);

        ifrLayout = v.findViewById(R.id.ifr_layout);
        ifrValue = v.findViewById(R.id.ifr_value);

        xcLayout = v.findViewById(R.id.xc_layout);
        xcValue = v.findViewById(R.id.xc_value);

        roleLayout = v.findViewById(R.id.role_layout);
        roleValue = v.findViewById(R.id.role_value);
        roleTime = v.findViewById(R.id.role_time);

        roleLayout2 = v.findViewById(R.id.role2_layout);
        roleValue2 = v.findViewById(R.id.role2_value);
        roleTime2 = v.findViewById(R.id.role2_time);

        yourRoleLayout = v.findViewById(R.id.your_role_layout);
        yourRoleValue = v.findViewById(R.id.your_role_value);

        additionalDataHeader = v.findViewById(R.id.additional_data_header);
        additionalDataLayout = v.findViewById(R.id.additional_data_layout);
        departureTitle = v.findViewById(R.id.additional_data_departure_title);
        arrivalTitle = v.findViewById(R.id.additional_data_arrival_title);
        departureRunwayValue = v.findViewById(R.id.departure_runway_value);
        sidValue = v.findViewById(R.id.sid_value);
        arrivalRunwayValue = v.findViewById(R.id.arrival_runway_value);
        starValue = v.findViewById(R.id.star_value);
        transitionValue = v.findViewById(R.id.transition_value);
        approachValue = v.findViewById(R.id.approach_value);

        passengersHeader = v.findViewById(R.id.passengers_header);
        passengersListFlightDetails = v.findViewById(R.id.passengers_list_flight_details);

        chargesHeader = v.findViewById(R.id.charges_header);
        chargesListFlightDetails = v.findViewById(R.id.charges_list_flight_details);

        separatorFlightDitails = v.findViewById(R.id.separator_flight_ditails);
        deleteRecord = v.findViewById(R.id.delete_record);
        editFlightFloatingButton = v.findViewById(R.id.edit_flight_floating_button);
        // The app bar must be bound here because onViewCreated adds the offset listener to it
        // before the trip loads.
        app = v.findViewById(R.id.app_bar_layout);

        headerOverlay = v.findViewById(R.id.header_overlay);

        // The additional-data row layouts are hidden and shown as units by checkAdditionalData,
        // separately from their value TextViews.
        deaprtureRunwayLayout = v.findViewById(R.id.additional_data_departure_runway_layout);
        sidLayout = v.findViewById(R.id.additional_data_sid_layout);
        arrivalRunwayLayout = v.findViewById(R.id.additional_data_arrival_runway_layout);
        starLayout = v.findViewById(R.id.additional_data_star_layout);
        transitionLayout = v.findViewById(R.id.additional_data_transition_layout);
        approachLayout = v.findViewById(R.id.additional_data_approach_layout);

    }

}
