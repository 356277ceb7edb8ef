// Stand-in for the Google Mobile Ads SDK (not served here): lets the app's ad code run without the SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        // Only logs, unlike the SDK.
        Log.i("MobileAds", "initialize");
    }
}
