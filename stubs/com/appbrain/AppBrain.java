/*
 * Stand-in for the AppBrain ad SDK, an ad service that is not rebuilt here: only what
 * QuotesActivity calls. It initialises nothing and never shows an ad.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class AppBrain {

    public static void init(Context context) {
    }

    public static Ads getAds() {
        return new Ads();
    }

    public static class Ads {

        public void maybeShowInterstitial(Activity activity) {
        }
    }
}
