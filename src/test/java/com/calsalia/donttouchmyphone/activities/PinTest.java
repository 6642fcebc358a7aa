/*
 * Checks the alarm-stop screen, PIN entry and PIN setup by building the activities with
 * Robolectric, tapping their keypads and buttons, and then reading what they left behind. The
 * results are the services they stopped, the activity they started, their toasts and the values in
 * g's store. type turns a key string into clicks on the keypad's children. stopped removes and
 * returns the class name of the next stopped service on the shadow application's queue. Each test
 * first seeds the store with g.a, so the screens read those values when they are set up.
 */
package com.calsalia.donttouchmyphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.support.v7.widget.SwitchCompat;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.services.ChargeService;
import com.calsalia.donttouchmyphone.services.DialogService;
import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Stopping the alarm, entering the PIN and setting one up. */
public class PinTest extends AppTest {

    /** Taps the keys: digits, or 'x' for delete. */
    private static void type(Activity screen, int keypadId, String keys) {
        PasscodeView keypad = screen.findViewById(keypadId);
        for (char key : keys.toCharArray()) {
            // Maps a key to a keypad child index. 'x' goes to 11, '0' to 10, and '1' to '9' go to
            // 0 to 8, so '5' taps child 4. Child 9 is never reached by this mapping.
            int position = key == 'x' ? 11 : key == '0' ? 10 : key - '1';
            keypad.getChildAt(position).performClick();
        }
    }

    /**
     * Gives null once the stopped-service queue is empty; otherwise it gives the component's class
     * name. Each call consumes one entry, so successive calls follow the order in which the
     * services were stopped.
     */
    private String stopped() {
        Intent intent = shadowOf(app).getNextStoppedService();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void stopWithoutPinStopsServicesRestoresTheVolumeAndTheLockScreen() {
        g.a("volume", 4);
        ActivityController<StopActiveActivity> screen = Robolectric.buildActivity(StopActiveActivity.class).setup();
        StopActiveActivity stop = screen.get();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Reads the activity's private keyguardLock and takes its shadow, so the test can see
        // whether it is enabled.
        ShadowKeyguardManager.ShadowKeyguardLock keyguard = Shadow.extract(field(stop, "keyguardLock"));
        assertFalse(keyguard.isEnabled());
        stop.onBackPressed();
        assertFalse(stop.isFinishing());
        stop.findViewById(R.id.btn_stop_active).performClick();
        // ChargeService has to be stopped before DialogService, because each stopped() call takes
        // the next entry in order.
        assertEquals(ChargeService.class.getName(), stopped());
        assertEquals(DialogService.class.getName(), stopped());
        assertEquals(4, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(stop.isFinishing());
        // Without a PIN, stopping opens no other screen.
        assertNull(nextActivity());
        screen.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(keyguard.isEnabled());
    }

    @Test
    public void stopWithPinAsksForIt() {
        // With pincode on, the stop button has to hand over to PIN entry and stop no service yet.
        g.a("pincode", true);
        g.a("volume", 4);
        StopActiveActivity stop = Robolectric.buildActivity(StopActiveActivity.class).setup().get();
        stop.findViewById(R.id.btn_stop_active).performClick();
        assertEquals(EnterPinCodeActivity.class.getName(), nextActivity());
        assertNull(stopped());
    }

    @Test
    public void pinEntryRejectsAWrongPinDeletesAndAcceptsTheRightOne() {
        g.a("yourpassword", "1234");
        EnterPinCodeActivity enter = Robolectric.buildActivity(EnterPinCodeActivity.class).setup().get();
        enter.onBackPressed();
        assertFalse(enter.isFinishing());
        // The leading 'x' presses delete on empty input. The digits 1235 then make a full
        // four-digit entry that differs from the stored 1234.
        type(enter, R.id.passcode_view_enter, "x1235");
        assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
        assertNull(stopped());
        PasscodeIndicator indicator = enter.findViewById(R.id.passcode_indicator_enter);
        assertTrue(indicator.e());
        idle(1000);

        // The keys 1, 2 and 9 are followed by delete, which removes the 9. Then 3 and 4 give 1234,
        // which matches the stored value, so ChargeService is stopped and MainActivity opens.
        type(enter, R.id.passcode_view_enter, "129x34");
        assertEquals(ChargeService.class.getName(), stopped());
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(enter.isFinishing());
    }

    @Test
    public void setupAsksTwiceStoresTheMatchAndRejectsAMismatch() {
        SetupcodeAvtivity setup = Robolectric.buildActivity(SetupcodeAvtivity.class).setup().get();
        // The first full entry only asks for a repeat. The second entry, 2581, does not match and
        // leaves the screen open.
        type(setup, R.id.passcode_view, "2580");
        assertEquals("Repeat password again!", ShadowToast.getTextOfLatestToast());
        type(setup, R.id.passcode_view, "2581");
        assertEquals("Wrong! Enter the password!", ShadowToast.getTextOfLatestToast());
        assertFalse(setup.isFinishing());
        idle(1000);
        // A third entry of 2580 finishes the screen, so a mismatch keeps the first entry rather
        // than starting over.
        type(setup, R.id.passcode_view, "2580");
        assertTrue(setup.isFinishing());
        // The stored PIN comes back as a String, because the store saves each value with its class
        // name.
        assertEquals("2580", g.a("yourpassword"));

        g.a("pincode", true);
        SetupcodeAvtivity left = Robolectric.buildActivity(SetupcodeAvtivity.class).setup().get();
        // Leaving setup with the back arrow turns pincode off. The stored value is false, not
        // missing, because the lookup defaults to true and still returns false.
        left.findViewById(R.id.iv_back_setup_pincode).performClick();
        assertFalse(g.b("pincode", true));
        assertTrue(left.isFinishing());
    }

    @Test
    public void pinSetInSettingsIsStillAskedForAfterARestart() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.swt_pin)).setChecked(true);
        // Switching the PIN on in settings must start the setup screen. The test then builds setup
        // itself rather than from that intent.
        assertEquals(SetupcodeAvtivity.class.getName(), nextActivity());
        SetupcodeAvtivity setup = Robolectric.buildActivity(SetupcodeAvtivity.class).setup().get();
        // Eight keys make the entry 7310 and its repeat 7310, which then match.
        type(setup, R.id.passcode_view, "73107310");

        // Makes a new store over the same SharedPreferences and sets it as the static one. The PIN
        // read later must therefore come from the preferences rather than from the earlier object.
        g.a(app).g();
        g.a("volume", 4);
        StopActiveActivity stop = Robolectric.buildActivity(StopActiveActivity.class).setup().get();
        stop.findViewById(R.id.btn_stop_active).performClick();
        assertEquals(EnterPinCodeActivity.class.getName(), nextActivity());
        EnterPinCodeActivity enter = Robolectric.buildActivity(EnterPinCodeActivity.class).setup().get();
        type(enter, R.id.passcode_view_enter, "7310");
        assertTrue(enter.isFinishing());
    }
}
