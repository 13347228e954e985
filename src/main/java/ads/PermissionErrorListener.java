/*
 * Reports a Dexter permission-request error on a MainActivity by showing a toast with the
 * error_occurred string. The mode given at construction picks a branch, but case 0, case 1 and the
 * default do the same steps, so every mode value yields the same toast. The DexterError itself is
 * never inspected.
 */
package ads;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainActivity;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionErrorListener implements PermissionRequestErrorListener {
    public final int mode;
    public final MainActivity activity;

    /**
     * Any int is accepted; values other than 0 and 1 fall to the default branch.
     */
    public PermissionErrorListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onError(DexterError dexterError) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                // Throws if the listener was built with a null activity, before any string lookup.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The message comes from the activity's resources, so it follows the current
                // locale and configuration.
                String string = mainActivity.getString(R.string.error_occurred);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_occurred)");
                MainActivity.showToast(mainActivity, mainActivity, string);
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                String string2 = mainActivity2.getString(R.string.error_occurred);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_occurred)");
                MainActivity.showToast(mainActivity2, mainActivity2, string2);
                return;
            default:
                MainActivity mainActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                String string3 = mainActivity3.getString(R.string.error_occurred);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.error_occurred)");
                MainActivity.showToast(mainActivity3, mainActivity3, string3);
        }
    }
}
