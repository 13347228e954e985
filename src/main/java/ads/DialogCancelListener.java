/*
 * Cancels the clicked dialog and logs the settings dialog's no event; being stateless, one shared
 * INSTANCE serves every dialog, and the button index is ignored.
 */
package ads;

import android.content.DialogInterface;

import logging.EventLogger;

public final class DialogCancelListener implements android.content.DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        EventLogger.log("MainActivity_settingDialogue_no_clicked", "MainActivity_settingDialogue_no_clicked");
    }
}
