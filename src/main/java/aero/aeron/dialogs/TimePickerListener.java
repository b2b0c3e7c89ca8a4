/*
 * Receives DatePicker's formatted time and whether it was within the limit.
 */
package aero.aeron.dialogs;

public interface TimePickerListener {
    void onTimePicked(String timeStamp, boolean timeIsValid);
}
