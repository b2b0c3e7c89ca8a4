/*
 * Dialog fragment that shows a date picker or a 24-hour time picker, chosen by the "type_args"
 * argument, and reports the pick to a listener as a zero-padded string. onCreateDialog seeds the
 * fields from the current clock, then overrides them with the "date_args" and "time_args"
 * arguments. It also keeps the current hour and minute as an upper limit for time picks. onDateSet
 * and onTimeSet format the result, and a pick is dropped unless the matching listener was set
 * beforehand.
 */
package aero.aeron.dialogs;

import aero.aeron.R;
import aero.aeron.utils.GeneralUtils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    private DatePickerListener listener;
    private TimePickerListener timePickerListener;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private int year;
    private int month;
    private int day;
    private int hours;
    private int minutes;
    /**
     * Hour and minute at the moment the dialog was created, used as the cap that type 1 picks are
     * checked against.
     */
    private int maxHour;
    private int maxMinute;
    /**
     * 0 means date, 1 to 3 mean time; stays 0 when there are no arguments, so a date picker is
     * shown.
     */
    private int type;
    /**
     * Read from "can_be_bigger_than_current"; when true, dates are capped at the end of today and
     * the type 1 time check is skipped.
     */
    private boolean cantBeBiggerThanCurrent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle extras = getArguments();

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar months run from 0 to 11, which is why splitDate subtracts 1 and onDateSet adds
        // 1 back.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // The starting time and the cap both begin as now; only hours and minutes are then
        // replaced from the arguments.
        maxHour = hours = calendar.get(Calendar.HOUR_OF_DAY);
        maxMinute = minutes = calendar.get(Calendar.MINUTE);

        if (extras != null) {

            type = extras.getInt("type_args");
            cantBeBiggerThanCurrent = extras.getBoolean("can_be_bigger_than_current");

            String t = extras.getString("time_args");
            // Both split helpers leave the clock values in place when the string is null or has
            // too few parts.
            splitTime(t);
            String d = extras.getString("date_args");
            splitDate(d);
        }

        // type 0 shows a date picker, types 1-3 show a time picker
        switch (type) {
            case 0:
            {
                datePickerDialog = new DatePickerDialog(
                        getActivity(),
                        this,
                        year, month, day
                );
                datePickerDialog.setTitle(getResources().getString(R.string.choose_date));

                if (cantBeBiggerThanCurrent) {
                    Calendar maxCalendar = Calendar.getInstance();

                    // Setting today to 23:59:59 keeps every time on the current date selectable
                    // while blocking later dates.
                    maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    maxCalendar.set(Calendar.MINUTE, 59);
                    maxCalendar.set(Calendar.SECOND, 59);
                    datePickerDialog.getDatePicker().setMaxDate(
                            maxCalendar.getTimeInMillis());
                }
                return datePickerDialog;
            }

            case 1:
            case 2:
            case 3: {
                timePickerDialog = new TimePickerDialog(
                        getActivity(),
                        this,
                        hours, minutes,
                        true);

                timePickerDialog.setTitle(getResources().getString(R.string.choose_time));

                return timePickerDialog;
            }

            default:
                // Any other type gives no dialog.
                return null;
        }
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {

        if (listener == null) return;
        // Example: month 2 and dayOfMonth 5 become "03" and "05", giving year + "-03-05".
        int m = month + 1;
        String d = String.valueOf(dayOfMonth).length() == 1 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
        String ms = String.valueOf(m).length() == 1 ? "0" + m : String.valueOf(m);
        listener.onDatePicked(year + "-" + ms + "-" + d);
    }

    /**
     * Expects year-month-day separated by "-", storing the month zero-based, so a month part of
     * "7" becomes 6.
     */
    private void splitDate(String datetime) {

        if (datetime == null) return;
        String[] dateTimeParts = datetime.split("-");
        if (dateTimeParts.length < 3) return;
        year = GeneralUtils.stringIntParser(dateTimeParts[0]);
        month = GeneralUtils.stringIntParser(dateTimeParts[1]) - 1;
        day = GeneralUtils.stringIntParser(dateTimeParts[2]);
    }

    /**
     * Expects hours and minutes separated by ":", and any further parts such as seconds are
     * ignored.
     */
    private void splitTime(String time) {
        if (time == null) return;
        String[] dateTimeParts = time.split(":");
        if (dateTimeParts.length < 2) return;
        hours = GeneralUtils.stringIntParser(dateTimeParts[0]);
        minutes = GeneralUtils.stringIntParser(dateTimeParts[1]);
    }

    public void setListener(DatePickerListener l) {
        listener = l;
    }

    public void setTimePickerListener(TimePickerListener l) {
        timePickerListener = l;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {

        /**PICKED TIME MUST NOT BE LATER THAN THE CURRENT TIME*/
        boolean timeIsValid = true;

        // Without a listener the pick is discarded before any check.
        if (timePickerListener == null) return;

        // Only type 1 without cantBeBiggerThanCurrent is checked against the time the dialog
        // opened; e.g. max 14:30, picked 14:45 is invalid.
        if (type == 1 && !cantBeBiggerThanCurrent) {
            if (hours > maxHour)
                timeIsValid = false;
            else if (hours == maxHour) {
                if (minutes > maxMinute)
                    timeIsValid = false;
            }
        }

        // An out-of-range pick is replaced by the cap, and the false flag lets the listener tell
        // the user.
        if (!timeIsValid) {
            hours = maxHour;
            minutes = maxMinute;
        }

        // Pads to two digits, so 9 and 5 become "09" and "05".
        String min = String.valueOf(minutes);
        if (min.length() <= 1)
            min = "0" + min;
        String h = String.valueOf(hours);
        if (h.length() <= 1)
            h = "0" + h;

        // Type 1 joins with a colon ("09:05"), while types 2 and 3 join with a dot ("09.05").
        switch (type) {
            case 1:
                timePickerListener.onTimePicked(h + ":" +  min, timeIsValid);
                break;
            case 2:
            case 3: {
                timePickerListener.onTimePicked(h + "." +  min, timeIsValid);
            } break;
        }
    }
}
