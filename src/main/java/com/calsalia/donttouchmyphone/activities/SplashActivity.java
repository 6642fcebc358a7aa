/*
 * Opens MainActivity either after a start-button tap or automatically after five seconds,
 * depending on g.b("splash", true). Both paths then start ADStartActivity on top when
 * AdLoader2.shouldShow allows it, and then finish. AdLoader2.load is called with "ad_start" in
 * onCreate, before either path, so shouldShow is consulted with the same key only when leaving.
 * onCreate also passes the current music-stream volume to g.a under "volume", a key
 * StopActiveActivity uses to restore the volume.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b.a.g;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.AdLoader2;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SplashActivity extends AppCompatActivity {
    private Button startButton;
    private TextView privacyText, bottomText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startButton = findViewById(R.id.btn_start_splash);
        privacyText = findViewById(R.id.tv_splash_privacy);
        bottomText = findViewById(R.id.tv_bottom_splash);
        AdLoader2.load(this, "ad_start");
        // On the true branch, the button, privacy text and link handling are set up and true is
        // passed under "splash". Otherwise the three views are hidden, false is passed, and the
        // countdown starts.
        if (g.b("splash", true)){
            g.a("splash",true);
            startButton.setVisibility(View.VISIBLE);
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                    startActivity(intent);
                    // MainActivity is started first and ADStartActivity second, so the ad screen
                    // sits above MainActivity in the task.
                    if (AdLoader2.shouldShow(v.getContext(), "ad_start"))
                        startActivity(new Intent(SplashActivity.this,ADStartActivity.class));
                    finish();
                }
            });
            privacyText.setTextColor(ContextCompat.getColor(this, R.color.colorText));
            // LinkMovementMethod makes link spans in the privacy text respond to taps; without it,
            // tapping a link does nothing.
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            g.a("splash",false);
            startButton.setVisibility(View.INVISIBLE);
            privacyText.setVisibility(View.INVISIBLE);
            bottomText.setVisibility(View.INVISIBLE);
            startCountdown();
        }
        // Runs on both branches, so the recorded volume is the music-stream level at launch.
        saveDefaultVolume();
    }

    private void saveDefaultVolume() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        g.a("volume",streamVolume);
        Log.e("SplashActivity", "VolumeDefault: "+ streamVolume);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void startCountdown() {
        // Runs for 5000 ms with ticks every 1000 ms. Because onTick is empty, only onFinish acts,
        // about five seconds after onCreate.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(SplashActivity.this,MainActivity.class);
                startActivity(intent);
                if (AdLoader2.shouldShow(SplashActivity.this, "ad_start"))
                    startActivity(new Intent(SplashActivity.this,ADStartActivity.class));
                finish();
            }
        }.start();
    }

}
