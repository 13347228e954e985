// Stand-in for Google Mobile Ads' AppOpenAd: loads answer on the main looper (an empty ad unit id fails).
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.AdsClient;

/**
 * load ignores its request and orientation. The callback's onAdLoaded takes an Object where the
 * SDK's takes an AppOpenAd, so callers must cast it.
 */
public class AppOpenAd extends FullScreenAdStandIn {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        LoadAdError error = AdsClient.loadError(adUnitId);
        AdsClient.post(() -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
