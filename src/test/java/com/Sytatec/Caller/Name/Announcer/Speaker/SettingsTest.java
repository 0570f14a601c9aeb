/*
 * Checks the defaults the settings screens write and the SMS screen's rating prompt. Building
 * UserSettingActivity stores the words Myservice speaks, along with the repeat and delay choices
 * as string values. Building Sms stores its own opening words and shows a rating dialog only while
 * the "posi" count is 1 to 25.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The application's default preferences, the same file the screens and MyserviceTest use.
     */
    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void callSettingsStoreWhatMyserviceReads() {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        assertEquals("Call from", pref.getString("beforecall", null));
        assertEquals("Thank you", pref.getString("aftercall", null));
        assertTrue(pref.getBoolean("speakcall", false));
        ListPreference repeat = (ListPreference) settings.findPreference("calllist");
        assertEquals("1", repeat.getValue());
        // Entry values are strings; the third one is parsed back to a repeat count of 3.
        repeat.setValue(repeat.getEntryValues()[2].toString());
        assertEquals(3, Integer.parseInt(pref.getString("calllist", null)));
        // MyserviceTest.setUp replaces this 3000 default with "0".
        assertEquals(3000, Integer.parseInt(((ListPreference) settings.findPreference("initialtime")).getValue()));
    }

    @Test
    public void smsSettingsAskForARatingOnlyWhilePosiIsOneToTwentyFive() {
        Sms sms = Robolectric.buildActivity(Sms.class).setup().get();
        assertEquals("SMS from", pref.getString("beforesms", null));
        // Nothing has set "posi" yet, so it reads 0 and no dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pref.edit().putInt("posi", 25).commit();
        sms = Robolectric.buildActivity(Sms.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate App", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted, which the test expects
        // to set "posi" to 30 and open the store page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, pref.getInt("posi", 0));
        assertTrue(shadowOf(sms).getNextStartedActivity().getDataString().startsWith("market://details?id="));

        ShadowAlertDialog.reset();
        Robolectric.buildActivity(Sms.class).setup();
        // At 30 the count is outside 1 to 25, so a fresh Sms shows no dialog. The reset clears the
        // earlier dialog so it cannot be mistaken for a new one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
