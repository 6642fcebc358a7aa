/*
 * Connects MainActivity's seven TextView fields to views found by id under a given root, and
 * clears them again on unbind. The constructor fills each field from source, and unbind drops the
 * fields and the activity reference. After the first unbind, the target is null and any further
 * call returns at once.
 */
package com.calsalia.donttouchmyphone.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalia.donttouchmyphone.R;

/**
 * Holds the activity only until unbind; null here marks this binder as already released.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if that view is not a
    // TextView. A layout that loses any of these ids therefore fails while binding, not later
    // through a null field.
    target.tvNavHeader = Utils.findRequiredViewAsType(source, R.id.tv_nav_header, "field 'tvNavHeader'", TextView.class);
    target.tvNavSetting = Utils.findRequiredViewAsType(source, R.id.tv_nav_setting, "field 'tvNavSetting'", TextView.class);
    target.tvNavPoli = Utils.findRequiredViewAsType(source, R.id.tv_nav_poli, "field 'tvNavPoli'", TextView.class);
    target.tvNavFeedback = Utils.findRequiredViewAsType(source, R.id.tv_nav_feedback, "field 'tvNavFeedback'", TextView.class);
    target.tvNavGive = Utils.findRequiredViewAsType(source, R.id.tv_nav_give, "field 'tvNavGive'", TextView.class);
    target.tvNavShare = Utils.findRequiredViewAsType(source, R.id.tv_nav_share, "field 'tvNavShare'", TextView.class);
    target.tvNavAbout = Utils.findRequiredViewAsType(source, R.id.tv_nav_about, "field 'tvNavAbout'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind returns here, so calling it twice does nothing.
    if (target == null) {
      return;
    }
    this.target = null;

    target.tvNavHeader = null;
    target.tvNavSetting = null;
    target.tvNavPoli = null;
    target.tvNavFeedback = null;
    target.tvNavGive = null;
    target.tvNavShare = null;
    target.tvNavAbout = null;
  }
}
