// Stand-in for Google Mobile Ads' internal factory with no inputs (no public API): each call makes a new value.
package adsdk;

public final class StaticSource implements Source<Object> {
  @Override
  public Object get() {
    return new Object();
  }
}
