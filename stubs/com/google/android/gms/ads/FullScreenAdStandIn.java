// Stand-in for the showing part of Google Mobile Ads' full-screen ads: show() reports shown, then dismissed
// (the user closes the ad at once).
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.internal.client.AdsClient;

public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * The ad "shows" over the activity and the user closes it; with no activity it fails to show.
     */
    public void show(Activity activity) {
        AdsClient.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback == null) {
                return;
            }
            if (activity == null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(3, "No activity to show the ad over."));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
