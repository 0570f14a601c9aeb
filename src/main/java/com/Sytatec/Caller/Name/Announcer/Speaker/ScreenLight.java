/*
 * Full-screen light toggle: tapping the switch image flips between an off state at 40 percent
 * window brightness and an on state at full brightness with white backgrounds. Each toggle sets
 * isScreenon first, and setBrightness, playSound and toggleButtonImage then read that flag, so the
 * state has to change before they run. Brightness is kept as a percentage and turned into the
 * window's own brightness value, so only this screen is affected while it is shown. An ad banner
 * loads at start and is hidden while the light is on.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScreenLight extends Activity {
		private int posi;
		/**
		 * Brightness percent for the off state; 40 becomes a window brightness of 0.4.
		 */
		private static int DEFAULT=40;
		SharedPreferences app_Preferences1;
		SharedPreferences.Editor editor;
		/**
		 * Current brightness in percent, 0 to 100, read by setBrightness.
		 */
		private int brightness;
		ImageView screenBtn;
		RelativeLayout bkg,bkg2;
		Button plus,minus;
		com.facebook.ads.AdView fb_adview;
		AdView adView; 
		RelativeLayout layout;
		Camera.Parameters params; 
		/**
		 * True while the light is on; it is flipped before each refresh so the helper methods see
		 * the new state.
		 */
		Boolean isScreenon=false;
		public int color = 0;
		MediaPlayer mp;
		
		@Override
		  public void onBackPressed() { 

			  super.onBackPressed();
			
		}
		  
//===============================================================================================
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.screenlight);
//===============================================================================================
				try {
					adView = (AdView) this.findViewById(R.id.adView);
				    AdRequest adRequest = new AdRequest.Builder().build();
				    adView.loadAd(adRequest);
				    
				    	} catch (Exception e) {
				    		e.printStackTrace();
				}
//===============================================================================================
			try {
				// Starts in the off state: brightness 40 and the screenoff image.
				brightness=DEFAULT; 
				setBrightness();
				
				screenBtn=(ImageView) findViewById(R.id.screenSwitch);
				bkg=(RelativeLayout) findViewById(R.id.bkgrnd1);
				bkg2=(RelativeLayout) findViewById(R.id.bkgrnd2);
				layout=(RelativeLayout) findViewById(R.id.banner);
				screenBtn.setImageResource(R.drawable.screenoff);
				screenBtn.setOnClickListener(new View.OnClickListener() {
					 
					 @Override
					public void onClick(View v) {
						
						if (isScreenon) {
							turnOffScreen();
						} else {
							turnOnScreen();
						}
					}
				});
			} catch (Exception e) {
			}
			
				
		}  //onCreate ends here
		
		/**
		 * Switches to full brightness (100 percent, 1.0f) and refreshes the sound and images for
		 * the on state.
		 */
		protected void turnOnScreen() {
			
			try {
				brightness=100;
				isScreenon=true;
				setBrightness();
				playSound();
				toggleButtonImage();
				
			} catch (Exception e) {
			    
			}
		}

		protected void turnOffScreen() {
			
			try {
				brightness=DEFAULT;
				isScreenon=false;
				setBrightness();
				playSound();
				
				toggleButtonImage();
				
			} catch (Exception e) {
			 
			}
		}
		
		/**
		 * Picks the clip by the already updated isScreenon and releases each player when it
		 * finishes, so repeated taps do not keep finished players around; a null from
		 * MediaPlayer.create ends in the catch and no sound plays.
		 */
		private void playSound() {
			
			try {
				if(isScreenon)
			      mp = MediaPlayer.create(ScreenLight.this, R.raw.light_switch_off);
				else
				  mp = MediaPlayer.create(ScreenLight.this, R.raw.light_switch_on);
			      
			      mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			         @Override
			         public void onCompletion(MediaPlayer player) {
			        	 player.release();
			         }
			      });
			      mp.start();
				
			} catch (Exception e) {
			}
		}

		private void setBrightness() {
			
			try {
				Window window = getWindow();
				// Now you can set any parameters to the Window.
				// First you need to get the window attributes:
				WindowManager.LayoutParams winParams = window.getAttributes();

				// Integer percent divided by a float: 40 gives 0.4f and 100 gives 1.0f.
				winParams.screenBrightness = brightness / 100f;

				// To minimum brightness 0.01f are used:
				if (winParams.screenBrightness < 0.01f) {
					winParams.screenBrightness = 0.01f;
				}

				// Apply attribute changes to this window
				window.setAttributes(winParams);
				
			} catch (Exception e) {
			    
			}
		}
		
		// function to show dialog to user for rating the app...


		private void showDialog() {
			  
			// Asks for a store rating; YES stores posi 36 and opens the store page for this
			// package, whose name fills the %1$s slot in the market URI.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			  builder.setTitle("Rate App");

			  builder.setMessage("Love this App..?\nPlease rate it 5 stars.");
			  builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			        
			    	SharedPreferences.Editor editor = app_Preferences1.edit();
			    	editor.putInt("posi",36);
			    	editor.commit(); 
			    	try {
						Intent i= new Intent(Intent.ACTION_VIEW,Uri.parse(String.format("market://details?id=%1$s", getPackageName())));
						startActivity(i);
						

					} catch (Exception e) {
						Toast.makeText(ScreenLight.this,"Exception occured",Toast.LENGTH_SHORT).show();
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
		
		/**
		 * On state gives white backgrounds and a hidden banner; off state gives black, the bkg
		 * drawable and the banner shown again.
		 */
		private void toggleButtonImage(){
			
			try {
				if(isScreenon){
					screenBtn.setImageResource(R.drawable.screenon);
					bkg.setBackgroundColor(Color.WHITE);
					bkg2.setBackgroundColor(Color.WHITE);
					layout.setVisibility(View.GONE);
					
				}else{
					screenBtn.setImageResource(R.drawable.screenoff);
					bkg.setBackgroundColor(Color.BLACK);
					bkg2.setBackgroundResource(R.drawable.bkg);
					layout.setVisibility(View.VISIBLE);

				}
				
			} catch (Exception e) {
			    
			}
			
		}



	}
