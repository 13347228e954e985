// Stand-in for Google Mobile Ads' internal ad listener module (no public API).
package adsdk;

public class ListenerModule {
}
