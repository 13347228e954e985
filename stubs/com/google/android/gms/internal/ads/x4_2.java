// Stand-in for Google Mobile Ads' internal web view JavaScript callback (no public API).
package com.google.android.gms.internal.ads;

public interface x4_2 {
}
