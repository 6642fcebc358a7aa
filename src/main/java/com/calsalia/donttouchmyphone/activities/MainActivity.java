/*
 * Main screen of the app. The START button runs a countdown on a background thread, which reports
 * to timerHandler on the main thread; at 0 the screen switches to its armed look and starts
 * ChargeService as a foreground service. STOP stops that service, restores the idle look, ends the
 * elapsed-time loop and opens ProtectedActiveActivity. Drawer buttons open settings, a web page,
 * an email chooser, a share chooser, the store listing and an about dialog. timerRunnable writes
 * the elapsed time under "timer" through g.a, and onResume reads flags from g.b to decide whether
 * to stop, open StopActiveActivity or restore the armed look.
 */
package com.calsalia.donttouchmyphone.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.b.a.g;
import com.bumptech.glide.Glide;
import com.calsalia.donttouchmyphone.AdLoader2;
import com.calsalia.donttouchmyphone.MainApplication;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.model2.ShakeListener;
import com.calsalia.donttouchmyphone.services.ChargeService;
import com.calsalia.donttouchmyphone.services.DialogService;
import com.skyfishjy.library.RippleBackground;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, Runnable {

    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The first back press sets this, and it is cleared 2 seconds later; a back press while it is
     * true exits.
     */
    boolean exitPending = false;
    @BindView(R.id.tv_nav_header)
    TextView tvNavHeader;
    @BindView(R.id.tv_nav_setting)
    TextView tvNavSetting;
    @BindView(R.id.tv_nav_give)
    TextView tvNavGive;
    @BindView(R.id.tv_nav_poli)
    TextView tvNavPoli;
    @BindView(R.id.tv_nav_feedback)
    TextView tvNavFeedback;
    @BindView(R.id.tv_nav_share)
    TextView tvNavShare;
    @BindView(R.id.tv_nav_about)
    TextView tvNavAbout;
    private LottieAnimationView triggerAnimation;
    private Button settingButton;
    private Button policyButton;
    private Button aboutButton;
    private Button feedbackButton;
    private Button shareButton;
    private Button rateButton;
    private Button startButton;
    private Button stopButton;
    /**
     * Shared by the main thread and the countdown thread. run() loops while it is true, START and
     * STOP set it, and handleMessage clears it when the count reaches 0.
     */
    private boolean alarmActive;
    private ShakeListener shakeListener;
    private TextView alarmActiveText;
    private TextView putPhoneText;
    private RelativeLayout backgroundLayout;
    private ImageView navigationButton;
    private TextView topText;
    private ImageView backgroundImage;
    private RippleBackground rippleBackground;
    /**
     * True from startTimer until stopTimer; onResume starts the timer only while it is false.
     */
    private boolean running;
    private long startTime;
    private long elapsedMillis = 0;
    private long seconds;
    private long minutes;
    private long millisRemainder;
    private long baseElapsed;
    private long hours;
    /**
     * Read once when the activity is constructed, and used only in the feedback email subject.
     */
    String deviceModel = Build.MODEL;
    String deviceManufacturer = Build.MANUFACTURER;
    private TextView checkUpdateText;

    /**
     * Created during construction of the activity, so it is bound to the main thread's looper.
     * handleMessage runs there for the what=1 messages that the countdown thread sends, and the
     * same Handler also carries the timerRunnable posts.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg1 holds the remaining count. At 0 the armed UI is shown, unless stop has cleared
            // alarmActive, and alarmActive is set false so the loop in run() stops after its next
            // check.
            if (msg.what == 1) {
                // Every message shows the remaining count on the START button.
                startButton.setText("" + msg.arg1);
                if (msg.arg1 == 0 && alarmActive) {
                    alarmActive = false;
                    alarmActiveText.setText("Tap to stop alarm");
                    putPhoneText.setVisibility(View.INVISIBLE);
                    int backgroundColor = ContextCompat.getColor(MainActivity.this, R.color.colorMain_start);
                    backgroundLayout.setBackgroundColor(backgroundColor);
                    startButton.setVisibility(View.INVISIBLE);
                    stopButton.setText("STOP");
                    stopButton.setVisibility(View.VISIBLE);
                    rippleBackground.startRippleAnimation();

                    Intent startIntent = new Intent(MainActivity.this, ChargeService.class);
                    // ContextCompat calls startForegroundService on API 26 and up and startService
                    // on older releases.
                    ContextCompat.startForegroundService(MainActivity.this, startIntent);

                }
                // run() counts down from 4, so -1 only arrives if the loop goes another pass after
                // 0 was sent.
                if (msg.arg1 == -1) {
                    alarmActive = false;
                    startButton.setText("START");
                }
            }

            // Runs after every message; when the count hits 0 and arming clears alarmActive, START
            // then reads "START" instead of 0.
            if (!alarmActive) {
                startButton.setText("START");
            }

        }
    };


    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        requestPermissions();

        // Called after setContentView, this fills the seven tv_nav_* fields.
        ButterKnife.bind(this);
        shakeListener = new ShakeListener(this);

        bindViews();
        loadBackgroundImage();
        g.a(this).g();
        // "splash" and the four keys in resetPreferences are passed false to g.a before
        // DialogService is started.
        g.a("splash", false);
        resetPreferences();
        startService(new Intent(this, DialogService.class));

        // Both ad keys are loaded here, ahead of the clicks that call showAd with the same keys.
        AdLoader2.loadAd(this, "ad_setting");
        AdLoader2.loadAd(this, "ad_trigger");


    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestPermissions() {

        // The four requests inside this block are made only when none of the four permissions is
        // granted; the same four requests, with codes 3 to 6, follow unconditionally after the
        // block.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.DISABLE_KEYGUARD) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},3);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.VIBRATE},4);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WAKE_LOCK},5);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.DISABLE_KEYGUARD},6);
        }


        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},3);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.VIBRATE},4);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WAKE_LOCK},5);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.DISABLE_KEYGUARD},6);


    }

    private void bindViews() {

        backgroundImage = findViewById(R.id.iv_bg_main);
        settingButton = findViewById(R.id.nav_setting);
        policyButton = findViewById(R.id.nav_policy);
        feedbackButton = findViewById(R.id.nav_feedback);
        shareButton = findViewById(R.id.nav_share);
        rateButton = findViewById(R.id.nav_rate);
        aboutButton = findViewById(R.id.nav_about);
        startButton = findViewById(R.id.btn_start);
        stopButton = findViewById(R.id.btn_stop);
        alarmActiveText = findViewById(R.id.tv_alarm_will_active);
        putPhoneText = findViewById(R.id.tv_put_your_phone);
        topText = findViewById(R.id.tv_top_main);
        triggerAnimation = findViewById(R.id.iv_trigger_main);

        // The animation is the asset that the trigger string names, and its images are read from
        // the "images" assets folder.
        triggerAnimation.setImageAssetsFolder("images");
        triggerAnimation.setAnimation(getString(R.string.trigger));
        triggerAnimation.loop(true);
        triggerAnimation.playAnimation();
        triggerAnimation.setOnClickListener(this);
        navigationButton = findViewById(R.id.iv_navigation);
        backgroundLayout = findViewById(R.id.rl_bg_main);

        settingButton.setOnClickListener(this);
        policyButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        navigationButton.setOnClickListener(this);
        rippleBackground = findViewById(R.id.ripple);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. Otherwise a press within 2 seconds of an
        // earlier one exits, while a first press sets exitPending, shows the hint and may open
        // RateActivity.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (exitPending){
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // RateActivity opens only when g.b returns true for "rate", with true as the second
            // argument.
            if (g.b("rate", true)) {
                Intent intent = new Intent(this, RateActivity.class);
                startActivity(intent);
            }

            // This Handler clears exitPending after 2000 ms, so a second press 2.5 s after the
            // first counts as a first press again.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }

    }

    private void loadBackgroundImage() {
        Glide.with(this).load(R.drawable.bg_main).into(backgroundImage);

    }

    @SuppressLint("ResourceAsColor")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_start:

                if (alarmActive) {
                    alarmActive = false;
                } else {
                    // alarmActive is set before the thread starts so that run()'s loop sees it
                    // true and makes at least one pass.
                    alarmActive = true;
                    Thread thread = new Thread(this);
                    thread.start();
                    // Restarts the elapsed-time loop from now, after dropping any pending post.
                    startTimer();
                    g.a("clickstart", true);
                    putPhoneText.setVisibility(View.VISIBLE);
                    alarmActiveText.setVisibility(View.VISIBLE);
                    startButton.setBackgroundResource(R.drawable.oval_start);
                    // START stays disabled during the countdown, so further taps cannot start more
                    // threads; only the STOP branch enables it again.
                    startButton.setEnabled(false);
                    stopButton.setVisibility(View.GONE);
                    int backgroundColor = ContextCompat.getColor(this, R.color.colorMain_activated);
                    backgroundLayout.setBackgroundColor(backgroundColor);
                    // "changevolume" is true here, false again on STOP and false at startup
                    // through resetPreferences.
                    g.a("changevolume", true);
                }

                break;

            case R.id.btn_stop:

                // Ends a countdown still running, so it does not arm at 0
                alarmActive = false;
                Intent stopIntent = new Intent(this, ChargeService.class);
                stopService(stopIntent);
                rippleBackground.stopRippleAnimation();
                g.a("clickstart", false);
                // stopTimer also opens ProtectedActiveActivity, so every STOP, including the
                // performClick from onResume, launches it.
                stopTimer();
                startButton.setBackgroundResource(R.drawable.bt_circle_start);
                startButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);
                startButton.setEnabled(true);
                int backgroundColor = ContextCompat.getColor(this, R.color.colorMain);
                backgroundLayout.setBackgroundColor(backgroundColor);
                putPhoneText.setVisibility(View.INVISIBLE);

                alarmActiveText.setVisibility(View.INVISIBLE);

                g.a("changevolume", false);

                break;

            case R.id.nav_setting:
                // Both branches open SettingActivity, so the result of showAd does not change
                // where the user goes.
                if (AdLoader2.showAd(view.getContext(), "ad_setting")) {
                    Intent intent = new Intent(this, SettingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SettingActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.nav_policy:
                Intent policyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                startActivity(policyIntent);
                break;

            case R.id.nav_feedback:

                // For an app label L, a maker M and a model X, the subject reads "Feedback L on M
                // X".
                String subject = "Feedback " + getString(getApplicationInfo().labelRes) + " on " + deviceManufacturer + " " + deviceModel;
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@developer.example", null));
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                feedbackIntent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(feedbackIntent, "Send email..."));

                break;

            case R.id.nav_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "\nLet me recommend you this application\n\n"
                                + "https://play.google.com/store/apps/details?id=the.package.id \n\n");
                startActivity(Intent.createChooser(sendIntent, "choose one"));
                break;

            case R.id.nav_rate:
                // The market URI is tried first; if no app handles it, the catch opens the web
                // listing for the same package.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once the user leaves it,
                // and NEW_DOCUMENT with MULTIPLE_TASK open it in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;

            case R.id.nav_about:

                showAboutDialog();

                break;

            case R.id.iv_navigation:
                DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(GravityCompat.START);
                break;

            case R.id.iv_trigger_main:

                // AdsTriggerActivity opens only when showAd returns true; otherwise the tap does
                // nothing.
                if (AdLoader2.showAd(view.getContext(), "ad_trigger")) {
                    Intent triggerIntent = new Intent(this, AdsTriggerActivity.class);
                    startActivity(triggerIntent);
                }
                break;

        }
    }

    // Countdown thread: posts the remaining seconds to the handler once per second
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void run() {
        // Starting at 4 and decrementing after each one-second sleep sends 3, 2, 1 and then 0, so
        // arming comes about four seconds after START.
        int count = 4;
        // alarmActive is checked once per pass, so STOP, or the reset at 0, ends the loop only
        // after the current sleep.
        while (alarmActive) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt is only printed; the count still drops and a message is still sent.
                e.printStackTrace();
            }

            count--;

            Message msg = new Message();
            // what=1 is the only code that handleMessage acts on.
            msg.what = 1;
            msg.arg1 = count;
            timerHandler.sendMessage(msg);

        }

    }

    /**
     * "clickstart" is not among these four keys, so a value left under it still reaches onResume.
     */
    private void resetPreferences() {
        g.a("clickactivated", false);
        g.a("checkbox", false);
        g.a("changevolume", false);
        g.a("done", false);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startTimer() {

        running = true;
        startTime = SystemClock.uptimeMillis();
        // Removing any pending post first keeps a single repost chain, so a second call does not
        // double the update rate.
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, 0);


    }

    /**
     * This runnable reposts itself every second, so it runs again once a second until
     * removeCallbacks. For example, 90,000 ms is stored as "0h:1m:30s".
     */
    Runnable timerRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void run() {
            elapsedMillis = SystemClock.uptimeMillis() - startTime;
            long totalElapsedTime = baseElapsed + elapsedMillis;

            seconds = totalElapsedTime / 1000;
            minutes = seconds / 60;
            // hours is derived before minutes is reduced mod 60; for example, 7,384 s gives 123
            // min and 2 h, and then 3 min and 4 s.
            hours = minutes / 60;
            minutes = minutes % 60;
            seconds = seconds % 60;
            millisRemainder = totalElapsedTime % 1000;
            timerHandler.postDelayed(this, 1000);

            g.a("timer", hours + "h:" + minutes + "m:" + String.format("%02d", seconds) + "s");


        }
    };

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void stopTimer() {

        running = false;
        baseElapsed = 0;
        // removeCallbacks drops the pending timerRunnable.
        timerHandler.removeCallbacks(timerRunnable);

        Intent intent = new Intent(MainActivity.this, ProtectedActiveActivity.class);
        // The values from the latest tick, up to a second old, are written under "timer" before
        // ProtectedActiveActivity starts.
        g.a("timer", hours + "h:" + minutes + "m:" + String.format("%02d", seconds) + "s");
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainApplication.activityPaused();

        // The same "timer" text is written on every pause, taken from the latest tick.
        g.a("timer", hours + "h:" + minutes + "m:" + String.format("%02d", seconds) + "s");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onResume() {
        // A running timer keeps its startTime, so the time spent away from this activity still
        // counts.
        if (!running) {
            startTimer();
        }
        Log.e(TAG, "onResume: "+ g.a("stopactivity") );
        // When g.b returns false for "stopactivity" (with true as the second argument), STOP is
        // clicked in code and the whole stop path runs, including the launch of
        // ProtectedActiveActivity.
        if (!g.b("stopactivity",true))
        {
            stopButton.performClick();
        }
        // StopActiveActivity opens whenever g.b returns true for "serviceon".
        if (g.b("serviceon", false)) {
            Intent intent = new Intent(this, StopActiveActivity.class);
            startActivity(intent);
        }

        // "clickstart" is set true by START and false by STOP. While it is true, the armed look is
        // restored and ChargeService is started with plain startService, unlike the foreground
        // start used when the countdown ends.
        if (g.b("clickstart", false)) {
            alarmActiveText.setText("Tap to stop alarm");
            putPhoneText.setVisibility(View.INVISIBLE);
            int backgroundColor = ContextCompat.getColor(this, R.color.colorMain_start);
            backgroundLayout.setBackgroundColor(backgroundColor);
            startButton.setVisibility(View.INVISIBLE);
            stopButton.setText("STOP");
            stopButton.setVisibility(View.VISIBLE);
            rippleBackground.startRippleAnimation();

            Intent startIntent = new Intent(this, ChargeService.class);
            startService(startIntent);

        }

        super.onResume();
        MainApplication.activityResumed();

    }

    @Override
    protected void onDestroy() {
        // "stopactivity" is passed true before teardown, ahead of the next onResume check.
        g.a("stopactivity",true);
        // Drops the pending timerRunnable so the repost chain does not outlive the activity.
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
        MainApplication.activityDestroyed();
        // Writes "done" back as true only when g.b returns true for it.
        if (g.b("done",true)){
            g.a("done",true);
        }


    }

    private void showAboutDialog() {
        final Dialog aboutDialog = new Dialog(this);
        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background means only the content of dialog_about_us is drawn,
        // without the default dialog background.
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.setContentView(R.layout.dialog_about_us);
        aboutDialog.show();
        // The lookup runs after show(), against the dialog's content view rather than the
        // activity's.
        checkUpdateText = aboutDialog.findViewById(R.id.btn_check_update);
        checkUpdateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "Check Update", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
