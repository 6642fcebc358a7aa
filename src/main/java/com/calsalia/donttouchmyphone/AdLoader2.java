package com.calsalia.donttouchmyphone;

import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one ad card per placement ("ad_start", "ad_setting", "ad_trigger"), loaded once: AdMob
 * first, Facebook when it fails, with the ids that res/values/ads.xml gives the placement.
 */
public class AdLoader2 {
    private static final Map<String, BaseAdCard> cards = new HashMap<>();

    /** Starts loading the placement's ad, unless it already has. */
    public static void load(Context context, String placement) {
        card(context, placement);
    }

    public static void loadAd(Context context, String placement) {
        load(context, placement);
    }

    public static void preload(Context context, String placement) {
        load(context, placement);
    }

    /** Draws the placement's ad into container, at once if it has loaded, else when it does. */
    public static void load(Context context, String placement, ViewGroup container, int layoutId) {
        card(context, placement).into(container, layoutId);
    }

    public static void loadInto(Context context, String placement, ViewGroup container, int layoutId) {
        load(context, placement, container, layoutId);
    }

    /** Whether the placement has an ad ready to show. */
    public static boolean isLoaded(Context context, String placement) {
        BaseAdCard card = cards.get(placement);
        return card != null && card.isLoaded();
    }

    public static boolean showAd(Context context, String placement) {
        return isLoaded(context, placement);
    }

    public static boolean shouldShow(Context context, String placement) {
        return isLoaded(context, placement);
    }

    private static BaseAdCard card(Context context, String placement) {
        BaseAdCard card = cards.get(placement);
        if (card == null) {
            Context app = context.getApplicationContext();
            BaseAdCard facebook = new FacebookAdCard().setup(app, adId(app, "facebook_" + placement), null);
            card = new AdMobAdCard().setup(app, adId(app, "admob_" + placement), facebook);
            cards.put(placement, card);
            card.loadAd();
        }
        return card;
    }

    private static String adId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
