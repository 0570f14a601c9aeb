/*
 * Drives Myservice under Robolectric by setting the shadow telephony call state, then reads the
 * text queued on the service's static engine, Myservice.tts. Speech is queued off the main thread,
 * so results are gathered by polling in spoken() rather than by idling the looper alone.
 * CallBlockTest and SmsReceiversTest reuse setUp, start() and spoken().
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordingTelecomManager.class, MyserviceTest.SpeakingTextToSpeech.class})
public class MyserviceTest {
    /** Robolectric's engine never reports speaking; this one does once it has been given text. */
    @Implements(TextToSpeech.class)
    public static class SpeakingTextToSpeech extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            return !getSpokenTextList().isEmpty();
        }
    }

    Context context;
    SharedPreferences pref;
    AudioManager audio;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        pref = PreferenceManager.getDefaultSharedPreferences(context);
        // The value is stored as a string, as the settings screen keeps list values. "0" removes
        // the wait before speaking, replacing the 3000 default that SettingsTest shows.
        pref.edit().putString("initialtime", "0").commit();
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The counter is static, so without this reset ended calls from earlier tests would be
        // counted here.
        RecordingTelecomManager.endedCalls = 0;
        TestProvider.rows.clear();
    }

    /** Starts the service as MainPage does. */
    static ServiceController<Myservice> start() {
        return Robolectric.buildService(Myservice.class, new Intent()).create().startCommand(0, 1);
    }

    /** Rings from the number and waits for the announcement thread to queue its speech. */
    List<String> ring(String number, int expected) throws InterruptedException {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow passes the new state and number to registered listeners; idling the main
        // looper then runs anything they posted to it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
        shadowOf(Looper.getMainLooper()).idle();
        return spoken(expected);
    }

    static List<String> spoken(int expected) throws InterruptedException {
        // The poll lasts up to 5 s when speech is expected, and only 300 ms when none is, because
        // in that case the wait normally runs out.
        long end = System.currentTimeMillis() + (expected > 0 ? 5000 : 300);
        // With expected 0 the loop still waits for one text, so it ends early only if something is
        // spoken. With expected 2 it waits until the cumulative list holds two entries.
        while (System.currentTimeMillis() < end && (Myservice.tts == null || shadowOf(Myservice.tts).getSpokenTextList().size() < Math.max(expected, 1))) {
            Thread.sleep(20);
        }
        return Myservice.tts == null ? Collections.<String>emptyList() : shadowOf(Myservice.tts).getSpokenTextList();
    }

    @Test
    public void ringingAnnouncesTheSpacedNumberOnceEvenAfterASecondStart() throws Exception {
        // A second start command, with id 2, must still lead to a single announcement per ring.
        start().startCommand(0, 2);
        // The expected text is the default "Call from", the number 5551234 as "55 51234", two
        // spaces, and the default "Thank you".
        assertEquals(Collections.singletonList("Call from 55 51234  Thank you"), ring("5551234", 1));
        Thread.sleep(200);
        assertEquals(1, shadowOf(Myservice.tts).getSpokenTextList().size());
    }

    @Test
    public void contactNameAndRepeatCount() throws Exception {
        Robolectric.setupContentProvider(TestProvider.class, ContactsContract.AUTHORITY);
        TestProvider.rows.add(new Object[]{"Bob"});
        // "calllist" holds the repeat count as a string, and "beforecall" replaces the opening
        // words.
        pref.edit().putString("calllist", "3").putString("beforecall", "Ringing").commit();
        start();
        List<String> said = ring("5551234", 3);
        Thread.sleep(200);
        assertEquals(Collections.nCopies(3, "Ringing Bob  Thank you"), said);
    }

    @Test
    public void silentAndVibrateModesSpeakOnlyWhenTheirSettingIsOn() throws Exception {
        start();
        // By default, silent and vibrate modes speak nothing. The list is cumulative, so the later
        // counts of 1 and then 2 each mean one new announcement.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertTrue(ring("5551234", 0).isEmpty());
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertTrue(ring("5551234", 0).isEmpty());
        pref.edit().putBoolean("vibratemode", true).commit();
        assertEquals(1, ring("5551234", 1).size());
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        pref.edit().putBoolean("silentmode", true).commit();
        assertEquals(2, ring("5551234", 2).size());
    }

    @Test
    public void speakcallOffSpeaksNothing() throws Exception {
        pref.edit().putBoolean("speakcall", false).commit();
        start();
        assertTrue(ring("5551234", 0).isEmpty());
    }

    @Test
    public void theRingVolumeGoesBackToTheUsersLevel() throws Exception {
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        start();
        ring("5551234", 1);
        // The 7.5 s sleep gives the service time to put the ring volume back after the
        // announcement.
        Thread.sleep(7500);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    @Test
    public void aCallEndedWithinTheDelayIsNotSpokenAndADestroyedServiceStopsListening() throws Exception {
        pref.edit().putString("initialtime", "300").commit();
        ServiceController<Myservice> service = start();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        // The call goes idle before the main looper runs, so it ends inside the 300 ms delay; the
        // 600 ms sleep is twice that delay.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(600);
        assertTrue(spoken(0).isEmpty());

        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putStringSet("blocked", Collections.singleton("5551234")).commit();
        // After destroy, ringing from a blocked number must not end the call, which shows the
        // service no longer follows the call state.
        service.destroy();
        ring("5551234", 0);
        assertEquals(0, RecordingTelecomManager.endedCalls);
    }

    @Test
    public void offHookStopsTheSpeech() throws Exception {
        start();
        ring("5551234", 1);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5551234");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(Myservice.tts).isStopped());
    }

    @Test
    public void aBlockedNumberIsEndedAndNotSpoken() throws Exception {
        // The entry is stored with a dash while the caller rings as "5551234", yet the call is
        // still ended, so the match must ignore that formatting. A different number is still
        // spoken and not ended.
        context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit()
                .putStringSet("blocked", Collections.singleton("555-1234")).commit();
        start();
        assertTrue(ring("5551234", 0).isEmpty());
        assertEquals(1, RecordingTelecomManager.endedCalls);
        assertEquals(1, ring("5559999", 1).size());
        assertEquals(1, RecordingTelecomManager.endedCalls);
    }
}
