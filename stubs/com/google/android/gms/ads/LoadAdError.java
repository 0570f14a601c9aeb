// Stand-in for Google Mobile Ads' LoadAdError (not served here): the error of a load that did not
// fill.
package com.google.android.gms.ads;

public class LoadAdError {
}
