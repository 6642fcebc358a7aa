/*
 * Tests arming and disarming on MainActivity, each drawer item, and the back and exit sequence.
 * The main() helper builds the screen, takes the DialogService start and the permission request it
 * makes on setup off Robolectric's lists, and clears any other started activities, so each test
 * sees only what it triggers. The countdown test sleeps on the wall clock, because the screen's
 * three-second countdown follows real time, not the looper's fake clock.
 */
package com.calsalia.donttouchmyphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.services.ChargeService;
import com.calsalia.donttouchmyphone.services.DialogService;
import com.skyfishjy.library.RippleBackground;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Arm, disarm, the drawer and exit. */
public class MainActivityTest extends AppTest {

    private ActivityController<MainActivity> main() {
        // setup() runs create, start and resume, which start DialogService and request
        // permissions.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(DialogService.class.getName(), nextService());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextActivity());
        // Only started activities are cleared. Started services are left for the tests to pop one
        // at a time.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private int background(MainActivity main) {
        // Expects a ColorDrawable background; a background of any other drawable type would make
        // the cast fail.
        return ((ColorDrawable) main.findViewById(R.id.rl_bg_main).getBackground()).getColor();
    }

    /** Runs the drawer's slide, which a screen runs as it draws its frames. */
    private static void slide(DrawerLayout drawer) {
        // Sixty 16 ms frames make about 960 ms, long enough for the drawer's open or close slide
        // to finish.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            drawer.computeScroll();
        }
    }

    @Test
    public void startCountsDownEachSecondThenArmsStopShowsProtectedTime() throws InterruptedException {
        ActivityController<MainActivity> screen = main();
        MainActivity main = screen.get();
        Button start = main.findViewById(R.id.btn_start);
        Button stop = main.findViewById(R.id.btn_stop);
        // Fake-clock time of the click, used below to bring the clock to exactly one minute after
        // it.
        long clicked = SystemClock.uptimeMillis();
        start.performClick();
        // The background turns to the activated colour at once, before the countdown starts.
        assertEquals(ContextCompat.getColor(main, R.color.colorMain_activated), background(main));
        List<String> labels = new ArrayList<>(Arrays.asList("START"));
        long began = System.currentTimeMillis();
        // Loops until STOP appears or ten wall-clock seconds pass. Each turn sleeps 20 ms of real
        // time, runs what has come due, and records the Start label each time it changes.
        while (stop.getVisibility() != View.VISIBLE && System.currentTimeMillis() - began < 10000) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (!labels.get(labels.size() - 1).equals(start.getText().toString())) {
                labels.add(start.getText().toString());
            }
        }
        // The label shows START, then 3, 2 and 1, then START again as the alarm arms.
        assertEquals(Arrays.asList("START", "3", "2", "1", "START"), labels);
        // At least 3900 ms of real time passed, which shows the countdown waits on the wall clock.
        assertTrue(System.currentTimeMillis() - began >= 3900);
        assertEquals(ContextCompat.getColor(main, R.color.colorMain_start), background(main));
        assertEquals("STOP", stop.getText().toString());
        RippleBackground ripple = main.findViewById(R.id.ripple);
        assertTrue(ripple.isRippleAnimationRunning());
        // Arming starts ChargeService, sets the start colour, shows STOP and runs the ripple.
        assertEquals(ChargeService.class.getName(), nextService());

        // Time away from the screen counts, and minutes past the hour wrap. The ripple's frames
        // move the clock on and make the timer a little late, so the stop comes mid-second.
        idle(60000 - (SystemClock.uptimeMillis() - clicked));
        // Pausing and resuming one minute in checks that the protection time keeps running while
        // the screen is away.
        screen.pause().resume();
        // 60000 ms plus 3605500 ms makes 3665.5 s since the click. The protected screen shows that
        // as 1h:1m:05s: the 61st minute wraps to 1m, and the half second is dropped.
        idle(3605500);
        // Stop stops ChargeService, restores the main colour, shows Start again, halts the ripple
        // and opens ProtectedActiveActivity.
        stop.performClick();
        assertEquals(ChargeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ContextCompat.getColor(main, R.color.colorMain), background(main));
        assertEquals(View.VISIBLE, start.getVisibility());
        assertFalse(ripple.isRippleAnimationRunning());
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(ProtectedActiveActivity.class.getName(), shown.getComponent().getClassName());

        // Built from the intent that Stop sent, so the screen reads the elapsed time carried in
        // it.
        ProtectedActiveActivity protectedScreen = Robolectric.buildActivity(ProtectedActiveActivity.class, shown).setup().get();
        assertTrue(screenText(protectedScreen), screenText(protectedScreen).contains("1h:1m:05s"));
        protectedScreen.findViewById(R.id.btn_ok).performClick();
        assertTrue(protectedScreen.isFinishing());
    }

    @Test
    public void stopDuringTheCountdownKeepsTheAlarmOff() throws InterruptedException {
        ActivityController<MainActivity> screen = main();
        MainActivity main = screen.get();
        Button start = main.findViewById(R.id.btn_start);
        Button stop = main.findViewById(R.id.btn_stop);
        start.performClick();
        // Pausing and resuming in mid-countdown is expected to start ChargeService already.
        screen.pause().resume();
        assertEquals(ChargeService.class.getName(), nextService());
        stop.performClick();
        // Waits 4.5 s of real time, past the end of the countdown, so that anything the countdown
        // would do at its end comes due.
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        // No second service start, the main colour and a GONE Stop button all show that the end of
        // the countdown did nothing after Stop.
        assertNull(nextService());
        assertEquals(ContextCompat.getColor(main, R.color.colorMain), background(main));
        assertEquals(View.GONE, stop.getVisibility());
    }

    @Test
    public void drawerOpensEachItsItems() {
        MainActivity main = main().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opens the drawer from the navigation icon, and the slide is run until it is fully open.
        main.findViewById(R.id.iv_navigation).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        main.findViewById(R.id.nav_setting).performClick();
        assertEquals(SettingActivity.class.getName(), nextActivity());

        main.findViewById(R.id.nav_policy).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        main.findViewById(R.id.nav_feedback).performClick();
        // Feedback starts a chooser, and the mail intent sits in the chooser's EXTRA_INTENT.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject names the device by its manufacturer and model.
        assertEquals("Feedback Don't Touch My Phone on " + Build.MANUFACTURER + " " + Build.MODEL,
                mail.getStringExtra(Intent.EXTRA_SUBJECT));

        main.findViewById(R.id.nav_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());

        main.findViewById(R.id.nav_rate).performClick();
        // The first rate tap asks for a market: link.
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser only for the web store address. checkActivities(true) then makes
        // starting an intent with no handler throw, so the market link fails and the screen falls
        // back to the web address.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.nav_rate).performClick();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getData());

        main.findViewById(R.id.nav_about).performClick();
        // The About dialog's Check Update button shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_check_update).performClick();
        assertEquals("Check Update", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesDrawerThenWarnsAndAsksForRatingThenExitsWithinTwoSeconds() {
        ActivityController<MainActivity> screen = main();
        MainActivity main = screen.get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // While the drawer is open, back only closes it and starts nothing.
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(nextActivity());

        // The first back with the drawer closed shows the exit warning and, with "rate" not yet
        // false, starts RateActivity.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertEquals(RateActivity.class.getName(), nextActivity());
        idle(2100);
        // After the 2 s window has passed, and with "rate" set false, the next back starts nothing
        // and doesn't finish the screen.
        g.a("rate", false);
        main.onBackPressed();
        assertNull(nextActivity());
        assertFalse(main.isFinishing());
        idle(1000);
        // A second back within 1000 ms of the previous one finishes the screen, so exiting takes
        // two backs within about two seconds.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        screen.pause().stop().destroy();
        // Writes "timer" after the screen is destroyed. It still reads "gone" two seconds later,
        // which shows nothing left posted by the screen writes it.
        g.a("timer", "gone");
        idle(2000);
        assertEquals("gone", g.a("timer"));
    }
}
