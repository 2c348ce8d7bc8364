// Stand-in for the ad service's listener type: only the members that the app's screens use.
package com.lbhrml.jeqotz207015;

public interface AdListener {
    enum AdType {
        smartwall
    }

    void onAdError(String errorMessage);

    void noAdAvailableListener();

    void onAdCached(AdType adType);

    void onSDKIntegrationError(String errorMessage);

    void onSmartWallAdShowing();

    void onSmartWallAdClosed();
}
