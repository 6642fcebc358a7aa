/*
 * Listens, while alive, for power-connected, "CLICK_ACTIVATED" and "CLICK_DISABLED" broadcasts,
 * using the same counting steps as DialogService. It differs from DialogService in three ways: it
 * shows the charge prompt itself as an overlay Dialog, it never checks "charge", and it posts the
 * active notification through NotificationManager instead of as a foreground notification. The
 * prompt's button starts an uptime-based timer that writes an h:m:s string through g.a once a
 * second. onDestroy unregisters the receiver and removes that timer runnable.
 */
package com.calsalia.donttouchmyphone.services;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.g;
import com.calsalia.donttouchmyphone.MainApplication;
import com.calsalia.donttouchmyphone.R;

public class NotificationService extends Service {
    /**
     * Assigned in showActiveNotification and used there to build the broadcast PendingIntent.
     */
    private Context context;
    private int powerConnectCount = 0;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private RemoteViews remoteViews;
    private int notificationId;
    private Handler handler = new Handler();
    /**
     * Reassigned each time the charge dialog is shown, so they always refer to the views of the
     * latest dialog.
     */
    private TextView statusText;
    private CheckBox autoCheckBox;
    private long startTime;
    private long elapsed = 0;
    private long millis;
    private long seconds;
    private long minutes;
    private long hours;
    private long elapsedBase;
    private boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        g.a(this).g();
        registerActionReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // No foreground notification is posted here; the service only keeps its receiver
        // registered.
        return START_STICKY;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("NotificationService", "onReceive: Service");

            String action = intent.getAction();

            Intent chargeServiceIntent = new Intent(context, ChargeService.class);

            if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                Log.e("NotificationService", "onReceive:ServiceACTION_POWER_CONNECTED");

                // Trace with "checkbox" true: connect 1 and connect 2 set "chargedialog" to true,
                // connect 3 shows the overlay dialog, and later connects do nothing until the
                // count is reset.
                powerConnectCount++;
                if (g.b("checkbox", true)) {
                    if (powerConnectCount < 3) {
                        g.a("chargedialog", true);
                    }
                    if (powerConnectCount == 3 && action.equals(Intent.ACTION_POWER_CONNECTED)) {
                            showChargeDialog();
                    }

                } else if (!MainApplication.isActivityVisible() || MainApplication.isActivityVisible()) {
                    // The condition above always holds
                    showChargeDialog();
                    g.a("checkbox", false);
                    // Because "checkbox" is now false, every later connect shows the dialog and
                    // resets the count again.
                    powerConnectCount = 0;
                }
            }
            if (action.equals("CLICK_ACTIVATED")) {
                Log.e("NotificationService", "onReceive: CLICK_ACTIVATED");

                // Posts a separate notification whose stop button sends "CLICK_DISABLED" back to
                // this same receiver.
                showActiveNotification();
            }
            if (action.equals("CLICK_DISABLED")) {

                Log.e("NotificationService", "onReceive: NotificationService");
                stopService(chargeServiceIntent);

            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver();
        // Only the timer runnable is removed; it would otherwise keep reposting itself every
        // second.
        handler.removeCallbacks(timerRunnable);
    }

    private void registerActionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction("CLICK_ACTIVATED");
        intentFilter.addAction("CLICK_DISABLED");

        registerReceiver(receiver, intentFilter);
    }

    private void unregisterActionReceiver() {
        unregisterReceiver(receiver);
    }

    private void showChargeDialog() {
        // A Dialog on the application context has no activity window token, so the overlay window
        // type below must be set before show is called.
        final Dialog dialog = new Dialog(getApplicationContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Since API 26 apps draw over others only with the overlay type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        dialog.setContentView(R.layout.layout_notification_charge);
        dialog.show();

        // The views are looked up after setContentView, so they exist in the dialog's layout.
        statusText = dialog.findViewById(R.id.btn_activated_charge);
        autoCheckBox = dialog.findViewById(R.id.cb_auto);

        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts the timer. If a timer is already running, startTimer posts the
                // runnable again and resets startTime.
                startTimer();
                Toast.makeText(getApplicationContext(), "Bạn đã kích hoạt chế độ rút sạc", Toast.LENGTH_SHORT).show();
                g.a("chargedialog", true);
                // Writes back whatever g.b returns for "checkbox", with true as the default, so a
                // missing value becomes true.
                if (g.b("checkbox", true)) {
                    g.a("checkbox", true);
                } else {
                    g.a("checkbox", false);
                }
                dialog.dismiss();
            }
        });
        autoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Unchecking the box sets "checkbox" to false, which sends later power-connect
                // events into the else branch.
                g.a("checkbox", isChecked);
            }
        });

        // Runs on back press or an outside tap; dismiss from the button does not call this
        // listener, so the button path keeps "chargedialog" true.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.e("NotificationService", "onCancel: ");
                g.a("chargedialog", false);
                g.a("checkbox", false);
                if (autoCheckBox.isChecked()) {
                    g.a("checkbox", false);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showActiveNotification() {
        context = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this);
        // The notification with id 28596 is cleared before the active one is posted under 27696.
        notificationManager.cancel(28596);
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_active);
        remoteViews.setImageViewResource(R.id.iv_noti_active, R.drawable.icon_notification);
        remoteViews.setTextViewText(R.id.tv_noti_active, "Don't touch my phone is Activated");
        notificationId = 27696;

        Intent disableIntent = new Intent("CLICK_DISABLED");
        disableIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request code is notificationId, and the broadcast goes to the "CLICK_DISABLED"
        // branch of this service's receiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, disableIntent, 0);

        remoteViews.setOnClickPendingIntent(R.id.btn_stop_activated, pendingIntent);

        // setOngoing stops the user from swiping the notification away, and setAutoCancel removes
        // it when the body is tapped.
        builder.setSmallIcon(R.drawable.icon_app)
                .setAutoCancel(true)
                .setOngoing(true)
                .setCustomContentView(remoteViews);

        // Posting again under the same id replaces the earlier active notification instead of
        // adding another one.
        notificationManager.notify(notificationId, builder.build());
    }

    private void startTimer() {
        running = true;
        // startTime is reset on every call; elapsedBase is then added to the uptime counted from
        // this point.
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(timerRunnable, 0);
    }

    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {

            elapsed = SystemClock.uptimeMillis() - startTime;
            long totalTime = elapsedBase + elapsed;

            // Example: a totalTime of 7300 gives 7 s, 0 min and 0 h, which produces "0h:0m:07s".
            seconds = totalTime / 1000;
            minutes = seconds / 60;
            hours = minutes / 60;
            minutes = (minutes % 60);
            seconds = (seconds % 60);
            millis = (totalTime % 1000);

            // The runnable reposts itself every second until onDestroy removes it.
            handler.postDelayed(this, 1000);
            g.a("timer", hours +"h:"+ minutes+"m:" +String.format("%02d", seconds)+"s");
        }
    };


}
