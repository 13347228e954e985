/*
 * Reports each of four full-screen ad outcomes (dismissed, failed to show, not available, shown)
 * as an event through EventLogger.log, passing the same string as both arguments. It keeps no
 * state and does nothing else with the outcome.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import adcallbacks.FullScreenAdCallback;

import logging.EventLogger;

public final class FullScreenAdListener implements FullScreenAdCallback {
    @Override // adcallbacks.FullScreenAdCallback
    public void onAdDismissed() {
        EventLogger.log("MainActivity_fullScreenAdDismissed", "MainActivity_fullScreenAdDismissed");
    }

    @Override // adcallbacks.FullScreenAdCallback
    public void onAdFailedToShow() {
        EventLogger.log("MainActivity_fullScreenAdFailedToShow", "MainActivity_fullScreenAdFailedToShow");
    }

    @Override // adcallbacks.FullScreenAdCallback
    public void onAdNotAvailable() {
        EventLogger.log("MainActivity_fullScreenAdNotAvailable", "MainActivity_fullScreenAdNotAvailable");
    }

    @Override // adcallbacks.FullScreenAdCallback
    public void onAdShow() {
        EventLogger.log("MainActivity_fullScreenAdShow", "MainActivity_fullScreenAdShow");
    }
}
