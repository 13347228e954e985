// Stand-in for Google Mobile Ads' internal static factories (no public API).
package adsdk;

public final class StaticSources {
  public static final StaticSource DEFAULT = new StaticSource();

  private StaticSources() {
  }
}
