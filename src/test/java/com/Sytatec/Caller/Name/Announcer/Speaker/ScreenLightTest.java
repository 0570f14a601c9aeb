/*
 * Checks that the screen-light switch moves between two states, starting in the dim one. The
 * bright state has full window brightness, a white background and the banner hidden. The dim state
 * has 0.4 brightness, a black background and the banner shown.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScreenLightTest {

    @Test
    public void switchTogglesFullWhiteLightAndDimBlack() {
        ScreenLight light = Robolectric.buildActivity(ScreenLight.class).setup().get();
        // Brightness is a float, so each check allows a difference of 0.001.
        assertEquals(0.4f, light.getWindow().getAttributes().screenBrightness, 0.001f);

        light.findViewById(R.id.screenSwitch).performClick();
        assertEquals(1.0f, light.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(Color.WHITE, ((ColorDrawable) light.findViewById(R.id.bkgrnd1).getBackground()).getColor());
        assertEquals(View.GONE, light.findViewById(R.id.banner).getVisibility());

        // A second click must restore every part of the dim state, not just the brightness.
        light.findViewById(R.id.screenSwitch).performClick();
        assertEquals(0.4f, light.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(Color.BLACK, ((ColorDrawable) light.findViewById(R.id.bkgrnd1).getBackground()).getColor());
        assertEquals(View.VISIBLE, light.findViewById(R.id.banner).getVisibility());
    }
}
