// Stand-in for Google Mobile Ads' internal value provider (a shaded Dagger Provider; no public API).
package adsdk;

public interface Source<T> {
  T get();
}
