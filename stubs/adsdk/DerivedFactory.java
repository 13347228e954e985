// Stand-in for Google Mobile Ads' internal generated factory (no public API): each call makes a new value, the list of its id and its sources' values.
package adsdk;

import java.util.Arrays;
import java.util.List;

public final class DerivedFactory implements Source<List<Object>> {
  private final Source<?> source;
  private final int id;

  public DerivedFactory(Source<?> source, int id) {
    this.source = source;
    this.id = id;
  }

  @Override
  public List<Object> zza() {
    return Arrays.asList(id, source.zza());
  }
}
