/*
 * Requests a native ad from Google Mobile Ads that may come back as either an app-install ad or a
 * content ad, and renders whichever arrived into the card's container. loadAd only starts the
 * request; the result reaches the private nativeAd field through the static setNativeAd, so showAd
 * does nothing until that has happened. Each populate method fills an inflated layout from the ad,
 * wraps it in the SDK's matching native ad view and replaces whatever the container held.
 */
package com.calsalia.donttouchmyphone;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

class AdMobAdCard extends BaseAdCard {

    /**
     * Null until a listener stores a loaded ad; its runtime type decides which populate method
     * showAd calls.
     */
    private NativeAd nativeAd;

    // Lets the load listeners store the ad once it has arrived.
    static NativeAd setNativeAd(AdMobAdCard card, NativeAd ad) {
        card.nativeAd = ad;
        return ad;
    }

    @Override
    void loadAd() {
        // With no ad unit id no request is made and the card reports failure at once.
        if (TextUtils.isEmpty(getAdUnitId())) {
            onAdFailed();
        } else {

            AdMobLoadListener adListener = new AdMobLoadListener(this);
            AppInstallAdListener install = new AppInstallAdListener(this);
            ContentAdListener content = new ContentAdListener(this);

            AdRequest adRequest = AdRequestFactory.create();
            // Registering both format handlers lets one request return either kind of ad, while
            // the general listener receives load events such as failures.
            AdLoader adLoader = new AdLoader.Builder(getContext(), getAdUnitId())
                    .forAppInstallAd(install)
                    .forContentAd(content)
                    .withAdListener(adListener)
                    .build();
            adLoader.loadAd(adRequest);
        }
    }

    @Override
    void showAd() {
        if (nativeAd != null) {
            // An ad of any other type is ignored, leaving the container as it was.
            if (nativeAd instanceof NativeAppInstallAd) {
                populateAppInstallAd();
            } else if (nativeAd instanceof NativeContentAd) {
                populateContentAd();
            }
        }
    }

    private void populateAppInstallAd() {

        NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) this.nativeAd;
        NativeAppInstallAdView adView = new NativeAppInstallAdView(getContext());
        AdViewHolder views = new AdViewHolder(getContext(), getContainer(), getLayoutId());

        views.headline.setText(nativeAppInstallAd.getHeadline());
        views.body.setText(nativeAppInstallAd.getBody());
        views.callToAction.setText(nativeAppInstallAd.getCallToAction());
        views.icon.setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        views.setExtraViewVisibility(View.GONE);
        views.setSubtitle(nativeAppInstallAd.getStore());

        // A video ad needs a MediaView registered on the ad view so the SDK can play it; otherwise
        // only the first image, if there is one, is shown, cropped to fill its space.
        if (nativeAppInstallAd.getVideoController().hasVideoContent()) {
            MediaView mediaView = new MediaView(getContext());
            adView.setMediaView(mediaView);
            views.mediaContainer.addView(mediaView);
        } else {
            if (nativeAppInstallAd.getImages().size() > 0) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
                adView.setImageView(imageView);
                views.mediaContainer.addView(imageView);
            }
        }


        // Each asset view is registered with the native ad view so the SDK can tie clicks and
        // impressions to it, and setNativeAd follows these registrations.
        adView.setHeadlineView(views.headline);
        adView.setBodyView(views.body);
        adView.setCallToActionView(views.callToAction);
        adView.setIconView(views.icon);
        adView.setStoreView(views.subtitleView);
        adView.setNativeAd(nativeAppInstallAd);
        adView.addView(views.root);
        // Clearing the container first keeps an earlier ad from staying next to the new one when
        // showAd runs again.
        getContainer().removeAllViews();
        getContainer().addView(adView);
    }

    /**
     * Follows the app-install path, but with no video branch, the logo in the icon slot and the
     * advertiser as subtitle.
     */
    private void populateContentAd() {

        NativeContentAd nativeContentAd = (NativeContentAd) this.nativeAd;
        NativeContentAdView adView = new NativeContentAdView(getContext());
        AdViewHolder views = new AdViewHolder(getContext(), getContainer(), getLayoutId());

        views.headline.setText(nativeContentAd.getHeadline());
        views.body.setText(nativeContentAd.getBody());
        views.callToAction.setText(nativeContentAd.getCallToAction());

        views.setExtraViewVisibility(View.GONE);
        views.setSubtitle(nativeContentAd.getAdvertiser());

        if (nativeContentAd.getImages().size() > 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(nativeContentAd.getImages().get(0).getDrawable());
            views.mediaContainer.addView(imageView);
            adView.setImageView(imageView);
        }

        // A content ad may have no logo, in which case the icon view keeps whatever the layout
        // gave it.
        if (nativeContentAd.getLogo() != null)
            views.icon.setImageDrawable(nativeContentAd.getLogo().getDrawable());

        adView.setHeadlineView(views.headline);
        adView.setBodyView(views.body);
        adView.setCallToActionView(views.callToAction);
        adView.setLogoView(views.icon);
        adView.setAdvertiserView(views.subtitleView);
        adView.setNativeAd(nativeContentAd);
        adView.addView(views.root);
        getContainer().removeAllViews();
        getContainer().addView(adView);
    }

}
