/*
 * Checks native ads on the settings, start and trigger screens, and the fallback from an AdMob
 * card to its Facebook card. The expected headlines are "Ad " followed by the ad id, read from the
 * string resource for each placement. AppTest empties AdLoader2's cache before each test, so each
 * screen loads its ads anew.
 */
package com.calsalia.donttouchmyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calsalia.donttouchmyphone.activities.ADStartActivity;
import com.calsalia.donttouchmyphone.activities.AdsTriggerActivity;
import com.calsalia.donttouchmyphone.activities.MainActivity;
import com.calsalia.donttouchmyphone.activities.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Native ads on their three screens, and the fallback from AdMob to Facebook. */
public class AdLoader2Test extends AppTest {

    @Test
    public void settingsScreenDrawsItsAdAndTheTriggerOpensTheTriggerAd() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Ad loads finish through the main looper, so idling 10 ms lets them finish and draw.
        idle(10);
        String screen = screenText(settings);
        // The headline must carry the setting placement's AdMob id, which shows that the AdMob
        // card was drawn and not its fallback.
        assertTrue(screen, screen.contains("Ad " + app.getString(R.string.admob_ad_setting)));
        settings.findViewById(R.id.iv_trigger_setting).performClick();
        assertEquals(AdsTriggerActivity.class.getName(), nextActivity());
    }

    /**
     * Uses create() only and doesn't idle, so no ad has loaded when the first tap comes.
     */
    @Test
    public void mainTriggerOpensTheAdOnlyOnceItHasLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.findViewById(R.id.iv_trigger_main).performClick();
        // Uses equals rather than assertNull, so the check passes whether the first tap starts
        // nothing or some other screen, as long as it isn't the trigger ad.
        assertFalse(AdsTriggerActivity.class.getName().equals(nextActivity()));
        idle(10);
        main.findViewById(R.id.iv_trigger_main).performClick();
        // After the 10 ms idle the ad has loaded, and the same tap now opens the trigger ad
        // screen.
        assertEquals(AdsTriggerActivity.class.getName(), nextActivity());
    }

    @Test
    public void startAdShowsACountdownThenACloseButtonAndOnlyThenLetsBackOut() {
        ADStartActivity ad = Robolectric.buildActivity(ADStartActivity.class).setup().get();
        idle(10);
        assertTrue(screenText(ad), screenText(ad).contains("Ad " + app.getString(R.string.admob_ad_start)));
        // At 4510 ms after setup the close button is still invisible, and back is ignored.
        idle(4500);
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.img_close).getVisibility());
        // By 6110 ms the close button is visible, and tapping it finishes the screen.
        idle(1600);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.img_close).getVisibility());
        ad.findViewById(R.id.img_close).performClick();
        assertTrue(ad.isFinishing());

        AdsTriggerActivity trigger = Robolectric.buildActivity(AdsTriggerActivity.class).setup().get();
        // The trigger screen's ad is expected by 4100 ms, and back finishes it at once, with no
        // close button to wait for.
        idle(4100);
        assertTrue(screenText(trigger).contains("Ad " + app.getString(R.string.admob_ad_trigger)));
        trigger.onBackPressed();
        assertTrue(trigger.isFinishing());
    }

    @Test
    public void facebookAdIsDrawnWhenAdMobHasNoAdUnit() {
        FrameLayout container = new FrameLayout(app);
        // The AdMob card gets an empty id, and its fallback is a Facebook card with a known id.
        BaseAdCard card = new AdMobAdCard().setup(app, "", new FacebookAdCard().setup(app, "fb_placement", null));
        // into is called before loadAd, so both cards already know the container when their loads
        // finish.
        card.into(container, R.layout.layout_ads_setting);
        card.loadAd();
        // Loading is not synchronous, so nothing is loaded straight after loadAd.
        assertFalse(card.isLoaded());
        idle(10);
        // isLoaded is true through the fallback, because the AdMob load failed and the Facebook
        // one succeeded.
        assertTrue(card.isLoaded());
        View ad = container.getChildAt(0);
        assertEquals("Ad fb_placement", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        // The AdChoices slot gets exactly one child, a view that only the Facebook card adds.
        assertEquals(1, ((FrameLayout) ad.findViewById(R.id.ad_choices)).getChildCount());
    }
}
