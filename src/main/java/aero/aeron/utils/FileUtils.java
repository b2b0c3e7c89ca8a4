package aero.aeron.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers for the profile photo: resolving a picked image to a readable file, and creating the
 * file the camera writes to.
 */
public class FileUtils {

    /**
     * A file URI gives its own path. A content URI (gallery, documents) is copied into the app's
     * cache directory, under the name the provider reports, and that copy's path is returned.
     *
     * @throws URISyntaxException for any other scheme, or when the content cannot be read
     */
    public static String getFilePath(Context context, Uri uri) throws URISyntaxException {
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            // Returned as given, without checking that the file exists or is readable.
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Any other scheme, such as http, is rejected.
            throw new URISyntaxException(uri.toString(), "Unsupported scheme");
        }
        // A copy with the same name replaces the earlier one in the cache.
        File copy = new File(context.getCacheDir(), queryDisplayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            // openInputStream may return null; treated as unreadable content.
            if (in == null) throw new IOException("No content");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Read failures come back as URISyntaxException, so callers handle a single exception
            // type.
            throw new URISyntaxException(uri.toString(), "Cannot read content: " + e.getMessage());
        }
        return copy.getAbsolutePath();
    }

    /**
     * The provider's display name, or the last path segment when it has none.
     */
    private static String queryDisplayName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (GeneralUtils.isNullOrEmpty(name)) name = uri.getLastPathSegment();
        // Last resort, so the copy never gets an empty name.
        if (GeneralUtils.isNullOrEmpty(name)) name = "picked_image";
        // Keeps the copy inside the cache directory whatever the provider reports.
        return new File(name).getName();
    }

    /**
     * An empty, uniquely named JPEG such as JPEG_20240305_090512_<digits>.jpg in the app's external
     * Pictures directory, which the "aero.aeron.android.provider" FileProvider shares with the
     * camera.
     */
    public static File createImageFile(Context context) throws IOException {
        // Local time to the second; createTempFile adds digits, so two photos taken in the same
        // second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Null when shared storage is not mounted.
        if (storageDir == null) throw new IOException("External storage is not available");
        // A false mkdirs is an error only if the directory still does not exist.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Cannot create " + storageDir);
        }
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }
}
