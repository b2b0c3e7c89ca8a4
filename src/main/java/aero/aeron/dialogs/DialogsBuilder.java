package aero.aeron.dialogs;

import aero.aeron.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Creates the dialogs DialogManager fills and shows. Both return null when the context is null or
 * its activity is finishing, since a dialog cannot be attached then.
 */
public class DialogsBuilder {

    /**
     * A cancelable dialog with the dialog_default layout: title, description, leftButton and
     * rightButton.
     */
    public static Dialog buildDefaultDialog(Context context) {
        Dialog dialog = createDialog(context);
        if (dialog == null) return null;
        dialog.setContentView(R.layout.dialog_default);
        return dialog;
    }

    /**
     * A full-width dialog at the bottom of the screen holding the given layout, whose items are
     * item_1, item_2 and optionally item_3.
     */
    public static Dialog buildBottomDialog(Activity activity, int layout) {
        Dialog dialog = createDialog(activity);
        if (dialog == null) return null;
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static Dialog createDialog(Context context) {
        if (context == null) return null;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return null;
        Dialog dialog = new Dialog(context);
        // Must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        return dialog;
    }
}
