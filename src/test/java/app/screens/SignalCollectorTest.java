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

  private static SignalSources sources(DeviceSignals primaryResult) {
    SignalSources s = new SignalSources();
    s.primaryTask = new PendingResult();
    if (primaryResult != null) s.primaryTask.setResult(primaryResult);
    s.primaryFallback = new FixedSource<>(new DeviceSignals("fallback", 5, false, "p-int"));
    s.secondaryTask = new PendingResult();
    s.secondaryFallback = new FixedSource<>(new DeviceSignals("s", 0, false, "s-int"));
    return s;
  }

  @Test
  public void buildSignalsWritesTheTaskResultNetworkSpanAndTouchStats() {
    NetworkState network = new NetworkState();
    network.capabilities = new NetworkCapabilities.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_VPN).build();
    ViewTimer timer = new ViewTimer();
    timer.hasSpan = true;
    timer.spanStart = 100;
    timer.spanEnd = 350;
    timer.lastValue = 7;
    TouchStats stats = new TouchStats();
    stats.tcq = 3;
    stats.tpc = 4;
    UptimeInfo uptime = new UptimeInfo();
    uptime.up = 99;
    SignalCollector c = new SignalCollector(new ClientInfo(true, "v1", 42),
        sources(new DeviceSignals("done", 10, true, "d-int")), new SignalConfig(), uptime, network, timer, stats);

    Map m = c.buildSignals();
    assertEquals(true, m.get("gai"));
    assertEquals("done", m.get("did"));
    assertEquals(9L, m.get("dst"));
    assertEquals(true, m.get("doo"));
    assertEquals(2L, m.get("nt"));
    assertEquals(250L, m.get("vs"));
    assertEquals(7L, m.get("vf"));
    assertEquals("v1", m.get("v"));
    assertEquals(42, m.get("gms"));
    assertEquals("s-int", m.get("int"));
    assertEquals(99L, m.get("up"));
    assertTrue(m.get("t") instanceof Throwable);
    assertEquals(3L, m.get("tcq"));
    assertEquals(4L, m.get("tpc"));
    assertEquals(-1L, c.buildSignals().get("vf"));
  }

  @Test
  public void withoutAResultSpanOrStatsTheFallbackAndMinusOnesAreWritten() {
    NetworkState network = new NetworkState();
    network.capabilities = new NetworkCapabilities.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
    SignalCollector c = new SignalCollector(new ClientInfo(false, "v1", 1), sources(null),
        new SignalConfig(), new UptimeInfo(), network, new ViewTimer(), null);

    Map m = c.buildSignals();
    assertEquals("fallback", m.get("did"));
    assertEquals(4L, m.get("dst"));
    assertEquals(0L, m.get("nt"));
    assertEquals(-1L, m.get("vs"));
    assertFalse(m.containsKey("tcq"));
    network.capabilities = null;
    assertEquals(-1L, c.buildSignals().get("nt"));
  }
}
