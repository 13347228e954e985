/*
 * Holds one app-open ad and its load time, and the load and show callbacks write these fields and
 * the static flags.
 */
package ads.nativead;

import java.util.Date;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenManager {

    public AppOpenAd appOpenAd;
    public static boolean isLoading;
    public static boolean isShowing;
    public long loadTime;

    public interface DismissListener { void onDismiss(); }

    public final boolean isAdAvailable() {
        long nowTime = new Date().getTime();
        long fourHoursInMillis = 1000L * 60 * 60 * 4;
        // An ad loaded 3 hours ago is 10,800,000 ms old, below 14,400,000, so it is still fresh.
        boolean notExpired = (nowTime - loadTime) < fourHoursInMillis;
        return appOpenAd != null && notExpired;
    }

}
