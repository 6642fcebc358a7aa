/*
 * Full-screen alarm screen that shows over the lock screen with a ripple animation and a single
 * stop button. onCreate sets window flags before setContentView, binds views, turns the screen on
 * and disables the keyguard, starts the ripple, and calls AdLoader2.load with "ad_trigger". The
 * stop button passes false under several keys via g.a. It then either opens EnterPinCodeActivity,
 * when g.b("pincode", false) is true, or stops ChargeService and DialogService directly. Finally
 * it finishes and sets the music stream back to the value returned for "volume". The keyguard lock
 * and wake lock are kept as fields so onDestroy can undo them.
 */
package com.calsalia.donttouchmyphone.activities;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.g;
import com.bumptech.glide.Glide;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.AdLoader2;
import com.calsalia.donttouchmyphone.services.ChargeService;
import com.calsalia.donttouchmyphone.services.DialogService;
import com.skyfishjy.library.RippleBackground;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class StopActiveActivity extends AppCompatActivity{
    @BindView(R.id.btn_stop_active)
    Button btnStopActive;
    @BindView(R.id.iv_stop_activated)
    ImageView ivStopActivated;

    private KeyguardManager.KeyguardLock keyguardLock;
    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;
    private RippleBackground rippleBackground;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if it is called
        // after content has been set.
        setFullscreenWindow();
        setContentView(R.layout.activity_stop_active);
        g.a(this).g();
        ButterKnife.bind(this);
        loadBackground();
        acquireKeyguardAndWakeLock();
        // bindRipple uses findViewById, so it too depends on setContentView having run first.
        bindRipple();
        g.a("stopactivity", false);
        AdLoader2.load(this, "ad_trigger");
    }

    /*
    * Binding ripple background
    * */
    private void bindRipple() {
        rippleBackground = findViewById(R.id.rippleStop);
        rippleBackground.startRippleAnimation();
    }

    /*
    * Click Stop Active
    * */
    @OnClick(R.id.btn_stop_active)
    public void clickStopActive(){
        g.a("serviceon", false);
        Log.e("StopActiveActivity", "clickStopActive: ");
        g.a("stopactivity", false);
        g.a("changevolume", false);
        g.a("chargedialog", false);
        // When "pincode" is true, this method does not stop ChargeService or DialogService; only
        // the else branch stops them.
        if (g.b("pincode",false)) {
            Intent intent = new Intent(this, EnterPinCodeActivity.class);
            startActivity(intent);
        }else {
            stopService(new Intent(this, ChargeService.class));
            stopService(new Intent(this, DialogService.class));
        }
        rippleBackground.stopRippleAnimation();
        // finish() does not end the method, so the volume restore below still runs.
        finish();
        //set default volume
        int defaultVolume = g.a("volume");
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, defaultVolume,0);
    }

    // Back navigation is disabled
    @Override
    public void onBackPressed() {
    }

    /*
       * Set fullscreen window
    * */

    private void setFullscreenWindow() {
        // Both window calls must precede setContentView, which is why onCreate calls this method
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /*
    * Dismiss the keyguard and wake the screen
    * */
    private void acquireKeyguardAndWakeLock(){
        // Get KeyguardManager class
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Create a keyguard lock
        keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        // Get PowerManager
        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Create a wake lock that turns the screen on
        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // Disable keyguard
        keyguardLock.disableKeyguard();
        // Acquire wake lock
        wakeLock.acquire();
        // Activity can be visible on lock screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        // Don't finish when touched outside the window
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void loadBackground() {
        Glide.with(this).load(R.drawable.bg_main).into(ivStopActivated);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lock screen and the screen timeout come back once this screen is gone
        keyguardLock.reenableKeyguard();
        // Pairs with the acquire in acquireKeyguardAndWakeLock. That acquire has no timeout, so
        // the screen is held on until this line runs.
        wakeLock.release();
    }
}
