/*
 * Receives a loaded AdMob app install ad, hands it to AdMobAdCard.setNativeAd for its card, and
 * then calls the card's onAdLoaded, which marks the card loaded and draws it if it has a
 * container.
 */
package com.calsalia.donttouchmyphone;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/** Hands a loaded app install ad to its card. */
class AppInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    private final AdMobAdCard card;

    AppInstallAdListener(AdMobAdCard card) {
        this.card = card;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        // The ad is handed over before onAdLoaded because onAdLoaded can draw at once, and that
        // draw needs the ad.
        AdMobAdCard.setNativeAd(card, ad);
        card.onAdLoaded();
    }
}
