/*
 * Robolectric tests for the home screen. One creation must start Myservice, request
 * READ_PHONE_STATE among its permissions, and raise "posi" to 1. Each of the four buttons must
 * open its own screen. Back must open RateMe until RateMe has run once, and after that it must
 * finish the activity.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    @Test
    public void mainPageStartsTheServiceCountsTheOpeningAndOpensEachScreen() {
        Context context = RuntimeEnvironment.getApplication();
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        assertEquals(Myservice.class.getName(), shadowOf(page).getNextStartedService().getComponent().getClassName());
        assertTrue(Arrays.asList(shadowOf(page).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // The value is 1 only if "posi" starts from nothing, so this check expects no earlier
        // opening in the same preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("posi", 0));

        int[] buttons = {R.id.call_settings, R.id.sms_settings, R.id.call_blocker, R.id.screen_light};
        Class<?>[] screens = {UserSettingActivity.class, Sms.class, CallBlockActivity.class, ScreenLight.class};
        // buttons[i] must open screens[i]. Each click queues exactly one start, and
        // getNextStartedActivity then takes it from the queue.
        for (int i = 0; i < buttons.length; i++) {
            page.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backOpensRateMeUntilTheAppIsRated() {
        MainPage page = Robolectric.buildActivity(MainPage.class).setup().get();
        page.onBackPressed();
        Intent rate = shadowOf(page).getNextStartedActivity();
        assertEquals(RateMe.class.getName(), rate.getComponent().getClassName());
        assertTrue(rate.getBooleanExtra("isFromMainpage", false));

        // The test expects that running RateMe with the intent MainPage built is what sets
        // "isRated".
        Robolectric.buildActivity(RateMe.class, rate).setup();
        // Clears the pending starts so the next check sees only what the second back press starts.
        shadowOf(page).clearNextStartedActivities();
        page.onBackPressed();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }
}
