package android.support.v7.a;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's action bar (obfuscated name a), as u.h() gives it. Each call
 * goes to the platform ActionBar of the activity, looked up at the call, so that it also works
 * before setContentView.
 */
public class a {
    private final Activity activity;

    a(Activity activity) {
        this.activity = activity;
    }

    public void a(CharSequence title) {
        activity.getActionBar().setTitle(title);
    }

    public CharSequence a() {
        return activity.getActionBar().getTitle();
    }

    public void a(boolean showHomeAsUp) {
        activity.getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void b(boolean enabled) {
        activity.getActionBar().setHomeButtonEnabled(enabled);
    }

    public void a(int indicatorRes) {
        activity.getActionBar().setHomeAsUpIndicator(indicatorRes);
    }

    public void a(Drawable background) {
        activity.getActionBar().setBackgroundDrawable(background);
    }
}
