/*
 * Arms ChargeService with a shadow accelerometer and the clickstart flag, then feeds it sensor
 * readings and checks the resulting alarm. That covers the sound, looping, vibration, the stop
 * screen and the foreground notification. Other tests cover how the delay holds the alarm back and
 * how being unplugged with the charger alarm on sounds it without a shake. The last test checks
 * that volume is pinned to maximum only while changevolume is on. The fields are set by
 * armedService and used by accelerate, so armedService must run first.
 */
package com.calsalia.donttouchmyphone.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.activities.MainActivity;
import com.calsalia.donttouchmyphone.activities.StopActiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** The motion alarm, and the charger alarm once ChargeService runs. */
public class ChargeServiceTest extends AppTest {
    private SensorManager sensors;
    private Sensor accelerometer;

    /**
     * Adds the accelerometer before creating the service so that the service can register a
     * listener on it. The method stores clickstart as true and done as false, then runs create and
     * one start command.
     */
    private ChargeService armedService() {
        sensors = app.getSystemService(SensorManager.class);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        g.a("clickstart", true);
        g.a("done", false);
        return Robolectric.buildService(ChargeService.class).create().startCommand(0, 1).get();
    }

    /**
     * Delivers one reading to every listener registered on the shadow sensor manager.
     */
    private void accelerate(float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build());
    }

    /**
     * Reads the service's current private player each time it is called. After a restart this can
     * be a different object.
     */
    private static ShadowMediaPlayer alarm(ChargeService service) {
        MediaPlayer player = field(service, "player");
        return shadowOf(player);
    }

    @Test
    public void shakeSoundsTheAlarmAtOnceLoopsItAndVibrates() {
        g.a("vibrate", true);
        ChargeService service = armedService();
        // Gravity alone on z is a phone at rest, so no alarm opens.
        accelerate(0, 0, SensorManager.GRAVITY_EARTH);
        assertNull(nextActivity());

        // A strong x reading sounds sound_1, the default, in a loop and opens the stop screen.
        // Vibration is checked after idle(200).
        accelerate(25, 5, SensorManager.GRAVITY_EARTH);
        assertEquals(R.raw.sound_1, alarm(service).getSourceResId());
        assertTrue(alarm(service).isReallyPlaying());
        assertTrue(AppTest.<MediaPlayer>field(service, "player").isLooping());
        assertEquals(StopActiveActivity.class.getName(), nextActivity());
        idle(200);
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

        // The notification opens the main screen; its stop button stops the service.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Inflates the notification's layout and clicks its stop button. The stop goes through a
        // broadcast, which is why idle(10) comes before the check.
        shown.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.btn_stop_activated).performClick();
        idle(10);
        assertEquals(ChargeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void delayOnWithNoChoiceWaitsFiveSecondsThenSoundsTheFirstSoundOnce() {
        // With delaytime on and no delay stored, the alarm waits five seconds. There is nothing at
        // 4900 ms and the alarm sounds by 5100 ms. The further 11000 ms must bring no second stop
        // screen.
        g.a("delaytime", true);
        ChargeService service = armedService();
        g.a("done", true);
        accelerate(30, 0, 0);
        idle(4900);
        assertNull(nextActivity());
        idle(200);
        assertEquals(R.raw.sound_1, alarm(service).getSourceResId());
        assertEquals(StopActiveActivity.class.getName(), nextActivity());
        idle(11000);
        assertNull(nextActivity());
    }

    @Test
    public void chosenDelayHoldsTheAlarmBackAndOnlyTheFirstShakeCounts() {
        g.a("delaytime", true);
        // The stored delay of 10 holds the alarm until past 9000 ms, and it sounds by 10100 ms
        // with the stored sound_3. The second shake starts no other alarm within 16000 ms.
        g.a("delay", 10);
        g.a("resid", R.raw.sound_3);
        ChargeService service = armedService();
        g.a("done", true);
        accelerate(30, 0, 0);
        idle(9000);
        assertNull(nextActivity());
        idle(1100);
        assertEquals(R.raw.sound_3, alarm(service).getSourceResId());
        assertEquals(StopActiveActivity.class.getName(), nextActivity());
        accelerate(30, 0, 0);
        idle(16000);
        assertNull(nextActivity());
    }

    @Test
    public void unpluggedWithChargerAlarmOnSoundsWithoutAShake() {
        g.a("charge", true);
        // The charger alarm and the unplugged flag together sound the alarm as soon as the service
        // starts.
        g.a("powerdisconnected", true);
        ChargeService service = armedService();
        assertTrue(alarm(service).isReallyPlaying());
        assertEquals(StopActiveActivity.class.getName(), nextActivity());

        // Unplugged again: one alarm plays, not two.
        ShadowMediaPlayer first = alarm(service);
        // A second start stops the earlier player and plays a new one, so only one sounds.
        service.onStartCommand(new Intent(), 0, 2);
        assertFalse(first.isReallyPlaying());
        assertTrue(alarm(service).isReallyPlaying());
    }

    @Test
    public void volumeIsPinnedToMaximumOnlyWhileChangeVolumeIsOn() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        armedService();
        // The service reacts to changes in Settings.System. The volume set to 2 is kept while
        // changevolume is false and raised to the stream maximum once it is true.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        g.a("changevolume", false);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle(10);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        g.a("changevolume", true);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle(10);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
