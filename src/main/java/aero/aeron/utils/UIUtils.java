/*
 * UI helpers that load images into ImageViews with Picasso, hide the soft keyboard, and decode a
 * drawable resource at coarser and coarser sampling until a decode succeeds.
 */
package aero.aeron.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class UIUtils {

    public static void loadImageWithPriority(Context context, ImageView imageView, String fileUrl, String fileUrlSmall, int id) {
        String imageUrl;
        // The full-size URL wins. The small URL is used only when the full one is null or empty,
        // and null is passed when both are missing.
        if (Utils.isNullOrEmpty(fileUrl)) {
            if (Utils.isNullOrEmpty(fileUrlSmall)) imageUrl = null;
            else imageUrl = fileUrlSmall;
        } else imageUrl = fileUrl;

        // The same resource id serves as both the placeholder and the error image, so a null URL
        // or a failed load shows it.
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(id)
                .error(id)
                .into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String fileUrl, int id) {
        String imageUrl;
        // Null or empty text is turned into null, so Picasso gets no request and shows the
        // placeholder.
        imageUrl = Utils.isNullOrEmpty(fileUrl) ? null : fileUrl;
        Picasso.with(context)
                .load(imageUrl)
                .placeholder(id)
                .error(id)
                .into(imageView);
    }

    public static void loadImageCutQuality(Context context, ImageView imageView, String fileUrl, boolean isInfoForPilot) {
        String imageUrl;
        imageUrl = GeneralUtils.isNullOrEmpty(fileUrl) ? null : fileUrl;
        // isInfoForPilot chooses which quality transformation runs. Every image is rotated 270
        // degrees, and no placeholder is set.
        Picasso.with(context)
                .load(imageUrl)
                .transform(isInfoForPilot ? new ImageQualityTransformationBigSize() : new ImageQualityTransformation())
                .rotate(270F)
                .into(imageView);
    }


    public static void hideKeyboard(Activity activity) {
        // Returns quietly if the activity, the input manager, the focused view or its window token
        // is missing. Any other exception is printed and swallowed.
        if (activity == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            if (activity.getCurrentFocus() == null) return;
            IBinder wToken = activity.getCurrentFocus().getWindowToken();
            if (wToken == null) return;

            imm.hideSoftInputFromWindow(wToken, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap createBitmapAdjustQuality(Resources res, int idRes) {
        // The first try uses quality 0, so inSampleSize is 0. BitmapFactory treats values of 1 or
        // less as 1, so the first decode is full size.
        return createBitmapAdjustQuality(res, idRes, 0);
    }

    // Retries decoding with a growing sample size until it succeeds or the limit is reached
    private static Bitmap createBitmapAdjustQuality(Resources res, int idRes, int quality) {
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Tries go through sample sizes 0, 2, 4, 6, 8 and 10, so at most six decodes run.
            // BitmapFactory may round these down to powers of two; for example, 6 acts as 4.
            options.inSampleSize = quality * 2;
            bitmap = BitmapFactory.decodeResource(res, idRes, options);
        } catch (OutOfMemoryError | Exception e) {
        }
        if (bitmap == null) {
            // After the attempt with quality 5 fails, null is returned instead of trying again.
            if (quality >= 5) return null;
            quality++;
            bitmap = createBitmapAdjustQuality(res, idRes, quality);
        }
        return bitmap;
    }
}
