// Stand-in for Google Mobile Ads' internal ad event module (no public API).
package adsdk;

public class EventModule {
}
