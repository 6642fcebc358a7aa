/*
 * Runs as a foreground service that raises an alarm after a shake or after a power-disconnect
 * condition, optionally following a 5, 10 or 15 second countdown. onStartCommand starts an
 * uptime-based elapsed timer, arms the first-shake flag and calls checkConditions. checkConditions
 * posts the notification and either installs a shake callback or stops a playing alarm. The shake
 * path and the disconnect path both go through startDelayCountdown, which calls triggerAlert at
 * once or from a CountDownTimer; triggerAlert plays a looping sound and may start repeating
 * vibrate and flash loops. All repeating work is posted on one Handler, which onDestroy clears,
 * and the destroyed flag stops any countdown that finishes afterwards from raising the alarm.
 */
package com.calsalia.donttouchmyphone.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.b.a.g;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.activities.MainActivity;
import com.calsalia.donttouchmyphone.activities.StopActiveActivity;
import com.calsalia.donttouchmyphone.model2.ChangeVolume;
import com.calsalia.donttouchmyphone.model2.ShakeListener;

public class ChargeService extends Service {
    /**
     * Starts as an empty MediaPlayer so that isPlaying and release can be called on it before any
     * alarm has played; playAlarm replaces it with a player from MediaPlayer.create.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * Non-null exactly while turnFlashOn has opened the camera; the flash loop reads null or
     * non-null to choose between switching the torch on and switching it off.
     */
    public static Camera camera = null;
    /**
     * Created when the service is constructed, which happens on the main thread, so every loop
     * posted here runs on the main looper.
     */
    private Handler handler = new Handler();

    /**
     * Holds the value returned by g.a("volume"), which is written back to STREAM_MUSIC whenever a
     * playing alarm is stopped.
     */
    private int savedVolume;
    private ChangeVolume volumeObserver;
    private AudioManager audioManager;
    private CountDownTimer delayTimer;
    /**
     * These three values are in seconds and are matched against g.b("delay", firstDelay) to choose
     * a countdown of 5000, 10000 or 15000 ms.
     */
    private int firstDelay = 5;
    private int secondDelay = 10;
    private int thirdDelay = 15;

    /**
     * Used only by timerRunnable: totalTime is elapsedBase plus the uptime since startTime, split
     * into hours, minutes and seconds.
     */
    private long startTime;
    private long elapsed = 0;
    private long millis;
    private long seconds;
    private long minutes;
    private long hours;
    private long elapsedBase;

    /**
     * Set in onDestroy and checked in every CountDownTimer onFinish, so a countdown that is still
     * running cannot raise the alarm after the service has stopped.
     */
    private boolean destroyed = false;
    private boolean chargeArmed; // Cleared after the first shake
    private ShakeListener shakeListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Called before the ShakeListener is built and before onStartCommand makes any g lookups.
        g.a(this).g();
        // Built once for each service instance; the callback that reacts to shakes is attached
        // later, in checkConditions.
        shakeListener = new ShakeListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startTime is reset on every start command, so the elapsed time written under "timer"
        // counts from the most recent start.
        startElapsedTimer();
        // The flag is re-armed on each start, so the first shake after every start can trigger the
        // countdown again.
        chargeArmed = true;
        checkConditions();

        // The observer is registered only once per instance; passing true also reports changes to
        // every row under Settings.System.
        if (volumeObserver == null) {
            volumeObserver = new ChangeVolume(new Handler(), this);
            getApplicationContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
        }
        // With START_STICKY the system recreates the service after killing it and calls
        // onStartCommand again; the intent is never read here.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("ChargeService", "onDestroy: ");
        // Set before anything else is torn down, so any countdown whose onFinish runs later skips
        // triggerAlert.
        destroyed = true;
        chargeArmed = false;
        if (volumeObserver != null) {
            getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        }
        // The camera is non-null only while the torch is lit, so it is released only when it is
        // actually held.
        if (camera != null) {
            turnFlashOff();
        }
        try {
            // The volume is restored only when the player was still playing at the moment the
            // service was destroyed.
            if (player.isPlaying()) {
                player.stop();
                player.release();
                audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                savedVolume = g.a("volume");
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Log.e("TAG", "onDestroy");
        // This removes the flash, vibrate and timer runnables together because they all share this
        // handler; otherwise they would keep reposting themselves.
        handler.removeCallbacksAndMessages(null);
    }

    public void turnFlashOn() {
        try {
            // On a device without a flash the camera stays null, so the flash loop keeps calling
            // this method once per second without effect.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                camera = Camera.open();
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void turnFlashOff() {
        try {
            // If the camera is null here, the resulting exception is caught and printed, and
            // nothing else happens.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startFlashLoop() {
        // The first toggle runs after 100 ms and then one runs every 1000 ms; because the runnable
        // reposts itself, it stops only when the handler's callbacks are removed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The torch is on for one second, then off for one
                if (camera == null) {
                    turnFlashOn();
                } else {
                    turnFlashOff();
                }
                handler.postDelayed(this, 1000);
            }
        }, 100);
    }

    private void startVibrateLoop() {
        final Vibrator vibrator = (Vibrator) ChargeService.this.getSystemService(Context.VIBRATOR_SERVICE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each cycle vibrates for 1500 ms and then repeats every 2000 ms, which leaves a
                // 500 ms pause between vibrations.
                vibrator.vibrate(1500);
                handler.postDelayed(this, 2000);
            }
        }, 100);
    }

    public void checkConditions() {
        // The foreground notification is posted before any alarm path can start.
        showForegroundNotification();
        Log.e("ChargeService", "checkConditions: ");

        // Listen for shakes only when click start or click activated is set
        if (g.b("clickstart", true) || g.b("clickactivated", true)) {
            // Each call replaces the callback that was set before, so repeated start commands
            // never stack shake handlers.
            shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {

                @Override
                public void onShake() {
                    Log.e("ChargeService", "onShake: ");
                    // Only the first shake after start triggers the alarm
                    if (chargeArmed) {
                        startDelayCountdown();
                    }
                    chargeArmed = false;
                }
            });
        } else {
            // When shake mode is off, an alarm that is still playing is stopped and the volume is
            // restored, the same way onDestroy does it.
            try {
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                    savedVolume = g.a("volume");
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For example, if "chargedialog" is true and "powerdisconnected" is true, the countdown
        // starts even when "charge" is false; all three keys default to false.
        boolean powerConnected = g.b("charge", false);
        boolean dialogShown = g.b("chargedialog", false);

        // Only trigger alarm if charging mode is enabled and power is disconnected
        if ((powerConnected || dialogShown) && g.b("powerdisconnected", false)) {
            startDelayCountdown();
        }
    }

    private void playAlarm() {
        g.a("serviceon", true);

        Log.e("ChargeService", "playAlarm: ");
        // The player of an earlier alarm is released, or it would go on playing
        player.release();
        // When "done" is true, which is the default, the sound comes from g.b("resid",
        // R.raw.sound_1) and any failure is caught; otherwise sound_1 is played without a try
        // block.
        if (g.b("done", true)) {
            try {
                player = MediaPlayer.create(this, g.b("resid", R.raw.sound_1));
                player.start();
                // Looping keeps the sound playing until stop is called in onDestroy or in
                // checkConditions.
                player.setLooping(true);

                Intent stopIntent = new Intent(this, StopActiveActivity.class);
                stopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a service
                // context.
                startActivity(stopIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            player = MediaPlayer.create(this, R.raw.sound_1);
            player.start();
            player.setLooping(true);

            Intent stopIntent = new Intent(ChargeService.this.getApplicationContext(), StopActiveActivity.class);
            stopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(stopIntent);
        }
    }

    private void startDelayCountdown() {
        showForegroundNotification();
        Log.e("ChargeService", "startDelayCountdown: ");
        // Each value is compared in turn with 5, 10 and 15. A stored 10 starts only the 10000 ms
        // timer, and with no stored value the default of 5 starts the 5000 ms timer. A value that
        // matches none of them starts no timer and raises no alert.
        int checkFirstDelay = g.b("delay", firstDelay);
        int checkSecondDelay = g.b("delay", firstDelay);
        int checkThirdDelay = g.b("delay", firstDelay);

        // When "delaytime" is false, which is the default, the alarm fires at once with no
        // countdown.
        if (g.b("delaytime", false)) {
            if (this.firstDelay == checkFirstDelay) {
            // Ticks come every 1000 ms and are only logged; only onFinish has any effect.
            delayTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                    Log.e("ChargeService", "onTick: " + l);
                }

                @Override
                public void onFinish() {
                    if (!destroyed) {
                        triggerAlert();
                    }
                }
            }.start();
            }
            if (this.secondDelay == checkSecondDelay) {
                delayTimer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long l) {
                        Log.e("ChargeService", "onTick: " + l);
                    }

                    @Override
                    public void onFinish() {
                        if (!destroyed) {
                            triggerAlert();
                        }
                    }
                }.start();
            }
            if (this.thirdDelay == checkThirdDelay) {
                delayTimer = new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long l) {
                        Log.e("ChargeService", "onTick: " + l);
                    }

                    @Override
                    public void onFinish() {
                        if (!destroyed) {
                            triggerAlert();
                        }
                    }
                }.start();
            }

        } else {
            triggerAlert();
        }
    }

    private void triggerAlert() {
        Log.e("ChargeService", "triggerAlert: ");
        // The sound always plays. Vibration and flash start only when their keys are true, and
        // both default to false.
        playAlarm();

        if (g.b("vibrate", false)) {
            startVibrateLoop();
        }
        if (g.b("flash", false)) {
            startFlashLoop();
        }
        if (g.b("pin", false)) {
            // When "pin" is set, StopActiveActivity is started again, this time from the
            // application context.
            Intent stopIntent = new Intent(getApplicationContext(), StopActiveActivity.class);
            stopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(stopIntent);
        }
    }

    private void startElapsedTimer() {
        // uptimeMillis does not advance during deep sleep, so time the device spends asleep is
        // left out of the elapsed count.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(timerRunnable, 0);
    }

    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            elapsed = SystemClock.uptimeMillis() - startTime;
            long totalTime = elapsedBase + elapsed;

            // Example: a totalTime of 3725500 gives 3725 s, then 62 min, then 1 h; after the
            // modulo steps minutes is 2 and seconds is 5, which produces "1h:2m:05s".
            seconds = totalTime / 1000;
            minutes = seconds / 60;
            hours = minutes / 60;
            minutes = (minutes % 60);
            seconds = (seconds % 60);
            millis = (totalTime % 1000);

            // The runnable reposts itself every second until onDestroy clears the handler.
            handler.postDelayed(this, 1000);
            // Only the seconds are padded to two digits; hours and minutes are written without
            // padding.
            g.a("timer", hours +"h:"+ minutes+"m:" +String.format("%02d", seconds)+"s");
        }
    };

    private void showForegroundNotification() {
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_active);
        remoteViews.setImageViewResource(R.id.iv_noti_active, R.drawable.icon_notification);
        remoteViews.setTextViewText(R.id.tv_noti_active, "Don't touch my phone is Activated");
        // The custom layout shows the disable control and hides the activate control.
        remoteViews.setViewVisibility(R.id.noti_disable, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.noti_active, View.GONE);


        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                new Intent(this, MainActivity.class),
                0);

        // The stop button sends the "CLICK_DISABLED" broadcast; the receivers in DialogService and
        // NotificationService handle it by stopping this service.
        remoteViews.setOnClickPendingIntent(R.id.btn_stop_activated, PendingIntent.getBroadcast(this, 0, new Intent("CLICK_DISABLED"), 0));
        Notification notification = new NotificationCompat.Builder(this, "example")
                .setContentTitle("Example Service")
                .setContentText("Exemple")
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setContentIntent(pendingIntent)
                .setCustomContentView(remoteViews)
                .build();

        // Calling this again with the same id 124 updates the existing notification rather than
        // adding another one.
        startForeground(124, notification);
    }

}
