/*
 * Wraps a text button and an indeterminate spinner, both inflated from button_with_loader, in one
 * FrameLayout that can swap one for the other. XML attributes are read into fields before
 * inflation, and onFinishInflate later copies them onto the inflated children. showProgress sets a
 * lock that performClick checks, so taps are ignored while the spinner shows. Window insets are
 * rewritten so that only a fixed top gap and an enlarged bottom gap reach the default handling.
 */
package aero.aeron.views;

import aero.aeron.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public class ButtonWithLoader extends FrameLayout {

    /**
     * Filled only by applyAttrs; a view built with the one-argument constructor keeps the Java
     * defaults here (null text, 0 size, false caps, color 0, null font).
     */
    private String buttonText;
    private float textSize;
    private boolean allCaps;
    private int textColor;
    private Typeface textFont;

    private TextView button;
    private ProgressBar progressBar;
    /**
     * Set by showProgress and read by performClick; true while the spinner is visible.
     */
    private boolean locked;
    private Resources resources;

    public ButtonWithLoader(Context context) {
        super(context);
        initializeViews(context);
        // Relies on the layout inflating the TextView first and the ProgressBar second; another
        // order makes these casts throw ClassCastException.
        button = (TextView) getChildAt(0);
        progressBar = (ProgressBar) getChildAt(1);
    }

    public ButtonWithLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before inflation because onFinishInflate applies them to the
        // children.
        applyAttrs(context, attrs);
        initializeViews(context);
    }

    public ButtonWithLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttrs(context, attrs);
        initializeViews(context);
    }

    private void applyAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithLoader);
        try {
            buttonText = a.getString(R.styleable.ButtonWithLoader_bwl_text);
            // When no size is set this stays 0, and the layout's own text size is kept.
            textSize = a.getDimensionPixelSize(R.styleable.ButtonWithLoader_bwl_text_size, 0);
            allCaps = a.getBoolean(R.styleable.ButtonWithLoader_bwl_all_caps, false);
            // With no bwl_text_color the text defaults to the app's white, and the spinner tint at
            // the end of onFinishInflate uses the same color.
            textColor = a.getColor(R.styleable.ButtonWithLoader_bwl_text_color, getResources().getColor(R.color.white));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                textFont = a.getFont(R.styleable.ButtonWithLoader_bwl_text_font);
            } else {
                try {
                    // Below API 26 a missing font attribute gives id -1; any exception from the
                    // lookup is dropped, leaving textFont null.
                    int fontID = a.getResourceId(R.styleable.ButtonWithLoader_bwl_text_font, -1);
                    textFont = ResourcesCompat.getFont(context, fontID);
                } catch (Exception e) {
                }
            }
        } finally {
            // The TypedArray is recycled even if a lookup throws, since the finally block always
            // runs.
            a.recycle();
        }
    }

    public void showProgress(boolean show) {
        locked = show; // lock button.
        button.setVisibility(show ? View.INVISIBLE : View.VISIBLE); // in order to save width
        // When hidden the spinner is GONE, so it takes no space next to the button.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.button_with_loader, this);
        resources = context.getResources();
    }

    public void setButtonText(String buttonText) {
        button.setText(buttonText);
    }

    /**
     * This only runs for XML inflation. A view built with the one-argument constructor looks up
     * button and progressBar in the constructor instead.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        button = (TextView) getChildAt(0);
        progressBar = (ProgressBar) getChildAt(1);

        button.setText(buttonText);
        // Only a positive pixel size is applied; for example 42 px from bwl_text_size is set in
        // raw pixels, so no second density scaling happens.
        if (textSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        button.setTextColor(textColor);
        button.setTypeface(textFont);
        button.setAllCaps(allCaps);
        // MULTIPLY tints the spinner drawable with the text color, so both match.
        progressBar.getIndeterminateDrawable().setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public boolean performClick() {
        // Returning false without calling super means no click listener runs while locked.
        if (locked) {
            return false;
        } else {
            return super.performClick();
        }
    }

    /**
     * Slots 0 to 2 hold the left, top and right system insets seen on the last call.
     */
    private int[] mInsets = new int[4];

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {

        // The getSystemWindowInset getters and replaceSystemWindowInsets need API 20
        // (KITKAT_WATCH); below it the insets pass through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            int left = insets.getSystemWindowInsetLeft();
            int top = insets.getSystemWindowInsetTop();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();

            mInsets[0] = left;
            mInsets[1] = top;
            mInsets[2] = right;

            // resources is set in initializeViews, which every constructor calls, so it is
            // non-null here.
            top = (int) resources.getDimension(R.dimen.padding_toolbar_8);
            // Example: a 48 px system bottom inset plus a 16 px padding_toolbar_8 gives 64 px
            // bottom, while top becomes 16 px whatever the status bar height is.
            bottom = (int) (bottom + resources.getDimension(R.dimen.padding_toolbar_8));
            left = 0;
            right = 0;


            insets = insets.replaceSystemWindowInsets(left, top, right, bottom);
            insets = super.onApplyWindowInsets(insets);

        }

        return insets;
    }
}
