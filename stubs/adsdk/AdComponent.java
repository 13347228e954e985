// Stand-in for Google Mobile Ads' internal ad component (no public API).
package adsdk;

public interface AdComponent {
}
