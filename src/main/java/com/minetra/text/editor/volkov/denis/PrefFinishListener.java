/*
 * View click handler that ends the PrefActivity it holds by calling finish on it.
 */
package com.minetra.text.editor.volkov.denis;

import android.view.View;

class PrefFinishListener implements android.view.View.OnClickListener {

    final PrefActivity activity;

    PrefFinishListener(PrefActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
