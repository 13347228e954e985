package adcallbacks;

/**
 * What AdLoader.show reports about a full-screen ad.
 */
public interface FullScreenAdCallback {
    void onAdDismissed();

    void onAdFailedToShow();

    void onAdNotAvailable();

    void onAdShow();
}
