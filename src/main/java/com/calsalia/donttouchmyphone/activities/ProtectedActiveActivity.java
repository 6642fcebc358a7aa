/*
 * Shows a full-screen notice with a background image and a time text, closed by its OK button.
 * onCreate sets the layout, binds the annotated fields through ButterKnife and calls
 * g.a(this).g(). It then loads the background with Glide and fills tvTimeActive from the "timer"
 * key. Binding has to come before loadBackground and showTimer, because both use bound fields.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.g;
import com.bumptech.glide.Glide;
import com.calsalia.donttouchmyphone.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ProtectedActiveActivity extends AppCompatActivity {


    @BindView(R.id.iv_bg_protect_active)
    ImageView ivBgProtectActive;
    @BindView(R.id.tv_time_active)
    TextView tvTimeActive;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_protection)
    TextView tvProtection;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protected_active);
        // Must follow setContentView, since binding looks up the annotated ids in the inflated
        // layout; until it runs, every bound field is null.
        ButterKnife.bind(this);
        g.a(this).g();
        loadBackground();
        showTimer();
    }

    private void showTimer() {
        // The value stored under "timer" is read as a String, so storing any other type under that
        // key throws ClassCastException when this screen opens.
        String timer = g.a("timer");
        tvTimeActive.setText(timer);
    }

    private void loadBackground() {
        // The Glide request is tied to this activity's lifecycle and sets the image into the view
        // once the drawable is loaded.
        Glide.with(this)
                .load(R.drawable.bg_main)
                .into(ivBgProtectActive);
    }

    @OnClick(R.id.btn_ok)
    public void onClickOk(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity. It
        // has to happen here, before setContentView inflates anything.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
