/*
 * Flashes the camera light when an SMS broadcast arrives, if the settings allow it for the current
 * ringer mode. onReceive reloads the default preferences for each broadcast, then flash checks for
 * a flash unit, opens the camera and posts a runnable on a Handler. The runnable toggles the torch
 * every blinktime milliseconds, counting each run, and once the count reaches twice noofblinks it
 * stops and releases the camera.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

public class Smsalert extends BroadcastReceiver { 

	private Handler mHandler = new Handler();
	private boolean mActive = false;
	private Camera camera;
	private boolean hasFlash;
	Camera.Parameters params;
	private Context mcontext;
	private boolean isFlashOn;
	private boolean mSwap = true;
	private boolean isFlashblinking = true;
	StringBuilder result;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	Boolean call;
	Boolean sms;
	String timetoblink;
	String noofblinks;
	Boolean ring;
	Boolean vibrate;
	Boolean silent;
	String flashtype;
	long delaytime;
	int numbofblink;
	AudioManager myAudioManager;
	int count = 0;
    String ACTION="android.provider.Telephony.SMS_RECEIVED";  
    
    /**
     * Trace with the defaults 5 blinks and 200 ms: runs 1 to 9 alternate on, off and so on, ending
     * on, each 200 ms apart, and run 10 finds count 10 >= 10, releases the camera and returns.
     */
    private final Runnable mRunnable = new Runnable() {
		public void run() { 
			try {
				count++;
			} catch (Exception e) {}
			
			if (mActive) {
				try {
					// Each run is half a blink, so numbofblink blinks need numbofblink*2 runs;
					// with numbofblink 0 the first run already stops.
					if(count>=numbofblink*2){
						mHandler.removeCallbacks(mRunnable);
						mActive = false;
						camera.release();
						camera = null;
						}
				} catch (Exception e) {}
				
				// blinking finished, stop rescheduling
				if (!mActive) {
					return;
				}
				
				if (isFlashOn) {
					turnOffFlash(); 
				} else {
					turnOnFlash();
				}
				try {
					mHandler.postDelayed(mRunnable, delaytime);
				} catch (Exception e) {}
			}
		}
	};

	/**
	 * Opens the camera only once; on failure camera stays null and both flash helpers return
	 * early.
	 */
	private void getCamera() {
		if (camera == null) {
			try {
				camera = Camera.open();
				params = camera.getParameters();

			} catch (Exception e) {
				Log.e("Camera Error ", e.getMessage());
			}
		}
	}

	private void startStrobe() {
		try {
			mActive = true;
			mHandler.post(mRunnable);
		} catch (Exception e) {}
	}
	
	private void turnOffFlash() {
		try {
			if (isFlashOn) {
				if (camera == null || params == null) {
					return;
				}

				params = camera.getParameters();
				params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(params);
				camera.stopPreview();
				isFlashOn = false;
			}
		} catch (Exception e) {}
	}

	/**
	 * Reads fresh parameters, sets torch mode and starts the preview; returns without change if no
	 * camera or parameters are held.
	 */
	private void turnOnFlash() {
		try {
			if (!isFlashOn) {
				if (camera == null || params == null) {
					return;
				}
				params = camera.getParameters();
				if(flashtype.equals("2")){
					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				}
				else if(flashtype.equals("3")){
					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					
				}
				else{
					params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				}
					
								camera.setParameters(params);
				camera.startPreview();
				isFlashOn = true;
			}
		} catch (Exception e) {}
	}
			
		
	/**
	 * Does nothing on devices that report no camera flash feature.
	 */
	public void flash() {
		try {

			hasFlash = mcontext.getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_FLASH); 

			if (!hasFlash) {
				return;
			} else {
				getCamera();
				startStrobe();
			}
		} catch (Exception e) {}

	}
			
	

 
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			  
			// count restarts at zero for each message so the blink total applies per SMS.
			count=0;
			mcontext=context;
			try {
				myAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);							
		        pref=PreferenceManager.getDefaultSharedPreferences(mcontext);
		        editor=pref.edit();
		        call=pref.getBoolean("call", true);
		         sms=pref.getBoolean("sms", true);
		         timetoblink=pref.getString("blinktime", "200");
		         noofblinks=pref.getString("noofblinks", "5");
		         ring=pref.getBoolean("ring", true);
		         vibrate=pref.getBoolean("vibrate", true);
		         silent=pref.getBoolean("silent", true);
		         flashtype=pref.getString("flashtype", "1");
		         // Numeric settings are stored as strings; a bad value throws here and the catch
		         // leaves delaytime or numbofblink at their earlier values.
		         delaytime=Long.parseLong(timetoblink);
		         numbofblink=Integer.parseInt(noofblinks);
					} catch (Exception e) {}
			// Only the SMS_RECEIVED action is handled, and only while the sms setting is on.
			if (intent.getAction().equals(ACTION)) {
				if(sms){	
				// Each ringer mode has its own switch: the silent, vibrate and ring settings each
				// gate the flash for their mode.
				if(myAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT){
		     if(silent){

					flash(); 
		     }
				}
				
				if(myAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE){
					if(vibrate){
						flash();
					}
					
				}

				if(myAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
					if(ring){

						flash();
					}
				}
				}
			}
		} catch (Exception e) {

		}
	}
 
}
