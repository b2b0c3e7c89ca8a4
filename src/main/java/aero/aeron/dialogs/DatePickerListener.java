/*
 * Receives the date DatePicker formats as year-MM-dd after a pick.
 */
package aero.aeron.dialogs;

public interface DatePickerListener {
    void onDatePicked(String date);
}
