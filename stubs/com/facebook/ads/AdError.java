// Stand-in for Audience Network's AdError (not served here): the error of a load that did not fill.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
