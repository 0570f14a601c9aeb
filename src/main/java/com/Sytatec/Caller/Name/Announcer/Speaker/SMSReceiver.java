/*
 * Speaks incoming SMS messages. onReceive checks the action. readSMS joins the bodies of all PDUs
 * and takes the sender. speakSMS loads the preferences, looks up the contact name and, when the
 * body is non-empty and SMS speech is enabled, starts a thread that waits and then picks a
 * speaking method by ringer mode. All speech goes through Myservice's static tts and
 * myAudioManager. If those are null, the thread's catch swallows the resulting exception and
 * nothing is spoken. Unlike calls, no ring-volume change is made.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telephony.SmsMessage;

public class SMSReceiver extends BroadcastReceiver {
    String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Assigned only when a contact matches, so it stays null for an unknown sender and the spaced
     * number is spoken instead.
     */
    String displayName = null;
    String smsBodyStr = null;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String beforesms, aftersms;
    Boolean sms;
    int repeatCount;
    int count;
    int initial_time;
    StringBuilder result;
    Boolean smsbody;
    int ringVolume;
    Boolean silent_mode;
    Boolean vibrate_mode;
    private Context mcontext;
    String phoneNoStr = null;
    int streamMaxVolume;

    /**
     * Same spacing as in Myservice: "5551234" becomes "55 51234".
     */
    public void addSpace(String phonenumber) {
        try {

            result = new StringBuilder();

            for (int i = 0; i < phonenumber.length(); i++) {

                result.append(phonenumber.charAt(i));

                if (i == 1) {
                    result.append(" ");

                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * A null cursor throws out of this method into readSMS's catch, so the message is not spoken.
     */
    public String getContactName(String incomingNumber) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(incomingNumber));

        ContentResolver contentResolver = mcontext.getContentResolver();

        Cursor cursor = contentResolver.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                null, null, null);

        // With no matching row, displayName is left as it was.
        if (cursor.getCount() > 0) {

            cursor.moveToFirst();

            displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        cursor.close();


        return displayName;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.mcontext = context;

        // Check the intent action.
        // When an SMS is received, the receiver gets fired
        if (intent.getAction().equals(ACTION)) {
            // Get the SMS message.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                readSMS(bundle);
            }
        }

    }

    public void readSMS(Bundle bundle) {
        try {
            // "pdus" holds one raw byte array per part, and a long message arrives split into
            // several parts.
            Object[] pdus = (Object[]) bundle.get("pdus");

            // Check if messages exist
            if (pdus != null) {
                int pdusSize = pdus.length;
                SmsMessage[] messages = new SmsMessage[pdusSize];
                smsBodyStr = "";
                // Retrieve the SMS Messages from received intent
                for (int i = 0; i < pdusSize; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    // Parts are appended in the order received, so the spoken text is the whole
                    // message.
                    smsBodyStr += messages[i].getMessageBody();
                    // The sender is overwritten on each pass, so the value from the last part is
                    // used.
                    phoneNoStr = messages[i].getOriginatingAddress().trim();

                }
                // A whitespace-only body trims to "" and then fails the length check in speakSMS.
                smsBodyStr = smsBodyStr.trim();


                speakSMS(smsBodyStr, phoneNoStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void speakSMS(String smsBody, String phoneNumber) {
        addSpace(phoneNumber);
        pref = PreferenceManager.getDefaultSharedPreferences(mcontext);
        editor = pref.edit();// Creating an editor
        beforesms = pref.getString("beforesms", "SMS from");
        aftersms = pref.getString("aftersms", "Thank you");
        sms = pref.getBoolean("sms", true);
        smsbody = pref.getBoolean("smsbody", false);
        // The repeat count is stored as a string, as in Myservice.
        repeatCount = Integer.parseInt(pref.getString("smslist", "1"));
        silent_mode = pref.getBoolean("silentmode", false);
        vibrate_mode = pref.getBoolean("vibratemode", false);
        initial_time = Integer.parseInt(pref.getString("initialtime", "3000"));

        if (phoneNumber != null) {
            getContactName(phoneNumber);

            if (smsBody != null && smsBody.length() > 0 && sms) {
                Thread thread = new Thread() {

                    @Override
                    public void run() {

                        try {
                            // Waits initial_time milliseconds, 3000 by default. There is no later
                            // check like the one made for ringing calls.
                            Thread.sleep(initial_time);
                            if (Myservice.myAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
                            {
                                if (silent_mode) {
                                    speakSmsInSilentOrVibrateMode();
                                }

                            } else if (Myservice.myAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
                            {
                                if (vibrate_mode) {
                                    speakSmsInSilentOrVibrateMode();
                                }

                            } else {
                                speakSms();
                            }
                        } catch (Exception e) {

                        }
                    }
                };

                thread.start();

            }
        } //PHONE NUMBER
    }

    public void speakSms() {
        // With the body enabled the message is spoken once and the repeat count is ignored;
        // otherwise the short phrase repeats repeatCount times.
        if (smsbody) {

            if (displayName == null) {
                try {
                    // With the default phrases, a body "Hi" from an unknown 5551234 is spoken as
                    // "SMS from 55 51234 message content is Hi Thank you".
                    Myservice.tts.speak(beforesms + " " + result + " message content is "
                            + smsBodyStr + " " + aftersms, TextToSpeech.QUEUE_ADD, null);


                } catch (Exception e) {

                }
            } else {
                try {
                    Myservice.tts.speak(beforesms + " " + displayName + " message content is "
                            + smsBodyStr + " " + aftersms, TextToSpeech.QUEUE_ADD, null);

                } catch (Exception e) {

                }
            }

        } else {

            for (int i = 1; i <= repeatCount; i++) {

                if (displayName == null) {
                    try {
                        Myservice.tts.speak(beforesms + " " + result + " " + aftersms, TextToSpeech.QUEUE_ADD, null);

                    } catch (Exception e) {

                    }
                } else {
                    try {
                        Myservice.tts.speak(beforesms + " " + displayName + " " + aftersms, TextToSpeech.QUEUE_ADD, null);

                    } catch (Exception e) {

                    }
                }
            }

        }
    }

    /**
     * The phrases match speakSms, but there is no catch around each call, so one exception skips
     * the remaining repetitions and is swallowed by the thread's catch.
     */
    public void speakSmsInSilentOrVibrateMode() {
        if (smsbody) {

            if (displayName == null) {
                Myservice.tts.speak(beforesms + " " + result + " message content is "
                        + smsBodyStr + " " + aftersms, TextToSpeech.QUEUE_ADD, null);


            } else {
                Myservice.tts.speak(beforesms + " " + displayName + " message content is "
                        + smsBodyStr + " " + aftersms, TextToSpeech.QUEUE_ADD, null);
            }

        } else {

            for (int i = 1; i <= repeatCount; i++) {

                if (displayName == null) {
                    Myservice.tts.speak(beforesms + " " + result + " " + aftersms, TextToSpeech.QUEUE_ADD, null);

                } else {
                    Myservice.tts.speak(beforesms + " " + displayName + " " + aftersms, TextToSpeech.QUEUE_ADD, null);
                }
            }


        }
    }
}
