/*
 * Stand-in for the AppBrain ad SDK, which is an ad service and is not rebuilt here. It holds only
 * what QuotesActivity calls; init does nothing and no interstitial is ever shown.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class AppBrain {

    private static final Ads ADS = new Ads();

    public static void init(Context context) {
    }

    public static Ads getAds() {
        return ADS;
    }

    public static class Ads {

        /**
         * Returns whether an interstitial was shown: never, here.
         */
        public boolean maybeShowInterstitial(Activity activity) {
            return false;
        }
    }
}
