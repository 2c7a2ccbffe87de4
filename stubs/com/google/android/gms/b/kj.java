package com.google.android.gms.b;

import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Stand-in for a Play services process helper (obfuscated name kj): a gives the calling process's
 * name, b its process id.
 */
public class kj {
    public static String a(Context context) {
        return Application.getProcessName();
    }

    public static int b(Context context) {
        return Process.myPid();
    }
}
