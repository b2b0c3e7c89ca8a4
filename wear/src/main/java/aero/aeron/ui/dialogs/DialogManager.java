/*
 * Static helpers that build dialogs through DialogsBuilder, or create dialog fragments, and show
 * them. Null inputs are ignored, and any exception thrown while showing is swallowed. A returned
 * Dialog may be null when the builder had no usable context.
 */
package aero.aeron.ui.dialogs;

import aero.aeron.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class DialogManager {

    public static Dialog showNoPermissionsDialog(Context context, DialogsBuilder.DialogCallback callback){
        return showInfoDialog(context, R.string.no_permissions, callback);
    }

    public static void showSaveRecordDialog(Context context, DialogsBuilder.CustomDialogCallback callback){
        showDialog(DialogsBuilder.buildCustomDialog(context, R.layout.dialog_save_record, callback));
    }

    public static void showSaveFlightDialog(Context context, DialogsBuilder.CustomDialogCallback callback){
        showDialog(DialogsBuilder.buildCustomDialog(context, R.layout.dialog_save_flight, callback));
    }

    public static TimePickerDialog showTimePickerDialog(FragmentManager fragmentManager, Bundle args, TimePickerDialog.Listener callback){
        TimePickerDialog timePickerDialog = new TimePickerDialog();
        timePickerDialog.setListener(callback);
        timePickerDialog.setArguments(args);
        showDialogFragment(fragmentManager, timePickerDialog);

        return timePickerDialog;
    }

    /**
     * Uses the default layout with only the right button visible. With a callback, that button
     * reports true and then dismisses; with a null callback, it keeps the builder's plain dismiss
     * listener.
     */
    public static Dialog showInfoDialog(Context context, int msg, DialogsBuilder.DialogCallback callback){
        Dialog infoDialog = new DialogsBuilder(context)
                .buildDefaultDialog()
                .setDescription(msg)
                .hideLeftButton()
                .setRightButtonCallback(callback)
                .build();

        showDialog(infoDialog);
        return infoDialog;
    }

    public static void showDialog(Dialog dialog){
        // A null dialog, which the builder produces for a null or finishing context, is skipped.
        // Exceptions from show() are swallowed so a failed display does not reach the caller.
        if (dialog == null) return;

        try {
            dialog.show();
        } catch (Exception e){}
    }

    public static void showDialogFragment(FragmentManager fragmentManager, DialogFragment dialogFragment){
        if (fragmentManager == null || dialogFragment == null) return;

        try {
            // showNow commits the fragment transaction synchronously, so the dialog fragment is
            // added before this method returns.
            dialogFragment.showNow(fragmentManager, dialogFragment.getTag());
        } catch (Exception e){
        }
    }
}
