/*
 * Shows the about screen in the language and theme chosen in the default preferences. onCreate
 * maps the stored language number to an en, ru or uk locale, makes it the process default and
 * pushes it into the base context's resources before inflating the layout, then colors the action
 * bar from the stored theme value. The home button closes the activity.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.minetra.text.editor.volkov.denis.buy.R;

import java.util.Locale;

public class About extends AppCompatActivity {
    SharedPreferences prefs;
    Locale locale;
    Configuration config;
    String languageCode;
    final Context context = this;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assertions are normally disabled on Android devices, so this line does not stop a null
        // action bar; it only records the assumption the next lines rely on.
        assert getSupportActionBar() != null;
        getSupportActionBar().setTitle(getString(R.string.about));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String color = this.prefs.getString(getString(R.string.theme_text), "1");
        // parseInt throws NumberFormatException on a non-numeric stored value; a number outside 1
        // to 3 matches no case and leaves languageCode unset.
        switch (Integer.parseInt(this.prefs.getString(getString(R.string.lang_text), "1"))) {
            case 1:
                this.languageCode = "en";
                break;
            case 2:
                this.languageCode = "ru";
                break;
            case 3:
                this.languageCode = "uk";
                break;
        }
        this.locale = new Locale(this.languageCode);
        Locale.setDefault(this.locale);
        this.config = new Configuration();
        this.config.locale = this.locale;
        // This has to run before setContentView so the inflated views resolve their strings in the
        // chosen locale; swapping the order shows the first draw in the system language.
        getBaseContext().getResources().updateConfiguration(this.config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.about);
        // The color lookup happens after setContentView and uses the theme string read above,
        // defaulting to "1".
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, ThemeUtils.getActionBarColor(color))));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                // Returning false lets other handlers see items this activity does not know.
                return false;
        }
    }
}
