package util;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewClickBinder {
    /**
     * A click on the view calls fn with the view.
     */
    public static void bind(View view, Function1<? super View, ?> fn) {
        view.setOnClickListener(fn::invoke);
    }
}
