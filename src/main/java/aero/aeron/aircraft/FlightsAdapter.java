/*
 * Renders a list of trips as flight rows in a RecyclerView, splitting each row on the trip's
 * simulator flag: simulator trips show instrument and simulator time and cannot be tapped, while
 * other trips show route, time range, role, duration and the pilot's and aircraft's names, and
 * open a detail screen on tap. Names come from the local database on a background executor and are
 * posted back to the UI thread, so they appear slightly after the rest of the row. Day of month
 * and day of week are always computed in UTC, while the time range follows the isUtc flag given at
 * construction.
 */
package aero.aeron.aircraft;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.flights.FlightDetailFragment;
import aero.aeron.flights.FlightsPresenter;
import aero.aeron.utils.GeneralUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FlightsAdapter extends RecyclerView.Adapter<FlightsAdapter.ViewHolder> {

    /**
     * Held by reference, so changes the caller makes to this list show up only after the caller
     * notifies the adapter.
     */
    private final List<TripModel> list;
    private final MainActivity activity;
    /**
     * Chooses between UTC and local rendering of the start and finish times, and whether " UTC" is
     * appended to the range.
     */
    private boolean isUtc;

    public FlightsAdapter(MainActivity activity, List<TripModel> list, boolean isUtc) {
        this.activity = activity;
        this.list = list;
        this.isUtc = isUtc;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater infl = LayoutInflater.from(activity);
        return new ViewHolder(infl.inflate(R.layout.flights_list_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Null entries are skipped, so the recycled row keeps whatever it showed before.
        final TripModel item = list.get(position);
        if (item == null) return;
        // A simulator value of exactly 1 shows the training block and hides the normal flight
        // block; any other value shows the reverse.
        holder.relativeLayoutFlightInfo.setVisibility((item.getSimulator_enabled() == 1) ? View.GONE : View.VISIBLE);
        holder.linearLayoutTrainingFlightsInfo.setVisibility((item.getSimulator_enabled() == 1) ? View.VISIBLE : View.GONE);
        holder.imageViewType.setSelected((item.getSimulator_enabled() == 1));

        // Both date labels use the trip start in UTC whatever isUtc is, so a local evening flight
        // may show the next UTC day.
        holder.flightDayOfMonth.setText(parseDayOfMonth(item.getTripTimeStart()));
        holder.flightDayOfWeek.setText(parseDayOfWeek(item.getTripTimeStart()));

        if (item.getSimulator_enabled() == 1) {
            holder.textViewInstrumentTime.setText(GeneralUtils.decimalFormatTime(item.getSimulatorInstrumentTime()));
            holder.coeffitient.setText(GeneralUtils.decimalFormatTime(item.getSimulatorTime()));
            // The listener is cleared so a recycled row that once held a real flight no longer
            // opens that flight's details.
            holder.itemView.setOnClickListener(null);
            // This early return leaves any aircraft text from an earlier bind of this recycled
            // row in place.
            return;
        }

        // Falls back to localized placeholder text when an airport is missing, so the title always
        // has two parts joined by an arrow.
        String departureAirport = (item.getDepartureAirport() != null) ? item.getDepartureAirport().icao
                : activity.getString(R.string.departure_airport_undefinded);
        String arrivalAirport = (item.getArrivalAirport() != null) ? item.getArrivalAirport().icao :
                activity.getString(R.string.arrival_airport_not_defined);

        // The listener captures this bind's item, so each rebind replaces it with one that opens
        // the current trip by its id under the key TRIP_ID.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                arguments.putLong("TRIP_ID", item.getId());
                FlightDetailFragment fragment = new FlightDetailFragment();
                fragment.setArguments(arguments);
                activity.addFragment(fragment, true);
            }
        });
        holder.title.setText(departureAirport + " ➡ " + arrivalAirport);
        // Start and finish are both formatted as HH:mm by the presenter, honouring isUtc; for
        // example 07:05 and 09:30 in UTC mode read "07:05 - 09:30 UTC".
        holder.period.setText(FlightsPresenter.getInstance().parseLongToString("HH:mm", Long.valueOf(item.getTripTimeStart()), isUtc) + " - " + FlightsPresenter.getInstance().parseLongToString("HH:mm", Long.valueOf(item.getTripTimeFinish()), isUtc) + ((isUtc) ? " UTC" : ""));
        holder.role.setText(item.getRole().name);
        // Duration in hours from the millisecond difference: a start of 0 and a finish of
        // 5,400,000 give 1.5. A finish before the start is shown as 0.
        float value = (item.getTripTimeFinish() - item.getTripTimeStart()) / (60 * 60 * 1000f);
        holder.coeffitient.setText(AppPresenter.getInstance().getDF().format((value < 0) ? 0 : value));
        // Database reads run off the main thread; the aircraft embedded in the trip is preferred,
        // and the stored aircraft is looked up by id only when the trip has none and a non-empty
        // id.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute(new Runnable() {
            @Override
            public void run() {
                MyAircraftListRetrofitModel.MyAircraft tripAircraft = item.getAircraft();
                if (tripAircraft == null && item.getAircraft_id() != null && !item.getAircraft_id().isEmpty())
                    tripAircraft = AppPresenter.getInstance().getDB().myAircrafts().getMyAircraftById(item.getAircraft_id());
                final ProfileModel.Profile profile = AppPresenter.getInstance().getDB().profile().getProfile();
                // An empty string is shown when no aircraft is found; otherwise the text is
                // registration, dash, manufacturer name and model name.
                final String aircraftFullName = (tripAircraft == null) ? ""
                        : tripAircraft.registration + " — " + tripAircraft.model.manufacturer.name + " " + tripAircraft.model.name;
                // Views may only be touched on the UI thread, so both labels are set there after
                // the lookups finish.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        holder.fullName.setText(profile.full_name);
                        holder.aircraftFullName.setText(aircraftFullName);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView period;
        TextView role;
        TextView fullName;
        TextView aircraftFullName;
        TextView flightDayOfMonth;
        TextView flightDayOfWeek;
        TextView coeffitient;
        TextView textViewInstrumentTime;
        LinearLayout linearLayoutTrainingFlightsInfo;
        RelativeLayout relativeLayoutFlightInfo;
        ImageView imageViewType;
        public ViewHolder(View itemView) {
            super(itemView);

            flightDayOfMonth = itemView.findViewById(R.id.flight_details_date_of_flight);
            flightDayOfWeek = itemView.findViewById(R.id.flight_details_day_of_week_of_flight);
            relativeLayoutFlightInfo = itemView.findViewById(R.id.flight_info);
            linearLayoutTrainingFlightsInfo = itemView.findViewById(R.id.ll_training_flight_info);
            period = itemView.findViewById(R.id.flight_details_trip_time);
            title = itemView.findViewById(R.id.flight_details_from_to_title);
            role = itemView.findViewById(R.id.flight_details_role);
            fullName = itemView.findViewById(R.id.flight_details_full_name);
            aircraftFullName = itemView.findViewById(R.id.flight_details_aircraft_name);
            coeffitient = itemView.findViewById(R.id.coefficient_value);
            textViewInstrumentTime = itemView.findViewById(R.id.et_instrument_time_hh);
            imageViewType = itemView.findViewById(R.id.iv_type);
            // The type icon starts hidden; binding only changes its selected state and never makes
            // it visible.
            imageViewType.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a start and end time pair as zero-padded 24-hour times in UTC, for example 7:05 and
     * 9:30 become "07:05 — 09:30 UTC"; a null pair gives an empty string.
     */
    private String parseTripPeriod(Pair<Long, Long> tripPeriod) {
        if (tripPeriod == null) return "";
        StringBuilder tripTimeBuilder = new StringBuilder();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(tripPeriod.first);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        // Values below 10 get a leading "0", so hour 7 becomes "07" while 12 stays "12".
        tripTimeBuilder.append(hour < 10 ? ("0" + hour) : Integer.valueOf(hour)).append(":")
                .append(minutes < 10 ? ("0" + minutes) : Integer.valueOf(minutes));
        calendar.setTimeInMillis(tripPeriod.second);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minutes = calendar.get(Calendar.MINUTE);
        tripTimeBuilder.append(" — ")
                .append(hour < 10 ? ("0" + hour) : Integer.valueOf(hour)).append(":")
                .append(minutes < 10 ? ("0" + minutes) : Integer.valueOf(minutes)).append(" UTC");
        return tripTimeBuilder.toString();
    }

    /**
     * Returns the short weekday name in the device's default locale for the UTC date of the given
     * instant.
     */
    private String parseDayOfWeek(long timeMillis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(timeMillis);
        return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
    }

    /**
     * Returns the UTC day of month, 1 to 31, without zero padding.
     */
    private String parseDayOfMonth(long timeMillis) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTimeInMillis(timeMillis);
        return String.valueOf(c.get(Calendar.DAY_OF_MONTH));
    }
}
