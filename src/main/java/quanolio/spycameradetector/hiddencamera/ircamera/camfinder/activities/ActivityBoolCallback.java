/*
 * A one-argument Kotlin function that recreates the held MainActivity whatever Boolean it is
 * given, then returns Unit.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ActivityBoolCallback extends Lambda implements Function1 {
    public final MainActivity activity;

    public ActivityBoolCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The Boolean is unboxed but ignored, so true and false both restart the activity.
        androidx.core.app.ActivityCompat.recreate(this.activity);
        return Unit.INSTANCE;
    }
}
