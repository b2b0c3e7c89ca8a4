/*
 * Static helpers that build dialogs through DialogsBuilder, fill in their text, attach click
 * handlers and show them. Info dialogs hide the left button. Two-button dialogs dismiss on either
 * click and report through DialogCallback whether the right button was pressed. Bottom dialogs map
 * item_1, item_2 and item_3 to indices 0, 1 and 2 through ItemPickedListener. Each method that
 * returns a Dialog gives null when the builder returns null; otherwise it returns the shown dialog
 * so the caller can dismiss it later.
 */
package aero.aeron.dialogs;

import aero.aeron.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class DialogManager {

    public static void showNoPermissionsDialog(Context context) {
        // Shows the permissions_error string as a one-button info dialog.
        showInfoDialog(context, R.string.permissions_error);
    }

    public static Dialog showInfoDialog(Context context, int messageResId) {

        Dialog dialog = DialogsBuilder.buildDefaultDialog(context);
        if (dialog == null) return null;
        ((TextView)dialog.findViewById(R.id.description)).setText(messageResId);
        // Hiding the left button leaves a single-button dialog, and no click listener is attached
        // here.
        dialog.findViewById(R.id.leftButton).setVisibility(View.GONE);
        dialog.show();

        return dialog;
    }

    public static Dialog showInfoDialog(Context context, String message) {

        Dialog dialog = DialogsBuilder.buildDefaultDialog(context);
        if (dialog == null) return null;
        // A null message becomes an empty description instead of being passed to setText.
        if (message == null) message = "";
        ((TextView)dialog.findViewById(R.id.description)).setText(message);
        dialog.findViewById(R.id.leftButton).setVisibility(View.GONE);
        dialog.show();

        return dialog;
    }

    public static Dialog showDialog(Context context, String title, String description, String leftButtonText, String rightButton, DialogCallback dialogCallback) {

        final Dialog dialog = DialogsBuilder.buildDefaultDialog(context);
        if (dialog == null) return null;

        // A null argument keeps whatever text the layout already has for that view.
        if (title != null) ((TextView)dialog.findViewById(R.id.title)).setText(title);
        if (description != null) ((TextView)dialog.findViewById(R.id.description)).setText(description);
        if (leftButtonText != null) ((TextView)dialog.findViewById(R.id.leftButton)).setText(leftButtonText);
        if (rightButton != null) ((TextView)dialog.findViewById(R.id.rightButton)).setText(rightButton);

        View.OnClickListener buttonClickListener = new View.OnClickListener() {
            public void onClick(View v) {

                // The dialog is dismissed before the callback runs; approve is true for the right
                // button and false for the left.
                dialog.dismiss();
                if (dialogCallback != null) dialogCallback.buttonPressed(v.getId() == R.id.rightButton);
            }
        };

        dialog.findViewById(R.id.leftButton).setOnClickListener(buttonClickListener);
        dialog.findViewById(R.id.rightButton).setOnClickListener(buttonClickListener);

        dialog.show();

        return dialog;
    }

    /**
     * Same as the String overload, but takes string resource ids and also colours a given left
     * button with the accent colour and a given right button very light grey.
     */
    public static Dialog showDialog(Context context, Integer title, Integer description, Integer leftButtonText, Integer rightButton, DialogCallback dialogCallback) {

        final Dialog dialog = DialogsBuilder.buildDefaultDialog(context);
        if (dialog == null) return null;

        if (title != null) ((TextView)dialog.findViewById(R.id.title)).setText(title);
        if (description != null) ((TextView)dialog.findViewById(R.id.description)).setText(description);
        if (leftButtonText != null) {
            ((TextView)dialog.findViewById(R.id.leftButton)).setText(leftButtonText);
            ((TextView)dialog.findViewById(R.id.leftButton)).setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        if (rightButton != null) {
            ((TextView)dialog.findViewById(R.id.rightButton)).setText(rightButton);
            ((TextView)dialog.findViewById(R.id.rightButton)).setTextColor(context.getResources().getColor(R.color.very_light_grey));
        }

        View.OnClickListener buttonClickListener = new View.OnClickListener() {
            public void onClick(View v) {

                dialog.dismiss();
                if (dialogCallback != null) dialogCallback.buttonPressed(v.getId() == R.id.rightButton);
            }
        };

        dialog.findViewById(R.id.leftButton).setOnClickListener(buttonClickListener);
        dialog.findViewById(R.id.rightButton).setOnClickListener(buttonClickListener);
        dialog.show();

        return dialog;
    }

    public static Dialog showBottomDialog(Activity activity, int layout, ItemPickedListener itemPickedListener) {

        Dialog dialog = DialogsBuilder.buildBottomDialog(activity, layout);
        if (dialog == null) return null;
        // With no listener the dialog is built but never shown, and null is returned.
        if (itemPickedListener == null) return null;

        // Item clicks do not dismiss the dialog; the caller closes it, for example with
        // closeBottomDialog.
        dialog.findViewById(R.id.item_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPickedListener.onItemPicked(0);
            }
        });
        dialog.findViewById(R.id.item_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPickedListener.onItemPicked(1);
            }
        });
        // item_3 is optional, so layouts with only two items work too.
        View view = dialog.findViewById(R.id.item_3);
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemPickedListener.onItemPicked(2);
            }
        });

        dialog.show();

        return dialog;
    }

    /**
     * Null-safe, dismisses only a dialog that is still showing, and prints and swallows any
     * exception from dismiss.
     */
    public static void closeBottomDialog(Dialog dialog) {

        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ItemPickedListener {
        /**
         * Receives 0, 1 or 2 for item_1, item_2 or item_3.
         */
        void onItemPicked(int number);
    }

    public interface DialogCallback {
        /**
         * approve is true when the right button was pressed.
         */
        void buttonPressed(boolean approve);
    }
}
