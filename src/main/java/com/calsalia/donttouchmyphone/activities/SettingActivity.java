/*
 * Lets the user turn protection options on and off, each switch written with g.a under its own key
 * ("charge", "pincode", "flash", "vibrate", "delaytime"). onCreate binds views and loads the
 * background and ads. Each onResume first clears "flash" if camera permission is denied, then sets
 * the switches from their keys and attaches their listeners. Turning the flashlight switch on
 * requests the camera permission, and turning the PIN switch on opens SetupcodeAvtivity. Turning
 * the delay switch on shows a dialog that stores 5, 10 or 15 under "delay"; cancelling that dialog
 * turns the delay switch back off.
 */
package com.calsalia.donttouchmyphone.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.b.a.g;
import com.bumptech.glide.Glide;
import com.calsalia.donttouchmyphone.AdLoader2;
import com.calsalia.donttouchmyphone.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SettingActivity extends AppCompatActivity {


    /**
     * These three are looked up again from each new delay dialog, so they point at the latest
     * dialog's views and stay null until one has been shown.
     */
    private TextView tvDelay5Second;
    private TextView tvDelay10Second;
    private TextView tvDelay15Second;
    @BindView(R.id.iv_bg_setting)
    ImageView ivBgSetting;
    @BindView(R.id.iv_back_setting)
    ImageView ivBackSetting;
    @BindView(R.id.swt_selfie)
    SwitchCompat swtSelfie;
    @BindView(R.id.btn_selfie)
    Button btnSelfie;
    @BindView(R.id.swt_charger)
    SwitchCompat swtCharger;
    @BindView(R.id.swt_pin)
    SwitchCompat swtPin;
    @BindView(R.id.swt_finger)
    SwitchCompat swtFinger;
    @BindView(R.id.btn_finger)
    Button btnFinger;
    @BindView(R.id.btn_sound)
    Button btnSound;
    @BindView(R.id.swt_vibrate)
    SwitchCompat swtVibrate;
    @BindView(R.id.swt_flashlight)
    SwitchCompat swtFlashlight;
    @BindView(R.id.swt_delay)
    SwitchCompat swtDelay;
    /**
     * Container that AdLoader2.loadInto fills with the "ad_setting" layout.
     */
    private RelativeLayout adsLayout;
    /**
     * Looked up in initSwitches, so it stays null until the first onResume.
     */
    private LottieAnimationView triggerAnimation;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        g.a(SettingActivity.this).g();
        loadBackground();
        adsLayout = findViewById(R.id.ads_setting);
        loadAds();
        Log.e("SettingActivity", "onCreate: " + g.a("pincode"));

    }


    private void loadAds() {
        // "ad_trigger" is requested early because the trigger animation's click opens
        // AdsTriggerActivity only once AdLoader2.isLoaded reports that key.
        AdLoader2.preload(this, "ad_trigger");
        AdLoader2.loadInto(this, "ad_setting", adsLayout, R.layout.layout_ads_setting);
    }

    /**
     * Runs on every onResume, so the switches re-read their keys each time this screen comes back,
     * for example after SetupcodeAvtivity or the camera permission dialog closes.
     */
    private void initSwitches() {
        triggerAnimation = findViewById(R.id.iv_trigger_setting);
        triggerAnimation.setImageAssetsFolder("images");
        triggerAnimation.setAnimation(getString(R.string.trigger));
        triggerAnimation.loop(true);
        triggerAnimation.playAnimation();
        triggerAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While "ad_trigger" is not reported as loaded, a tap on the animation does
                // nothing.
                if (AdLoader2.isLoaded(view.getContext(), "ad_trigger")) {
                    startActivity(new Intent(SettingActivity.this, AdsTriggerActivity.class));
                }
            }
        });
        g.a("stopactivity", true);

        // The switches are set from their keys before setSwitchListeners runs in this call. On the
        // first resume no listener is attached yet, so these setChecked calls write nothing back.
        swtCharger.setChecked(g.b("charge", false));
        swtPin.setChecked(g.b("pincode", false));
        swtFlashlight.setChecked(g.b("flash", false));
        swtVibrate.setChecked(g.b("vibrate", false));
        swtDelay.setChecked(g.b("delaytime", false));

        if (g.b("done", true)) {
            g.a("done", true);
        } else {
            g.a("done", false);
        }

        setSwitchListeners();
    }

    /**
     * Each listener writes under the same key that initSwitches reads for that switch, so the two
     * places must keep their keys matching.
     */
    private void setSwitchListeners() {
        swtCharger.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                g.a("charge", isChecked);
            }
        });
        swtVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                g.a("vibrate", isChecked);
            }
        });

        swtFlashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                g.a("flash", isChecked);
                if (isChecked) {
                    // Request code 10 tags this request. Refusal is picked up when the activity
                    // resumes after the permission dialog, where checkCameraPermission turns
                    // "flash" off.
                    ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.CAMERA}, 10);
                }
            }
        });
        swtPin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                g.a("pincode", isChecked);
                if (isChecked) {
                    openPinSetup();
                } else {
                    // The switch is already unchecked at this point, and setChecked only notifies
                    // listeners on a real change, so this does not call back into the listener.
                    swtPin.setChecked(false);
                }
            }
        });
        swtDelay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                g.a("delaytime", isChecked);
                if (isChecked) {
                    showDelayDialog();
                } else {
                    swtDelay.setChecked(false);
                }
            }
        });
    }

    private void checkCameraPermission() {
        // Runs before initSwitches in onResume, so a refused camera permission clears "flash"
        // before the flashlight switch reads it. For example, if the user turns the flashlight
        // switch on and then denies the camera, the switch shows off on return.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            Log.e("SettingActivity", "PERMISSION_DENIED: ");
            g.a("flash", false);
        }
    }

    @OnClick({R.id.btn_selfie, R.id.btn_sound, R.id.iv_back_setting, R.id.btn_finger, R.id.swt_pin})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_selfie:
                Toast.makeText(SettingActivity.this, "Coming soon !", Toast.LENGTH_SHORT).show();

                break;
            case R.id.btn_sound:
                startActivity(new Intent(SettingActivity.this, AlarmSongActivity.class));
                break;
            case R.id.iv_back_setting:
                onBackPressed();
                break;
            case R.id.btn_finger:
                Toast.makeText(SettingActivity.this, "Coming soon !", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void loadBackground() {
        Glide.with(this)
                .load(R.drawable.bg_main)
                .into(ivBgSetting);
    }

    private void openPinSetup() {
        startActivity(new Intent(SettingActivity.this, SetupcodeAvtivity.class));
    }


    private void showDelayDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background removes the default dialog frame, so only the
        // dialog_delay_time layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delay_time);
        dialog.show();
        tvDelay5Second = dialog.findViewById(R.id.tv_delay_time_5second);
        tvDelay10Second = dialog.findViewById(R.id.tv_delay_time_10second);
        tvDelay15Second = dialog.findViewById(R.id.tv_delay_time_15second);
        tvDelay5Second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SettingActivity.this, "Delay: 5 Second", Toast.LENGTH_SHORT).show();
                // Choosing an option closes the dialog with dismiss, which does not fire the
                // cancel listener. For example, a tap on 5 seconds stores 5 under "delay" and
                // leaves "delaytime" true.
                g.a("delay", 5);
                dialog.dismiss();
            }
        });
        tvDelay10Second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SettingActivity.this, "Delay: 10 Second", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                g.a("delay", 10);
            }
        });
        tvDelay15Second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(SettingActivity.this, "Delay: 15 Second", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                g.a("delay", 15);
            }
        });

        // Cancel comes from a back press or a touch outside the dialog, never from an option tap.
        // It rolls back both the "delaytime" key and the switch; the switch change also fires the
        // delay listener, which writes false again.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("SettingActivity", "onCancel: ");
                g.a("delaytime", false);
                swtDelay.setChecked(false);
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkCameraPermission();
        initSwitches();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Written after the base class has begun finishing the activity; initSwitches writes the
        // same value on every resume.
        g.a("stopactivity", true);
    }


}
