// Stand-in for the ad service's manager: it serves no ad and tells the listener that none is
// available. The real service is not rebuilt here.
package com.lbhrml.jeqotz207015;

import android.app.Activity;

public class MA {
    private final AdListener listener;

    public MA(Activity activity, AdListener listener, boolean caching) {
        this.listener = listener;
    }

    public void callSmartWallAd() {
        listener.noAdAvailableListener();
    }

    public void showCachedAd(Activity activity, AdListener.AdType adType) {
        listener.noAdAvailableListener();
    }
}
