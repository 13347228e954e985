// Stand-in for Google Mobile Ads' internal component module (no public API), made with its id.
package com.google.android.gms.internal.ads;

public final class x_2 {
  public x_2(int value) {
  }
}
