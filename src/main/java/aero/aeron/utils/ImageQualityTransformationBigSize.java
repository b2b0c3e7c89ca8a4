/*
 * Picasso transformation that shrinks a bitmap so its longer side becomes 480 pixels and leaves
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
public class ImageQualityTransformationBigSize implements Transformation {

    private static final float MAX_SIDE_SIZE = 480;


    @Override public Bitmap transform(final Bitmap bitmap) {
        // Only images with both sides under 480 skip scaling. For example, 960x1280 gives 480/1280
        // = 0.375, producing 360x480.
        if (bitmap.getWidth() < MAX_SIDE_SIZE && bitmap.getHeight() < MAX_SIDE_SIZE) {
            return bitmap;
        }
        float scaleRatio = MAX_SIDE_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());

        Bitmap result = null;
        try {
            result = createScaledBitmap(bitmap, scaleRatio);
            // The source is recycled only when createBitmap produced a different bitmap; on an
            // exception the unrecycled original is returned.
            if (result != bitmap) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            return bitmap;
        }
        return result;
    }

    @Override public String key() {
        // Gives "MAX_SIDE_SIZE : 480.0", which keeps cache entries separate from the 100 variant.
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
