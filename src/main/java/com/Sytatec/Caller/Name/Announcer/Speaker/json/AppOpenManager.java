/*
 * Counts the app's started activities by registering itself for lifecycle callbacks in its
 * constructor. It acts only when the count rises from 0 to 1, meaning the app has come back to the
 * foreground. The first such start only sets launched. Each later one loads an interstitial ad and
 * shows it on the activity that started, unless the static appopen_AD is false; in that case no ad
 * is shown for that start and the flag is set back to true.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker.json;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.Sytatec.Caller.Name.Announcer.Speaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows an app-open ad each time the app comes back to the foreground, unless appopen_AD was
 * cleared: then that one return shows none and the flag is set again.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Public and static so other screens can clear it without holding a reference to this object.
     */
    public static boolean appopen_AD = true;
    private final Application application;
    private int startedActivities = 0;
    private boolean launched = false;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        startedActivities++;
        // For example, A starts (count 1), B starts (2, ignored), A stops (1) and B stops (0); A
        // starting again gives 1 and is treated as a return to the foreground.
        if (startedActivities > 1) {
            return;
        }
        if (!launched) {
            launched = true;
        } else if (!appopen_AD) {
            appopen_AD = true;
        } else {
            InterstitialAd.load(application, application.getString(R.string.admob_full_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Loading is asynchronous, so the ad is shown later, on the activity captured
                    // when the start was counted.
                    interstitialAd.show(activity);
                }
            });
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
