// Stand-in for the Google Mobile Ads SDK (not served here): lets the app's ad code run without the SDK.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
