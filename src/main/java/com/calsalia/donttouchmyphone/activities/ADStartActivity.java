/*
 * A full-screen ad screen. It asks AdLoader2 to fill the root layout for the "ad_start" placement
 * and shows a six-second countdown. When the countdown ends, it swaps the counter for a close
 * button. secondsLeft is shared between the timer callbacks and onBackPressed: back is ignored
 * while it is above zero, so the user can leave only after the timer finishes, either by back or
 * by the close button.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsalia.donttouchmyphone.AdLoader2;
import com.calsalia.donttouchmyphone.R;

public class ADStartActivity extends AppCompatActivity {
    private ImageView backgroundImage;
    RelativeLayout adsRoot;
    private TextView timerText;
    private ImageView closeButton;
    /**
     * Starts at 6 to match the 6000 ms timer. It is lowered once per tick and drives the on-screen
     * number.
     */
    private int secondsLeft = 6;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        adsRoot = findViewById(R.id.ads_activity);
        backgroundImage = findViewById(R.id.iv_bg_ads);
        loadBackground();
        initViews();
    }

    private void initViews() {

        AdLoader2.load(
                ADStartActivity.this,
                "ad_start",
                adsRoot,
                R.layout.layout_ads_activity);

        // These lookups run after AdLoader2.load, so the timer and close views are found in the
        // activity's view tree as it stands at that point.
        timerText = findViewById(R.id.tv_time_ads);
        closeButton = findViewById(R.id.img_close);

        timerText.setText(String.valueOf(secondsLeft));


        // A 6000 ms timer that ticks every 1000 ms. Each tick lowers secondsLeft by one, whatever
        // millisUntilFinished says.
        countDownTimer = new CountDownTimer(6000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsLeft = secondsLeft - 1;
                timerText.setText(String.valueOf(secondsLeft));

            }

            @Override
            public void onFinish() {
                // This forces zero, so onBackPressed unlocks even when fewer ticks ran than the
                // starting count.
                secondsLeft = 0;
                closeButton.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.INVISIBLE);

            }
        }.start();


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back is swallowed until the countdown finishes. With secondsLeft at 3, for example,
        // pressing back does nothing.
        if (secondsLeft <= 0) {
            super.onBackPressed();
        }
    }

    private void loadBackground() {
        Glide.with(ADStartActivity.this)
                .load(R.drawable.bg_main)
                .into(backgroundImage);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through unwrapped, unlike the alarm screens, which wrap it
        // with ViewPump.
        super.attachBaseContext(newBase);
    }
}
