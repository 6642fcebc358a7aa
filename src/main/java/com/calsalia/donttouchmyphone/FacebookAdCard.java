/*
 * Loads a native ad from the Facebook Audience Network and, once it is loaded, fills an inflated
 * layout with its text, icon and media, adds the AdChoices control where the layout has a place
 * for it, and swaps that layout into the container. showAd does nothing until loadAd has created
 * the ad and the ad reports itself loaded.
 */
package com.calsalia.donttouchmyphone;

import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

class FacebookAdCard extends BaseAdCard {

    private NativeAd nativeAd;

    @Override
    void loadAd() {
        if (TextUtils.isEmpty(getAdUnitId())) {
            onAdFailed();
        } else {
            nativeAd = new NativeAd(getContext(), getAdUnitId());
            FacebookAdListener adListener = new FacebookAdListener(this);
            nativeAd.setAdListener(adListener);
            nativeAd.loadAd();
        }
    }

    @Override
    void showAd() {
        // Guards against showAd running while the request is still pending or after it failed.
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            AdViewHolder views = new AdViewHolder(getContext(), getContainer(), getLayoutId());

            views.headline.setText(nativeAd.getAdTitle());
            views.body.setText(nativeAd.getAdBody());
            views.setSubtitle(nativeAd.getAdSocialContext());
            views.callToAction.setText(nativeAd.getAdCallToAction());
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), views.icon);

            MediaView mediaView = new MediaView(getContext());
            mediaView.setNativeAd(nativeAd);
            views.mediaContainer.addView(mediaView);

            // Layouts without an AdChoices container skip the control; clearing first avoids a
            // second copy on repeat calls.
            if (views.adChoicesContainer != null) {
                AdChoicesView choicesView = new AdChoicesView(getContext(), nativeAd, true);
                views.adChoicesContainer.removeAllViews();
                views.adChoicesContainer.addView(choicesView);
            }

            // Only the headline, icon and call-to-action respond to taps; the body and media are
            // left out of this list.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(views.headline);
            clickableViews.add(views.icon);
            clickableViews.add(views.callToAction);
            nativeAd.registerViewForInteraction(getContainer(), clickableViews);

            getContainer().removeAllViews();
            getContainer().addView(views.root);
        }
    }
}
