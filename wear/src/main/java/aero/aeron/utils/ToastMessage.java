package aero.aeron.utils;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;

/**
 * A string resource id to show once as a toast.
 */
public class ToastMessage extends SingleLiveEvent<Integer> {

    public void observe(LifecycleOwner owner, ToastObserver observer) {
        super.observe(owner, resId -> {
            // A null value from setValue(null) is dropped instead of being unboxed into an int.
            if (resId == null) return;
            observer.onNewMessage(resId);
        });
    }

    public interface ToastObserver {
        void onNewMessage(@StringRes int resId);
    }
}
