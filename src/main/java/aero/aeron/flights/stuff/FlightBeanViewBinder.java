/*
 * Fills one flights-list row from a FlightBeanForRecyclerView and makes the row open a detail
 * screen when tapped. Each bind first sets the fields shared by all rows. getIs_simulator() == 1
 * then switches the row to the training layout, with UTC-formatted period and instrument time, or
 * else to the regular layout, with role, pilot name and aircraft. Both branches use the held
 * MainActivity for the UTC preference and to push the detail fragment, which receives the trip id
 * and, for regular flights, the aircraft id. ViewHolder resolves the row's child views once per
 * inflated layout.
 */
package aero.aeron.flights.stuff;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.flights.FlightDetailFragment;
import aero.aeron.flights.TrainingFlightDetailedFragment;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.TimeUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class FlightBeanViewBinder extends ViewBinder<FlightBeanForRecyclerView, FlightBeanViewBinder.ViewHolder> {

    /**
     * Used for its UTC setting when formatting simulator periods and to push detail fragments on
     * tap.
     */
    private final MainActivity activity;

    public FlightBeanViewBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, ViewHolder holder, int position, final FlightBeanForRecyclerView item) {

        // These four views are set for every row; for simulator rows period is overwritten below
        // with a converted value.
        holder.flightDayOfMonth.setText(item.getDayOfMonth());
        holder.flightDayOfWeek.setText(item.getDayOfWeek());
        holder.title.setText(item.getTitle());
        holder.period.setText(item.getTripPeriod());

        // Both containers' visibility and the icon's selected state are set on every bind because
        // holders are recycled; skipping either branch would leave a reused row showing the
        // previous item's layout.
        holder.relativeLayoutFlightInfo.setVisibility(item.getIs_simulator() == 1 ? View.GONE : View.VISIBLE);
        holder.linearLayoutTrainingFlightsInfo.setVisibility(item.getIs_simulator() == 1 ? View.VISIBLE : View.GONE);
        holder.imageViewType.setSelected(item.getIs_simulator() == 1);

        if (item.getIs_simulator() == 1) {
            // Instrument time is formatted with GeneralUtils.decimalFormatTime here, not with the
            // bean's getInstrumentTimeString.
            holder.textViewInstrumentTime.setText(GeneralUtils.decimalFormatTime(item.getInstrumentTime()));
            // The stored trip period is converted according to activity.isUtc(), and setUTCSuffix
            // then appends the matching suffix, so the text changes if the preference changes
            // between binds.
            String s = TimeUtils.convertUTCTimeDate(item.getTripPeriod(), activity.isUtc(), null);
            holder.period.setText(TimeUtils.setUTCSuffix(s, activity.isUtc()));
            holder.coeffitient.setText(item.getTotalTime());
            // A new listener is set on each bind so a recycled row never opens the trip of the
            // item it showed before; the final item is captured for the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Bundle args = new Bundle();
                    // Simulator rows pass only the trip id under "TRIP_ID", the same key the
                    // regular branch uses.
                    args.putLong("TRIP_ID", item.getInnerId());
                    TrainingFlightDetailedFragment trainingFlightsDetailedFragment = new TrainingFlightDetailedFragment();
                    trainingFlightsDetailedFragment.setArguments(args);
                    activity.addFragment(trainingFlightsDetailedFragment, true);
                }
            });

        } else {
            // Role, name and aircraft views are written only in this branch; simulator binds leave
            // them untouched.
            holder.role.setText(item.getRole());
            holder.fullName.setText(item.getUserFullName());
            holder.aircraftFullName.setText(item.getAircraftFullName());
            holder.coeffitient.setText(item.getTotalTime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Bundle args = new Bundle();
                    args.putLong("TRIP_ID", item.getInnerId());
                    // Regular flights also pass the aircraft id as a string under "AIRCRAFT_ID".
                    args.putString("AIRCRAFT_ID", item.getAircraftId());
                    FlightDetailFragment flightDetailFragment = new FlightDetailFragment();
                    flightDetailFragment.setArguments(args);
                    activity.addFragment(flightDetailFragment, true);
                }
            });
        }
    }

    /**
     * Same layout as FlightBeanForRecyclerView.getItemLayoutId, so the ids looked up in ViewHolder
     * exist in the inflated row.
     */
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.flights_list_item;
    }

    /**
     * Caches the row's child views so bindView does no lookups; each cast must match the view type
     * declared in flights_list_item, or construction throws ClassCastException.
     */
    static class ViewHolder extends ViewBinder.ViewHolder {
        TextView flightDayOfMonth;
        TextView flightDayOfWeek;
        TextView title;
        TextView period;
        TextView role;
        TextView fullName;
        TextView aircraftFullName;
        TextView coeffitient;
        RelativeLayout relativeLayoutFlightInfo;
        LinearLayout linearLayoutTrainingFlightsInfo;
        TextView textViewInstrumentTime;
        ImageView imageViewType;

        public ViewHolder(View itemView) {
            super(itemView);

            flightDayOfMonth = (TextView) itemView.findViewById(R.id.flight_details_date_of_flight);
            flightDayOfWeek = (TextView) itemView.findViewById(R.id.flight_details_day_of_week_of_flight);
            title = (TextView) itemView.findViewById(R.id.flight_details_from_to_title);
            period = (TextView) itemView.findViewById(R.id.flight_details_trip_time);
            role = (TextView) itemView.findViewById(R.id.flight_details_role);
            fullName = (TextView) itemView.findViewById(R.id.flight_details_full_name);
            aircraftFullName = (TextView) itemView.findViewById(R.id.flight_details_aircraft_name);
            coeffitient = (TextView) itemView.findViewById(R.id.coefficient_value);
            relativeLayoutFlightInfo = (RelativeLayout) itemView.findViewById(R.id.flight_info);
            linearLayoutTrainingFlightsInfo = (LinearLayout) itemView.findViewById(R.id.ll_training_flight_info);
            textViewInstrumentTime = (TextView) itemView.findViewById(R.id.et_instrument_time_hh);
            imageViewType = (ImageView) itemView.findViewById(R.id.iv_type);


        }
    }
}
