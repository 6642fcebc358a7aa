/* Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): the ad's media, a plain placeholder. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
        setBackgroundColor(0xFF90CAF9);
    }

    public void setNativeAd(NativeAd ad) {
    }
}
