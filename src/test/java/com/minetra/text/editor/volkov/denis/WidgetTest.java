/*
 * Places a MyWidget widget on the home screen as Robolectric models it, has the editor send its
 * text there through menu item 102, and checks the widget's TextView. The WidgetHost shadow is
 * installed through @Config for every test in the class.
 */
package com.minetra.text.editor.volkov.denis;

import static com.minetra.text.editor.volkov.denis.Editors.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.minetra.text.editor.volkov.denis.buy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest {

    /** The host's widget manager, which here also updates every widget of a provider at once. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the overload that takes widget ids, passing all the ids the host holds
            // for the provider.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void sendToWidgetShowsTheEditorText() {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = host.createWidget(MyWidget.class, R.layout.widget);
        // A new widget shows the text "null" until the editor sends something.
        assertEquals("null", ((TextView) host.getViewFor(id).findViewById(R.id.tv)).getText().toString());

        TextEditorMainActivity a = editor();
        a.editText.setText("on the home screen");
        shadowOf(a).clickMenuItem(102);
        // Idling runs the work the menu action posted before the widget's view is read.
        ShadowLooper.idleMainLooper();
        assertEquals("on the home screen", ((TextView) host.getViewFor(id).findViewById(R.id.tv)).getText().toString());
    }
}
