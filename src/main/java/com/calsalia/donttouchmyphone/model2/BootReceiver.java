/*
 * Starts and stops the charge and dialog services in response to broadcasts. Power connect and
 * disconnect are acted on only when g.b returns true for "chargedialog" or "charge": connecting
 * passes false for "powerdisconnected" to g.a and starts DialogService, disconnecting passes true
 * and starts ChargeService. CLICK_ACTIVATED starts both services and CLICK_DISABLED stops both,
 * whatever those flags return.
 */
package com.calsalia.donttouchmyphone.model2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.b.a.g;
import com.calsalia.donttouchmyphone.services.ChargeService;
import com.calsalia.donttouchmyphone.services.DialogService;

public class BootReceiver extends BroadcastReceiver {
    public static final String TAG = "BootReceiver";

    public static final String ACTION_CLICK_ACTIVATED = "CLICK_ACTIVATED";
    public static final String ACTION_CLICK_DISABLED = "CLICK_DISABLED";

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onReceive(Context context, Intent intent) {
        g.a(context).g();
        Intent chargeServiceIntent = new Intent(context, ChargeService.class);
        Intent dialogServiceIntent = new Intent(context, DialogService.class);


        String action = intent.getAction();

        boolean chargeDialog = g.b("chargedialog", false);
        boolean chargeAlert = g.b("charge", false);
        if(chargeAlert || chargeDialog){
            // Any other action, including the two custom ones, hits default here and is handled by
            // the checks further down.
            switch (action) {
                case Intent.ACTION_POWER_CONNECTED:
                    Log.e(TAG, "onReceive:Boot ACTION_POWER_CONNECTED");
                    g.a("powerdisconnected", false);
                    context.startService(dialogServiceIntent);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    Log.e(TAG, "onReceive: Broadcast ACTION_POWER_DISCONNECTED");
                            g.a("powerdisconnected", true);
                            // startForegroundService is required on Android 8.0 and later to start
                            // a service from the background; the started service then has to call
                            // startForeground shortly after.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(chargeServiceIntent);
                            } else {
                                context.startService(chargeServiceIntent);
                            }

                    break;
                default:
                    break;
            }
        }


        if (action.equals(ACTION_CLICK_ACTIVATED)) {
            g.a("clickactivated", true);
            // ContextCompat makes the same version choice as the explicit branch above.
            ContextCompat.startForegroundService(context, chargeServiceIntent);
            context.startService(dialogServiceIntent);
        }

        if (action.equals(ACTION_CLICK_DISABLED)) {
            Log.e(TAG, "onReceive: BootReceiver");
            g.a("clickdisabled", true);
            context.stopService(chargeServiceIntent);
            context.stopService(dialogServiceIntent);
        }
    }
}
