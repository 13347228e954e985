// Stand-in for Google Mobile Ads' internal double-checked provider (no public API): asks its source once, then keeps the value.
package adsdk;

public final class CachedSource<T> implements Source<T> {
  public static final Object EMPTY = new Object();
  private final Source<T> source;
  private volatile Object value = EMPTY;

  public CachedSource(Source<T> source) {
    this.source = source;
  }

  @Override
  @SuppressWarnings("unchecked")
  public synchronized T get() {
    if (value == EMPTY) {
      value = source.get();
    }
    return (T) value;
  }
}
