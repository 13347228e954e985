// Stand-in for Google Mobile Ads' internal index module (no public API), made with its id.
package adsdk;

public final class IndexModule {
  public IndexModule(int value) {
  }
}
