/*
 * Checks the settings screen against g's store. The switches read stored values when the screen
 * resumes and write them when they change. The flashlight switch asks for the camera permission
 * and drops back to off when the permission is not granted. The delay switch opens a dialog of
 * choices, and cancelling that dialog turns the delay off. The remaining buttons show a toast,
 * open the alarm-sound screen or finish the screen.
 */
package com.calsalia.donttouchmyphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.SwitchCompat;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen. */
public class SettingActivityTest extends AppTest {

    /**
     * Looks up a switch by id, typed as SwitchCompat for the caller.
     */
    private static SwitchCompat toggle(SettingActivity settings, int id) {
        return settings.findViewById(id);
    }

    @Test
    public void switchesAreRestoredOnResumeAndStoredOnChange() {
        g.a("charge", true);
        g.a("vibrate", true);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        assertTrue(toggle(settings, R.id.swt_charger).isChecked());
        assertTrue(toggle(settings, R.id.swt_vibrate).isChecked());
        // No delay value is stored, so its switch starts unchecked.
        assertFalse(toggle(settings, R.id.swt_delay).isChecked());

        toggle(settings, R.id.swt_charger).setChecked(false);
        // Unchecking a switch stores false at once. A lookup that defaults to true proves that a
        // value was written.
        assertFalse(g.b("charge", true));
        // The store is changed behind the screen, so the pause and resume that follow must reload
        // the switch from it.
        g.a("vibrate", false);
        controller.pause().resume();
        assertFalse(toggle(settings, R.id.swt_vibrate).isChecked());

        settings.findViewById(R.id.btn_selfie).performClick();
        assertEquals("Coming soon !", ShadowToast.getTextOfLatestToast());
        idle(0);
        settings.findViewById(R.id.btn_sound).performClick();
        assertEquals(AlarmSongActivity.class.getName(), nextActivity());
        idle(0);
        settings.findViewById(R.id.iv_back_setting).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void flashlightAsksForTheCameraAndDropsWhenDenied() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity settings = controller.get();
        // Checking the switch stores flash as true and starts the permission request before any
        // grant.
        toggle(settings, R.id.swt_flashlight).setChecked(true);
        assertTrue(g.b("flash", false));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextActivity());
        // The permission is still not granted on resume, so flash is reset to false and the switch
        // goes off.
        controller.pause().resume();
        assertFalse(g.b("flash", true));
        assertFalse(toggle(settings, R.id.swt_flashlight).isChecked());

        // Once CAMERA is granted, the switch stays on after a resume.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        toggle(settings, R.id.swt_flashlight).setChecked(true);
        controller.pause().resume();
        assertTrue(toggle(settings, R.id.swt_flashlight).isChecked());
    }

    @Test
    public void delayChoiceIsStoredAndCancellingTurnsDelayOff() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        toggle(settings, R.id.swt_delay).setChecked(true);
        Dialog choice = ShadowDialog.getLatestDialog();
        // Picking 10 seconds stores delay as 10 and delaytime as true. The (int) cast works
        // because the value comes back as an Integer, restored from its stored class name.
        choice.findViewById(R.id.tv_delay_time_10second).performClick();
        assertEquals(10, (int) g.a("delay"));
        assertTrue(g.b("delaytime", false));
        assertTrue(toggle(settings, R.id.swt_delay).isChecked());

        // Switching off and then on again opens a new choice dialog, which the test then cancels.
        toggle(settings, R.id.swt_delay).setChecked(false);
        toggle(settings, R.id.swt_delay).setChecked(true);
        ShadowDialog.getLatestDialog().cancel();
        idle(10);
        // Cancelling without a choice stores delaytime as false and unchecks the switch.
        assertFalse(g.b("delaytime", true));
        assertFalse(toggle(settings, R.id.swt_delay).isChecked());
    }
}
