// Stand-in for Google Mobile Ads' internal ad request module (no public API).
package adsdk;

public class RequestModule {
}
