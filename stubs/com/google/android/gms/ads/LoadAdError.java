// Stand-in for Google Mobile Ads' LoadAdError (not served here): the error of a load that did not
// fill.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
