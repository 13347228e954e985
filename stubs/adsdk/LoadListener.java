// Stand-in for Google Mobile Ads' internal ad load listener (no public API).
package adsdk;

public interface LoadListener {
}
