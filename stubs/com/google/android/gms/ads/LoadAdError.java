// Stand-in for the Google Mobile Ads SDK (not served here): lets the app's ad code run without the SDK.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
