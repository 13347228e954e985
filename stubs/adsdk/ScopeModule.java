// Stand-in for Google Mobile Ads' internal ad scope module (no public API).
package adsdk;

public class ScopeModule {
}
