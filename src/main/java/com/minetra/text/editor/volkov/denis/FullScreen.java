/*
 * Shows text full screen, styled from preferences, and returns the possibly edited text to the
 * caller when back is pressed. The text travels in the intent's "name111" extra: onResume always
 * displays that extra, so onPause and onRestoreInstanceState write the current or restored text
 * back into it before the next onResume. Editing is turned off when the "read111" extra is "1" or
 * the always-read preference is on.
 */
package com.minetra.text.editor.volkov.denis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minetra.text.editor.volkov.denis.buy.R;

public class FullScreen extends Activity {
    TextView textView;
    SharedPreferences prefs;
    Boolean energySaverEnabled;
    Boolean alwaysReadEnabled;
    Boolean keepScreenOn;
    ScrollView scrollView;

    /**
     * Asks the input method to show the soft keyboard, targeting the scroll view.
     */
    public void TextClick1(View v) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(this.scrollView, 0);
    }

    /**
     * Returns the current text to the caller under "name2222" with result code -1.
     */
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("name2222", this.textView.getText().toString());
        setResult(-1, intent);
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.fullscreen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference defaults to true, so the screen stays on unless the user turned it off.
        this.keepScreenOn = Boolean.valueOf(this.prefs.getBoolean("active_key", true));
        if (this.keepScreenOn.toString().equals("true")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(128);
        }
        this.textView = (TextView) findViewById(R.id.editText1);
        this.scrollView = (ScrollView) findViewById(R.id.fullscreenfon);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.textView.setText(savedInstanceState.getString("savedType"));
        // onResume shows the intent's text, so the restored text takes its place there.
        getIntent().putExtra("name111", savedInstanceState.getString("savedType"));
    }

    protected void onPause() {
        // onResume shows the intent's text, so the edited text takes its place there.
        getIntent().putExtra("name111", this.textView.getText().toString());
        super.onPause();
    }

    /**
     * Rebuilds the whole display from preferences and the intent each time the screen comes back.
     */
    public void onResume() {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String color = this.prefs.getString(getString(R.string.color_text), "1");
        // The size preference is stored as text and parsed as a float, default "16"; a non-numeric
        // value throws.
        float size = Float.parseFloat(this.prefs.getString(getString(R.string.size_text), "16"));
        String style = this.prefs.getString(getString(R.string.style_font), "1");
        String font = this.prefs.getString(getString(R.string.font_text), "1");
        this.energySaverEnabled = Boolean.valueOf(this.prefs.getBoolean("energesaver_pref", false));
        this.alwaysReadEnabled = Boolean.valueOf(this.prefs.getBoolean("always_read_pref", false));
        String fon = this.prefs.getString(getString(R.string.fon_text), "1");
        this.scrollView.setBackgroundResource(ThemeUtils.getTextXmlDrawable(fon));
        this.textView.setTextColor(ThemeUtils.getTextColor(color));
        this.textView.setTextSize(size);
        // The style string is mapped through getSpinnerIndex and passed as the typeface style.
        this.textView.setTypeface(ThemeUtils.getTypeface(font), ThemeUtils.getSpinnerIndex(style));
        Intent intent = getIntent();
        String text = intent.getStringExtra("name111");
        String readOnly = intent.getStringExtra("read111");
        this.textView.setText(text);
        // Either condition makes the text unfocusable; otherwise it is made focusable in touch
        // mode.
        if (readOnly.equals("1") | this.alwaysReadEnabled.toString().equals("true")) {
            this.textView.setFocusable(false);
        } else {
            this.textView.setFocusableInTouchMode(true);
        }
        // Energy saver overrides the background and text colors set above, so it has to stay after
        // them.
        if (this.energySaverEnabled.toString().equals("true")) {
            this.scrollView.setBackgroundColor(-16777216);
            this.textView.setTextColor(Color.parseColor("#D9D9D9"));
        }
        super.onResume();
    }

    /**
     * The text is saved under "savedType" and put back by onRestoreInstanceState.
     */
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("savedType", this.textView.getText().toString());
        super.onSaveInstanceState(outState);
    }
}
