// Stand-in for Google Mobile Ads' internal web view JavaScript callback (no public API).
package adsdk;

public interface WebViewCallback {
}
