// Stand-in for Google Mobile Ads' internal ad context module (no public API).
package adsdk;

public class ContextModule {
}
