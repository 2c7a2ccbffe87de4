/*
 * Checks that WakeLockTracker hands an accepted event to the statistics service as a parcelable
 * extra, and that it sends nothing for an empty key, an unlisted event type, or with logging off.
 */
package com.google.android.gms.common.stats;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WakeLockTrackerTest {
    Application app = RuntimeEnvironment.getApplication();
    List<String> namespaces = List.of("ns");

    @Before
    public void levelIsReadAgain() {
        // logLevel is cached in a static field, so it is cleared before each test to make the next
        // logEvent read it again; otherwise a level from an earlier test would carry over.
        ReflectionHelpers.setStaticField(WakeLockTracker.class, "logLevel", null);
        e.a.a(1);
    }

    /**
     * Each call takes the next started service from the shadow, or null when none was started.
     */
    Intent sent() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void logsTheEventToTheStatisticsService() {
        WakeLockTracker.getInstance().logEvent(app, "lock", 8, "tag", "caller", 42, namespaces);
        Intent intent = sent();
        assertEquals(f.a, intent.getComponent());
        WakeLockEvent event = intent.getParcelableExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT");
        assertEquals("lock", event.key);
        assertEquals(8, event.eventType);
        assertEquals("tag", event.eventTag);
        assertEquals("caller", event.callingTag);
        assertEquals(42, event.belongedUid);
        assertEquals(namespaces, event.namespaces);
        assertEquals(app.getPackageName(), event.callingPackage);
        assertEquals(android.os.Process.myPid(), event.pid);
        // The seven-argument overload forwards a duration of 0.
        assertEquals(0, event.durationTime);
        WakeLockTracker.getInstance().logEvent(app, "lock", 11, "tag", "caller", 42, namespaces, 500);
        assertEquals(500, ((WakeLockEvent) sent().getParcelableExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT")).durationTime);
    }

    @Test
    public void sendsNothingForAnEmptyKeyAnotherTypeOrWithLoggingOff() {
        WakeLockTracker.getInstance().logEvent(app, "", 7, "tag", "caller", 42, namespaces);
        // Type 9 is none of 7, 8, 10 or 11, so it is dropped like the empty key above.
        WakeLockTracker.getInstance().logEvent(app, "lock", 9, "tag", "caller", 42, namespaces);
        assertNull(sent());
        // Cleared again so the value passed below is read on the next call.
        ReflectionHelpers.setStaticField(WakeLockTracker.class, "logLevel", null);
        e.a.a(f.b);
        WakeLockTracker.getInstance().logEvent(app, "lock", 7, "tag", "caller", 42, namespaces);
        assertNull(sent());
    }
}
