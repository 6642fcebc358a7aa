/* Plain stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the frame an app install ad is drawn in. */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView view) {
    }

    public void setIconView(View view) {
    }

    public void setStoreView(View view) {
    }
}
