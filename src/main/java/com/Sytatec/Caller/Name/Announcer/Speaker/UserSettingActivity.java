/*
 * Shows the settings screen built from R.xml.settings and loads a full-screen ad when the screen
 * opens. That ad is shown on back press after the activity's own back handling. The class also
 * implements the Facebook interstitial listener, so loadInterstitialAdFB would route its load
 * result into isFbAdLoaded. Every preference gets a change listener that accepts any value, so the
 * framework saves each change as the user makes it. A missing preference key throws inside the try
 * block, and the remaining listeners are then skipped.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class UserSettingActivity extends PreferenceActivity implements InterstitialAdListener {

    SharedPreferences app_Preferences2;
    Context context;
    int posi;

    private InterstitialAd interstitial;
    private InterstitialAd interstitial2;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    /**
     * isFbAdLoaded changes only through onAdLoaded and onError, which fire only after
     * loadInterstitialAdFB has started a load.
     */
    boolean isFbAdLoaded = false, isAdmobShown = false;

    private FirebaseRemoteConfig firebaseRemoteConfig;

    /**
     * The listener is set before loadAd so the load result reaches onAdLoaded or onError.
     */
    private void loadInterstitialAdFB() {

        interstitialAd_fb = new com.facebook.ads.InterstitialAd(getApplicationContext(), getResources().getString(R.string.fb_full_id));
        interstitialAd_fb.setAdListener(this);

        interstitialAd_fb.loadAd();

    }

    public void displayInterstitial1() {

        if (interstitial != null) {
            interstitial.show(UserSettingActivity.this);
        }
    }

    /**
     * Asynchronous load: interstitial is the ad once loaded, or null after failure. A back press
     * before the load completes shows nothing.
     */
    public void loadads() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.admob_full_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitial = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                interstitial = null;
            }
        });
    }



    @Override
    public void onAdLoaded(Ad ad) {
        isFbAdLoaded = true;

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        isFbAdLoaded = false;
    }


    /**
     * super.onBackPressed runs first, then the ad shows only if one has loaded.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();

        displayInterstitial1();

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }


    /**
     * Method to declare each preference action performed
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The preference hierarchy must be inflated before findPreference can locate the keys
        // below.
        addPreferencesFromResource(R.xml.settings);

        loadads();


        try {
            context = this.getApplicationContext();
            app_Preferences2 = context.getSharedPreferences("myPrefsCall", Context.MODE_PRIVATE);

            // Replaces the previous assignment, so app_Preferences2 ends up as the default shared
            // preferences.
            app_Preferences2 = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

            // findPreference returns null for a key absent from the XML. The following call then
            // throws, the outer catch absorbs it, and later preferences get no listener.
            ListPreference initialTime = (ListPreference) findPreference("initialtime");
            initialTime
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference,
                                                          Object newValue) {

                            // Returning true lets the framework store newValue; false would reject
                            // the change.
                            return true;
                        }
                    });

            ListPreference callOptions = (ListPreference) findPreference("calllist");
            callOptions
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference,
                                                          Object newValue) {

                            return true;
                        }
                    });

            Preference speakCall = findPreference("speakcall");
            speakCall
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference,
                                                          Object newValue) {


                            return true;
                        }
                    });

            Preference beforeCall = findPreference("beforecall");
            beforeCall
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference,
                                                          Object newValue) {

                            return true;
                        }
                    });

            Preference afterCall = findPreference("aftercall");
            afterCall
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference,
                                                          Object newValue) {

                            return true;
                        }
                    });

            Preference silentMode = findPreference("silentmode");
            silentMode
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference,
                                                          Object newValue) {

                            return true;
                        }
                    });

            Preference vibrationMode = findPreference("vibratemode");
            vibrationMode
                    .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                        @Override
                        public boolean onPreferenceChange(Preference preference,
                                                          Object newValue) {

                            return true;
                        }
                    });
        } catch (Exception e) {
        }


    }

    /**
     * Only defers to the superclass; no state is reloaded on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }
}
