package com.google.android.gms.common.stats;

import android.content.ComponentName;

/**
 * Stand-in for the Play services statistics constants (obfuscated name f): a names the
 * statistics service that takes logged events, b is the logging level that means off.
 */
public class f {
    public static final ComponentName a = new ComponentName("com.google.android.gms",
            "com.google.android.gms.common.stats.StatsService");
    public static final int b = 0;
}
