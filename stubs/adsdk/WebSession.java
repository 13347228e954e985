// Stand-in for Google Mobile Ads' internal web view session (no public API).
package adsdk;

public class WebSession {
}
