/*
 * Copies simulator-session fields from a TripModel into the FlightBeanForRecyclerView that the
 * model already holds, filling in display values such as day of month, weekday and title.
 */
package aero.aeron.utils;

import aero.aeron.R;
import aero.aeron.api.models.TripModel;
import aero.aeron.flights.stuff.FlightBeanForRecyclerView;

import android.content.Context;

public class SettingUtils {

    /**
     * Changes the bean returned by getFlightBean() in place and returns the same model. It
     * requires a non-null bean and a non-null simulator type, because equals is called on that
     * type.
     */
    public static TripModel setBean(Context context, TripModel model) {
        FlightBeanForRecyclerView bean = model.getFlightBean();
        bean.setDayOfMonth(TimeUtils.parseDayOfMonth(model.getTripTimeStart()));
        bean.setDayOfWeek(TimeUtils.parseDayOfWeek(model.tripTimeStart));
        bean.setInnerId(model.getId());
        bean.setTripPeriod(model.getSimulator_date());
        bean.setIsSimulator(model.getSimulator_enabled());
        bean.setSimulatorTime(model.getSimulatorTime());
        bean.setInstrumentTime(model.getSimulatorInstrumentTime());
        bean.setSimulatorType(model.getSimulatorType());
        // The free-text type becomes the title only when the selected type equals the localized
        // "other" string resource, so the match depends on the current locale's text.
        bean.setTitle(model.getSimulatorType().equals(context.getResources().getString(R.string.type_other))
                ? model.getSimulator_type_text()
                : model.getSimulatorType());
        bean.setSimulatorTypeText(model.getSimulator_type_text());
        bean.setSimulatorDate(model.getSimulator_date());
        return model;
    }

}
