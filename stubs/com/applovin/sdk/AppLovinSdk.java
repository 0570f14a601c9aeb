// Stand-in for the AppLovin SDK (not served here): nothing to set up.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /**
     * Does nothing.
     */
    public static void initializeSdk(Context context) {
    }
}
