// Stand-in for Google Mobile Ads' internal component builder (no public API).
package adsdk;

import com.google.android.gms.internal.ads.c4_2;

public interface ComponentBuilder {
  Object build();

  ComponentBuilder withModule(c4_2 module);

  ComponentBuilder withScope(ScopeModule scope);
}
