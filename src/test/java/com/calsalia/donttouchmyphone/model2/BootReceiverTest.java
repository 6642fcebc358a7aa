/*
 * Sends broadcasts that the manifest's receiver handles, and then checks which services start or
 * stop and what the store holds. Unplugging starts ChargeService only with chargedialog on and
 * done off, and it also stores powerdisconnected as true. That running service then opens the stop
 * screen. Plugging in clears the flag and starts DialogService. The activated and disabled actions
 * start or stop both services in turn.
 */
package com.calsalia.donttouchmyphone.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.activities.StopActiveActivity;
import com.calsalia.donttouchmyphone.services.ChargeService;
import com.calsalia.donttouchmyphone.services.DialogService;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The charger alarm and broadcast control, through the manifest's receiver. */
public class BootReceiverTest extends AppTest {

    /**
     * Each broadcast is followed by idle(10) before the test checks any results.
     */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        idle(10);
    }

    @Test
    public void unpluggingSoundsTheAlarmOnlyWithAChargerModeOn() {
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        // With no charger mode stored, unplugging starts nothing.
        assertNull(nextService());

        g.a("chargedialog", true);
        g.a("done", false);
        broadcast(Intent.ACTION_POWER_DISCONNECTED);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ChargeService.class.getName(), started.getComponent().getClassName());
        assertTrue(g.b("powerdisconnected", false));

        // Runs the service with the very intent the receiver sent. Its start command must open
        // StopActiveActivity.
        Robolectric.buildService(ChargeService.class, started).create().startCommand(0, 1);
        assertEquals(StopActiveActivity.class.getName(), nextActivity());

        broadcast(Intent.ACTION_POWER_CONNECTED);
        assertFalse(g.b("powerdisconnected", true));
        assertEquals(DialogService.class.getName(), nextService());
    }

    @Test
    public void activatedStartsBothServicesAndDisabledStopsThem() {
        broadcast(BootReceiver.ACTION_CLICK_ACTIVATED);
        // ChargeService is started before DialogService, and both stop in the same order below.
        assertEquals(ChargeService.class.getName(), nextService());
        assertEquals(DialogService.class.getName(), nextService());

        broadcast(BootReceiver.ACTION_CLICK_DISABLED);
        assertEquals(ChargeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(DialogService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
