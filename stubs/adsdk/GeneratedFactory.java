// Stand-in for Google Mobile Ads' internal generated factory (no public API): each call makes a new value, the list of its id and its sources' values.
package adsdk;

import java.util.ArrayList;
import java.util.List;

public abstract class GeneratedFactory implements Source<List<Object>> {
  private final int id;
  private final Source<?>[] sources;

  GeneratedFactory(int id, Source<?>... sources) {
    this.id = id;
    this.sources = sources;
  }

  @Override
  public List<Object> get() {
    List<Object> value = new ArrayList<>();
    value.add(id);
    for (Source<?> source : sources) {
      value.add(source.get());
    }
    return value;
  }
}
