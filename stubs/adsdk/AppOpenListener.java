// Stand-in for Google Mobile Ads' internal app-open ad listener (no public API).
package adsdk;

public interface AppOpenListener {
}
