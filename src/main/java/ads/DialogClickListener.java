/*
 * Dialog click handler whose constructor picks one of two actions: for a MainActivity it cancels
 * the dialog, logs the event and opens the system app-details settings screen for the app's own
 * package; for any other Activity it only finishes that activity. The button index is never
 * consulted.
 */
package ads;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainActivity;

import logging.EventLogger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Activity activity) {
        this.mode = 1;
        this.target = activity;
    }

    /**
     * Overloads resolve at compile time, so a MainActivity passed through a variable typed
     * Activity gets mode 1 and is just finished.
     */
    public DialogClickListener(MainActivity mainActivity) {
        this.mode = 0;
        this.target = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                dialogInterface.cancel();
                EventLogger.log("MainActivity_settingDialogue_yes_clicked", "MainActivity_settingDialogue_yes_clicked");

                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Builds an opaque URI from the activity's packageScheme and its own package name;
                // the settings action reads this data to choose whose details page to open.
                Uri fromParts = Uri.fromParts(mainActivity.packageScheme, mainActivity.getPackageName(), null);
                Intrinsics.checkNotNullExpressionValue(fromParts, "fromParts(KEY_Package, packageName, null)");
                intent.setData(fromParts);
                mainActivity.startActivity(intent);
                EventLogger.log("MainActivity_to_openSettings", "MainActivity_to_openSettings");
                return;
            default:
                Activity activity = (Activity) target;

                // Mode 1 closes the activity without cancelling the dialog or logging.
                activity.finish();
        }
    }
}
