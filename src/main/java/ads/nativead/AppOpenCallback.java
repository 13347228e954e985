/*
 * Reacts to full-screen events of an app-open ad owned by an AdOpenApp instance. It toggles the
 * shared static adShowing flag and, once the ad is dismissed, drops the ad and asks the owner to
 * load another.
 */
package ads.nativead;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.advert.AdOpenApp;

public final class AppOpenCallback extends FullScreenContentCallback {
    public final AdOpenApp adApp;

    @Override
    public void onAdDismissedFullScreenContent() {
        adApp.appOpenAd = null;
        AdOpenApp.adShowing = false;
        adApp.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdOpenApp.adShowing = true;
    }

    public AppOpenCallback(AdOpenApp adApp) {
        this.adApp = adApp;
    }
}
