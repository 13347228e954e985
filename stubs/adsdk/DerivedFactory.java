// Stand-in for Google Mobile Ads' internal generated factory (no public API): each call makes a new value, the list of its id and its sources' values.
package adsdk;

public final class DerivedFactory extends GeneratedFactory {
  public DerivedFactory(Source<?> source, int id) {
    super(id, source);
  }
}
