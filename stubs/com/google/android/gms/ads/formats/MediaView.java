/* Plain stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): where a video ad would play. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
