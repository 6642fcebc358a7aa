/*
 * A full-screen ad screen for the "ad_trigger" placement. It loads the ad into its root layout
 * through AdLoader2, counts down four seconds, and then reveals a close button in place of the
 * counter. secondsLeft links the timer to onBackPressed, which blocks back navigation until the
 * count reaches zero. The flow matches ADStartActivity, with a shorter timer and different
 * layouts.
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

public class AdsTriggerActivity extends AppCompatActivity {
    private ImageView backgroundImage;
    RelativeLayout adsRoot;
    private TextView timerText;
    private ImageView closeButton;
    /**
     * Starts at 4, which matches the 4000 ms timer below. Each tick lowers it by one.
     */
    private int secondsLeft = 4;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_trigger);
        adsRoot = findViewById(R.id.activity_ads_trigger);
        backgroundImage = findViewById(R.id.iv_bg_ads_trigger);
        loadBackground();
        initViews();

    }

    private void initViews() {

        AdLoader2.load(
                AdsTriggerActivity.this,
                "ad_trigger",
                adsRoot,
                R.layout.layout_ads_trigger);


        timerText = findViewById(R.id.tv_time_ads);
        closeButton = findViewById(R.id.img_close);

        // The value is turned into text by concatenation with an empty string. Passing the int
        // directly would make setText treat it as a resource id.
        timerText.setText(secondsLeft + "");

        // Runs for 4000 ms and ticks each second. onTick counts down by itself rather than
        // deriving the value from millisUntilFinished.
        countDownTimer = new CountDownTimer(4000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsLeft = secondsLeft - 1;
                timerText.setText(secondsLeft + "");

            }

            @Override
            public void onFinish() {
                // Setting zero here makes sure back navigation unlocks once the timer ends, even
                // if a tick was skipped.
                secondsLeft = 0;
                closeButton.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.INVISIBLE);

            }
        }.start();


        // The close button can be tapped as soon as it is visible. onFinish is the only code here
        // that makes it visible.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    private void loadBackground() {
        Glide.with(AdsTriggerActivity.this)
                .load(R.drawable.bg_main)
                .into(backgroundImage);
    }


    @Override
    public void onBackPressed() {
        // While secondsLeft is positive, back presses are dropped. At 0 the normal back handling
        // runs.
        if (secondsLeft <= 0) {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }


}
