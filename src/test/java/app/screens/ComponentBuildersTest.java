/*
 * Tests the builders and providers of the adsdk package: ComponentProvider in several constructor
 * forms, SignalCollector and ListenerRegistry. The builder tests add modules one at a time and
 * expect build to throw IllegalStateException naming the first unset module, in a fixed order.
 * Once everything is set, they check that the built component holds exactly what was supplied. The
 * provider tests count how often the injected providers are asked, and the registry test checks
 * that each listener is stored together with its executor.
 */
package app.screens;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.concurrent.Executor;

import adclient.ClientConfig;
import adclient.RewardListener;
import adsdk.*;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

@RunWith(RobolectricTestRunner.class)
public class ComponentBuildersTest {
  /**
   * The Robolectric application, used as the context everywhere.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void kind3AsksEveryProviderAndBuildsANewUploader() {
    // The counter sits in a one-element array so the lambda can increment it.
    int[] asked = {0};
    javax.inject.Provider<Object> provider = () -> {
      asked[0]++;
      return null;
    };
    // A context supplier plus eight copies of the same provider.
    ComponentProvider factory = new ComponentProvider(() -> context, provider, provider, provider, provider,
        provider, provider, provider, provider);
    Object uploader = factory.get();
    assertEquals(Uploader.class, uploader.getClass());
    // One get asks all eight providers once each, and it still builds an Uploader even though
    // every provider answers null.
    assertEquals(8, asked[0]);
    // A second get builds a new Uploader; nothing is cached.
    assertNotSame(uploader, factory.get());
  }

  private static void assertMissing(String module, ComponentBuilder builder) {
    // The message is expected to be the module's simple name followed by " must be set".
    assertEquals(module + " must be set", assertThrows(IllegalStateException.class, builder::build).getMessage());
  }

  @Test
  public void kind4BuildNamesTheFirstMissingModuleThenBuilds() {
    // The form built from a ParentComponent, whose build checks six modules in the order below.
    ComponentProvider b = new ComponentProvider(new ParentComponent());
    assertMissing("RequestModule", b);
    b.withModule(new RequestModule());
    assertMissing("AdsOptionsModule", b);
    b.withModule(new AdsOptionsModule());
    assertMissing("EventModule", b);
    b.withModule(new EventModule());
    assertMissing("ListenerModule", b);
    b.withModule(new ListenerModule());
    assertMissing("ConfigModule", b);
    b.withModule(new ConfigModule());
    assertMissing("ContextModule", b);
    b.withModule(new ContextModule());
    ScopeModule scope = new ScopeModule();
    ComponentModule module = new ComponentModule();
    // withScope and withModule return the same builder, so calls can be chained.
    assertSame(b, b.withScope(scope).withModule(module));
    AdComponentImpl c = (AdComponentImpl) b.build();
    // Each of the builder's fields is compared with one slot of the component. The names differ,
    // for example b.frame ends up as c.request and b.detailView as c.context.
    assertEquals(asList(b.owner, b.frame, b.overlay, b.texture, b.titleView, b.subtitleView, b.detailView,
        scope, module), asList(c.parent, c.request, c.options, c.events, c.listeners, c.config,
        c.context, c.scope, c.module));
  }

  @Test
  public void kind5RejectsANullContextConfigOrString() {
    ParentComponent parent = new ParentComponent();
    ClientConfig config = new ClientConfig();
    // A null context, config or string each throws NullPointerException. The last call, with all
    // three set, must construct without error.
    assertThrows(NullPointerException.class, () -> new ComponentProvider(parent, null, "id", config));
    assertThrows(NullPointerException.class, () -> new ComponentProvider(parent, context, "id", null));
    assertThrows(NullPointerException.class, () -> new ComponentProvider(parent, context, null, config));
    new ComponentProvider(parent, context, "id", config);
  }

  @Test
  public void signalCollectorBuildNamesTheFirstMissingModuleThenBuilds() {
    SignalCollector b = new SignalCollector(new ParentComponent());
    assertMissing("RequestModule", b);
    // withModule picks its slot by the module's type, so chaining three modules fills three slots
    // and leaves ConfigModule as the next one missing.
    b.withModule(new RequestModule()).withModule(new AdsOptionsModule()).withModule(new ContextModule());
    assertMissing("ConfigModule", b);
    b.withModule(new ConfigModule());
    ScopeModule scope = new ScopeModule();
    ComponentModule module = new ComponentModule();
    // Here the module is set before the scope, the reverse of the order in the kind4 test.
    assertSame(b, b.withModule(module).withScope(scope));
    LiteComponentImpl c = (LiteComponentImpl) b.build();
    assertEquals(asList(b.provider, b.versionInfo, b.networkInfo, b.valueCache, b.eventCache, scope, module),
        asList(c.parent, c.request, c.options, c.context, c.config, c.scope, c.module));
  }

  /**
   * A single class implementing all nine listener interfaces, so one instance can be passed to
   * every add method.
   */
  static final class AnyListener implements RewardListener, DismissListener, ImpressionListener, AdEventListener,
      SessionListener, NativeAdEventListener, AppOpenListener, LoadListener, InterstitialListener {}

  @Test
  public void kind2RegistryStoresEachListenerWithItsExecutorAndChains() {
    ListenerRegistry r = new ListenerRegistry();
    AnyListener l = new AnyListener();
    // A direct executor that runs each task on the calling thread.
    Executor ex = Runnable::run;
    assertSame(r, r.addRewardListener(l, ex).addDismissListener(l, ex).addImpressionListener(l, ex)
        .addAdListener(l, ex).addSessionListener(l, ex).addNativeListener(l, ex).addAppOpenListener(l, ex)
        .addLoadListener(l, ex).addInterstitialListener(l, ex));
    // Each of the nine sets must hold exactly one ListenerEntry, pairing that listener with that
    // executor.
    for (Object set : asList(r.rewardListeners, r.dismissListeners, r.impressionListeners, r.adListeners,
        r.sessionListeners, r.nativeListeners, r.appOpenListeners, r.loadListeners, r.interstitialListeners)) {
      assertEquals(1, ((Set<?>) set).size());
      ListenerEntry entry = (ListenerEntry) ((Set<?>) set).iterator().next();
      assertEquals(asList(l, ex), asList(entry.listener, entry.executor));
    }
  }
}
