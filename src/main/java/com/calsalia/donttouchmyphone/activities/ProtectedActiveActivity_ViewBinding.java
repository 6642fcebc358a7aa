/*
 * Binds ProtectedActiveActivity's four annotated views and sends clicks on the OK button to
 * onClickOk. The constructor looks up each view by id and keeps the button's view in its own
 * field. unbind clears the four fields and then detaches that button's listener. Once unbind has
 * run, target is null and further calls return at once.
 */
package com.calsalia.donttouchmyphone.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalia.donttouchmyphone.R;

public class ProtectedActiveActivity_ViewBinding implements Unbinder {
  private ProtectedActiveActivity target;

  private View btnOkView;

  @UiThread
  public ProtectedActiveActivity_ViewBinding(ProtectedActiveActivity target, View source) {
    this.target = target;

    target.ivBgProtectActive = Utils.findRequiredViewAsType(source, R.id.iv_bg_protect_active, "field 'ivBgProtectActive'", ImageView.class);
    target.tvTimeActive = Utils.findRequiredViewAsType(source, R.id.tv_time_active, "field 'tvTimeActive'", TextView.class);
    View view;
    // The button is fetched once as a plain View, so that one reference serves the field cast, the
    // stored btnOkView and the listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClickOk'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click's re-enable has
    // run on the main thread, so a rapid double tap reaches onClickOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This captures the constructor's target parameter, not the field. The listener keeps the
        // activity reachable until unbind removes it.
        target.onClickOk(v);
      }
    });
    target.tvProtection = Utils.findRequiredViewAsType(source, R.id.tv_protection, "field 'tvProtection'", TextView.class);
  }

  @Override
  public void unbind() {
    ProtectedActiveActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.ivBgProtectActive = null;
    target.tvTimeActive = null;
    target.btnOk = null;
    target.tvProtection = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
