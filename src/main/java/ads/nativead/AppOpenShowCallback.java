/*
 * Handles full-screen events while an AppOpenManager's ad is on screen. Dismissal and failure to
 * show end the same way: the ad is discarded, the static isShowing flag is cleared and the
 * supplied DismissListener is notified, so the caller resumes in either case.
 */
package ads.nativead;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenShowCallback extends FullScreenContentCallback {

    public final AppOpenManager manager;
    public final AppOpenManager.DismissListener dismissListener;

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowing = false;
        Log.d("AppOpenAd", "onAdDismissedFullScreenContent.");
        dismissListener.onDismiss();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Because the ad is dropped here, isAdAvailable reports false until a new load arrives.
        manager.appOpenAd = null;
        AppOpenManager.isShowing = false;
        Log.d("AppOpenAd", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        dismissListener.onDismiss();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAd", "onAdShowedFullScreenContent.");
    }

    public AppOpenShowCallback(AppOpenManager manager, AppOpenManager.DismissListener listener) {
        this.manager = manager;
        this.dismissListener = listener;
    }
}
