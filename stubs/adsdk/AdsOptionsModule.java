// Stand-in for Google Mobile Ads' internal ad options module (no public API).
package adsdk;

public class AdsOptionsModule {
}
