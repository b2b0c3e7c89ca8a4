// Stand-in for the Wear OS shared library (com.google.android.wearable), which a watch's platform
// provides and no registry serves: only the members androidx.wear's AmbientModeSupport calls. The
// activity never enters ambient mode.
package com.google.android.wearable.compat;

import android.app.Activity;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class WearableActivityController {

    public WearableActivityController(String tag, Activity activity, AmbientCallback callback) {
    }

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void setAmbientEnabled() {
    }

    public void setAmbientOffloadEnabled(boolean enabled) {
    }

    public void setAutoResumeEnabled(boolean enabled) {
    }

    public boolean isAmbient() {
        // Always false here; the real controller reports the watch's ambient state.
        return false;
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    }

    public abstract static class AmbientCallback {
        public void onEnterAmbient(Bundle ambientDetails) {
        }

        public void onUpdateAmbient() {
        }

        public void onExitAmbient() {
        }

        public void onAmbientOffloadInvalidated() {
        }
    }
}
