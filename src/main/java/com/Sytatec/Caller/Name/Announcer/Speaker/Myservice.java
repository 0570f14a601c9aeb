/*
 * Announces incoming callers by speech and ends calls from blocked numbers. onCreate creates the
 * speech engine and gets the preference store, audio and telephony services. onStart registers one
 * call-state listener. Each state change reloads the preferences and looks up the caller's contact
 * name. On ringing, a number in the blocked set is ended; otherwise a background thread waits,
 * checks that the call still rings and speaks according to the ringer mode. Answering or ending
 * the call stops speech. tts and myAudioManager are static, and SMSReceiver speaks through them
 * too.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.speech.tts.TextToSpeech;
import android.telecom.TelecomManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Locale;

public class Myservice extends Service implements TextToSpeech.OnInitListener {
	TelephonyManager telephonyManager;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * bcall is spoken before the name or number and acall after it.
	 */
	String bcall, acall;
	int count, repeatCount;
	int initial_time;
	Boolean toff;
	Boolean speakcall;
	Boolean silent_mode;
	Boolean vibrate_mode;
	/**
	 * The number with a space after its second digit, built by addSpace and spoken when no contact
	 * name is found.
	 */
	StringBuilder result;
	/**
	 * Stays null when the contact lookup finds no match or fails, and the announcement then uses
	 * result instead.
	 */
	String callerName = null;
	String callerNumber = null;
	static TextToSpeech tts;
	static AudioManager myAudioManager;
	int ringVolume;
	/**
	 * Set to true only when onInit reports a failed start, and to false on success.
	 */
	static Boolean ttsEngine = false;
	PhoneStateListener phoneStateListener;
	/**
	 * Volatile because the listener writes it and the announcement thread reads it after its delay
	 * to see whether the call still rings.
	 */
	volatile int callState;

	/**
	 * Copies the number and inserts one space after the second character, so "5551234" becomes "55
	 * 51234". A null number throws inside the try, which leaves result as an empty builder.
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

	@Override
	public void onCreate() {

		// The engine starts asynchronously and reports its result later through onInit on this
		// same object.
		tts = new TextToSpeech(Myservice.this, Myservice.this);
		// Initialize Text To Speech
		super.onCreate();
		pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		editor = pref.edit();// Creating an editor
		myAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (phoneStateListener != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		if (tts != null) {

			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {

			// This local int hides the result field inside onInit.
			int result = tts.setLanguage(Locale.US);

			// Counts as success even when the language data is missing, which is only logged.
			ttsEngine = false;

			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {

				Log.e("TTS", "This Language is not supported");

			}

		} else {
			ttsEngine = true;

			Log.e("TTS", "Initilization Failed!");
		}
	}

	@Override
	@Deprecated
	@SuppressWarnings("deprecation")
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		// One listener per service, so a later start does not announce each call again.
		if (phoneStateListener != null) {
			return;
		}
		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {

				// RETRIEVING VALUES FROM PREFERENCES
				bcall = pref.getString("beforecall", "Call from");
				acall = pref.getString("aftercall", "Thank you");
				speakcall = pref.getBoolean("speakcall", true);
				silent_mode = pref.getBoolean("silentmode", false);
				vibrate_mode = pref.getBoolean("vibratemode", false);
				// Both values are stored as strings in the preferences, so they are parsed here. A
				// repeat count of 0 makes the speaking loops run zero times.
				repeatCount = Integer.parseInt(pref.getString("calllist", "1"));
				initial_time = Integer.parseInt(pref.getString("initialtime",
						"3000"));

				// Stored before the lookup so that a waiting announcement thread sees the newest
				// state.
				callState = state;
				callerNumber = incomingNumber;
				// Cleared on every state change so that a previous caller's name is never reused.
				callerName = null;
				try {

					Uri uri = Uri.withAppendedPath(
							ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
							Uri.encode(incomingNumber));

					ContentResolver contentResolver = getApplicationContext()
							.getContentResolver();

					Cursor cursor = contentResolver.query(uri, new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);

					// A null cursor throws here, and the catch leaves callerName null.
					if (cursor.moveToFirst()) {

						callerName = cursor.getString(cursor
								.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
					}

					cursor.close();

				} catch (Exception e) {
					callerName = null;
				}

				if (state == TelephonyManager.CALL_STATE_RINGING) {
					try {
						// A call from a blocked number is ended and not announced.
						for (String blocked : getSharedPreferences("myPrefs", MODE_PRIVATE).getStringSet("blocked", new HashSet<String>())) {
							// compare tolerates formatting differences between the stored and
							// incoming numbers.
							if (PhoneNumberUtils.compare(blocked, incomingNumber)) {
								((TelecomManager) getSystemService(TELECOM_SERVICE)).endCall();
								// Returning also skips the off-hook and idle checks, which cannot
								// apply while ringing.
								return;
							}
						}
						// Built before the thread starts so the spaced number is ready if no name
						// was found.
						addSpace(incomingNumber);
						if (speakcall) {
							Thread thread = new Thread() {

								@Override
								public void run() {

									try {
										// Waits initial_time milliseconds, 3000 by default, so the
										// ringtone starts before the announcement; a call answered
										// or ended meanwhile is not announced.
										Thread.sleep(initial_time);
										if (callState != TelephonyManager.CALL_STATE_RINGING) {
											return;
										}

										// In silent and vibrate modes speech happens only if the
										// matching preference allows it, and the ring volume is
										// left alone.
										if (myAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT)
										{

											if (silent_mode) {
												// QUEUE_ADD appends to the engine's queue, so a
												// repeat count of 2 plays the phrase twice in a row.
												for (int i = 1; i <= repeatCount; i++) {
													if (callerName != null) {

														tts.speak(
																bcall
																		+ " "
																		+ callerName
																		+ "  "
																		+ acall,
																TextToSpeech.QUEUE_ADD,
																null);

													} else {

														tts.speak(
																bcall
																		+ " "
																		+ result
																		+ "  "
																		+ acall,
																TextToSpeech.QUEUE_ADD,
																null);

													}
												}
											}

										} else if (myAudioManager
												.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
										{
											if (vibrate_mode) {
												for (int i = 1; i <= repeatCount; i++) {
													if (callerName != null) {

														tts.speak(
																bcall
																		+ " "
																		+ callerName
																		+ "  "
																		+ acall,
																TextToSpeech.QUEUE_ADD,
																null);
													} else {

														tts.speak(
																bcall
																		+ " "
																		+ result
																		+ "  "
																		+ acall,
																TextToSpeech.QUEUE_ADD,
																null);

													}
												}

											}
										} else {
											// Only normal ringer mode goes through speak, which is
											// the one path that lowers the ring volume.
											speak();

										}
									} catch (Exception e) {

									}

								}
							};

							System.gc();
							thread.start();

						}
					} catch (Exception e) {

					}
				}// CALL STATE RINGING

				try {

					if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
						// Answering the call cuts off any announcement still playing or queued.
						if (tts.isSpeaking()) {
							tts.stop();
						}
					}
				} catch (Exception e) {

				}
				try {

					// A call that ends before it is answered stops the announcement in the same
					// way.
					if (state == TelephonyManager.CALL_STATE_IDLE) {

						if (tts.isSpeaking()) {
							tts.stop();
						}
					}
				} catch (Exception e) {

				}
			}
		};
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Seven seconds after the call, restores the ring stream to the level that speak found.
	 */
	public void setVolume() {
		Thread thread = new Thread() {

			@Override
			public void run() {

				try {
					Thread.sleep(7000);// 7 seconds
					// Reads the ringVolume field when it runs, so it restores the level that speak
					// last recorded.
					myAudioManager.setStreamVolume(AudioManager.STREAM_RING,
							ringVolume, AudioManager.FLAG_ALLOW_RINGER_MODES);

				} catch (Exception e) {

				}

			}
		};
		thread.start();

	}

	/**
	 * Normal ringer mode: drops the ring volume to 1 so the speech is audible, queues the phrase
	 * repeatCount times, and starts one restore thread per repetition.
	 */
	public void speak() {
		// Read once before the loop, so that every restore thread gets the level from before it
		// was lowered to 1.
		ringVolume = myAudioManager.getStreamVolume(AudioManager.STREAM_RING);
		for (int i = 1; i <= repeatCount; i++) {
			if (callerName != null) {

				try {
					// A level of 1 is near the bottom of the ring stream's range, so the ringtone
					// stays on but faintly.
					myAudioManager.setStreamVolume(AudioManager.STREAM_RING,
							1, AudioManager.FLAG_ALLOW_RINGER_MODES);
				} catch (Exception e) {

				}
				try {
					tts.speak(bcall + " " + callerName + "  " + acall,
							TextToSpeech.QUEUE_ADD, null);

				} catch (Exception e) {

				}

			} else {

				try {
					myAudioManager.setStreamVolume(AudioManager.STREAM_RING,
							1, AudioManager.FLAG_ALLOW_RINGER_MODES);
				} catch (Exception e) {

				}
				try {
					tts.speak(bcall + " " + result + "  " + acall,
							TextToSpeech.QUEUE_ADD, null);

				} catch (Exception e) {

				}

			}
			setVolume();

		}

	}

}
