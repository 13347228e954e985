// Stand-in for Google Mobile Ads' internal lite ad component (no public API): holds the modules it was built from.
package adsdk;

import common.Option;

public final class LiteComponentImpl implements LiteComponent {
  public final ParentComponent parent;
  public final ConfigModule config;
  public final ContextModule context;
  public final RequestModule request;
  public final AdsOptionsModule options;
  public final ScopeModule scope;
  public final ComponentModule module;

  public LiteComponentImpl(ParentComponent parent, ConfigModule config, ContextModule context, Option option,
      IndexModule index, FlagModule flag, IdModule x, RequestModule request, AdsOptionsModule options, Object extra,
      ScopeModule scope, ComponentModule module) {
    this.parent = parent;
    this.config = config;
    this.context = context;
    this.request = request;
    this.options = options;
    this.scope = scope;
    this.module = module;
  }
}
