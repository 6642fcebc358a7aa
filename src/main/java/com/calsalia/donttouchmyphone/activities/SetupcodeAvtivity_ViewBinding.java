/*
 * Assigns SetupcodeAvtivity's bound view fields from the source hierarchy and wires the back icon
 * to clickBack; unbind undoes both. Each lookup goes through a findRequired helper, which throws
 * if the id is missing or the view has the wrong type. The quoted description names the field in
 * that error.
 */
package com.calsalia.donttouchmyphone.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;
import com.calsalia.donttouchmyphone.R;

public class SetupcodeAvtivity_ViewBinding implements Unbinder {
  private SetupcodeAvtivity target;

  private View backClickView;

  @UiThread
  public SetupcodeAvtivity_ViewBinding(final SetupcodeAvtivity target, View source) {
    this.target = target;

    View view;
    target.ivBgSetupPincode = Utils.findRequiredViewAsType(source, R.id.iv_bg_setup_pincode, "field 'ivBgSetupPincode'", ImageView.class);
    // The back icon is fetched once as a plain View. It is cast for the field and also kept in
    // backClickView, so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back_setup_pincode, "field 'ivBackSetupPincode' and method 'clickBack'");
    target.ivBackSetupPincode = Utils.castView(view, R.id.iv_back_setup_pincode, "field 'ivBackSetupPincode'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls clickBack once.
    backClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    target.passcodeIndicator = Utils.findRequiredViewAsType(source, R.id.passcode_indicator, "field 'passcodeIndicator'", PasscodeIndicator.class);
    target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcode_view, "field 'passcodeView'", PasscodeView.class);
    target.llToolbarSetting = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_setting, "field 'llToolbarSetting'", LinearLayout.class);
    target.llLineBottom = Utils.findRequiredViewAsType(source, R.id.ll_line_bottom, "field 'llLineBottom'", LinearLayout.class);
    target.tvTostop = Utils.findRequiredViewAsType(source, R.id.tv_tostop, "field 'tvTostop'", TextView.class);
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
  }

  @Override
  public void unbind() {
    SetupcodeAvtivity target = this.target;
    // A second unbind call returns here, because the first call already cleared target.
    if (target == null) {
      return;
    }
    this.target = null;

    target.ivBgSetupPincode = null;
    target.ivBackSetupPincode = null;
    target.passcodeIndicator = null;
    target.passcodeView = null;
    target.llToolbarSetting = null;
    target.llLineBottom = null;
    target.tvTostop = null;
    target.tvEnter = null;

    // Removing the listener drops the anonymous class that still refers to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
