// Stand-in for the AppLovin MAX SDK (not served here): lets the app's ad code run without the SDK.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
