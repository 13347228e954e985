// Stand-in for Google Mobile Ads' internal ad configuration module (no public API).
package adsdk;

public class ConfigModule {
}
