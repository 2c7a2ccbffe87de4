/*
 * Gates wake-lock event logging on a level read once per process, then packs each accepted event
 * into a WakeLockEvent and hands it to a service via startService. The short logEvent overload
 * forwards to the long one, which checks the level, rejects empty keys, keeps only four event
 * types and logs any failure to start the service instead of throwing.
 */
package com.google.android.gms.common.stats;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.b.ke;
import com.google.android.gms.b.kj;

import java.util.List;

/**
 * Process-wide singleton returned by getInstance(); the fields below are static and shared by all
 * callers.
 */
public class WakeLockTracker {
    /**
     * Null until the first isLoggingEnabled call fills it; the check-then-set is unsynchronized,
     * so concurrent first calls may each read the level, and the last write wins.
     */
    private static Integer logLevel = null;
    private static WakeLockTracker instance = new WakeLockTracker();
    private static String TAG = "WakeLockTracker";

    public static WakeLockTracker getInstance() {
        return instance;
    }

    // The logging level is read once and cached.
    private static boolean isLoggingEnabled(Context context) {
        if (logLevel == null) {
            logLevel = Integer.valueOf(readLogLevel());
        }
        // Any level other than f.b turns logging on; the context argument plays no part in the
        // decision.
        if (logLevel.intValue() != f.b) {
            return true;
        }
        return false;
    }

    private static int readLogLevel() {
        try {
            // When ke.a() is false, or reading e.a throws SecurityException, the level falls back
            // to f.b, which leaves logging off.
            return ke.a() ? ((Integer) e.a.c()).intValue() : f.b;
        } catch (SecurityException e) {
            return f.b;
        }
    }

    public void logEvent(Context context, String key, int eventType, String eventTag, String callingTag, int belongedUid,
            List namespaces) {
        // Callers without a duration get durationTime 0.
        logEvent(context, key, eventType, eventTag, callingTag, belongedUid, namespaces, 0);
    }

    public void logEvent(Context context, String key, int eventType, String eventTag, String callingTag, int belongedUid,
            List namespaces, long durationTime) {
        if (isLoggingEnabled(context)) {
            if (TextUtils.isEmpty(key)) {
                Log.e(TAG, "missing wakeLock key. " + key);
                return;
            }
            long timeMillis = System.currentTimeMillis();
            // Only these event types are logged.
            if (7 == eventType || 8 == eventType || 10 == eventType || 11 == eventType) {
                // elapsedRealtime is monotonic and keeps counting in deep sleep, unlike the
                // wall-clock timeMillis taken above; the event carries both.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                String packNam = kj.a(context);
                String callingPkg = context.getPackageName();
                int myPid = kj.b(context);
                WakeLockEvent event = new WakeLockEvent(timeMillis, eventType, eventTag, belongedUid, namespaces, key, elapsedRealtime,
                        packNam, callingTag, callingPkg, myPid, durationTime);
                try {
                    context.startService(new Intent().setComponent(f.a).putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT",
                            event));
                } catch (Exception e) {
                    // Any exception from building or starting the service intent is reported with
                    // Log.wtf and swallowed, so logging never throws into the caller.
                    Log.wtf(TAG, e);
                }
            }
        }
    }
}
