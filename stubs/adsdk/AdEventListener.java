// Stand-in for Google Mobile Ads' internal ad event listener (no public API).
package adsdk;

public interface AdEventListener {
}
