/*
 * Presents a call-blocking menu of three image buttons: one opens a screen for blocked numbers,
 * one opens the blocked call log, and one opens an app-store search through a market URI. It also
 * has an ad panel that a shaking button reveals and a gift icon that swaps to a splash view.
 * onCreate binds every view and listener in one pass. showNativeAd builds a container and starts a
 * native ad load, and its listener hands the loaded ad to inflateAd. inflateAd fills in the ad
 * layout, sizes the media view and registers the clickable views.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class CallBlockActivity extends Activity {
    protected static final String TAG = Location.class.getSimpleName();
    /**
     * Static, so once a tap sets it to true it stays true for every later instance of this
     * activity in the same process.
     */
    public static boolean isAdLoadedback = false;
    ImageView adicon;
    RelativeLayout adlay;
    ImageView adsmallid;

    AdView ban_adView;
    RelativeLayout ban_lay;
    ImageView cb_1;
    ImageView cb_2;
    ImageView cb_3;

    ImageView close;
    FrameLayout frameLayout1;
    ImageView giftid;
    ImageView giftidsplash;
    Intent i;
    private InterstitialAd interstitial = null;
    private InterstitialAd interstitial2;
    private boolean newdb;

    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    private TextView nativeAdStatus;


    private AdChoicesView adChoicesView;
    RelativeLayout rel_ad_lay;
    RelativeLayout relad;
    SharedPreferences app_Preferences;
    SharedPreferences app_Preferences1;
    private NativeAd nativeAd;
    private LinearLayout l_adView;
    private LinearLayout banFbLay;
    View view;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stdcodes);




        adicon = findViewById(R.id.iv);
        adsmallid = findViewById(R.id.adsmallid);
        // The field is declared further down, but Java fields exist from construction, so it is
        // assigned here before the animation and listener use it.
        smalladid = findViewById(R.id.smalladid);
        relad = findViewById(R.id.relad);
        giftid = findViewById(R.id.giftid);
        giftidsplash = findViewById(R.id.giftidsplash);


        // The "newdb" flag reads as false when the key has never been written.
        app_Preferences = getBaseContext().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        newdb = app_Preferences.getBoolean("newdb", false);

        final Animation animshaking = AnimationUtils.loadAnimation(CallBlockActivity.this, R.anim.shaking);
        smalladid.startAnimation(animshaking);



        // attachToRoot is false so relad only supplies the layout params, and the next line adds
        // the view exactly once.
        view = getLayoutInflater().inflate(R.layout.ad_layout, relad, false);
        relad.addView(view);

        rel_ad_lay = view.findViewById(R.id.rel_ad_lay);
        smalladid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the small ad icon and shows the ad panel; the transparent background and
                // the frame only change when frameLayout1 has been set.
                adsmallid.setVisibility(View.GONE);
                adicon.setVisibility(View.GONE);
                rel_ad_lay.setVisibility(View.VISIBLE);

                if (frameLayout1 != null) {
                    isAdLoadedback = true;
                    rel_ad_lay.setBackgroundColor(getResources().getColor(R.color.transparent));
                    frameLayout1.setVisibility(View.VISIBLE);

                }

                if (close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                v.setVisibility(View.VISIBLE);
            }
        });

        giftid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the gift icon with its splash view.
                giftid.setVisibility(View.GONE);

                giftidsplash.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                    }
                }, 500);
            }
        });

        cb_1 = findViewById(R.id.cb1);
        cb_2 = findViewById(R.id.cb2);
        cb_3 = findViewById(R.id.cb3);
        cb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh Intent on every tap and overwrites the shared field each time.
                i = new Intent(CallBlockActivity.this, BlockNumbersFrgmt.class);
                startActivity(i);


            }
        });
        cb_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = new Intent(CallBlockActivity.this, BlockCallLogFrgmt.class);
                startActivity(i);
            }
        });

        cb_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local variable shadows the field i, so the field keeps whichever Intent the
                // other buttons last built.
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Demo+Studio"));
                startActivity(i);

            }
        });








    }

    public void displayInterstitial() {
    }

    public void displayInterstitial2() {
    }



    RelativeLayout smalladid;
    private void showNativeAd() {
        nativeAdContainer = (LinearLayout) findViewById(R.id.ad_container);
        adView = (LinearLayout) LayoutInflater.from(CallBlockActivity.this).inflate(R.layout.ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for any ad that is not the current one, including the case
                // where the field has been cleared, so a late load cannot fill the layout.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                try {
                    nativeAdContainer.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Clears any earlier registration before inflateAd registers the views again.
                nativeAd.unregisterView();
                inflateAd(nativeAd,adView, CallBlockActivity.this);
                // The switch has no cases and the method returns false, so touches are never
                // consumed and pass on to the SDK's own handling.
                nativeAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            switch (view.getId()) {
                                default:
                                    break;
                            }
                        }
                        return false;
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // MediaCacheFlag.ALL requests that all media be cached as part of the load.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }


    /**
     * Fills the inflated ad_unit layout from a loaded native ad. It sets the call-to-action text
     * and uses the advertiser name as the title. It then sizes the media view from the cover
     * image's aspect ratio. Next it adds an AdChoicesView to its container. Each call adds another
     * AdChoicesView rather than replacing the existing one. Last, it registers the layout for
     * interaction. Only the call-to-action button goes in the clickable list; the media and icon
     * views are passed to the SDK separately.
     */
    public  void inflateAd(NativeAd _nativeAd, View view, Context context) {
        AdIconView adIcon = view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = view.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
        RelativeLayout rel=view.findViewById(R.id.media);

        nativeAdCallToAction.setText(_nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(_nativeAd.getAdvertiserName());
        _nativeAd.getAdIcon();
        NativeAdBase.Image coverImage = _nativeAd.getAdCoverImage();
        int width = coverImage.getWidth();
        int height = coverImage.getHeight();

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Before the layout pass view.getWidth() is 0, so the display width is used instead.
        int screenWidth = view.getWidth() > 0 ? view.getWidth() : displayMetrics.widthPixels;
        // Scale the media height to the cover image's aspect ratio, capped at a third of the screen
        int imageHeight = (int) (screenWidth / (double) width * (double) height);
        // Example: with a 1080 px width and a 1200×628 cover, 1080/1200×628 gives 565, which is
        // under the cap of 1920/3 = 640 on a 1920 px display. A square cover would give 1080 and
        // be capped to 640. A cover width of 0 makes the double division infinite, which casts to
        // Integer.MAX_VALUE and is then capped; if the height is also 0 the result is NaN, which
        // casts to 0.
        imageHeight = Math.min(imageHeight, displayMetrics.heightPixels / 3);
        // LinearLayout params replace whatever layout params the media view had; this assumes its
        // parent is a LinearLayout.
        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, imageHeight));
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        // Passing true as the last argument requests the expanded AdChoices icon; it is built from
        // the application context, not the activity.
        AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), _nativeAd, true);
        adChoicesContainer.addView(adChoicesView);
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);

        // Registration makes the whole root view the ad's impression view, while taps are wired
        // only to the views in clickableViews.
        _nativeAd.registerViewForInteraction(view, nativeAdMedia, adIcon, clickableViews);
    }
}
