/*
 * Shows a rating screen. onCreate records "isRated" in the "myPrefs" store, fills static fields
 * with device, version and app names, and wires three handlers. The rating bar writes ratefinal
 * and switches between two message panels. The submit button reads ratefinal: it shows a toast
 * when the value is 0, thanks the user and closes for 4 or below, and opens the app's store page
 * for anything higher. The close button, Back and onPause all finish the screen, so leaving for
 * the store closes it as well.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Sytatec.Caller.Name.Announcer.Speaker.json.AppOpenManager;

public class RateMe extends AppCompatActivity {
    SharedPreferences app_Preferences;
    RatingBar ratingBar;
    ImageView closeImage, imag2;

    SharedPreferences.Editor editor;

    /**
     * Static; each opening, back and close reset it to 0, and the rating bar sets it.
     */
    public static float ratefinal;
    public static String ratingText;
    public static int currentVer;
    public static String applicationName;

    public static int versionCode = -1;
    public static String versionName = "";
    TextView headingText;
    LinearLayout rate3, rate4;

    public static String manufacturer;
    public static String model, DeviceName;
    boolean isfrom = false;


    /**
     * Uppercases the first letter at the start and after each whitespace and leaves every other
     * character as it is, so "abc x1 pro" becomes "Abc X1 Pro". Null or empty input is returned
     * unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    /**
     * The prefix check is case-sensitive. With maker "abc", model "abc 10" gives "Abc 10" and
     * model "Z5" gives "Abc Z5".
     */
    public static String getDeviceName() {
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * If the lookup fails, versionCode keeps -1 and versionName keeps "".
     */
    private void getVersionInfo() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String applicationLabel(Context context, ApplicationInfo applicationInfo) {
        final PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ratefinal = 0;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.rateme);
        // The orientation is locked to portrait only below API 26.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // True only when the caller passed the "isFromMainpage" extra. It decides whether
        // AppOpenManager.appopen_AD is cleared before the store opens.
        isfrom = getIntent().getBooleanExtra("isFromMainpage", false);
        ratefinal = 0;
        ratingBar = (RatingBar) findViewById(R.id.ratingBar2);
        closeImage = findViewById(R.id.closeUninstall_uninstalled);
        imag2 = findViewById(R.id.clean_now_uninstalled);
        rate3 = findViewById(R.id.rate3);
        rate4 = findViewById(R.id.rate4);

        headingText = findViewById(R.id.text_heading);

        currentVer = Build.VERSION.SDK_INT;

        app_Preferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
        editor = app_Preferences.edit();
        // Marked as rated as soon as the screen opens, whether or not the user submits a rating.
        // commit writes synchronously.
        editor.putBoolean("isRated", true);
        editor.commit();
        DeviceName = getDeviceName();
        getVersionInfo();

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ratefinal = 0;
                finish();
            }
        });

        PackageManager packageManager = getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        // The label falls back to "(unknown)" when the lookup for this package fails.
        applicationName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");

        imag2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (ratefinal == 0) {
                    Toast.makeText(getApplicationContext(), "Please give us your valuble feedback", Toast.LENGTH_LONG).show();
                } else if (ratefinal <= 4) {

                    Toast.makeText(getApplicationContext(), "Thanks for your valuable feedback.We will look into this.", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    if (isfrom) {
                        try {
                            AppOpenManager.appopen_AD = false;
                            // The market: scheme throws ActivityNotFoundException when no app
                            // handles it, and the catch then opens the web page for the same
                            // package.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                        } catch (ActivityNotFoundException anfe) {
                            AppOpenManager.appopen_AD = false;
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }

                }

            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                ratefinal = rating;
                ratingText = String.valueOf(ratingBar.getRating());
                // Up to 4.5 shows rate3 and above that shows rate4. While the heading is visible
                // it is hidden instead of the other panel.
                if (rating <= 4.5) {

                    if (headingText.getVisibility() == View.VISIBLE) {
                        headingText.setVisibility(View.GONE);
                    } else {
                        if (rate4.getVisibility() == View.VISIBLE)
                            rate4.setVisibility(View.GONE);
                    }
                    rate3.setVisibility(View.VISIBLE);
                } else {

                    if (headingText.getVisibility() == View.VISIBLE) {
                        headingText.setVisibility(View.GONE);
                    } else {
                        if (rate3.getVisibility() == View.VISIBLE)
                            rate3.setVisibility(View.GONE);
                    }
                    rate4.setVisibility(View.VISIBLE);
                }


            }
        });


    }


    @Override
    protected void onPause() {

        super.onPause();
        // Finishing on every pause means that opening the store or leaving the app ends this
        // screen.
        finish();


    }


}
