// Stand-in for Google Mobile Ads' internal ad session listener (no public API).
package adsdk;

public interface SessionListener {
}
