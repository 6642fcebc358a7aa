/*
 * Connects SettingActivity's twelve annotated fields to views under a given root and sends clicks
 * on five of them to onClickView: the back image, the selfie button, the PIN switch, the
 * fingerprint button and the sound button. The constructor keeps those five views in their own
 * fields. unbind first clears every bound field on the activity, then uses the kept views to
 * detach their listeners. Binding must happen after the activity's layout is inflated. unbind
 * releases the activity once; a later call finds target null and returns.
 */
package com.calsalia.donttouchmyphone.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalia.donttouchmyphone.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind. The view fields below exist only so unbind
   * can remove the click listeners.
   */
  private SettingActivity target;

  private View ivBackSettingView;

  private View btnSelfieView;

  private View swtPinView;

  private View btnFingerView;

  private View btnSoundView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.ivBgSetting = Utils.findRequiredViewAsType(source, R.id.iv_bg_setting, "field 'ivBgSetting'", ImageView.class);
    View view;
    // findRequiredView throws if source lacks this id, and castView throws if the view is not of
    // the field's type. Both error messages name the field, which points the error at the right
    // binding.
    view = Utils.findRequiredView(source, R.id.iv_back_setting, "field 'ivBackSetting' and method 'onClickView'");
    target.ivBackSetting = Utils.castView(view, R.id.iv_back_setting, "field 'ivBackSetting'", ImageView.class);
    ivBackSettingView = view;
    // Each listener calls the target captured from the constructor parameter, so it keeps the
    // activity reachable until unbind detaches it. DebouncingOnClickListener also drops clicks
    // that arrive before an earlier click's re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.swtSelfie = Utils.findRequiredViewAsType(source, R.id.swt_selfie, "field 'swtSelfie'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_selfie, "field 'btnSelfie' and method 'onClickView'");
    target.btnSelfie = Utils.castView(view, R.id.btn_selfie, "field 'btnSelfie'", Button.class);
    btnSelfieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.swtCharger = Utils.findRequiredViewAsType(source, R.id.swt_charger, "field 'swtCharger'", SwitchCompat.class);
    // This click listener sits alongside the OnCheckedChangeListener that SettingActivity attaches
    // to the same switch, so a tap reaches both.
    view = Utils.findRequiredView(source, R.id.swt_pin, "field 'swtPin' and method 'onClickView'");
    target.swtPin = Utils.castView(view, R.id.swt_pin, "field 'swtPin'", SwitchCompat.class);
    swtPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.swtFinger = Utils.findRequiredViewAsType(source, R.id.swt_finger, "field 'swtFinger'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_finger, "field 'btnFinger' and method 'onClickView'");
    target.btnFinger = Utils.castView(view, R.id.btn_finger, "field 'btnFinger'", Button.class);
    btnFingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sound, "field 'btnSound' and method 'onClickView'");
    target.btnSound = Utils.castView(view, R.id.btn_sound, "field 'btnSound'", Button.class);
    btnSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.swtVibrate = Utils.findRequiredViewAsType(source, R.id.swt_vibrate, "field 'swtVibrate'", SwitchCompat.class);
    target.swtFlashlight = Utils.findRequiredViewAsType(source, R.id.swt_flashlight, "field 'swtFlashlight'", SwitchCompat.class);
    // These three switches get no click binding, so only SettingActivity's own checked-change
    // listeners react to them.
    target.swtDelay = Utils.findRequiredViewAsType(source, R.id.swt_delay, "field 'swtDelay'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.ivBgSetting = null;
    target.ivBackSetting = null;
    target.swtSelfie = null;
    target.btnSelfie = null;
    target.swtCharger = null;
    target.swtPin = null;
    target.swtFinger = null;
    target.btnFinger = null;
    target.btnSound = null;
    target.swtVibrate = null;
    target.swtFlashlight = null;
    target.swtDelay = null;

    // The views were kept in this binder's own fields, so their listeners can still be detached
    // after the activity's fields above are set to null.
    ivBackSettingView.setOnClickListener(null);
    ivBackSettingView = null;
    btnSelfieView.setOnClickListener(null);
    btnSelfieView = null;
    swtPinView.setOnClickListener(null);
    swtPinView = null;
    btnFingerView.setOnClickListener(null);
    btnFingerView = null;
    btnSoundView.setOnClickListener(null);
    btnSoundView = null;
  }
}
