package aero.aeron.utils;

import android.Manifest;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * REST base address, read from the "aeron.base_url" system property so that runs and tests can
     * point the app at their server. Retrofit needs the trailing "/", so one is added if missing.
     */
    public static final String BASE_URL = withTrailingSlash(System.getProperty("aeron.base_url", "http://localhost:8080/"));

    /**
     * Storage only, for picking an existing image.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The storage pair plus the camera, for taking a new photo.
     */
    public static final String[] STORAGE_AND_CAMERA_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private static String withTrailingSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
