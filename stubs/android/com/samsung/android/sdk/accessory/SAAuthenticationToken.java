// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), which is not served
// here: the app names this type only in an override.
package com.samsung.android.sdk.accessory;

public class SAAuthenticationToken {
}
