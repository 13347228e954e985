package quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities;

import ka.k_2;

import sa.l_2;

import ta.g_2;

public final class ActivityBoolCallback extends g_2 implements l_2 {
    public final MainActivity activity;

    public ActivityBoolCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    /**
     * Unboxing makes a null argument throw. The Boolean value is otherwise ignored.
     */
    @Override // sa.l_2
    public Object g(Object obj) {
        ((Boolean) obj).booleanValue();
        b0.a_2.b(this.activity);
        return k_2.a;
    }
}
