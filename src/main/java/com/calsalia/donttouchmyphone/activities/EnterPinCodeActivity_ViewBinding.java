/*
 * Binds views for EnterPinCodeActivity in the ButterKnife style. The constructor finds the
 * background image, the passcode indicator and the keypad view by id and assigns them to the
 * activity's fields. unbind() drops the activity reference and nulls those three fields.
 */
package com.calsalia.donttouchmyphone.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;
import com.calsalia.donttouchmyphone.R;

public class EnterPinCodeActivity_ViewBinding implements Unbinder {
  private EnterPinCodeActivity activity;

  @UiThread
  public EnterPinCodeActivity_ViewBinding(EnterPinCodeActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, and the quoted
    // field name appears in the message.
    activity.ivBgEnterPincode = Utils.findRequiredViewAsType(view, R.id.iv_bg_enter_pincode, "field 'ivBgEnterPincode'", ImageView.class);
    activity.passcodeIndicatorEnter = Utils.findRequiredViewAsType(view, R.id.passcode_indicator_enter, "field 'passcodeIndicatorEnter'", PasscodeIndicator.class);
    activity.passcodeViewEnter = Utils.findRequiredViewAsType(view, R.id.passcode_view_enter, "field 'passcodeViewEnter'", PasscodeView.class);
  }

  @Override
  public void unbind() {
    EnterPinCodeActivity target = this.activity;
    // A second unbind() finds the activity already null and returns without touching the fields.
    if (target == null) {
      return;
    }
    this.activity = null;

    target.ivBgEnterPincode = null;
    target.passcodeIndicatorEnter = null;
    target.passcodeViewEnter = null;
  }
}
