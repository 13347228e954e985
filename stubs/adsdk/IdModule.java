// Stand-in for Google Mobile Ads' internal component module (no public API), made with its id.
package adsdk;

public final class IdModule {
  public IdModule(int value) {
  }
}
