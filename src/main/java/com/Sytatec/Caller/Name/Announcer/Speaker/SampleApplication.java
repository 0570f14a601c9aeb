/*
 * Initializes the app's libraries once at process start: Firebase, the Google Mobile Ads SDK and
 * the Audience Network SDK, with the latter marked child-directed. It also creates an
 * AppOpenManager held statically. For interstitials, requestNewInterstitial loads an ad
 * asynchronously into mInterstitialAd, isAdLoaded reports whether one is held, and displayLoadedAd
 * shows it.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.Sytatec.Caller.Name.Announcer.Speaker.json.AppOpenManager;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class SampleApplication extends Application {
    private static AppOpenManager appOpenManager;
    public InterstitialAd mInterstitialAd;
    static boolean isTrue;
    static String url;
    static String image;
    static String pack;
    static boolean isWeb;
    String customKey;
    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
        // Mark the ad traffic as child-directed
        AdSettings.setIsChildDirected(true);

        appOpenManager = new AppOpenManager(this);
    }

    public boolean isAdLoaded() {

        // True once a load has succeeded, until Splash clears the shown ad on its dismissal; a
        // failed load leaves the previous value.
        return mInterstitialAd != null;
    }

    //show the ad
    public void displayLoadedAd(Activity activity) {

        // Throws NullPointerException if no ad has loaded yet, so it may be called only after
        // isAdLoaded returns true.
        mInterstitialAd.show(activity);
    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();


        // The ad unit ID comes from the admob_application_id string resource.
        InterstitialAd.load(this, getResources().getString(R.string.admob_application_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failure leaves mInterstitialAd unchanged.
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Each successful load replaces the previously held ad.
                mInterstitialAd = interstitialAd;
            }
        });
    }
}
