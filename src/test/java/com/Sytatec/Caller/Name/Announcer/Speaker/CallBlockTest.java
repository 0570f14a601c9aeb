/*
 * Robolectric tests for call blocking. They cover the blocker hub's three buttons, blocking and
 * unblocking typed numbers, blocking from a call-log row, and the full path from a typed number to
 * Myservice ending that caller's call. Each result is read through blocked(), which reads the same
 * myPrefs set the screens write. RecordingTelecomManager stands in for the TelecomManager shadow
 * so ended calls can be counted.
 */
package com.Sytatec.Caller.Name.Announcer.Speaker;

import android.content.Context;
import android.provider.CallLog;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingTelecomManager.class)
public class CallBlockTest {

    /**
     * An absent key reads as an empty set, so a set that was never written and an emptied set look
     * the same.
     */
    static Set<String> blocked() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE)
                .getStringSet("blocked", Collections.<String>emptySet());
    }

    @Test
    public void hubOpensBothBlockersAndTheStoreSearch() {
        CallBlockActivity hub = Robolectric.buildActivity(CallBlockActivity.class).setup().get();
        hub.findViewById(R.id.cb1).performClick();
        // Each getNextStartedActivity() call removes the next pending start, so each check sees
        // only the intent from the click just before it.
        assertEquals(BlockNumbersFrgmt.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.cb2).performClick();
        assertEquals(BlockCallLogFrgmt.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.cb3).performClick();
        // The third button opens a store search by publisher; only the URI prefix is checked.
        assertTrue(shadowOf(hub).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void aNumberBlockedByHandEndsItsCalls() throws Exception {
        BlockNumbersFrgmt screen = Robolectric.buildActivity(BlockNumbersFrgmt.class).setup().get();
        ((EditText) screen.findViewById(R.id.number)).setText(" 5551234 ");
        screen.findViewById(R.id.block).performClick();
        assertEquals(Collections.singleton("5551234"), blocked());
        assertEquals(1, ((ListView) screen.findViewById(R.id.blocked_list)).getAdapter().getCount());

        // This instance is created by hand, so JUnit does not run its @Before method; setUp is
        // called here to reset the delay, the end-call counter and the provider rows.
        MyserviceTest calls = new MyserviceTest();
        calls.setUp();
        MyserviceTest.start();
        // When no speech is expected, ring() waits about 300 ms and returns an empty list, while
        // the blocked call must be ended exactly once.
        assertTrue(calls.ring("5551234", 0).isEmpty());
        assertEquals(1, RecordingTelecomManager.endedCalls);
    }

    @Test
    public void anEmptyFieldAddsNothingAndTappingANumberUnblocksIt() {
        BlockNumbersFrgmt screen = Robolectric.buildActivity(BlockNumbersFrgmt.class).setup().get();
        screen.findViewById(R.id.block).performClick();
        assertTrue(blocked().isEmpty());
        assertEquals("Enter a number to block", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.number)).setText("5551234");
        screen.findViewById(R.id.block).performClick();
        ListView list = screen.findViewById(R.id.blocked_list);
        // Row 0 is the only row, the number just blocked, so tapping it must empty both the stored
        // set and the list.
        shadowOf(list).performItemClick(0);
        assertTrue(blocked().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void callLogEntryTappedIsBlocked() {
        // TestProvider.rows is static and outlives each test, so it is cleared before the single
        // call-log row is added; its columns follow the number-then-name projection.
        TestProvider.rows.clear();
        TestProvider.rows.add(new Object[]{"5559876", "Ann"});
        Robolectric.setupContentProvider(TestProvider.class, CallLog.AUTHORITY);
        BlockCallLogFrgmt screen = Robolectric.buildActivity(BlockCallLogFrgmt.class).setup().get();
        ListView list = screen.findViewById(R.id.call_log_list);
        assertEquals("Ann  5559876", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        assertEquals(Collections.singleton("5559876"), blocked());
        assertEquals("5559876 blocked", ShadowToast.getTextOfLatestToast());
    }
}
