package com.minetra.text.editor.volkov.denis;

import android.app.Activity;
import android.os.Bundle;

import com.minetra.text.editor.volkov.denis.buy.R;

/**
 * The help screen: a short text on the editor's features.
 */
public class help extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.spravka);
        setContentView(R.layout.help);
    }
}
