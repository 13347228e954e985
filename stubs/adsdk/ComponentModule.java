// Stand-in for Google Mobile Ads' internal ad component module (no public API).
package adsdk;

public class ComponentModule {
}
