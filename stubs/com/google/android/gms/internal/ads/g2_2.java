// Stand-in for Google Mobile Ads' internal native ad event listener (no public API).
package com.google.android.gms.internal.ads;

public interface g2_2 {
}
