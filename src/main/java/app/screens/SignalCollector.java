/*
 * Plays three roles chosen by the constructor: a holder for a small layout's views, a builder that
 * checks four modules and creates a LiteComponentImpl, and a collector that gathers device and
 * session values into a Map under short keys. All roles share the same seven Object fields, so
 * what a field holds depends on which constructor ran. buildBaseSignals adds the version, uptime,
 * a Throwable and touch counters. buildSignals extends that map with device, network and
 * view-timing values, and resets the timer's last value as it reads it.
 */
package app.screens;

import android.net.NetworkCapabilities;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tasks.PendingResult;

import androidx.collection.SimpleArrayMap;

import adsdk.AdsOptionsModule;
import adsdk.ClientInfo;
import adsdk.ComponentBuilder;
import adsdk.ComponentModule;
import adsdk.ConfigModule;
import adsdk.ContextModule;
import adsdk.DeviceSignals;
import adsdk.FlagModule;
import adsdk.IdModule;
import adsdk.IndexModule;
import adsdk.LiteComponent;
import adsdk.LiteComponentImpl;
import adsdk.NetworkState;
import adsdk.ParentComponent;
import adsdk.RequestModule;
import adsdk.ScopeModule;
import adsdk.SignalConfig;
import adsdk.SignalSources;
import adsdk.TouchStats;
import adsdk.UptimeInfo;
import adsdk.ViewTimer;
import adsdk.WebSession;
import adsdk.WebViewCallback;

public final class SignalCollector implements ComponentBuilder {
  /**
   * Holds a ViewTimer for the collector, a ContextModule for the builder, an empty SimpleArrayMap
   * for the no-arg form, or a String for the web form.
   */
  public Object valueCache;
  public Object provider;
  public Object eventCache;
  public Object contextHolder;
  public Object versionInfo;
  public Object networkInfo;
  public Object listener;
  public SignalCollector(ConstraintLayout v, TextView txt, FrameLayout fl, ImageFilterView ifv, RecyclerView rv, ImageFilterView imgv2, TextView txt_2) {
    this.provider = v;
    this.contextHolder = txt;
    this.versionInfo = fl;
    this.networkInfo = ifv;
    this.eventCache = rv;
    this.valueCache = imgv2;
    this.listener = txt_2;
  }
  /**
   * Starts valueCache and eventCache as empty SimpleArrayMaps and leaves the other fields null.
   */
  public SignalCollector() {
    this.valueCache = new SimpleArrayMap<>();
    this.eventCache = new SimpleArrayMap<>();
  }
  /**
   * Starts from buildBaseSignals, so one call reads both the secondary and the primary device
   * signals. It needs contextHolder to be SignalSources and provider to be ClientInfo.
   */
  public Map buildSignals() {
    Map map = buildBaseSignals();
    SignalSources sources = (SignalSources) this.contextHolder;
    PendingResult task = sources.primaryTask;
    // The fallback is fetched even when the task already has a result. That result replaces it,
    // and the fallback is used only while the task has none.
    DeviceSignals signals = sources.primaryFallback.get();
    if(task.hasResult())signals=(DeviceSignals)task.getResult();
    Boolean gai = ((ClientInfo) this.provider).getGaiSignal();
    map.put("gai", gai);
    map.put("did", signals.getDidSignal());
    // dst is reported one below the signal's value; for example, 3 becomes 2.
    map.put("dst", signals.getDstSignal()-1);
    map.put("doo", signals.getDooSignal());
    NetworkState network=(NetworkState) this.networkInfo;
    // When there is no NetworkState the nt key is left out of the map. This differs from null
    // capabilities, which write -1.
    if(network!=null){
        Class<NetworkState> stateClass = NetworkState.class;
        long type;
        // The transport checks run inside a block synchronized on the NetworkState class. They
        // cannot interleave with other code that synchronizes on that class.
        synchronized (stateClass) {
          NetworkCapabilities capabilities = network.capabilities;
          if (capabilities != null) {
            // VPN is tested first, so a VPN over Wi-Fi reports 2. With no capabilities or another
            // transport the value is -1.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
              type = 2L;
            } else if (network.capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
              type = 1L;
            } else if (network.capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
              type = 0L;
            } else {
              type = -1L;
            }
          } else {
            type = -1L;
          }
        }
        map.put("nt", type);
    }
    ViewTimer timer = (ViewTimer) this.valueCache;
    if (timer!=null) {
      // vs is the span length when a span was recorded, otherwise -1. For example, a start of 1000
      // and an end of 1600 give 600.
      map.put("vs", timer.hasSpan ? timer.spanEnd - timer.spanStart : -1L);
      ViewTimer cachedTimer = (ViewTimer) this.valueCache;
      long c = cachedTimer.lastValue;
      // The value is reset after it is read, so a second call with no new value reports vf as -1.
      cachedTimer.lastValue = -1L;
      map.put("vf", c);
    }
    return map;
  }
  public Map buildBaseSignals() {
    PendingResult task;
    // Creates a new HashMap on each call, and buildSignals adds its keys to this same map.
    Map map = new HashMap<>();
    SignalSources sources = (SignalSources) this.contextHolder;
    task = sources.secondaryTask;
    DeviceSignals signals = sources.secondaryFallback.get();
    if(task.hasResult())signals=(DeviceSignals)task.getResult();
    map.put("v", ((ClientInfo) this.provider).getVersion());
    map.put("gms", ((ClientInfo) this.provider).getGmsVersion());
    map.put("int", signals.getIntSignal());
    map.put("up", ((UptimeInfo) this.versionInfo).up);
    // A new Throwable records the stack trace of this call as the t value.
    map.put("t", new Throwable());
    TouchStats stats = (TouchStats) this.eventCache;
    // The eight touch keys are added only when a TouchStats is present. Otherwise all eight are
    // absent.
    if(stats!=null){
        map.put("tcq", stats.tcq);
        map.put("tpq", ((TouchStats) this.eventCache).tpq);
        map.put("tcv", ((TouchStats) this.eventCache).tcv);
        map.put("tpv", ((TouchStats) this.eventCache).tpv);
        map.put("tchv", ((TouchStats) this.eventCache).tchv);
        map.put("tphv", ((TouchStats) this.eventCache).tphv);
        map.put("tcc", ((TouchStats) this.eventCache).tcc);
        map.put("tpc", ((TouchStats) this.eventCache).tpc);
    }
    return map;
  }
  @Override
  public final LiteComponent build() {
    // Only four modules are checked. provider, contextHolder and listener are passed on as parent,
    // scope and component module without a check.
    util.Checks.requireSet((RequestModule) this.versionInfo, RequestModule.class);
    util.Checks.requireSet((AdsOptionsModule) this.networkInfo, AdsOptionsModule.class);
    util.Checks.requireSet((ContextModule) this.valueCache, ContextModule.class);
    util.Checks.requireSet((ConfigModule) this.eventCache, ConfigModule.class);
    RequestModule requestModule = (RequestModule) this.versionInfo;
    AdsOptionsModule adsOptions = (AdsOptionsModule) this.networkInfo;
    ContextModule contextModule = (ContextModule) this.valueCache;
    ConfigModule configModule = (ConfigModule) this.eventCache;
    return new LiteComponentImpl((ParentComponent) this.provider, configModule, contextModule, new common.Option(5), new IndexModule(0), new FlagModule(1), new IdModule(5), requestModule, adsOptions, null, (ScopeModule) this.contextHolder, (ComponentModule) this.listener);
  }
  @Override
  public final ComponentBuilder withModule(ComponentModule listener) {
    this.listener = listener;
    return this;
  }
  @Override
  public final ComponentBuilder withScope(ScopeModule scope) {
    this.contextHolder = scope;
    return this;
  }
  public final SignalCollector withModule(RequestModule module) {
    this.versionInfo = module;
    return this;
  }
  public final SignalCollector withModule(AdsOptionsModule module) {
    this.networkInfo = module;
    return this;
  }
  public final SignalCollector withModule(ContextModule module) {
    this.valueCache = module;
    return this;
  }
  public final SignalCollector withModule(ConfigModule module) {
    this.eventCache = module;
    return this;
  }
  /**
   * Collector role: sets every field the two build methods read. If network, timer or stats is
   * null, its keys are skipped instead of failing.
   */
  public SignalCollector(ClientInfo clientInfo, SignalSources sources, SignalConfig config, UptimeInfo uptime, NetworkState network, ViewTimer timer, TouchStats stats) {
    this.provider      = clientInfo;
    this.contextHolder     = sources;
    this.listener = config;
    this.versionInfo = uptime;
    this.networkInfo   = network;
    this.valueCache     = timer;
    this.eventCache      = stats;
  }
  /**
   * Web role: starts listener as an empty ArrayList and versionInfo as an empty HashMap. The name
   * argument is not stored.
   */
  public SignalCollector(WebSession session, WebView webView, String name, String value, WebViewCallback callback) {
    this.listener  = new ArrayList();
    this.versionInfo   = new HashMap();
    this.provider   = session;
    this.contextHolder  = webView;
    this.eventCache     = callback;
    this.valueCache  = value;
    this.networkInfo    = "";
  }
  /**
   * Builder role: only provider is set, as the ParentComponent that build() passes on. The four
   * checked modules must be supplied through the setters first.
   */
  public SignalCollector(ParentComponent component) {
    this.provider = component;
  }
}
