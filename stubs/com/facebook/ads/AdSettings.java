// Stand-in for Audience Network's AdSettings (not served here).
package com.facebook.ads;

public class AdSettings {
    public static void setIsChildDirected(boolean isChildDirected) {
    }
}
