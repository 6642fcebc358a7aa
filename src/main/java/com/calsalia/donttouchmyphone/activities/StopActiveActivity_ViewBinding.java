/*
 * Assigns StopActiveActivity's stop button and background image from the source hierarchy and
 * routes stop-button clicks to clickStopActive; unbind clears both fields and the listener.
 */
package com.calsalia.donttouchmyphone.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalia.donttouchmyphone.R;

public class StopActiveActivity_ViewBinding implements Unbinder {
  private StopActiveActivity target;

  private View stopActiveClickView;

  @UiThread
  public StopActiveActivity_ViewBinding(final StopActiveActivity target, View source) {
    this.target = target;

    View view;
    // The button view is kept in stopActiveClickView as well as the field, so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_stop_active, "field 'btnStopActive' and method 'clickStopActive'");
    target.btnStopActive = Utils.castView(view, R.id.btn_stop_active, "field 'btnStopActive'", Button.class);
    stopActiveClickView = view;
    // The debouncing listener turns a quick double tap into a single clickStopActive call.
    stopActiveClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStopActive();
      }
    });
    target.ivStopActivated = Utils.findRequiredViewAsType(source, R.id.iv_stop_activated, "field 'ivStopActivated'", ImageView.class);
  }

  @Override
  public void unbind() {
    StopActiveActivity target = this.target;
    // Makes repeated unbind calls harmless, because target is cleared on the first call.
    if (target == null) {
      return;
    }
    this.target = null;

    target.btnStopActive = null;
    target.ivStopActivated = null;

    stopActiveClickView.setOnClickListener(null);
    stopActiveClickView = null;
  }
}
