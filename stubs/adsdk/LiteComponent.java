// Stand-in for Google Mobile Ads' internal lite ad component (no public API).
package adsdk;

public interface LiteComponent {
}
