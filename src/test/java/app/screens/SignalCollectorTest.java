/*
 * Checks the map that SignalCollector.buildSignals produces from a device-signal task that may or
 * may not be completed, the network transports, a view timer span and touch counts. The collector
 * helper puts fresh sources, an uptime of 99 and fixed client info into each collector. The
 * network and timer fields are shared with the tests, so a test can change them before or after
 * building. One test covers the filled-in case and the other the fallback and minus-one values.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.NetworkCapabilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import adsdk.*;
import tasks.PendingResult;

@RunWith(RobolectricTestRunner.class)
public class SignalCollectorTest {
  private final NetworkState network = new NetworkState();
  private final ViewTimer timer = new ViewTimer();

  /**
   * Builds a collector whose primary task is completed with done only when done is non-null;
   * otherwise the primary fallback has to supply the signals. The given transport constants become
   * the shared network's capabilities, replacing those from any earlier call.
   */
  private SignalCollector collector(DeviceSignals done, TouchStats stats, int... transports) {
    SignalSources s = new SignalSources();
    s.primaryTask = new PendingResult();
    if (done != null) s.primaryTask.setResult(done);
    s.primaryFallback = new FixedSource<>(new DeviceSignals("fallback", 5, false, "p"));
    s.secondaryTask = new PendingResult();
    s.secondaryFallback = new FixedSource<>(new DeviceSignals("s", 0, false, "s-int"));
    NetworkCapabilities.Builder caps = new NetworkCapabilities.Builder();
    for (int t : transports) caps.addTransportType(t);
    network.capabilities = caps.build();
    UptimeInfo uptime = new UptimeInfo();
    uptime.up = 99;
    return new SignalCollector(new ClientInfo(true, "v1", 42), s, new SignalConfig(), uptime, network, timer, stats);
  }

  @Test
  public void buildSignalsWritesTheTaskResultNetworkSpanAndTouchStats() {
    timer.hasSpan = true;
    timer.spanStart = 100;
    timer.spanEnd = 350;
    timer.lastValue = 7;
    TouchStats stats = new TouchStats();
    stats.tcq = 3;
    stats.tpc = 4;
    SignalCollector c = collector(new DeviceSignals("done", 10, true, "d"), stats,
        NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_VPN);

    Map m = c.buildSignals();
    // Worked values: dst is one less than the signal's count (10 gives 9), and vs is spanEnd minus
    // spanStart (350 − 100 = 250). int comes from the secondary fallback because the secondary
    // task is never completed. Most numbers are expected as Long, but gms stays the Integer 42
    // from ClientInfo.
    Object[][] expected = {{"gai", true}, {"did", "done"}, {"dst", 9L}, {"doo", true}, {"nt", 2L},
        {"vs", 250L}, {"vf", 7L}, {"v", "v1"}, {"gms", 42}, {"int", "s-int"}, {"up", 99L}, {"tcq", 3L}, {"tpc", 4L}};
    for (Object[] e : expected) assertEquals(e[0].toString(), e[1], m.get(e[0]));
    assertTrue(m.get("t") instanceof Throwable);
    // A second build reports vf as -1, so the timer's last value is expected only once.
    assertEquals(-1L, c.buildSignals().get("vf"));
  }

  @Test
  public void withoutAResultSpanOrStatsTheFallbackAndMinusOnesAreWritten() {
    SignalCollector c = collector(null, null, NetworkCapabilities.TRANSPORT_CELLULAR);
    Map m = c.buildSignals();
    assertEquals("fallback", m.get("did"));
    // The fallback's count of 5 is written as 4, the same minus-one rule as for the completed
    // result.
    assertEquals(4L, m.get("dst"));
    assertEquals(0L, m.get("nt"));
    assertEquals(-1L, m.get("vs"));
    assertFalse(m.containsKey("tcq"));
    // Clearing the shared capabilities after construction shows that nt is read on every build,
    // and missing capabilities give -1 rather than 0.
    network.capabilities = null;
    assertEquals(-1L, c.buildSignals().get("nt"));
  }
}
