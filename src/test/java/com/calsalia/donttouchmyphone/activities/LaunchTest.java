/*
 * Tests the splash screen on a first launch, where a Start button moves on and records the launch,
 * and on later launches, where the screen moves on by itself after about five seconds. Each launch
 * ends by opening ADStartActivity over MainActivity, and nextActivity returns the ad first because
 * it was started last.
 */
package com.calsalia.donttouchmyphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launch. The README's start command runs the first test and prints the main screen. */
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchStartOpensMainScreenThenStartAd() {
        // Sets the music stream to 7 so the later check can show that the splash stored the
        // current volume under "volume".
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertEquals(7, (int) g.a("volume"));
        // On a first launch the privacy text is shown along with the Start button.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_splash_privacy).getVisibility());
        splash.findViewById(R.id.btn_start_splash).performClick();

        // The ad comes off the list first because it was started after MainActivity, so it opens
        // on top of it.
        assertEquals(ADStartActivity.class.getName(), nextActivity());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds the main screen from the very intent the splash sent, so any extras it carries
        // reach the screen.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        String screen = screenText(mainActivity);
        System.out.println("Main screen shows:\n" + screen);
        assertTrue(screen, screen.contains("START"));
        // Read with a default of true, so false proves the first launch wrote "splash" as false
        // and the next launch counts as a later one.
        assertFalse(g.b("splash", true));
    }

    @Test
    public void laterLaunchHidesButtonsAndMovesOnAfterFiveSeconds() {
        // Stores "splash" as false, so this run is treated as a later launch.
        g.a("splash", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.btn_start_splash).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.tv_splash_privacy).getVisibility());
        // Nothing has started at 4000 ms. By 5100 ms both screens have started, the ad last.
        idle(4000);
        assertNull(nextActivity());
        idle(1100);
        assertEquals(ADStartActivity.class.getName(), nextActivity());
        assertEquals(MainActivity.class.getName(), nextActivity());
    }
}
