/*
 * Base fragment that reads the chin size from a host activity implementing WearConfigInterface. It
 * also turns runtime-permission results into success or failure hooks for subclasses. By default
 * the failure hook shows a no-permissions dialog.
 */
package aero.aeron.ui.base;

import aero.aeron.ui.dialogs.DialogManager;
import aero.aeron.utils.PermissionsUtils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreate only when the host activity implements WearConfigInterface; requestChinSize
     * needs it to be non-null.
     */
    private WearConfigInterface wearConfigInterface;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity mActivity = getActivity();

        if (mActivity == null) return;

        if (mActivity instanceof WearConfigInterface) {
            this.wearConfigInterface = (WearConfigInterface) mActivity;
        }
    }

    protected int requestChinSize(){
        return wearConfigInterface.requestChinSize();
    }

    protected void onPermissionsRequestSuccess(int requestCode){  }

    protected void onPermissionsRequestFailure(int requestCode){
        DialogManager.showNoPermissionsDialog(getContext(), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Starts true only if there is at least one result, so an empty array, as from a cancelled
        // request, counts as failure. Any single denial also fails; for example {GRANTED, DENIED}
        // gives failure.
        boolean isAllow = grantResults.length > 0;
        for (int permission : grantResults) {
            if (permission != PackageManager.PERMISSION_GRANTED) {
                isAllow = false;
                break;
            }
        }

        if (isAllow) onPermissionsRequestSuccess(requestCode);
        else onPermissionsRequestFailure(requestCode);
    }

    public boolean mCheckAndRequestPermissions(String[] permissions, int requestCode){
        // When the helper reports true, the success hook runs immediately and true is returned; on
        // false, neither hook is called here.
        if (PermissionsUtils.checkAndRequestPermissions(this, permissions, requestCode)) {
            onPermissionsRequestSuccess(requestCode);
            return true;
        } else return false;
    }
}
