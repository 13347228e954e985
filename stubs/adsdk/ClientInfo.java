// Stand-in for Google Mobile Ads' internal client information (no public API): the SDK's version signals.
package adsdk;

public final class ClientInfo {
  private final Boolean gai;
  private final String version;
  private final int gmsVersion;

  public ClientInfo(Boolean gai, String version, int gmsVersion) {
    this.gai = gai;
    this.version = version;
    this.gmsVersion = gmsVersion;
  }

  public Boolean getGaiSignal() {
    return gai;
  }

  public String getVersion() {
    return version;
  }

  public int getGmsVersion() {
    return gmsVersion;
  }
}
