/*
 * Turns a photo upright by its EXIF orientation and writes the result as a PNG into the app cache
 * directory. ImageRotationAsync runs rotatePhotoFile on a background thread and delivers the new
 * file, or null, to its Callback on the main thread. rotatePhotoFile decodes the file with
 * decodeFile, rotates it with rotateBitmap and rotateImage, and stores it with saveBitmapInFile.
 */
package aero.aeron.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageRotation {

    /**
     * this method check the Rotation of photo. If it is rotated we need to get normal Bitmap and save it in new File
     *
     * @param file photo file inside device
     * @return new File holding the Bitmap with degree = 0
     */
    private static File rotatePhotoFile(Context context, File file) {
        if (file == null) {
            return file;
        }
        return saveBitmapInFile(context, rotateBitmap(file.getAbsolutePath(), decodeFile(file, 1)));
    }

    /**
     * Starts at sampleSize 1 and doubles it after each OutOfMemoryError while it is below 20.
     * Attempts therefore go 1, 2, 4, 8, 16, 32, and an error at 32 returns null. A sample size of
     * 2 halves both width and height.
     */
    private static Bitmap decodeFile(File file, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError e) {
            if (sampleSize < 20) {
                sampleSize = sampleSize * 2;
                return decodeFile(file, sampleSize);
            } else {
                return null;
            }
        }
        return bitmap;
    }

    private static File saveBitmapInFile(Context context, Bitmap bitmap) {
        // The file is named by the current millisecond with no extension. The quality value 100
        // has no effect for lossless PNG.
        File imageFile = new File(context.getCacheDir(), String.valueOf(System.currentTimeMillis()));
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile.getAbsolutePath());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while writing or closing yields null instead of the file.
            return null;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return imageFile;
    }

    /**
     * Only the 90, 180 and 270 rotation tags change the bitmap. Other tags, a missing tag and
     * unreadable EXIF data all return the input unchanged.
     */
    public static Bitmap rotateBitmap(String filePath, Bitmap bitmap) {
        try {
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateImage(bitmap, 90);
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateImage(bitmap, 180);
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateImage(bitmap, 270);
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // For 90 and 270 degrees the dimensions swap, so 4000x3000 becomes 3000x4000; filtering is
        // on to smooth the result.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static class ImageRotationAsync extends AsyncTask<Void, Void, File> {
        private final File file;
        private final Callback callback;
        private final Context context;

        public ImageRotationAsync(Context context, final File file, Callback callback) {
            this.callback = callback;
            this.context = context;
            this.file = file;
        }

        /**
         * Runs off the main thread because decoding and writing a full photo is slow.
         */
        @Override protected File doInBackground(Void... params) {
            if (file == null) {
                return null;
            }
            return rotatePhotoFile(context, file);

        }

        /**
         * AsyncTask calls this on the main thread with the new file, or null when rotation or
         * saving failed.
         */
        @Override protected void onPostExecute(File file) {
            if (callback != null) {
                callback.callback(file);
            }
        }

        public interface Callback {
            void callback(File file);
        }
    }
}
