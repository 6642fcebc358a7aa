package com.calsalia.donttouchmyphone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * An ad card's layout, inflated for its container, and the views an ad is drawn into. The AdChoices
 * slot is optional.
 */
class AdViewHolder {
    final View root;
    final TextView headline;
    final TextView body;
    final TextView callToAction;
    final ImageView icon;
    final ViewGroup mediaContainer;
    final ViewGroup adChoicesContainer;
    final TextView subtitleView;

    AdViewHolder(Context context, ViewGroup container, int layoutId) {
        root = LayoutInflater.from(context).inflate(layoutId, container, false);
        headline = root.findViewById(R.id.ad_headline);
        body = root.findViewById(R.id.ad_body);
        callToAction = root.findViewById(R.id.ad_call_to_action);
        icon = root.findViewById(R.id.ad_icon);
        mediaContainer = root.findViewById(R.id.ad_media);
        adChoicesContainer = root.findViewById(R.id.ad_choices);
        subtitleView = root.findViewById(R.id.ad_subtitle);
    }

    void setSubtitle(CharSequence subtitle) {
        subtitleView.setText(subtitle);
    }

    /** Shows or hides the AdChoices slot, which only Facebook's ads fill. */
    void setExtraViewVisibility(int visibility) {
        if (adChoicesContainer != null) {
            adChoicesContainer.setVisibility(visibility);
        }
    }
}
