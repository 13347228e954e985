// Stand-in for Google Mobile Ads' internal ad component (no public API): holds the modules it was built from.
package adsdk;

import common.Option;

public final class AdComponentImpl implements AdComponent {
  public final ParentComponent parent;
  public final ConfigModule config;
  public final ContextModule context;
  public final RequestModule request;
  public final AdsOptionsModule options;
  public final EventModule events;
  public final ListenerModule listeners;
  public final ScopeModule scope;
  public final ComponentModule module;

  public AdComponentImpl(ParentComponent parent, ConfigModule config, ContextModule context, Option option,
      IndexModule index, FlagModule flag, IdModule x, RequestModule request, AdsOptionsModule options, EventModule events,
      ListenerModule listeners, Object extra, ScopeModule scope, ComponentModule module) {
    this.parent = parent;
    this.config = config;
    this.context = context;
    this.request = request;
    this.options = options;
    this.events = events;
    this.listeners = listeners;
    this.scope = scope;
    this.module = module;
  }
}
