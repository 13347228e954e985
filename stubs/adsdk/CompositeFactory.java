// Stand-in for Google Mobile Ads' internal generated factory (no public API): each call makes a new value, the list of its id and its sources' values.
package adsdk;

public final class CompositeFactory extends GeneratedFactory {
  public CompositeFactory(Source<?> a, Source<?> b, Source<?> c, Source<?> d, Source<?> e, Source<?> f, Source<?> g, int id) {
    super(id, a, b, c, d, e, f, g);
  }
}
