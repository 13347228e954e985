// Stand-in for Google Mobile Ads' internal uptime signal (no public API).
package adsdk;

public final class UptimeInfo {
  public long up;
}
