/*
 * Counts endCall() calls in a static field that tests reset and read, and reports each call as
 * ended.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.telecom.TelecomManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

/**
 * Robolectric's TelecomManager shadow records no endCall(); this one counts them.
 */
@Implements(TelecomManager.class)
public class RecordingTelecomManager extends ShadowTelecomManager {
    /**
     * Static because Robolectric creates the shadow instance; MyserviceTest.setUp resets it.
     */
    static int endedCalls;

    @Override
    @Implementation
    public boolean endCall() {
        endedCalls++;
        return true;
    }
}
