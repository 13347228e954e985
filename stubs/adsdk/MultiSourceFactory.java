// Stand-in for Google Mobile Ads' internal generated factory (no public API): each call makes a new value, the list of its id and its sources' values.
package adsdk;

import java.util.Arrays;
import java.util.List;

public final class MultiSourceFactory implements Source<List<Object>> {
  private final Source<?> a;
  private final Source<?> b;
  private final Source<?> c;
  private final Source<?> d;
  private final Source<?> e;
  private final StaticSource f;
  private final int id;

  public MultiSourceFactory(Source<?> a, Source<?> b, Source<?> c, Source<?> d, Source<?> e, StaticSource f, int id) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.id = id;
  }

  @Override
  public List<Object> zza() {
    return Arrays.asList(id, a.zza(), b.zza(), c.zza(), d.zza(), e.zza(), f.zza());
  }
}
