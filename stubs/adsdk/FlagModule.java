// Stand-in for Google Mobile Ads' internal flag module (no public API), made with its id.
package adsdk;

public final class FlagModule {
  public FlagModule(int value) {
  }
}
