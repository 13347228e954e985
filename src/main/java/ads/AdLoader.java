/*
 * Keeps at most one loaded interstitial in a single shared instance and hands it out through show.
 * A shown ad leaves the holder at once, and after it is dismissed or fails to show, load fetches a
 * replacement. The isLoading flag keeps at most one fetch in flight. Once the "inApp" preference
 * is true, nothing is shown or loaded.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adcallbacks.FullScreenAdCallback;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;

/**
 * The app's full-screen (interstitial) ads: it keeps one loaded ad and shows it on request.
 */
public final class AdLoader {
    public static AdLoader fullscreen;
    public static final AdLoader instance = new AdLoader();

    /**
     * Null when nothing has loaded yet or the last ad has already been handed out.
     */
    public InterstitialAd interstitialAd;
    public boolean isLoading;

    /**
     * Shows the held ad over activity. With the flag off, a purchase recorded or no ad held, the
     * callback hears onAdNotAvailable, and an ad is loaded for the next time when ads are wanted.
     */
    public void show(Activity context, boolean enabled, FullScreenAdCallback callback, String tag, Activity activity) {
        boolean bought = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("inApp", false);
        InterstitialAd ad = interstitialAd;
        // For example, with the flag on, no purchase and no ad held, the caller hears
        // onAdNotAvailable now and a load starts, so a later call can find an ad.
        if (!enabled || bought || ad == null) {
            callback.onAdNotAvailable();
            if (enabled && !bought) {
                load(context);
            }
            return;
        }
        // Cleared before showing so the same ad object is never handed out twice; only a finished
        // load fills the holder again.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShow();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdDismissed();
                // The holder is empty once an ad has been shown, so the next ad is fetched as soon
                // as this one is gone.
                load(context);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onAdFailedToShow();
                load(context);
            }
        });
        ad.show(activity);
    }

    private void load(Context context) {
        // Both load callbacks reset the flag, so a failed load does not block later ones.
        if (isLoading) {
            return;
        }
        isLoading = true;
        InterstitialAd.load(context, context.getString(R.string.id_ad_fullscreen), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoading = false;
            }
        });
    }
}
