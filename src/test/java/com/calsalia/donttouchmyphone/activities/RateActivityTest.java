/*
 * Checks the rating screen by touching its rating bar at the centre of a chosen star and then
 * pressing the button. Three stars lead to the thank-you screen, which closes on OK, and leave the
 * rate flag on. Four stars send a market-scheme intent and store rate as false.
 */
package com.calsalia.donttouchmyphone.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.b.a.g;
import com.calsalia.donttouchmyphone.AppTest;
import com.calsalia.donttouchmyphone.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rating screen. */
public class RateActivityTest extends AppTest {

    /**
     * A touch down and a touch up at the same point and time pick the star. The x position is
     * taken as if the bar holds five equal stars.
     */
    private static RateActivity rateWithStars(int stars) {
        RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
        idle(1100);
        View bar = rate.findViewById(R.id.rating_bar);
        // Picks the centre of the chosen star. For a bar 500 wide and 3 stars, x is 500 × 2.5 / 5
        // = 250.
        float x = bar.getWidth() * (stars - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        rate.findViewById(R.id.tv_give_us).performClick();
        return rate;
    }

    @Test
    public void threeStarsOrFewerThankAndOkClosesTheApp() {
        RateActivity rate = rateWithStars(3);
        assertEquals(ThankRateActivity.class.getName(), nextActivity());
        assertTrue(rate.isFinishing());
        // The default of true means the flag passes as long as it was not stored as false.
        assertTrue(g.b("rate", true));

        ThankRateActivity thanks = Robolectric.buildActivity(ThankRateActivity.class).setup().get();
        thanks.findViewById(R.id.btn_ok_thank).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void fourStarsOpenTheStorePageAndStopAsking() {
        rateWithStars(4);
        // The next started activity's data must have the scheme "market".
        assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
        assertFalse(g.b("rate", true));
    }
}
