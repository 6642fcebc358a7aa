/*
 * Checks the charger-mode offer. DialogService opens DialogChargeActivity when the phone is
 * plugged in. That depends on the auto checkbox, on how many times the phone has been plugged in
 * and on whether charger mode is already on. The activity and NotificationService's overlay dialog
 * both turn charger mode on and run a timer into the store, which stops when they are destroyed.
 * The activated and disabled broadcasts post a notification and stop ChargeService.
 */
package com.calsalia.donttouchmyphone.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.activities.DialogChargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The charger-mode offer (DialogService and DialogChargeActivity) and NotificationService. */
public class ChargerOfferTest extends AppTest {

    /**
     * Sends the power-connected broadcast, with idle(10) so that receivers run before the checks.
     */
    private void plugIn() {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        idle(10);
    }

    @Test
    public void offerOpensOnTheThirdConnectionWithAutoOnAndOnTheFirstWithItOff() {
        Robolectric.buildService(DialogService.class).create().startCommand(0, 1);
        // With auto on, the first two plug-ins open nothing but store chargedialog as true. The
        // third plug-in opens the offer.
        g.a("checkbox", true);
        plugIn();
        plugIn();
        assertNull(nextActivity());
        assertTrue(g.b("chargedialog", false));
        plugIn();
        assertEquals(DialogChargeActivity.class.getName(), nextActivity());

        // With auto off, the next plug-in opens the offer again, and charge set to true stops it
        // from opening.
        g.a("checkbox", false);
        plugIn();
        assertEquals(DialogChargeActivity.class.getName(), nextActivity());
        g.a("charge", true);
        plugIn();
        assertNull(nextActivity());
    }

    @Test
    public void activateTurnsChargerModeOnAndAutoIsStored() {
        ActivityController<DialogChargeActivity> screen = Robolectric.buildActivity(DialogChargeActivity.class).setup();
        DialogChargeActivity offer = screen.get();
        ((CheckBox) offer.findViewById(R.id.cb_auto)).setChecked(true);
        assertTrue(g.b("checkbox", false));
        offer.findViewById(R.id.btn_activated_charge).performClick();
        assertEquals("Activated charger mode", ShadowToast.getTextOfLatestToast());
        assertTrue(g.b("chargedialog", false));
        assertTrue(offer.isFinishing());
        // 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s, so the timer reads 1h:2m:05s.
        idle(3725000);
        assertEquals("1h:2m:05s", g.a("timer"));
        screen.pause().stop().destroy();
        // After the screen is destroyed, the overwritten timer value must survive a further 2000
        // ms, which shows the timer stopped with the activity.
        g.a("timer", "gone");
        idle(2000);
        assertEquals("gone", g.a("timer"));
    }

    @Test
    public void notificationServiceOffersPostsActivatedAndStopsChargeService() {
        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
        g.a("checkbox", false);
        plugIn();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // With auto off, a plug-in makes the service show its own dialog as an application
        // overlay, not the activity.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, offer.getWindow().getAttributes().type);
        offer.findViewById(R.id.btn_activated_charge).performClick();
        assertFalse(offer.isShowing());
        assertTrue(g.b("chargedialog", false));
        idle(3725000);
        assertEquals("1h:2m:05s", g.a("timer"));

        // Activation posts notification 27696. A CLICK_DISABLED broadcast PendingIntent with
        // request code 27696 must already exist, since FLAG_NO_CREATE returns null when there is
        // none.
        app.sendBroadcast(new Intent("CLICK_ACTIVATED"));
        idle(10);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(27696));
        assertNotNull(PendingIntent.getBroadcast(app, 27696, new Intent("CLICK_DISABLED"), PendingIntent.FLAG_NO_CREATE));

        // The disabled broadcast stops ChargeService.
        app.sendBroadcast(new Intent("CLICK_DISABLED"));
        idle(10);
        assertEquals(ChargeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Destroying the service stops its timer, so the value written afterwards stays.
        service.destroy();
        g.a("timer", "gone");
        idle(2000);
        assertEquals("gone", g.a("timer"));
    }
}
