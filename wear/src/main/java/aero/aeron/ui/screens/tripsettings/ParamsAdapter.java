/*
 * Shows one row per FlightParam with a name, an on/off switch and a time input. The list is the
 * caller's own instance and is edited in place: toggling a switch sets the param's enabled flag,
 * and enabling also sets its time to the trip's block duration. Clicking the time input edits
 * nothing here; it reports the row position to ParamsListener, which picks the time and updates
 * the list. Input visibility and styling follow the param id through applyInputState, which both
 * bind and the switch handler use.
 */
package aero.aeron.ui.screens.tripsettings;

import aero.aeron.R;
import aero.aeron.constants.Const;
import aero.aeron.databinding.ListItemParamBinding;
import aero.aeron.model.FlightParam;
import aero.aeron.model.Trip;
import aero.aeron.repository.local.SPManager;
import aero.aeron.utils.TimeUtils;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * adapter for hours params
 */
public class ParamsAdapter extends RecyclerView.Adapter<ParamsAdapter.ParamHolder> {
    private final ArrayList<FlightParam> params;
    /**
     * Clicks on the input are dropped when this is null.
     */
    private ParamsListener listener;

    public ParamsAdapter(ArrayList<FlightParam> params, ParamsListener listener) {
        this.params = params;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ParamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemParamBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.list_item_param, parent, false);
        return new ParamHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ParamHolder holder, int position) {
        holder.bind(params.get(position));
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    class ParamHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        ListItemParamBinding binding;
        Resources r;
        /**
         * Captured once per holder, so a recycled row that once showed XC's transparent background
         * gets its original look back.
         */
        Drawable defaultBackground;

        public ParamHolder(ListItemParamBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.r = itemView.getResources();
            this.defaultBackground = binding.paramInput.getBackground();
            binding.paramInput.setOnClickListener(this);
            binding.paramSwitcher.setOnCheckedChangeListener(this);
        }

        public void bind(FlightParam model) {
            // Formats the time with the time_float string resource.
            binding.paramInput.setText(r.getString(R.string.time_float, model.getTime()));
            // The listener is detached while setting checked so bind does not reset the time to
            // block time when the row is enabled.
            binding.paramSwitcher.setOnCheckedChangeListener(null);
            binding.paramSwitcher.setChecked(model.isEnabled());
            binding.paramSwitcher.setOnCheckedChangeListener(this);
            applyInputState(model);
            binding.paramName.setText(model.getName());
        }

        private void applyInputState(FlightParam model) {
            // The input shows only for enabled params other than special flight, which has a
            // switch alone.
            boolean shown = model.isEnabled() && model.getId() != Const.SPECIAL_FLIGHT_PARAM;
            binding.paramInput.setVisibility(shown ? View.VISIBLE : View.GONE);
            // XC keeps a visible but non-clickable input with no background; every other id gets
            // the default background back.
            binding.paramInput.setEnabled(model.getId() != Const.XC_PARAM);
            if (model.getId() == Const.XC_PARAM) binding.paramInput.setBackground(new ColorDrawable(Color.TRANSPARENT));
            else binding.paramInput.setBackground(defaultBackground);
        }

        @Override
        public void onClick(View v) {
            if (listener == null) return;
            // Passes the current adapter position so the listener's later update lands on this
            // row.
            listener.onInputClicked(getAdapterPosition());
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Writes straight into the shared list, so the fragment sees the new flag and time.
            final FlightParam flightParam = params.get(getAdapterPosition());
            flightParam.setEnabled(isChecked);
            binding.paramSwitcher.setChecked(flightParam.isEnabled());
            applyInputState(flightParam);

            //enabling a param sets its time to the trip's block time
            Trip trip = SPManager.getTrip();
            // Block duration in decimal hours; for example, a 90-minute block gives 1.5.
            final float fDefaultValue = TimeUtils.convertMillisToDecimalHours(trip.getBlockEndTime() - trip.getBlockStartTime());
            // Only enabling resets the time; switching off leaves the old time in the model.
            if(isChecked) {
                params.get(getAdapterPosition()).setTime(fDefaultValue);
                binding.paramInput.setText(itemView.getResources().getString(R.string.time_float, flightParam.getTime()));
            }
            //override to hide input
            if (flightParam.getId() == Const.SPECIAL_FLIGHT_PARAM) binding.paramInput.setVisibility(View.GONE);
        }
    }

    public interface ParamsListener {
        /**
         * Reports the adapter position of a clicked time input.
         */
        public void onInputClicked(int position);
    }
}
