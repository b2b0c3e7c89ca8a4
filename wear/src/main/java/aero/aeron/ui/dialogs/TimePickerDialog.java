/*
 * Wraps the platform time picker in a DialogFragment. The picker opens at the device's current
 * hour and minute in 24-hour mode and forwards the chosen time to a listener set beforehand.
 */
package aero.aeron.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment implements android.app.TimePickerDialog.OnTimeSetListener {

    private Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        return new android.app.TimePickerDialog(getActivity(), this, hour, minute, true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // With no listener set, the chosen time is dropped.
        if (listener == null) return;
        listener.onTimeSelect(hour, minute);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTimeSelect(int hour, int minute);
    }
}
