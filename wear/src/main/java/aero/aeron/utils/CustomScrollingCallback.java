package aero.aeron.utils;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.wear.widget.CurvingLayoutCallback;

/**
 * Scales each child of a curved wearable list by its vertical distance from the list center and
 * marks items near the center as selected. It runs after the base callback has done its curved
 * layout.
 */
public class CustomScrollingCallback extends CurvingLayoutCallback {
    private static final float MAX_ICON_PROGRESS = 0.65f;
    private float progressToCenter;
    private static final float CENTER_SENSITIVITY_RADIUS = 0.1f;

    public CustomScrollingCallback(Context context) {
        super(context);
    }

    @Override
    public void onLayoutFinished(View child, RecyclerView parent) {
        super.onLayoutFinished(child, parent);

        // Worked example, parent 400 px tall: a child 80 px tall at y=160 gives 0.1 + 0.4 = 0.5
        // and distance 0, so scale 1 and selected. The same child at y=0 gives 0.2, distance 0.3
        // and scale 0.7.
        final float centerOffset = ((float) child.getHeight() / 2.0f) / (float) parent.getHeight();
        final float yRelativeToCenterOffset = (child.getY() / parent.getHeight()) + centerOffset;
        progressToCenter = Math.abs(0.5f - yRelativeToCenterOffset);
        // Cap the distance from center so items never shrink below the limit
        progressToCenter = Math.min(progressToCenter, MAX_ICON_PROGRESS);

        child.setScaleX(1 - progressToCenter);
        child.setScaleY(1 - progressToCenter);
        // Selected only within 0.1 of the center, i.e. 40 px either side in a 400 px parent.
        child.setSelected(progressToCenter <= CENTER_SENSITIVITY_RADIUS);
    }
}
