/*
 * Asks for a star rating and routes on it: ratings of 3 or less open ThankRateActivity, and higher
 * ones open the app's store listing. setupViews animates the bar toward 3 stars and attaches a
 * listener that copies each change into the rating field. onClick, attached to the "give us" text,
 * reads that field. The store branch writes false under "rate" and closes the app's activities
 * before launching the store.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import com.b.a.g;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.calsalia.donttouchmyphone.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RateActivity extends AppCompatActivity implements View.OnClickListener {

    private SimpleRatingBar ratingBar;
    /**
     * Starts at 0 and changes only through the rating bar listener, so a tap before any change
     * takes the thank-you path.
     */
    private float rating;
    private TextView tvGiveUs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rate);
        g.a(RateActivity.this).g();
        setupViews();
    }

    private void setupViews() {
        tvGiveUs = findViewById(R.id.tv_give_us);
        ratingBar = findViewById(R.id.rating_bar);
        ratingBar.getAnimationBuilder()
                .setRatingTarget(3.0F).setDuration(1000L)
                .setInterpolator(new BounceInterpolator()).start();
        ratingBar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(SimpleRatingBar ratingBar, float rating, boolean fromUser) {
                Log.e("RateActivity", "onRatingChanged: - Rating: " + rating + "- From: " + fromUser);
                RateActivity.this.rating = rating;

            }
        });

        tvGiveUs.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View view) {
        // The comparison is inclusive. For example, a rating of 3.0 opens ThankRateActivity, while
        // 3.5 takes the store branch.
        if (rating <= 3) {
            startActivity(new Intent(RateActivity.this, ThankRateActivity.class));
            finish();
        } else {
            g.a("rate", false);
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity. The store intent is still started from this finishing activity right
            // after.
            finishAffinity();
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags open the store in its own task and keep it out of the history stack.
            myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

    }
}
