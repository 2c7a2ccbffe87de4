package android.support.v7.a;

import android.app.Activity;

/**
 * Stand-in for the support library's compat activity (obfuscated name u). h() gives its action
 * bar, which hands every call on to the platform ActionBar.
 */
public class u extends Activity {
    private final a actionBar = new a(this);

    public a h() {
        return actionBar;
    }
}
