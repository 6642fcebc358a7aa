/*
 * Receives a loaded AdMob content ad, hands it to AdMobAdCard.setNativeAd for its card, and then
 * calls onAdLoaded so the card counts as loaded and draws if it has a container.
 */
package com.calsalia.donttouchmyphone;

import com.google.android.gms.ads.formats.NativeContentAd;

/** Hands a loaded content ad to its card. */
class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    private final AdMobAdCard card;

    ContentAdListener(AdMobAdCard card) {
        this.card = card;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        // The ad is set first because onAdLoaded may call showAd straight away.
        AdMobAdCard.setNativeAd(card, ad);
        card.onAdLoaded();
    }
}
