// Stand-in for Google Mobile Ads' internal ad component module (no public API).
package com.google.android.gms.internal.ads;

public class c4_2 {
}
