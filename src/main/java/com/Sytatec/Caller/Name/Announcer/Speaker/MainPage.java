/*
 * Home screen. On each creation it starts Myservice, requests the phone, call-log, contacts, SMS,
 * camera and call-answering permissions on API 23 and later, and adds one to the "posi" counter in
 * the default preferences. Each of its four buttons opens one screen through open(). Back reads
 * "isRated" from myPrefs, a file separate from the default preferences, and opens RateMe instead
 * of leaving while that flag is unset.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen: opens every settings screen and starts the announcer service.
 */
public class MainPage extends AppCompatActivity {

    SharedPreferences app_Preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainpage);

        // This runs before the permission request below, so the service starts whether or not
        // those permissions have been granted yet.
        startService(new Intent(MainPage.this, Myservice.class));

        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS, Manifest.permission.CAMERA,
                    Manifest.permission.ANSWER_PHONE_CALLS}, 1);
        }

        // Counts the openings; Sms shows its rating prompt while posi is 1 to 25.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MainPage.this);
        // A missing count reads as 0, so the first opening stores 1.
        pref.edit().putInt("posi", pref.getInt("posi", 0) + 1).commit();

        // This field must be set here, because onBackPressed reads it.
        app_Preferences = getSharedPreferences("myPrefs", MODE_PRIVATE);

        open(R.id.call_settings, UserSettingActivity.class);
        open(R.id.sms_settings, Sms.class);
        open(R.id.call_blocker, CallBlockActivity.class);
        open(R.id.screen_light, ScreenLight.class);
    }

    /**
     * Binds one button to start one screen; the class parameter is final so the anonymous listener
     * can capture it.
     */
    private void open(int buttonId, final Class<?> screen) {
        ((Button) findViewById(buttonId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainPage.this, screen));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Until RateMe has been opened once, back asks for a rating instead of leaving.
        if (!app_Preferences.getBoolean("isRated", false)) {
            Intent i = new Intent(MainPage.this, RateMe.class);
            i.putExtra("isFromMainpage", true);
            startActivity(i);
        } else {
            super.onBackPressed();
        }
    }
}
