// Stand-in for speedviewlib's AwesomeSpeedometer: the plain gauge of a_2.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;

public class AwesomeSpeedometer extends a_2 {
    public AwesomeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
