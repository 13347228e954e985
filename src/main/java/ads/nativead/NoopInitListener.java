/*
 * Stateless listener that ignores the ad SDK's initialization result, and its single INSTANCE can
 * be passed wherever a completion listener is required.
 */
package ads.nativead;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoopInitListener implements OnInitializationCompleteListener {
    public static final NoopInitListener INSTANCE = new NoopInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
