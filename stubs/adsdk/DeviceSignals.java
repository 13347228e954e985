// Stand-in for Google Mobile Ads' internal device signals (no public API).
package adsdk;

public final class DeviceSignals {
  private final String did;
  private final long dst;
  private final Boolean doo;
  private final String intSignal;

  public DeviceSignals(String did, long dst, Boolean doo, String intSignal) {
    this.did = did;
    this.dst = dst;
    this.doo = doo;
    this.intSignal = intSignal;
  }

  public String getDidSignal() {
    return did;
  }

  public long getDstSignal() {
    return dst;
  }

  public Boolean getDooSignal() {
    return doo;
  }

  public String getIntSignal() {
    return intSignal;
  }
}
