/*
 * Drives the Splash activity under Robolectric and moves the main looper's clock forward by whole
 * seconds to check when, and whether, it starts MainPage. startedAfter is the step every timing
 * check shares. returningUser presets the isfirst preference to false before building the
 * activity, and the first-run tests leave it unset. ClosedAd stands in for the interstitial so the
 * ad-dismissal path can run.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * idleFor moves the clock on from where the previous call left it, so calling this with 2 and
     * then 1 covers 3 seconds in total. getNextStartedActivity takes the intent off the queue, and
     * gives null when nothing new was started.
     */
    static Intent startedAfter(Splash splash, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunLetsGoStoresTheFlagThenOpensMainPage() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Five seconds with nothing started means a first run waits for the tap.
        assertNull(startedAfter(splash, 5));

        splash.findViewById(R.id.letsgo).performClick();
        Context context = RuntimeEnvironment.getApplication();
        // The default of true makes this fail if the key was never written, so it proves the click
        // stored false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isfirst", true));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        // Nothing by 2 seconds after the tap but MainPage by 3 puts the delay between 2 and 3
        // seconds.
        assertNull(startedAfter(splash, 2));
        assertEquals(MainPage.class.getName(), startedAfter(splash, 1).getComponent().getClassName());
    }

    /** An ad that the user closes as soon as it shows. */
    static class ClosedAd extends InterstitialAd {
        /**
         * show calls this field at once, so setFullScreenContentCallback must run before show, or
         * show throws NullPointerException.
         */
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            // Dismisses synchronously, inside show, so the whole dismissal path runs before show
            // returns.
            callback.onAdDismissedFullScreenContent();
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }

    /**
     * commit writes synchronously, so the flag is in place before setup runs onCreate. The
     * controller is returned so a test can drive the lifecycle further.
     */
    static ActivityController<Splash> returningUser() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isfirst", false).commit();
        return Robolectric.buildActivity(Splash.class).setup();
    }

    @Test
    public void returningUserGoesOnWithoutATap() {
        Splash splash = returningUser().get();
        assertEquals(View.GONE, splash.findViewById(R.id.letsgo).getVisibility());
        assertEquals(MainPage.class.getName(), startedAfter(splash, 3).getComponent().getClassName());
    }

    @Test
    public void closingTheSplashAdOpensMainPageAndALeftSplashOpensNothing() {
        Splash splash = returningUser().get();
        // Swaps the field after setup. setField throws if Splash has no field with this name.
        ReflectionHelpers.setField(splash, "interstitial", new ClosedAd());
        assertEquals(MainPage.class.getName(), startedAfter(splash, 3).getComponent().getClassName());

        ActivityController<Splash> left = returningUser();
        // The activity is destroyed before any time passes. Nothing started 3 seconds later shows
        // that the pending move to MainPage is dropped once the splash is gone.
        left.pause().stop().destroy();
        assertNull(startedAfter(left.get(), 3));
    }

    @Test
    public void termsLinkOpensItsPageInADialogWithClose() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.terms_and_conditions).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Terms and Conditions", shadowOf(dialog).getTitle());
        WebView page = (WebView) shadowOf(dialog).getView();
        // Only the file name is checked, so any base path or host passes.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("terms-and-conditions.html"));
        Button close = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("Close", close.getText().toString());
        close.performClick();
        // The button closes the dialog through a message queued on the main looper, so idle must
        // run it before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
