package android.support.v4.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's action-bar drawer toggle (obfuscated name a): it ties the
 * home button of the action bar to the start drawer. a() syncs the home button's description with
 * the drawer, a(Configuration) syncs it again, and a(MenuItem) toggles the drawer for the home
 * item.
 */
public abstract class a implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int openDescription;
    private final int closeDescription;

    a(Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    public void a() {
        activity.getActionBar().setHomeActionContentDescription(
                drawerLayout.f(Gravity.START) ? closeDescription : openDescription);
    }

    public void a(Configuration newConfig) {
        a();
    }

    public boolean a(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) return false;
        if (drawerLayout.f(Gravity.START)) {
            drawerLayout.e(Gravity.START);
        } else {
            drawerLayout.d(Gravity.START);
        }
        return true;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a();
    }
}
