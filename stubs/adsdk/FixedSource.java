// Stand-in for Google Mobile Ads' internal instance factory (no public API): gives the value it was made with.
package adsdk;

public final class FixedSource<T> implements Source<T> {
  private final T value;

  public FixedSource(T value) {
    this.value = value;
  }

  @Override
  public T get() {
    return value;
  }
}
