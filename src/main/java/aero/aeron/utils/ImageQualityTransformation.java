/*
 * Picasso transformation that shrinks a bitmap so its longer side becomes 100 pixels and leaves
 * smaller images as they are. transform derives one scale ratio from the longer side, and
 * createScaledBitmap applies it through a Matrix, which keeps the aspect ratio.
 */
package aero.aeron.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

/**
 * Used to compress image for Picasso
 */
public class ImageQualityTransformation implements Transformation {

    private static final float MAX_SIDE_SIZE = 100;


    @Override public Bitmap transform(final Bitmap bitmap) {
        // Only images with both sides under 100 skip scaling; a 100-pixel side gets ratio 1. For
        // example, 400x200 gives 100/400 = 0.25, producing 100x50.
        if (bitmap.getWidth() < MAX_SIDE_SIZE && bitmap.getHeight() < MAX_SIDE_SIZE) {
            return bitmap;
        }
        float scaleRatio = MAX_SIDE_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());

        Bitmap result = null;
        try {
            result = createScaledBitmap(bitmap, scaleRatio);
            // Picasso expects the input to be recycled when a new bitmap is returned; createBitmap
            // can return the source itself, which must stay alive.
            if (result != bitmap) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            return bitmap;
        }
        return result;
    }

    @Override public String key() {
        // Gives "MAX_SIDE_SIZE : 100.0", which keeps cache entries separate from the 480 variant.
        return String.format("MAX_SIDE_SIZE : %s", String.valueOf(MAX_SIDE_SIZE));
    }

    private Bitmap createScaledBitmap(Bitmap source, float scaleRatio) {
        int width = source.getWidth();
        int height = source.getHeight();

        Matrix m = new Matrix();
        m.postScale(scaleRatio, scaleRatio);

        return Bitmap.createBitmap(source, 0, 0, width, height, m, false);
    }
}
