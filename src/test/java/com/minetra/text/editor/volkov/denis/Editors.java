/*
 * Helpers shared by the Robolectric tests: they build and set up the main editor with the default
 * preferences seeded, reach the latest dialog and click its buttons, and idle the main looper
 * after each step that changes state, so posted work has run before a test asserts.
 */
package com.minetra.text.editor.volkov.denis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starting the app's screens past the first run, and answering their dialogs. */
final class Editors {
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static ActivityController<TextEditorMainActivity> start(Intent intent) {
        // Stored before the activity is built, so the value is already there when setup() runs
        // onCreate, onStart and onResume; commit() writes it synchronously.
        prefs().edit().putString("start1", "1").commit();
        ActivityController<TextEditorMainActivity> c = Robolectric.buildActivity(TextEditorMainActivity.class, intent).setup();
        // Runs what the activity posted during setup, so callers see its settled state.
        ShadowLooper.idleMainLooper();
        return c;
    }

    static TextEditorMainActivity editor() {
        return start(null).get();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The button is an AlertDialog.BUTTON_* constant; a latest dialog that is not an AlertDialog
     * throws ClassCastException.
     */
    static void press(int button) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs a drawer's slide to its end, as the frames drawn on a device would. */
    static void slide(TextEditorMainActivity a) {
        // Sixty 16 ms steps advance about 960 ms of looper time, and computeScroll after each
        // moves the drawer on.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            a.drawerLayout.computeScroll();
        }
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
