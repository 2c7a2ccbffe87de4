/*
 * Home-screen widget provider that logs its lifecycle callbacks and, on each update, shows the
 * "Text" string from the "PREFS_WRITE" preferences file, or "null" when none is stored. onUpdate
 * builds one RemoteViews, keeps it and the provider's ComponentName in public static fields and
 * pushes it to the widgets.
 */
package com.minetra.text.editor.volkov.denis;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;
import android.widget.RemoteViews;

import com.minetra.text.editor.volkov.denis.buy.R;

import java.util.Arrays;

public class MyWidget extends AppWidgetProvider {
    public static RemoteViews remoteViews;
    public static ComponentName componentName;
    final String tag = "myLogs";

    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d(this.tag, "onDeleted " + Arrays.toString(appWidgetIds));
    }

    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(this.tag, "onDisabled");
    }

    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d(this.tag, "onEnabled");
    }

    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d(this.tag, "onUpdate " + Arrays.toString(appWidgetIds));
        // The literal "null" is the default shown when nothing has been saved under "Text".
        String text = context.getSharedPreferences("PREFS_WRITE", 0).getString("Text", "null");
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        componentName = new ComponentName(context, MyWidget.class);
        remoteViews.setTextViewText(R.id.tv, text);
        // Updating by ComponentName instead of by appWidgetIds sets the same text on every widget
        // of this provider.
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews);
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews);
    }
}
