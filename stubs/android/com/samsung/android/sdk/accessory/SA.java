// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), which is not served
// here: only the members this app calls.
package com.samsung.android.sdk.accessory;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class SA {

    /**
     * The accessory framework is this in-process stand-in, which every device supports, so there is
     * nothing to check or load.
     */
    public void initialize(Context context) throws SsdkUnsupportedException {
    }
}
