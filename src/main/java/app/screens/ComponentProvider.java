/*
 * Packs six unrelated roles into one class, chosen by the constructor and recorded in kind. Kinds
 * 0 to 2 hold the views of three layouts. Kind 3 wraps nine Providers and builds a new Uploader on
 * each get(). Kinds 4 and 5 act as ComponentBuilders. All roles share the same nine Object fields,
 * so what a field holds, and which casts make sense, depends only on which constructor ran. The
 * withModule and withScope setters overwrite those fields, and build() then checks them and passes
 * them to an AdComponentImpl.
 */
package app.screens;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.infrared.AutoFitTextureView;

import com.github.mikephil.charting.charts.LineChart;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.backends.BackendRegistry;

import javax.inject.Provider;

import java.util.Objects;
import java.util.concurrent.Executor;

import adclient.ClientConfig;

import adsdk.AdComponent;
import adsdk.AdComponentImpl;
import adsdk.AdsOptionsModule;
import adsdk.CachedSource;
import adsdk.ComponentBuilder;
import adsdk.ComponentModule;
import adsdk.CompositeFactory;
import adsdk.ConfigModule;
import adsdk.ContextModule;
import adsdk.DerivedFactory;
import adsdk.EventModule;
import adsdk.FixedSource;
import adsdk.FlagModule;
import adsdk.IdModule;
import adsdk.IndexModule;
import adsdk.ListenerModule;
import adsdk.MultiSourceFactory;
import adsdk.ParentComponent;
import adsdk.RequestModule;
import adsdk.ScopeModule;
import adsdk.Source;
import adsdk.SourceFactory;
import adsdk.StaticSource;
import adsdk.StaticSources;

public final class ComponentProvider implements Provider, ComponentBuilder{
  // 0-2: view holders for three layouts, 3: task provider, 4 and 5: ad component builders
  public final int kind;
  /**
   * Holds the root ConstraintLayout for kinds 0 to 2, the Context provider for kind 3, and the
   * ParentComponent for kinds 4 and 5.
   */
  public final Object owner;
  /**
   * Kind 5 starts this field as the instance itself. withScope later replaces it with the
   * ScopeModule that build() hands on.
   */
  public Object camera;
  /**
   * For kind 5 this is the FixedSource over the Context until withModule(ComponentModule)
   * overwrites it.
   */
  public Object previewHost;
  public Object frame;
  public Object overlay;
  public Object texture;
  public Object titleView;
  public Object subtitleView;
  public Object detailView;
  /**
   * All three branches return owner cast to ConstraintLayout. The method only fits kinds 0 to 2,
   * whose constructors store a ConstraintLayout there.
   */
  public ConstraintLayout getRoot() {
    switch (kind) {
      case 0: return (ConstraintLayout) owner;
      case 1: return (ConstraintLayout) owner;
      default: return (ConstraintLayout) owner;
    }
  }
  /**
   * Fields are not filled in parameter order: img2 goes to previewHost, v to frame and v1 to
   * overlay. Keep this mapping in mind when reading views back.
   */
  public ComponentProvider(ConstraintLayout rv, ImageView img, View v, ImageView img2, AutoFitTextureView te, TextView t1, TextView t2, TextView t3, View v1) {
    this.kind = 0;
    this.owner=rv;
    this.camera = img;
    this.frame= v;
    this.previewHost = img2;
    this.texture = te;
    this.titleView = t1;
    this.subtitleView =t2;
    this.detailView = t3;
    this.overlay = v1;
  }
  /**
   * Valid only for kind 3, where all nine fields are InstanceProviders. Each call asks every
   * provider again and builds a new Uploader. The provider order must match the Uploader
   * constructor's parameters.
   */
  @Override
  public final Object get() {
    Context context = (Context) ((Provider) this.owner).get();
    BackendRegistry backends = (BackendRegistry) ((Provider) this.camera).get();
    EventStore records = (EventStore) ((Provider) this.previewHost).get();
    WorkScheduler scheduler = (WorkScheduler) ((Provider) this.frame).get();
    Executor executor = (Executor) ((Provider) this.overlay).get();
    SynchronizationGuard guard = (SynchronizationGuard) ((Provider) this.texture).get();
    Clock clock = (Clock) ((Provider) this.titleView).get();
    // Two separate Clock providers are read. The titleView result is passed first and the
    // subtitleView result second, matching their argument positions.
    Clock otherClock = (Clock) ((Provider) this.subtitleView).get();
    ClientHealthMetricsStore stats = (ClientHealthMetricsStore) ((Provider) this.detailView).get();
    return new Uploader(context,backends,records,scheduler,executor,guard,clock,otherClock,stats);

  }
  /**
   * Kind 1 layout: the LineChart goes to previewHost, the two FrameLayouts to overlay and texture,
   * the image to camera and the trailing View to frame.
   */
  public ComponentProvider(ConstraintLayout rv, TextView t, LineChart gc, FrameLayout p, FrameLayout fl, ImageView img, TextView t1, TextView t2, View v) {
    this.kind=1;
    this.owner = rv;
    this.titleView = t;
    this.previewHost = gc;
    this.overlay = p;
    this.texture = fl;
    this.camera = img;
    this.subtitleView = t1;
    this.detailView = t2;
    this.frame = v ;
  }
  /**
   * Kind 2 layout: four TextViews, a LinearLayout in camera, the two Guidelines in frame and
   * overlay, and the ViewPager in texture.
   */
  public ComponentProvider(ConstraintLayout rv, TextView t, TextView t1, TextView t2, LinearLayout ll, TextView t3, Guideline p, Guideline fl, ViewPager img) {
    this.kind=2;
    this.owner = rv;
    this.titleView = t;
    this.subtitleView = t1;
    this.detailView = t2;
    this.camera = ll;
    this.previewHost = t3;
    this.frame = p;
    this.overlay = fl;
    this.texture = img ;
  }
  /**
   * Only stores the Providers. Nothing is resolved until get() runs, so each get() sees whatever
   * the Providers return at that moment.
   */
  public ComponentProvider(Provider ownerProvider, Provider cameraProvider, Provider previewHostProvider, Provider frameProvider, Provider overlayProvider, Provider textureProvider, Provider titleProvider, Provider subtitleProvider, Provider detailProvider) {
    this.kind = 3;
    this.owner = ownerProvider;
    this.camera = cameraProvider;
    this.previewHost = previewHostProvider;
    this.frame = frameProvider;
    this.overlay = overlayProvider;
    this.texture = textureProvider;
    this.titleView = titleProvider;
    this.subtitleView = subtitleProvider;
    this.detailView = detailProvider;
  }
  /**
   * Only the parent is kept. The other fields stay null until the setters fill them, and build()
   * passes each of the six required modules to util.Checks.requireSet before using it.
   */
  public ComponentProvider(ParentComponent instance) {
    this.kind = 4;
    this.owner = instance;
  }
  /**
   * Builds its source graph eagerly. Each argument is null-checked and wrapped in a FixedSource.
   * Sources from the parent are then combined through four factories, and each factory is wrapped
   * in a CachedSource.
   */
  public ComponentProvider(ParentComponent parent, Context context, String instance, ClientConfig instance2) {
    this.kind = 5;
    this.camera = this;
    this.owner = parent;
    Objects.requireNonNull(context, "instance cannot be null");
    this.previewHost = new FixedSource(context);
    Objects.requireNonNull(instance2, "instance cannot be null");
    this.frame = new FixedSource(instance2);
    Objects.requireNonNull(instance, "instance cannot be null");
    this.overlay = new FixedSource(instance);
    Source base = parent.baseSource;
    Source baseFactory = new SourceFactory(base, 21);
    Object emptyMarker = CachedSource.EMPTY;
    // A source is wrapped only when it is not already a CachedSource, so it is never cached twice.
    // This cached base source is then shared by both later factories.
    this.texture = !(baseFactory instanceof CachedSource) ? new CachedSource(baseFactory) : baseFactory;
    Source options = parent.optionsSource;
    DerivedFactory derived = new DerivedFactory(options, 2);
    Source cachedDerived = ((Object) derived instanceof CachedSource) ? derived : new CachedSource(derived);
    this.titleView = cachedDerived;
    Source preview = (Source) this.previewHost;
    Source clock = parent.clockSource;
    Source worker = parent.workerSource;
    Source textureSource = (Source) this.texture;
    StaticSource defaults = StaticSources.DEFAULT;
    // Takes the Context source, the parent's clock and worker sources, the cached base source and
    // the cached derived source. Those cached nodes are reused rather than recreated.
    MultiSourceFactory multi = new MultiSourceFactory(preview, clock, worker, textureSource, cachedDerived, defaults, 7);
    Source cachedMulti = ((Object) multi instanceof CachedSource) ? multi : new CachedSource(multi);
    this.subtitleView = cachedMulti;
    Source preview2 = (Source) this.previewHost;
    Source frameSource = (Source) this.frame;
    Source overlaySource = (Source) this.overlay;
    Source textureSource2 = (Source) this.texture;
    Source titleSource = (Source) this.titleView;
    Source extras = parent.extrasSource;
    // Combines the three FixedSources, the cached multi source, the cached base and derived
    // sources, and the parent's extras. detailView therefore sits at the top of the graph, above
    // every cached node.
    Source composite = new CompositeFactory(preview2, frameSource, overlaySource, cachedMulti, textureSource2, titleSource, extras, 7);
    this.detailView = !(composite instanceof CachedSource) ? new CachedSource(composite) : composite;
  }
  @Override
  public final AdComponent build() {
    // Six modules are checked before the component is built. previewHost and camera are passed on
    // without a check, and the argument just before them is null.
    util.Checks.requireSet((RequestModule) this.frame, RequestModule.class);
    util.Checks.requireSet((AdsOptionsModule) this.overlay, AdsOptionsModule.class);
    util.Checks.requireSet((EventModule) this.texture, EventModule.class);
    util.Checks.requireSet((ListenerModule) this.titleView, ListenerModule.class);
    util.Checks.requireSet((ConfigModule) this.subtitleView, ConfigModule.class);
    util.Checks.requireSet((ContextModule) this.detailView, ContextModule.class);
    RequestModule requestModule = (RequestModule) this.frame;
    AdsOptionsModule adsOptions = (AdsOptionsModule) this.overlay;
    EventModule eventModule = (EventModule) this.texture;
    ListenerModule listenerModule = (ListenerModule) this.titleView;
    ConfigModule configModule = (ConfigModule) this.subtitleView;
    ContextModule contextModule = (ContextModule) this.detailView;
    // Option(5), IndexModule(0), FlagModule(1) and IdModule(5) are constant arguments, so every
    // component from this builder gets the same values for them.
    return new AdComponentImpl((ParentComponent) this.owner, configModule, contextModule, new common.Option(5), new IndexModule(0), new FlagModule(1), new IdModule(5), requestModule, adsOptions, eventModule, listenerModule, null, (ScopeModule) this.camera, (ComponentModule) this.previewHost);
  }
  @Override
  public final ComponentBuilder withModule(ComponentModule module) {
    this.previewHost = module;
    return this;
  }
  @Override
  public final ComponentBuilder withScope(ScopeModule scope) {
    this.camera = scope;
    return this;
  }
  /**
   * Each setter returns this so calls can be chained before build(). Calling a setter twice keeps
   * only the last module.
   */
  public final ComponentProvider withModule(RequestModule module) {
    this.frame = module;
    return this;
  }
  public final ComponentProvider withModule(AdsOptionsModule module) {
    this.overlay = module;
    return this;
  }
  public final ComponentProvider withModule(EventModule module) {
    this.texture = module;
    return this;
  }
  public final ComponentProvider withModule(ListenerModule module) {
    this.titleView = module;
    return this;
  }
  public final ComponentProvider withModule(ConfigModule module) {
    this.subtitleView = module;
    return this;
  }
  public final ComponentProvider withModule(ContextModule module) {
    this.detailView = module;
    return this;
  }
}
