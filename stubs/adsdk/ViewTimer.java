// Stand-in for Google Mobile Ads' internal view timer (no public API): the visible span and the last value.
package adsdk;

public final class ViewTimer {
  public boolean hasSpan;
  public long spanStart;
  public long spanEnd;
  public long lastValue = -1L;
}
