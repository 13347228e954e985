// Stand-in for Google Mobile Ads' internal signal configuration (no public API).
package adsdk;

public class SignalConfig {
}
