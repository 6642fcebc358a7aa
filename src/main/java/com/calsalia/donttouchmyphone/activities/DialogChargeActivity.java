/*
 * A title-less screen, laid out from layout_notification_charge, that turns on charger mode. Its
 * button starts a one-second elapsed-time loop, shows a toast, passes "chargedialog" with true to
 * g.a and closes the screen. Its checkbox passes every change of its state to g.a under
 * "checkbox". The loop is posted on the same Handler that onDestroy clears, so the repost chain
 * ends with this activity.
 */
package com.calsalia.donttouchmyphone.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.g;
import com.calsalia.donttouchmyphone.R;

public class DialogChargeActivity extends AppCompatActivity {
    private TextView activateButton;
    private CheckBox autoCheckBox;
    private boolean timerRunning;
    private long startTime;
    private long elapsedMillis = 0;
    private long seconds;
    private long minutes;
    private long hours;
    private long millisRemainder;
    private long baseElapsed;
    /**
     * Both the timerRunnable posts and the removeCallbacks in onDestroy go through this one
     * instance; removeCallbacks only drops posts queued on the same Handler.
     */
    private Handler handler = new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, because a window feature can no
        // longer be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_notification_charge);

        initViews();

        resetDialogPreferences();

    }

    private void resetDialogPreferences() {
        // Both keys are passed false to g.a only if the activity is already finishing when
        // onCreate reaches this call; otherwise nothing is written.
        if (isFinishing()){
            g.a("chargedialog", false);
            g.a("checkbox", false);
        }
    }

    private void initViews() {
        activateButton = findViewById(R.id.btn_activated_charge);
        autoCheckBox = findViewById(R.id.cb_auto);


        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimer();
                Toast.makeText(getApplicationContext(), "Activated charger mode", Toast.LENGTH_SHORT).show();

                g.a("chargedialog",true);

                // Writes to "checkbox" the same boolean that g.b returns for it, with true given
                // as the second argument.
                if (g.b("checkbox",true)){
                    g.a("checkbox", true);
                } else  {
                    g.a("checkbox", false);
                }
                // finish() runs right after startTimer(), so onDestroy later removes whatever
                // timerRunnable post is still pending.
                finish();

            }
        });

        autoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                g.a("checkbox", isChecked);

            }
        });


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    // Reposts itself every second and stores the elapsed time as "Xh:Ym:SSs"
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedMillis = SystemClock.uptimeMillis() - startTime;
            long totalElapsedTime = baseElapsed + elapsedMillis;

            // For example, 3,725,000 ms gives seconds 3725, hours 1 and minutes 2, which becomes
            // "1h:2m:05s".
            seconds = totalElapsedTime / 1000;
            minutes = seconds / 60;
            hours = minutes / 60;
            minutes = minutes % 60;
            seconds = seconds % 60;
            millisRemainder = totalElapsedTime % 1000;
            // Each run queues the next one a second later, and the chain stops only when onDestroy
            // calls removeCallbacks.
            handler.postDelayed(this, 1000);

            // Only seconds are zero-padded to two digits; hours and minutes appear without
            // padding, so 9 s reads "09s" but 9 min reads "9m".
            g.a("timer", hours + "h:" + minutes + "m:" + String.format("%02d", seconds) + "s");


        }
    };

    private void startTimer() {

        timerRunning = true;
        // uptimeMillis does not count time the device spends in deep sleep, so such periods are
        // left out of the elapsed time; a delay of 0 queues the first run at once.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(timerRunnable, 0);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(timerRunnable);
    }
}
