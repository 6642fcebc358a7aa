/*
 * Keeps a foreground notification up and, while alive, listens for power-connected broadcasts and
 * for the "CLICK_ACTIVATED" and "CLICK_DISABLED" actions. Power-connect events are counted: while
 * "checkbox" is true, the first two mark "chargedialog" and the third opens DialogChargeActivity
 * unless "charge" is set. Once "checkbox" is false, every connect opens the activity and resets
 * the count. "CLICK_DISABLED", which the stop button in ChargeService's notification sends, stops
 * ChargeService. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.calsalia.donttouchmyphone.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.b.a.g;
import com.calsalia.donttouchmyphone.MainApplication;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.activities.DialogChargeActivity;
import com.calsalia.donttouchmyphone.activities.MainActivity;

public class DialogService extends Service {
    /**
     * Kept per instance and reset only in the else branch below; in the checkbox branch, connects
     * after the third do nothing.
     */
    private int powerConnectCount = 0;
    private long lastEventTime = 0;
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the receiver is registered, so it happens before any g lookup in onReceive.
        g.a(this).g();
        registerActionReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command reposts the foreground notification under id 126.
        showForegroundNotification();
        return START_STICKY;
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // RequiresApi is only a lint annotation; it does not stop this method from running on
        // older devices.
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("DialogService", "onReceive: Service");

            String action = intent.getAction();

            // The intent is built on every broadcast but is used only by the "CLICK_DISABLED"
            // branch.
            Intent chargeServiceIntent = new Intent(context, ChargeService.class);

            if (action.equals(Intent.ACTION_POWER_CONNECTED)) {
                Log.e("DialogService", "onReceive:ServiceACTION_POWER_CONNECTED");

                // Trace with "checkbox" true: connect 1 and connect 2 set "chargedialog" to true,
                // connect 3 opens the activity only when "charge" is false, and connect 4 onward
                // changes nothing.
                powerConnectCount++;
                if (g.b("checkbox", true)) {
                    if (powerConnectCount < 3) {
                        g.a("chargedialog", true);
                    }
                    if (powerConnectCount == 3 && action.equals(Intent.ACTION_POWER_CONNECTED)) {
                        if (!g.b("charge", false)) {
                            launchDialogActivity();
                        }
                    }

                } else if (!MainApplication.isActivityVisible() || MainApplication.isActivityVisible()) {
                    // The condition above always holds
                    if(!g.b("charge", false)) {
                        launchDialogActivity();
                    }
                    // Writing false here means later connects also take this branch, so the dialog
                    // activity is launched on each one.
                    g.a("checkbox", false);
                    powerConnectCount = 0;
                }
            }
            if (action.equals("CLICK_ACTIVATED")) {
                Log.e("DialogService", "onReceive: CLICK_ACTIVATED");
            }
            if (action.equals("CLICK_DISABLED")) {

                Log.e("DialogService", "onReceive: DialogService");
                // Stopping ChargeService runs its onDestroy, which ends the sound, flash, vibrate
                // and timer loops.
                stopService(chargeServiceIntent);

            }
        }
    };

    private void launchDialogActivity() {
        Intent intent = new Intent(this, DialogChargeActivity.class);
        // A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterActionReceiver();
    }

    private void registerActionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction("CLICK_ACTIVATED");
        intentFilter.addAction("CLICK_DISABLED");

        // The receiver is registered at runtime, so it receives these actions only while this
        // service exists.
        registerReceiver(receiver, intentFilter);
    }

    private void unregisterActionReceiver() {
        unregisterReceiver(receiver);
    }

    private void showForegroundNotification() {
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                new Intent(this, MainActivity.class),
                0);

        Notification notification = new NotificationCompat.Builder(this, "example")
                .setContentTitle("Example Service")
                .setContentText("Exemple")
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setContentIntent(pendingIntent)
                .build();

        startForeground(126, notification);
    }
}
