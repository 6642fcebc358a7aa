/* Plain stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an app install ad whose texts come from its ad unit id. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {
    private final String adUnitId;

    public NativeAppInstallAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public CharSequence getHeadline() {
        return "Ad " + adUnitId;
    }

    public CharSequence getBody() {
        return "An app for you, from ad unit " + adUnitId;
    }

    public CharSequence getCallToAction() {
        return "Install";
    }

    public CharSequence getStore() {
        return "Store";
    }

    public Image getIcon() {
        return new Image(0xFF3F51B5);
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(0xFF90CAF9));
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
