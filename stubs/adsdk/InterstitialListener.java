// Stand-in for Google Mobile Ads' internal interstitial ad listener (no public API).
package adsdk;

public interface InterstitialListener {
}
