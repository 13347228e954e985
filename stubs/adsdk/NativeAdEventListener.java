// Stand-in for Google Mobile Ads' internal native ad event listener (no public API).
package adsdk;

public interface NativeAdEventListener {
}
