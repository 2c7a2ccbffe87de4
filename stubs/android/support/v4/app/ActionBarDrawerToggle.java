package android.support.v4.app;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;

/**
 * Stand-in for the support library's ActionBarDrawerToggle; its work is done by a, the name the
 * activity holds it under.
 */
public class ActionBarDrawerToggle extends a {
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
            int openDescription, int closeDescription) {
        super(activity, drawerLayout, drawerImageRes, openDescription, closeDescription);
    }
}
