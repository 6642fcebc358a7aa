/* Plain stand-in for RippleBackground (a ripple animation, not rebuilt): a RelativeLayout for its children; a() starts and b() stops the ripple. */
package com.skyfishjy.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleBackground extends RelativeLayout {
    private boolean rippling;

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        rippling = true;
    }

    public void b() {
        rippling = false;
    }
}
