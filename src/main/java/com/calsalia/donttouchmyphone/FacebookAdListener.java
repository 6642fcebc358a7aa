package com.calsalia.donttouchmyphone;

import com.facebook.ads.Ad;
import com.facebook.ads.AdListener;

/** Tells its card that the Facebook ad has loaded. */
class FacebookAdListener implements AdListener {
    private final FacebookAdCard card;

    FacebookAdListener(FacebookAdCard card) {
        this.card = card;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        card.onAdLoaded();
    }
}
