// Stand-in for Google Mobile Ads' internal ad impression listener (no public API).
package adsdk;

public interface ImpressionListener {
}
