/* Plain stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the stand-in's ads hold no video. */
package com.google.android.gms.ads;

public final class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
