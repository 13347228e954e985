// Stand-in for Google Mobile Ads' internal flag module (no public API), made with its id.
package adsdk;

public final class FlagModule {
  public final int value;

  public FlagModule(int value) {
    this.value = value;
  }
}
