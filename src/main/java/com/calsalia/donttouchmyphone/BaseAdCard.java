package com.calsalia.donttouchmyphone;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One native ad for one ad id. Once loaded it is drawn into its container, if it has one by then;
 * when its load fails, the fallback card loads instead and is drawn in the same place.
 */
abstract class BaseAdCard {
    private Context context;
    private String adUnitId;
    private BaseAdCard fallback;
    private ViewGroup container;
    private int layoutId;
    private boolean loaded;

    BaseAdCard setup(Context context, String adUnitId, BaseAdCard fallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.fallback = fallback;
        return this;
    }

    Context getContext() {
        return context;
    }

    String getAdUnitId() {
        return adUnitId;
    }

    ViewGroup getContainer() {
        return container;
    }

    int getLayoutId() {
        return layoutId;
    }

    abstract void loadAd();

    abstract void showAd();

    /** Draws the ad into container with layoutId, at once if it has loaded, else when it does. */
    void into(ViewGroup container, int layoutId) {
        this.container = container;
        this.layoutId = layoutId;
        context = container.getContext();
        if (loaded) {
            showAd();
        }
        if (fallback != null) {
            fallback.into(container, layoutId);
        }
    }

    boolean isLoaded() {
        return loaded || fallback != null && fallback.isLoaded();
    }

    void onAdLoaded() {
        loaded = true;
        if (container != null) {
            showAd();
        }
    }

    void onAdFailed() {
        if (fallback != null) {
            fallback.loadAd();
        }
    }
}
