package aero.aeron.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionsUtils {

    /**
     * Method checks permission according to passed array. Then if there are not granted permissions
     * asks user to grant array of not granted permissions.
     *
     * @param fragment              fragment in which been created request
     * @param permissionsToGrant    String array of permissions to grant
     * @param permissionsRequestID  permission request id
     * @return true if all passed permission is granted or false otherwise
     */
    public static boolean checkAndRequestPermissions(Fragment fragment,
                                                     String[] permissionsToGrant,
                                                     int permissionsRequestID) {
        // Returns false with no request for a null fragment, a detached fragment (no context), or
        // a null or empty permission array.
        if (fragment == null || fragment.getContext() == null || permissionsToGrant == null ||
                permissionsToGrant.length == 0) return false;
        // Null only when the context is null, which was already checked above.
        ArrayList<String> permissionsToAppRun = gatherNotGrantedPermissions(fragment.getContext(), permissionsToGrant);
        if (permissionsToAppRun == null) {
            return false;
        } else if (permissionsToAppRun.size() == 0) {
            return true;
        } else {
            // Asks only for the missing permissions. The answer arrives later in
            // onRequestPermissionsResult with this request id, so this call returns false.
            fragment.requestPermissions(permissionsToAppRun.toArray(new String[permissionsToAppRun.size()]),
                    permissionsRequestID);
        }
        return false;
    }

    /**
     * Method returns list of not granted permissions.
     *
     * @param context  Application's context
     * @param permissionsToCheck  String array of permissions to check
     * @return List of permissions not granted to application
     */
    private static ArrayList<String> gatherNotGrantedPermissions(final Context context,
                                                                 final String[] permissionsToCheck) {
        if (context == null || permissionsToCheck == null) return null;
        final ArrayList<String> permissionsNotGranted = new ArrayList<>();
        for (String permission : permissionsToCheck) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsNotGranted.add(permission);
            }
        }
        return permissionsNotGranted;
    }
}
