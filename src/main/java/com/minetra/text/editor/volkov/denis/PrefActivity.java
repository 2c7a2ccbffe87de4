package com.minetra.text.editor.volkov.denis;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.Button;

import com.minetra.text.editor.volkov.denis.buy.R;

/**
 * The settings screen: every setting the screens read, and a button that closes it.
 */
public class PrefActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.setting);
        addPreferencesFromResource(R.xml.preferences);
        Button close = new Button(this);
        close.setText(R.string.OK);
        close.setOnClickListener(new PrefFinishListener(this));
        getListView().addFooterView(close);
    }
}
