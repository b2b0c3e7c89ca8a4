/*
 * Shows a full-screen panel with an icon, an optional message and an optional button on top of a
 * view hierarchy's root view. Callers chain the setters, then call showAbove to keep it up until
 * hide, or showAboveAndHide to also schedule hide after mDurationMillis on the main looper. The
 * inflated view is created once and reused, and it is refilled from the fields on every show, so
 * setter changes made between shows take effect on the next one. mIsShowing makes repeated show or
 * hide calls no-ops, and all three methods expect the UI thread.
 */
package aero.aeron.ui.screens;

import aero.aeron.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * View that displays message or something else on top of the other components
 */
public class InfoOverlay {

    private String mMessage;
    /**
     * Zero or any negative value is replaced with R.drawable.ic_saved when the view is filled, and
     * that replacement is written back here.
     */
    private int mOverlayDrawableRes;
    private Drawable mOverlayDrawable;


    private String mButtonText;
    /**
     * Used by showAboveAndHide. It is fixed at 2000 ms here because no setter assigns it.
     */
    private int mDurationMillis = 2000;

    boolean mIsShowing = false;
    /**
     * Inflated lazily on the first show and kept afterwards, so the same view instance is removed
     * and added again on later shows.
     */
    View mOverlayView;
    /**
     * Bound to the main looper so the hide runnable runs on the UI thread whichever thread
     * hideAfterDelay is called from.
     */
    private final Handler mMainThreadHandler = new Handler(Looper.getMainLooper());



    public InfoOverlay() { }


    public InfoOverlay setMessage(String message) {
        mMessage = message;
        return this;
    }

    public InfoOverlay setDrawableRes(int drawableRes) {
        mOverlayDrawableRes = drawableRes;
        return this;
    }

    /**
     * The button stays hidden unless both text and listener are non-null when the overlay is next
     * shown.
     */
    public InfoOverlay setButton(String text, View.OnClickListener listener) {
        this.mButtonText = text;
        this.buttonClickListener = listener;
        return this;
    }

    public InfoOverlay setClickListener(OverlayClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /**
     * Shows the overlay above root of given view.
     * This method must be called on UI thread
     */
    public void showAbove(View referenceView) {
        if (mIsShowing) {
            // Already showing
            return;
        }

        mIsShowing = true;

        // Refreshes the content before the view is attached, so the first frame already shows the
        // current message, icon and button.
        updateOverlayView(referenceView.getContext());

        // The overlay goes on the window's root rather than on referenceView's own parent, so the
        // whole screen is covered.
        ViewGroup rootView = (ViewGroup) referenceView.getRootView();
        rootView.addView(mOverlayView);
    }

    /**
     * Shows the overlay above root of given view for a given duration
     * This method must be called on UI thread
     */
    public void showAboveAndHide(View referenceView) {
        if (mIsShowing) {
            // Already showing
            return;
        }

        mIsShowing = true;

        updateOverlayView(referenceView.getContext());

        ViewGroup rootView = (ViewGroup) referenceView.getRootView();
        rootView.addView(mOverlayView);

        // The delayed hide calls hide() through mIsShowing, so it does nothing if the overlay was
        // already hidden by hand.
        hideAfterDelay();
    }

    /**
     * Hides the overlay. This method must be called on UI thread
     */
    public void hide() {
        if (!mIsShowing) {
            return;
        }

        // The view is detached from whatever parent it was added to, so hide does not need to keep
        // track of the reference view.
        ViewGroup parent = (ViewGroup) mOverlayView.getParent();
        parent.removeView(mOverlayView);
        mIsShowing = false;
    }

    /**
     * Inflates with a null parent, so the XML root's layout params are dropped; that is why
     * MATCH_PARENT params are set explicitly further down.
     */
    private void updateOverlayView(Context context) {
        if (mOverlayView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            mOverlayView = inflater.inflate(R.layout.layout_info, null);
        }

        mOverlayView.setClickable(true);
        // The listener reads clickListener only when a click happens, so a listener set after the
        // overlay is shown still receives that click.
        mOverlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener == null) return;
                        clickListener.onClick();
                    }
                }
        );

        // Set layout params to cover whole screen
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mOverlayView.setLayoutParams(layoutParams);

        // Set optional image drawable
        ImageView imageView = mOverlayView.findViewById(R.id.info_icon);

        // For example, with no setDrawableRes call the field is still 0, so ic_saved is loaded.
        if (mOverlayDrawableRes <= 0) mOverlayDrawableRes = R.drawable.ic_saved;
        mOverlayDrawable = ContextCompat.getDrawable(context, mOverlayDrawableRes);
        imageView.setImageDrawable(mOverlayDrawable);

        // Set optional message
        TextView textView = mOverlayView.findViewById(R.id.info_text);
        // A null message collapses the text with GONE so it takes up no space. An empty string
        // still shows the text view.
        if (mMessage != null) {
            textView.setText(mMessage);
            textView.setVisibility(View.VISIBLE);

        } else {
            textView.setVisibility(View.GONE);
        }


        // Set optional button
        TextView btnText = mOverlayView.findViewById(R.id.info_btn);

        if (mButtonText != null && buttonClickListener != null) {
            btnText.setText(mButtonText);
            btnText.setOnClickListener(buttonClickListener);
            btnText.setVisibility(View.VISIBLE);
        } else {
            btnText.setVisibility(View.GONE);
        }

    }


    private View.OnClickListener buttonClickListener;
    private OverlayClickListener clickListener;

    // Hides the overlay once the display duration has passed
    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private void hideAfterDelay() {
        mMainThreadHandler.postDelayed(mHideRunnable, mDurationMillis);
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    public interface OverlayClickListener {
        void onClick();
    }

}
