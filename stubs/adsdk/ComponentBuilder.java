// Stand-in for Google Mobile Ads' internal component builder (no public API).
package adsdk;

public interface ComponentBuilder {
  Object build();

  ComponentBuilder withModule(ComponentModule module);

  ComponentBuilder withScope(ScopeModule scope);
}
