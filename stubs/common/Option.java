// Stand-in for Google Mobile Ads' internal component option (no public API), made with its id.
package common;

public final class Option {
  public Option(int value) {
  }
}
