/*
 * Last step of recording a flight. The user switches four hour-based flight parameters on or off,
 * sets their times with a time picker, and then saves or discards the trip. The fragment owns the
 * flightParams list and passes that same instance to ParamsAdapter, so switch changes made in the
 * adapter and times set here act on one list. A picked time is matched to its row through
 * lastClickedPosition, because the picker callback gives only hour and minute. The view model's
 * save event opens a dialog whose two buttons both clear the stored trip and return to aircraft
 * selection; only one of them sends the trip first.
 */
package aero.aeron.ui.screens.tripsettings;

import aero.aeron.R;
import aero.aeron.constants.Const;
import aero.aeron.databinding.FragmentFlightParamsBinding;
import aero.aeron.datalayer.send.DataLayerSender;
import aero.aeron.model.FlightParam;
import aero.aeron.model.Trip;
import aero.aeron.repository.local.SPManager;
import aero.aeron.ui.base.BaseFragment;
import aero.aeron.ui.dialogs.DialogManager;
import aero.aeron.ui.dialogs.DialogsBuilder;
import aero.aeron.ui.dialogs.TimePickerDialog;
import aero.aeron.ui.screens.InfoOverlay;
import aero.aeron.utils.CustomScrollingCallback;
import aero.aeron.utils.Event;
import aero.aeron.utils.TimeUtils;
import aero.aeron.viewmodels.ParamsViewModel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.wear.widget.WearableLinearLayoutManager;

import java.util.ArrayList;

public class FlightParamsFragment extends BaseFragment implements ParamsAdapter.ParamsListener, TimePickerDialog.Listener {
    private ParamsAdapter adapter;
    private FragmentFlightParamsBinding binding;
    private NavController navController;
    private ParamsViewModel viewModel;
    /**
     * Row index of the last input click; onTimeSelect uses it to find the param to update.
     */
    private int lastClickedPosition;
    /**
     * Shared with ParamsAdapter by reference; the order of entries decides the row positions.
     */
    private final ArrayList<FlightParam> flightParams = new ArrayList<>();
    /**
     * Index of the third row, which is scrolled to when the list first appears.
     */
    private static final int POSITION_TO_PRE_SCROLL = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight_params, container, false);
        navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);

        viewModel = ViewModelProviders.of(this).get(ParamsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment instance can outlive its view on the back stack, so the list is cleared
        // before refilling to avoid duplicate rows.
        flightParams.clear();
        flightParams.add(new FlightParam(Const.NIGHT_PARAM, getString(R.string.night)));
        flightParams.add(new FlightParam(Const.IFR_PARAM, getString(R.string.ifr)));
        flightParams.add(new FlightParam(Const.XC_PARAM, getString(R.string.xc)));
        flightParams.add(new FlightParam(Const.SPECIAL_FLIGHT_PARAM, getString(R.string.special_flight)));
        viewModel.loadParams(flightParams);

        binding.backBtn.setOnClickListener(view1 -> navController.navigateUp());

        setupRecycler();

        // Each save event opens the keep-or-delete dialog over this screen.
        viewModel.getSaveParamsEvent().observe(getViewLifecycleOwner(), new Observer<Event<Object>>() {
            @Override
            public void onChanged(Event<Object> objectEvent) {
                DialogManager.showSaveRecordDialog(getContext(), new DialogsBuilder.CustomDialogCallback() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        showConfirmation(R.drawable.ic_saved, getString(R.string.flight_record_saved));
                        // The trip is sent before clearTrip runs; reversing these two calls would
                        // read the trip after it was cleared.
                        DataLayerSender.getInstance().sendFlight(SPManager.getTrip());
                        SPManager.clearTrip();
                        navController.navigate(FlightParamsFragmentDirections.backToSelectAircraftFragment());
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        // Discards the trip without sending it.
                        SPManager.clearTrip();
                        showConfirmation(R.drawable.ic_deleted, getString(R.string.flight_record_deleted));
                        navController.navigate(FlightParamsFragmentDirections.backToSelectAircraftFragment());
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    private void setupRecycler() {
        CustomScrollingCallback customScrollingCallback = new CustomScrollingCallback(getContext());
        adapter = new ParamsAdapter(flightParams, this);

        WearableLinearLayoutManager layoutManager = new WearableLinearLayoutManager(getContext(), customScrollingCallback);
        binding.paramsRecycler.setLayoutManager(layoutManager);
        binding.paramsRecycler.setEdgeItemsCenteringEnabled(true);
        // Scrolls only when the list has a row at that index. With four params, 4 > 2, so the list
        // opens at the third row, XC.
        if(flightParams.size() > POSITION_TO_PRE_SCROLL) layoutManager.scrollToPosition(POSITION_TO_PRE_SCROLL);
        binding.paramsRecycler.setAdapter(adapter);
    }

    private void showConfirmation(final int imageId, final String text) {
        new InfoOverlay()
                .setDrawableRes(imageId)
                .setMessage(text)
                .showAboveAndHide(binding.getRoot());
    }

    @Override
    public void onInputClicked(int position) {
        lastClickedPosition = position;
        // Opens the picker with no initial value; the result arrives in onTimeSelect.
        DialogManager.showTimePickerDialog(getFragmentManager(), null, this);
    }

    @Override
    public void onTimeSelect(int hour, int minute) {
        // Converts to decimal hours. For example, 1 h 30 min gives 90 / 60 = 1.5.
        float fTime = (float)(hour * 60 + minute) / 60.0f;
        // Ignores an index that is outside the list.
        if(lastClickedPosition >= flightParams.size()) return;
        final FlightParam flightParam = flightParams.get(lastClickedPosition);
        if(flightParam == null) return;
        // Only night and IFR times are checked against block time; XC and special flight accept
        // any picked time.
        if((flightParam.getId() == Const.NIGHT_PARAM || flightParam.getId() == Const.IFR_PARAM) && !validateParams(fTime)) return;
        flightParams.get(lastClickedPosition).setTime(fTime);
        // Rebinds all rows so the new time shows in its input.
        adapter.notifyDataSetChanged();
    }

    private boolean validateParams(float fTime) {
        Trip trip = SPManager.getTrip();
        // Block duration in decimal hours, which is the upper limit for night and IFR time.
        float fTotalTime = TimeUtils.convertMillisToDecimalHours(trip.getBlockEndTime() - trip.getBlockStartTime());
        // Example: with a block time of 1.25 h, a pick of 1.5 h is rejected with a toast showing
        // 1.25, while an equal value passes.
        if(fTime > fTotalTime) {
            Toast.makeText(getContext(), getString(R.string.time_error, fTotalTime), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
