// Stand-in for Google Mobile Ads' internal lite ad component (no public API): holds the modules it was built from.
package adsdk;

import com.google.android.gms.internal.ads.c4_2;
import com.google.android.gms.internal.ads.f2_2;
import com.google.android.gms.internal.ads.x_2;

import common.Option;

public final class LiteComponentImpl implements LiteComponent {
  public final ParentComponent parent;
  public final ConfigModule config;
  public final ContextModule context;
  public final RequestModule request;
  public final f2_2 options;
  public final ScopeModule scope;
  public final c4_2 module;

  public LiteComponentImpl(ParentComponent parent, ConfigModule config, ContextModule context, Option option,
      IndexModule index, FlagModule flag, x_2 x, RequestModule request, f2_2 options, Object extra,
      ScopeModule scope, c4_2 module) {
    this.parent = parent;
    this.config = config;
    this.context = context;
    this.request = request;
    this.options = options;
    this.scope = scope;
    this.module = module;
  }
}
