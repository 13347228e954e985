// Stand-in for Google Mobile Ads' internal network state (no public API): the current network's capabilities.
package adsdk;

import android.net.NetworkCapabilities;

public final class NetworkState {
  public volatile NetworkCapabilities capabilities;
}
