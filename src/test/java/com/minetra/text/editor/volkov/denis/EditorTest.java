package com.minetra.text.editor.volkov.denis;

import static org.junit.Assert.*;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Test
    public void starts() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("start1", "1").commit();
        ActivityController<TextEditorMainActivity> c = Robolectric.buildActivity(TextEditorMainActivity.class).setup();
        TextEditorMainActivity a = c.get();
        ShadowLooper.idleMainLooper();
        assertEquals("New file.txt", a.h().a().toString());
        assertNotNull(a.menu);
    }
}
