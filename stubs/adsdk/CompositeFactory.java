// Stand-in for Google Mobile Ads' internal generated factory (no public API): each call makes a new value, the list of its id and its sources' values.
package adsdk;

import java.util.Arrays;
import java.util.List;

public final class CompositeFactory implements Source<List<Object>> {
  private final Source<?> a;
  private final Source<?> b;
  private final Source<?> c;
  private final Source<?> d;
  private final Source<?> e;
  private final Source<?> f;
  private final Source<?> g;
  private final int id;

  public CompositeFactory(Source<?> a, Source<?> b, Source<?> c, Source<?> d, Source<?> e, Source<?> f, Source<?> g, int id) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.id = id;
  }

  @Override
  public List<Object> zza() {
    return Arrays.asList(id, a.zza(), b.zza(), c.zza(), d.zza(), e.zza(), f.zza(), g.zza());
  }
}
