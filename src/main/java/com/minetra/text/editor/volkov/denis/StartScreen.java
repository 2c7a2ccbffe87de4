/*
 * Records that the first start has happened, then waits for the start button to hand over to the
 * editor.
 */
package com.minetra.text.editor.volkov.denis;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.minetra.text.editor.volkov.denis.buy.R;

/**
 * First-run screen: it marks the first start as done (start1 = "1") and its button opens the
 * editor.
 */
public class StartScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_screen);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("start1", "1");
        // apply writes to disk asynchronously, but later reads of the same preferences see the new
        // value at once.
        editor.apply();
    }

    public void StartClick(View v) {
        startActivity(new Intent(this, TextEditorMainActivity.class));
        // Finishing keeps back from returning to this screen.
        finish();
    }
}
