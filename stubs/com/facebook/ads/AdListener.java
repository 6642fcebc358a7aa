/* Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): hears that an ad has loaded. */
package com.facebook.ads;

public interface AdListener {
    void onAdLoaded(Ad ad);
}
