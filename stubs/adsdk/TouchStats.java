// Stand-in for Google Mobile Ads' internal touch statistics (no public API).
package adsdk;

public final class TouchStats {
  public long tcq;
  public long tpq;
  public long tcv;
  public long tpv;
  public long tchv;
  public long tphv;
  public long tcc;
  public long tpc;
}
