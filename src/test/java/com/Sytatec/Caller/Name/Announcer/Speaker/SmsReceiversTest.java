/*
 * Sends SMS_RECEIVED broadcasts built from raw PDU bytes and checks two reactions. Myservice
 * speaks the sender, and optionally the text, read through the call tests' polling helper. The
 * camera flash strobes a set number of times and the camera is then released. setUp reuses
 * MyserviceTest's reset, and an empty contacts provider makes the sender be read as a number.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.ContactsContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmsReceiversTest.CountingCamera.class)
public class SmsReceiversTest {
    /** A GSM SMS-DELIVER from 5551234 reading "Hello". */
    static final String FROM = "000407815515" + "32F4000062212100000000";
    /**
     * FROM is the first part shared by every PDU in these tests; each PDU appends its own ending.
     */
    static final byte[] PDU = hex(FROM + "05C8329BFD06");

    /**
     * Turns each pair of hex digits into one byte, so "7F" gives 127 and "FF" gives -1 after the
     * cast; an odd last digit is ignored.
     */
    static byte[] hex(String digits) {
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Counts the flash's torch starts and the camera's release. */
    @Implements(Camera.class)
    public static class CountingCamera extends ShadowCamera {
        static int torchOn;
        static boolean released;

        @Implementation
        protected void startPreview() {
            super.startPreview();
            torchOn++;
        }

        @Implementation
        protected void release() {
            super.release();
            released = true;
        }
    }

    MyserviceTest calls = new MyserviceTest();
    Context context;
    SharedPreferences pref;
    AudioManager audio;

    @Before
    public void setUp() {
        calls.setUp();
        // The fields are taken from the helper so both classes work on the same context and
        // preferences.
        context = calls.context;
        pref = calls.pref;
        audio = calls.audio;
        Robolectric.setupContentProvider(TestProvider.class, ContactsContract.AUTHORITY);
        CountingCamera.torchOn = 0;
        CountingCamera.released = false;
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    void receiveSms(Object... pdus) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // With no arguments the single one-part PDU is sent; several arguments are sent together
        // as the parts of one message.
        sms.putExtra("pdus", pdus.length == 0 ? new Object[]{PDU} : pdus);
        context.sendBroadcast(sms);
        // Five seconds of simulated time let delayed work on the main looper run, such as the
        // flash steps, without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void smsSenderIsSpoken() throws Exception {
        MyserviceTest.start();
        receiveSms();
        assertEquals(Collections.singletonList("SMS from 55 51234 Thank you"), MyserviceTest.spoken(1));
    }

    @Test
    public void smsTextIsSpokenAsWordsOnlyWhenOnAndNothingWhenSmsIsOff() throws Exception {
        MyserviceTest.start();
        pref.edit().putBoolean("smsbody", true).commit();
        receiveSms();
        assertEquals(Collections.singletonList("SMS from 55 51234 message content is Hello Thank you"), MyserviceTest.spoken(1));
        pref.edit().putBoolean("sms", false).commit();
        receiveSms();
        // The spoken list is cumulative, so a count still at 1 means the second SMS added nothing.
        assertEquals(1, MyserviceTest.spoken(0).size());
    }

    @Test
    public void aLongSmsInTwoPartsIsSpokenWhole() throws Exception {
        MyserviceTest.start();
        pref.edit().putBoolean("smsbody", true).commit();
        // Two PDUs whose joined text is expected to be spoken as one message, "Hello world".
        receiveSms(hex(FROM + "06C8329BFD0601"), hex(FROM + "05F7B79C4D06"));
        assertEquals(Collections.singletonList("SMS from 55 51234 message content is Hello world Thank you"), MyserviceTest.spoken(1));
    }

    @Test
    public void smsStrobesTheFlashFiveTimesThenReleasesTheCamera() {
        // No service is started here, so the flash comes from the broadcast alone; the default
        // blink count is 5.
        receiveSms();
        assertEquals(5, CountingCamera.torchOn);
        assertTrue(CountingCamera.released);
    }

    @Test
    public void flashFollowsTheFeatureAndTheRingerModeSettings() {
        // With "vibrate" off, vibrate mode gives no flash, while silent mode then flashes the
        // chosen 2 times.
        pref.edit().putString("noofblinks", "2").putBoolean("vibrate", false).commit();
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        receiveSms();
        assertEquals(0, CountingCamera.torchOn);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        receiveSms();
        assertEquals(2, CountingCamera.torchOn);
        assertTrue(CountingCamera.released);

        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        CountingCamera.released = false;
        receiveSms();
        // With the flash feature off, nothing flashes and no release is recorded.
        assertEquals(2, CountingCamera.torchOn);
        assertFalse(CountingCamera.released);
    }
}
