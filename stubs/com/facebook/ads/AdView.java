// Stand-in for Audience Network's banner AdView (not served here): only named as a field type.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
