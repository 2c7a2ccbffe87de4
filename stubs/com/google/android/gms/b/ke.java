package com.google.android.gms.b;

/**
 * Stand-in for a Play services helper (obfuscated name ke): a() says whether the logging-level
 * setting may be read here. The setting of this stand-in lives in the calling process itself, so
 * it always may.
 */
public class ke {
    public static boolean a() {
        return true;
    }
}
