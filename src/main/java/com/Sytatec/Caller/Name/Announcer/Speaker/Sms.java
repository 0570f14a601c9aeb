/*
 * Shows the SMS announcer settings from the sms_settings XML and may ask for a rating when the
 * screen opens. The stored posi value decides the prompt: values 1 to 25 show it, and answering
 * YES writes 30, which lies outside that range. Every listed preference gets one shared listener
 * that accepts each change, so new values are saved as chosen.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

/**
 * Settings screen for the SMS announcer, built from R.xml.sms_settings.
 */
public class Sms extends PreferenceActivity {
	Context context;
    SharedPreferences app_Preferences1,app_Preferences2;
    SharedPreferences.Editor editor;
	int posi;

	  
	  /**
	   * YES records posi 30 with commit before opening the store page, so the next visit does not
	   * prompt again; a failure to start the store is swallowed.
	   */
	  private void showDialog() {
		  
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 
		  builder.setTitle("Rate App");
 
		  builder.setMessage("Love this App..?\nPlease take a moment to rate it.");
		  builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        
		    	SharedPreferences.Editor editor = app_Preferences1.edit();
		    	editor.putInt("posi",30);
		    	editor.commit();  
		    	try {
					Intent i= new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("market://details?id=%1$s", getPackageName())));
					startActivity(i);
					

				} catch (Exception e) {
					 
				}
		    }
		 
		  });
		  builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		        // Do nothing
		    	dialog.cancel();
		    	}
		  });

		  AlertDialog alert = builder.create();
		   
		  alert.show();
		 
	}
	  @Override
	  public void onBackPressed() { 

		  super.onBackPressed(); 
		
	}
	
	  @Override
		public void onCreate(Bundle savedInstanceState) {
		  
			super.onCreate(savedInstanceState);
			
			addPreferencesFromResource(R.xml.sms_settings);	
			
//===============================================================================================
			try {
				app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
				
				// posi stays 0 when the key is absent, which is outside 1 to 25, so no prompt
				// shows.
				posi=app_Preferences1.getInt("posi", 0);
			} catch (Exception e) {}
//===============================================================================================
				
				try {
					app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					
					// The dialog shows only for a stored posi from 1 to 25 inclusive; for example
					// 5 prompts, while 0 or 30 does not.
					if(posi>=1 && posi<=25)
						showDialog();
				} catch (Exception e) {
				}
//===============================================================================================
		  try {
			  // app_Preferences1 is reassigned twice here; the last call wins, so it ends up as
			  // the default shared preferences that the YES handler edits.
			  context=getApplicationContext();
			    app_Preferences1 = context.getSharedPreferences("myPrefs",Context.MODE_PRIVATE);
			    app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());				
			
			// Returning true lets every change be stored; returning false would reject it.
			Preference.OnPreferenceChangeListener onPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(Preference preference, Object newValue) {
			        return true;
			    }
			};
			
			// Each findPreference uses a key from the XML; if one is absent the cast or call
			// throws, the catch ends the block and later listeners stay unset.
			ListPreference initialTime = (ListPreference) findPreference("initialtime");
			initialTime.setOnPreferenceChangeListener(onPreferenceChangeListener);
			
			ListPreference smsList = (ListPreference) findPreference("smslist");
			smsList.setOnPreferenceChangeListener(onPreferenceChangeListener);
			
			  
			Preference beforesms = findPreference("beforesms");
			beforesms.setOnPreferenceChangeListener(onPreferenceChangeListener);
			
			Preference sms = findPreference("sms");
			sms.setOnPreferenceChangeListener(onPreferenceChangeListener); 
			
			Preference smsbody = findPreference("smsbody");
			smsbody.setOnPreferenceChangeListener(onPreferenceChangeListener); 
			
			Preference aftersms = findPreference("aftersms");
			aftersms.setOnPreferenceChangeListener(onPreferenceChangeListener); 
			
			Preference silentmode = findPreference("silentmode");
			silentmode.setOnPreferenceChangeListener(onPreferenceChangeListener); 
			
			Preference vibratemode = findPreference("vibratemode");
			vibratemode.setOnPreferenceChangeListener(onPreferenceChangeListener); 

		     
		} catch (Exception e) {
		}
	}

}
