// Stand-in for Google Mobile Ads' internal ad dismiss listener (no public API).
package adsdk;

public interface DismissListener {
}
