package com.minetra.text.editor.volkov.denis;

/**
 * One row of the tools list: an icon resource and its title.
 */
class IconItem {
    final int icon;
    final String title;

    IconItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
