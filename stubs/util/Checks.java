// Stand-in for Google Mobile Ads' internal builder checks (a shaded Dagger Preconditions; no public API).
package util;

public final class Checks {
  private Checks() {
  }

  /**
   * Fails with the module's simple name when a builder's required module is not set.
   */
  public static <T> void requireSet(T value, Class<T> type) {
    if (value == null) {
      throw new IllegalStateException(type.getSimpleName() + " must be set");
    }
  }
}
