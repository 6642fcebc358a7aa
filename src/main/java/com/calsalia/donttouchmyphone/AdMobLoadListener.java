package com.calsalia.donttouchmyphone;

import com.google.android.gms.ads.AdListener;

/** Hands a failed AdMob load to its card, which falls back. */
class AdMobLoadListener extends AdListener {
    private final AdMobAdCard card;

    AdMobLoadListener(AdMobAdCard card) {
        this.card = card;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        card.onAdFailed();
    }
}
