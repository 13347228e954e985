// Stand-in for Google Mobile Ads' internal generated factory (no public API): each call makes a new value, the list of its id and its sources' values.
package adsdk;

public final class MultiSourceFactory extends GeneratedFactory {
  public MultiSourceFactory(Source<?> a, Source<?> b, Source<?> c, Source<?> d, Source<?> e, StaticSource f, int id) {
    super(id, a, b, c, d, e, f);
  }
}
