// Stand-in for Google Mobile Ads' internal component option (no public API), made with its id.
package common;

public final class Option {
  public final int value;

  public Option(int value) {
    this.value = value;
  }
}
