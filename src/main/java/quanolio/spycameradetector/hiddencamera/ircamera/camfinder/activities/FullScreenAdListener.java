package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import adcallbacks.FullScreenAdCallback;

import analytics.EventLogger;

/**
 * Records each full-screen ad outcome as an analytics event, with the same string as name and
 * value. It never changes navigation.
 */
public final class FullScreenAdListener implements FullScreenAdCallback {
    @Override // adcallbacks.FullScreenAdCallback
    public void onAdDismissed() {
        EventLogger.logEvent("MainActivity_fullScreenAdDismissed", "MainActivity_fullScreenAdDismissed");
    }

    @Override // adcallbacks.FullScreenAdCallback
    public void onAdFailedToShow() {
        EventLogger.logEvent("MainActivity_fullScreenAdFailedToShow", "MainActivity_fullScreenAdFailedToShow");
    }

    @Override // adcallbacks.FullScreenAdCallback
    public void onAdNotAvailable() {
        EventLogger.logEvent("MainActivity_fullScreenAdNotAvailable", "MainActivity_fullScreenAdNotAvailable");
    }

    @Override // adcallbacks.FullScreenAdCallback
    public void onAdShow() {
        EventLogger.logEvent("MainActivity_fullScreenAdShow", "MainActivity_fullScreenAdShow");
    }
}
