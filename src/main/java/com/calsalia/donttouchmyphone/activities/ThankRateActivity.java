/*
 * Shows a thank-you layout whose only wired control is an OK button, with the activity itself
 * acting as the click listener.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.calsalia.donttouchmyphone.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ThankRateActivity extends AppCompatActivity implements View.OnClickListener {

    private Button okButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rate_thank);
        okButton = findViewById(R.id.btn_ok_thank);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The ViewPump wrapper lets its inflation interceptors apply to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        finish();
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity. Tapping OK therefore leaves the task instead of returning to the previous
        // screen.
        finishAffinity();
    }
}
