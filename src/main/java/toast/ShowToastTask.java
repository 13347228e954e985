package toast;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows text as a short toast; run it on the UI thread.
 */
public final class ShowToastTask implements Runnable {
    private final Activity activity;
    private final String text;

    public ShowToastTask(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
