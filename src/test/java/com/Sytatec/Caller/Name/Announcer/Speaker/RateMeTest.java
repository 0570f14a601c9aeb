/*
 * Rates through RateMe's button and checks the results. No stars shows a prompt and keeps the
 * screen open. Up to four stars shows thanks and closes it. Five stars opens the store page for
 * this package and clears AppOpenManager.appopen_AD, which the next foreground start sets again.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.Intent;
import android.widget.RatingBar;

import com.Sytatec.Caller.Name.Announcer.Speaker.json.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {

    /**
     * Static so the five-star test can stop the RateMe that rate() created.
     */
    static ActivityController<RateMe> controller;

    static RateMe rate(float stars) {
        // The activity is built with the extra MainPage adds, so RateMe runs as it does when
        // reached by pressing back.
        controller = Robolectric.buildActivity(RateMe.class, new Intent().putExtra("isFromMainpage", true)).setup();
        ((RatingBar) controller.get().findViewById(R.id.ratingBar2)).setRating(stars);
        controller.get().findViewById(R.id.clean_now_uninstalled).performClick();
        return controller.get();
    }

    @Test
    public void noRatingAsksAndUpToFourThanksAndCloses() {
        RateMe rateMe = rate(0);
        assertEquals("Please give us your valuble feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(rateMe.isFinishing());

        rateMe = rate(4);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks"));
        assertTrue(rateMe.isFinishing());
    }

    @Test
    public void fiveOpensTheStoreAndSkipsTheNextAppOpenAdOnce() {
        RateMe rateMe = rate(5);
        Intent store = shadowOf(rateMe).getNextStartedActivity();
        assertEquals("market://details?id=" + rateMe.getPackageName(), store.getDataString());
        assertFalse(AppOpenManager.appopen_AD);

        // Back from the store, the app-open ad is skipped once and the flag is set again.
        controller.pause().stop();
        // With RateMe stopped no activity is started, so MainPage's start counts as a return to
        // the foreground. RateMe's own start already used up the first launch, so the skip path
        // runs. This relies on the application having registered an AppOpenManager.
        Robolectric.buildActivity(MainPage.class).setup();
        assertTrue(AppOpenManager.appopen_AD);
    }
}
