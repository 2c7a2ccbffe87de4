package android.support.v4.a;

import android.content.Context;

/**
 * Stand-in for the support library's context helper (obfuscated name c): b gives the colour of a
 * colour resource.
 */
public class c {
    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
