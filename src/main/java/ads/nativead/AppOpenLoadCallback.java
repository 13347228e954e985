/*
 * Receives the result of an app-open ad load and writes it into the given AppOpenManager, clearing
 * the static isLoading flag whether the load succeeds or fails.
 */
package ads.nativead;

import android.util.Log;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AppOpenManager.isLoading = false;
        Log.d("AppOpenAd", "onAdFailedToLoad: " + error.getMessage());
    }

    @Override
    public void onAdLoaded(Object obj) {
        AppOpenAd ad = (AppOpenAd) obj;
        manager.appOpenAd = ad;
        AppOpenManager.isLoading = false;
        // Stores the load moment in epoch milliseconds, and isAdAvailable measures the ad's age
        // from this stamp.
        manager.loadTime = new Date().getTime();
        Log.d("AppOpenAd", "onAdLoaded.");
    }

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }
}
