/*
 * Builds full-screen dialogs with a transparent background in one of two modes. In default mode, a
 * standard layout's title, description and two buttons can be set, hidden or given callbacks. In
 * custom mode, a layout resource's left_btn and right_btn views get a two-method callback. The
 * default-layout setters check a mode flag and throw WrongDialogsBuilderStateException once a
 * custom layout is set. When the context is null or a finishing Activity, no Dialog is created,
 * every setter becomes a no-op and build() returns null.
 */
package aero.aeron.ui.dialogs;

import aero.aeron.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DialogsBuilder {

    /**
     * Null when the constructor found no usable context; every method checks it before touching
     * the dialog.
     */
    protected Dialog dialog;

    /**
     * Becomes true after a valid custom layout is set and is reset by buildDefaultDialog; the
     * default-layout setters throw while it is true.
     */
    protected boolean hasCustomLayout;

    protected Context context;

    /**
     * Filled only by buildDefaultDialog, so the text, hide and callback setters need that call
     * first or their views are null.
     */
    private TextView titleTV, descriptionTV, leftButtonTV, rightButtonTV;
    private View background;

    public DialogsBuilder(Context context) {
        this.context = context;
        boolean cannotShowDialog = context == null;

        if (!cannotShowDialog && context instanceof Activity) {
            Activity activity = (Activity) context;
            cannotShowDialog = activity.isFinishing();
        }

        if (!cannotShowDialog) {
            dialog = new Dialog(context, R.style.DialogFullscreen);
            if (dialog.getWindow() != null)
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // requestWindowFeature must precede setContentView, so it runs here, before either
            // layout method can be called.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
        }
    }

    public Dialog build() {
        return dialog;
    }

    public DialogsBuilder setCallback(CustomDialogCallback callback) {
        if (dialog == null) return this;
        if (callback == null) return this;

        // Looks up the custom layout's buttons; if either id is missing, the callback is silently
        // left unattached.
        View leftButtonTV = dialog.findViewById(R.id.left_btn);
        View rightButtonTV = dialog.findViewById(R.id.right_btn);

        if (leftButtonTV == null || rightButtonTV == null) return this;

        leftButtonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These listeners do not dismiss; the callback receives the dialog and decides
                // whether to close it.
                callback.onLeftClick(dialog);
            }
        });

        rightButtonTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onRightClick(dialog);
            }
        });

        return this;
    }

    public final DialogsBuilder setCustomLayoutRes(int layoutRes) {
        if (dialog == null) {
            return this;
        }
        // Zero or negative ids are ignored and the builder stays in default mode.
        if (layoutRes <= 0) {
            return this;
        }

        hasCustomLayout = true;
        dialog.setContentView(layoutRes);

        return this;
    }

    public static Dialog buildCustomDialog(Context context, int layoutRes, CustomDialogCallback callback){
        DialogsBuilder builder = new DialogsBuilder(context)
                .setCustomLayoutRes(layoutRes);

        if (callback != null) {
            builder.setCallback(callback);
        }

        return builder.build();
    }

    public final DialogsBuilder buildDefaultDialog() {
        if (dialog == null) {
            return this;
        }

        dialog.setContentView(R.layout.dialog_default);

        // Both buttons start out only dismissing, so a button that gets no callback still closes
        // the dialog.
        View.OnClickListener defaultListener = view -> dialog.dismiss();

        titleTV = dialog.findViewById(R.id.title);
        descriptionTV = dialog.findViewById(R.id.description);
        leftButtonTV = dialog.findViewById(R.id.leftButton);
        rightButtonTV = dialog.findViewById(R.id.rightButton);
        background = dialog.findViewById(R.id.background);

        leftButtonTV.setOnClickListener(defaultListener);
        rightButtonTV.setOnClickListener(defaultListener);

        hasCustomLayout = false;

        return this;
    }

    //region text

    public DialogsBuilder setDescription(Integer description)
            throws WrongDialogsBuilderStateException {

        setTextIntoTextView(description, descriptionTV);
        return this;
    }

    protected void setTextIntoTextView(Integer text, TextView textView)
            throws WrongDialogsBuilderStateException {

        if (cantChange()) return;

        // Only a positive resource id is applied; null or 0 leaves the current text.
        if (text != null && text > 0) {
            textView.setText(text);
        }
    }

    protected void setTextIntoTextView(String text, TextView textView)
            throws WrongDialogsBuilderStateException {

        if (cantChange()) return;

        // Null leaves the text unchanged; any other string replaces it.
        if (text == null) return;

        textView.setText(text);
    }

    //endregion

    //region Hide

    public DialogsBuilder hideLeftButton() throws WrongDialogsBuilderStateException {
        hideView(leftButtonTV, true);
        return this;
    }

    public DialogsBuilder hideRightButton() throws WrongDialogsBuilderStateException {
        hideView(rightButtonTV, true);
        return this;
    }

    public void hideView(View view, boolean hide) throws WrongDialogsBuilderStateException {
        if (cantChange()) return;
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    //endregion

    //region Callback
    public DialogsBuilder setLeftButtonCallback(DialogCallback callback) throws WrongDialogsBuilderStateException {
        setDialogCallback(callback, leftButtonTV, null);
        return this;
    }

    public DialogsBuilder setRightButtonCallback(DialogCallback callback) throws WrongDialogsBuilderStateException {
        setDialogCallback(callback, null, rightButtonTV);
        return this;
    }

    protected void setDialogCallback(DialogCallback callback, View leftTV, View rightTV)
            throws WrongDialogsBuilderStateException {

        if (cantChange()) return;
        if (callback == null) return;

        // The left button reports false and the right reports true, then each dismisses the
        // dialog, replacing the default dismiss-only listener.
        if (leftTV != null) {
            leftTV.setOnClickListener(view -> {
                callback.buttonPressed(false);
                dialog.dismiss();
            });
        }
        if (rightTV != null) {
            rightTV.setOnClickListener(view -> {
                callback.buttonPressed(true);
                dialog.dismiss();
            });
        }
    }

    //endregion

    private final boolean cantChange() throws WrongDialogsBuilderStateException {
        // Returns true, so the caller skips silently, when there is no dialog; throws when in
        // custom-layout mode; and returns false when default-layout changes are allowed.
        if (dialog == null) return true;
        else if (hasCustomLayout) throw new WrongDialogsBuilderStateException();
        else return false;
    }

    public boolean hasCustomLayout(){
        return hasCustomLayout;
    }

    public interface CustomDialogCallback{
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

    public interface DialogCallback{
        void buttonPressed(boolean isPositiveButton);
    }
}
