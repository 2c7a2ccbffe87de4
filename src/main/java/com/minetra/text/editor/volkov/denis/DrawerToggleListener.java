/*
 * Drawer toggle that keeps the search menu item's title in step with the drawers. Opening the
 * end-side drawer relabels the item with the close-panel text, and any drawer closing restores the
 * open-panel text. Both callbacks read activity.menu and activity.drawerLayout, so the options
 * menu must already exist before a drawer moves.
 */
package com.minetra.text.editor.volkov.denis;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.minetra.text.editor.volkov.denis.buy.R;

class DrawerToggleListener extends ActionBarDrawerToggle {
    final TextEditorMainActivity activity;

    DrawerToggleListener(TextEditorMainActivity a, Activity act, DrawerLayout mDrawerLayout, int drawerImageRes,
            int openDescription, int closeDescription) {
        super(act, mDrawerLayout, drawerImageRes, openDescription, closeDescription);
        activity = a;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The base call keeps the home-button indicator in sync.
        super.onDrawerOpened(drawerView);
        // The title only changes when the drawer on the end side is the one open.
        if (activity.drawerLayout.isDrawerOpen(Gravity.END)) {
            activity.searchItem = activity.menu.findItem(R.id.action_search);
            activity.searchItem.setTitle(activity.getString(R.string.closepanel));
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // The item is fetched again on each close and stored back on the activity; unlike opening,
        // closing checks no drawer side.
        activity.searchItem = activity.menu.findItem(R.id.action_search);
        activity.searchItem.setTitle(activity.getString(R.string.openpanel));
    }
}
