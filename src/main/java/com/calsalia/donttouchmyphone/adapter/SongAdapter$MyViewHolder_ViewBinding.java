/*
 * Fills the two view fields of a SongAdapter.MyViewHolder from its row view by id, failing through
 * ButterKnife's required-view lookup if either id is absent. unbind nulls those fields and the
 * holder reference, so a second unbind does nothing.
 */
package com.calsalia.donttouchmyphone.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalia.donttouchmyphone.R;

public class SongAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private SongAdapter.MyViewHolder holder;

    @UiThread
    public SongAdapter$MyViewHolder_ViewBinding(SongAdapter.MyViewHolder myViewHolder, View view) {
        this.holder = myViewHolder;
        myViewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        myViewHolder.imgSelect = Utils.findRequiredViewAsType(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    }

    @Override
    public void unbind() {
        if (holder != null) {
            holder.tvName = null;
            holder.imgSelect = null;
            holder = null;
        }
    }
}
