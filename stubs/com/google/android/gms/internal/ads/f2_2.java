// Stand-in for Google Mobile Ads' internal ad options module (no public API).
package com.google.android.gms.internal.ads;

public class f2_2 {
}
