/*
 * Builds an AdMob ad request from the builder's defaults, adding nothing to it.
 */
package com.calsalia.donttouchmyphone;

import com.google.android.gms.ads.AdRequest;

class AdRequestFactory {
    static AdRequest create() {
        return new AdRequest.Builder().build();
    }
}
