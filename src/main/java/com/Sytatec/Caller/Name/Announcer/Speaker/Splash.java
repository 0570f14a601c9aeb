/*
 * Runs the splash screen that leads into MainPage, optionally through a full-screen ad. On a first
 * launch it shows a start button and two policy links, and tapping the button clears the "isfirst"
 * preference. On later launches it skips straight to callAd. callAd shows a loading indicator for
 * 3000 ms, then picks an ad: first the one held by the application object, then the one this
 * activity loaded in onCreate. MainPage opens when that ad is dismissed, or at once if there is no
 * connection or no ad. Two inner AsyncTask classes build static lists of promoted packages that
 * are not installed as non-system apps.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.Sytatec.Caller.Name.Announcer.Speaker.json.Offline_Model;
import com.Sytatec.Caller.Name.Announcer.Speaker.json.Utils;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Splash extends AppCompatActivity {

    AVLoadingIndicatorView progress;
    /**
     * Delay in milliseconds between calling callAd and running its ad-or-navigate step.
     */
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    private final int SPLASH_DISPLAY_LENGTH1 = 1500;
    ProgressDialog progressDialog;
    private SampleApplication admobApp;
    private InterstitialAd interstitial;
    private InterstitialAd interstitial2;
    private com.facebook.ads.InterstitialAd interstitialAd_fb;
    SharedPreferences app_Preferences1;
    SharedPreferences.Editor editor2;
    Button letsgo;
    /**
     * Read from the "isfirst" key in default preferences, which defaults to true, so a fresh
     * install shows the start button.
     */
    boolean isFirst;
    /**
     * Carries the delayed splash runnable, and onDestroy clears it so the runnable cannot fire
     * after the activity is destroyed.
     */
    Handler handler = new Handler();

    private static final int PERMISSION_REQUEST_CODE = 1;
    Activity activity;
    List<String> permissionsNeeded;

    TextView terms_and_conditions, privacy_policy;

    private FirebaseRemoteConfig firebaseRemoteConfig;

    DatabaseReference root_db;
    Offline_Model offline_model;

    /**
     * Parallel to offline_drawable: entry j here pairs with drawable j there, so both arrays must
     * keep the same length and order.
     */
    String[] offline_packages = {"com.Mobile.Number.Locator.Caller.Location", "com.Men.Women.Photo.Suite.Editor.App", "com.Transparent.Screen.Live.Wallpaper"};
    int[] offline_drawable = {R.drawable.new_ad_1, R.drawable.new_ad_2, R.drawable.new_ad_3};

    /**
     * Static result lists filled by the sorting tasks and kept for the life of the process, not
     * this activity.
     */
    public static ArrayList<String> Sorted_offline_ads_pack;
    public static ArrayList<Integer> Sorted_offline_ads_draw;
    public static ArrayList<Offline_Model> Sorted_offline_list;
    public static ArrayList<Offline_Model> offline_list;
    public static Boolean isShowad = false;


    /**
     * True when the FLAG_SYSTEM bit is set in the app's flags, so preinstalled system apps can be
     * told apart from user-installed ones.
     */
    private boolean isSystemPackage(PackageInfo packageInfo) {
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Shows url in a WebView inside a dialog. The client loads each followed link into the same
     * view and returns true, so navigation stays inside the dialog.
     */
    public void alertDialog(String url, String title) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Splash.this);
        alertDialog.setTitle(title);
        WebView wv = new WebView(Splash.this);
        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        alertDialog.setView(wv);
        alertDialog.setNeutralButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Hides the first-run controls and shows the indicator, then after SPLASH_DISPLAY_LENGTH
     * decides between an ad and MainPage; ads loaded in onCreate get those 3000 ms to arrive.
     */
    public void callAd() {

        startAnim();

        // Show the splash for a fixed delay, then show an ad or open the main page
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // The indicator is hidden before any branch runs, so it is gone whichever path is
                // taken.
                stopAnim();

                try {
                    // Without a connection no ad is tried and MainPage opens directly.
                    if (Utils.isConnectingToInternet(getApplicationContext())) {

                        // The application-level ad takes priority over this activity's own
                        // interstitial.
                        if (admobApp.isAdLoaded()){

                            admobApp.displayLoadedAd(Splash.this);

                            admobApp.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Drops the shown ad from the application object so it is not
                                    // displayed a second time.
                                    admobApp.mInterstitialAd = null;
                                    Intent i = new Intent(Splash.this, MainPage.class);
                                    Splash.this.startActivity(i);
                                }
                            });
                        }else if (interstitial != null) {
                            // The dismiss callback is attached before show, so closing the ad is
                            // what opens MainPage.
                            interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    Splash.this.startActivity(new Intent(Splash.this, MainPage.class));
                                }
                            });
                            displayInterstitial1();

                        } else {
                            Intent ii = new Intent(Splash.this, MainPage.class);
                            Splash.this.startActivity(ii);
                        }
                    } else {
                        Intent ii = new Intent(Splash.this, MainPage.class);
                        Splash.this.startActivity(ii);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, SPLASH_DISPLAY_LENGTH);

    }


    /**
     * progressDialog is created only by showProgressBar, so that method must run first.
     */
    public void closeProgressDialog() {
        progressDialog.dismiss();
    }

    public void displayInterstitial1() {

        if (interstitial != null) {
            interstitial.show(Splash.this);

        }
    }


    /**
     * Loads asynchronously: interstitial holds the ad once loaded, or null after a failure. callAd
     * sees whichever state exists when its delay ends.
     */
    public void loadads() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.admob_splash_id), adRequest, new InterstitialAdLoadCallback() {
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


    /**
     * Ad SDKs start and ad requests go out before anything else, so the loads overlap the splash
     * delay. Only then are the views, listeners and first-run branch set up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs each mediation adapter's description and latency once initialization
                // completes.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }
        });

        AppLovinSdk.initializeSdk(Splash.this);

        progress = (AVLoadingIndicatorView) findViewById(R.id.avi);


        // The cast throws unless the app's Application object is a SampleApplication.
        admobApp = (SampleApplication) getApplication();
        admobApp.requestNewInterstitial();
        loadads();

        app_Preferences1 = PreferenceManager
                .getDefaultSharedPreferences(Splash.this);

        letsgo = (Button) findViewById(R.id.letsgo);

        terms_and_conditions = (TextView) findViewById(R.id.terms_and_conditions);
        privacy_policy = (TextView) findViewById(R.id.privacy);

        isFirst = app_Preferences1.getBoolean("isfirst", true);

        letsgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // commit writes synchronously before callAd, so even if the app exits during the
                // ad, the next launch skips the button.
                editor2 = app_Preferences1.edit();
                editor2.putBoolean("isfirst", false);
                editor2.commit();


                callAd();

            }
        });

        terms_and_conditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    alertDialog("http://cdn.example/moreapps/terms-and-conditions.html", "Terms and Conditions");
                } catch (Exception e) {

                }

            }
        });

        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    alertDialog("http://cdn.example/moreapps/Privacy-Policy.html", "Privacy Policy");
                } catch (Exception e) {

                }
            }
        });


        // For a returning user both branches run the same steps on every SDK level. A first run
        // shows nothing further until the button is tapped.
        if (Build.VERSION.SDK_INT < 23 && !isFirst) {
            letsgo.setVisibility(View.GONE);
            terms_and_conditions.setVisibility(View.GONE);
            privacy_policy.setVisibility(View.GONE);

            callAd();
        } else if (!isFirst) {
            letsgo.setVisibility(View.GONE);
            terms_and_conditions.setVisibility(View.GONE);
            privacy_policy.setVisibility(View.GONE);

            callAd();

        }


    }

    /**
     * For each built-in package, scans the installed list and stops at a non-system match.
     * Reaching the last index without a match appends that package and its drawable. Example: with
     * 5 installed apps and no match, the append happens at i = 4. A match at i = 4 breaks first,
     * so nothing is added. An empty installed list adds nothing.
     */
    class Offline_Ads_Sorting extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // Flags 0 asks for basic PackageInfo only, which is enough for the package name and
            // application flags.
            List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);

            for (int j = 0; j < offline_packages.length; j++) {

                for (int i = 0; i < packages.size(); i++) {
                    PackageInfo packageInfo = packages.get(i);
                    if (!isSystemPackage(packageInfo) && packageInfo.applicationInfo.packageName.equalsIgnoreCase(offline_packages[j])) {
                        break;
                    }

                    if (((packages.size() - 1) == i)) {
                        Sorted_offline_ads_pack.add(offline_packages[j]);
                        Sorted_offline_ads_draw.add(offline_drawable[j]);
                    }

                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * Registers a listener on the "Offline_Ads_New" database node. Each delivery appends every
     * child to offline_list, then copies to Sorted_offline_list the entries whose package is not
     * installed as a non-system app. The same loop-and-break rule as Offline_Ads_Sorting applies.
     */
    class Online_Ads_Sorting extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // doInBackground only registers the listener and returns null at once; data arrives
            // later through the listener callbacks.
            root_db = FirebaseDatabase.getInstance().getReference();

            root_db.child("Offline_Ads_New")
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // The lists are not cleared here, so every data change appends to what
                            // earlier deliveries added.
                            for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                offline_model = ds.getValue(Offline_Model.class);
                                offline_list.add(offline_model);
                            }

                            List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);

                            for (int j = 0; j < offline_list.size(); j++) {

                                for (int i = 0; i < packages.size(); i++) {
                                    PackageInfo packageInfo = packages.get(i);
                                    if (!isSystemPackage(packageInfo) && packageInfo.applicationInfo.packageName.equalsIgnoreCase(offline_list.get(j).getApp_package())) {
                                        break;
                                    }

                                    if (((packages.size() - 1) == i)) {
                                        Sorted_offline_list.add(offline_list.get(j));
                                    }

                                }
                            }


                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });

            return null;
        }

        @Override
        protected void onPostExecute(String s) {


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }


    /**
     * Removing all callbacks and messages cancels a pending splash runnable, so no ad or MainPage
     * launch comes from a destroyed activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);


    }

    public void showProgressBar() {

        progressDialog = new ProgressDialog(Splash.this);
        progressDialog.setMessage("Loading....");
        progressDialog.show();
    }

    /**
     * Hides the start button and both links, so they cannot be tapped again while the indicator
     * runs.
     */
    void startAnim() {
        letsgo.setVisibility(View.GONE);
        terms_and_conditions.setVisibility(View.GONE);
        privacy_policy.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        progress.show();
    }

    void stopAnim() {
        progress.hide();
    }

}
