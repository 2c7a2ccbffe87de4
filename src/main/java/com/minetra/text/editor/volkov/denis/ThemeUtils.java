/*
 * Maps stored list-preference strings to resource ids, colors, typefaces, style constants and
 * charset names for the editor's look and file encoding. Each method is a standalone switch with
 * no shared state, so callers can look values up in any order.
 */
package com.minetra.text.editor.volkov.denis;

import android.graphics.Color;
import android.graphics.Typeface;

import com.minetra.text.editor.volkov.denis.buy.R;

/**
 * Turns the stored list settings ("1", "2", ...) into what the screens show. An unknown value
 * gives the result of "1".
 */
class ThemeUtils {

    /**
     * Each switch matches strings by value, so a null setting throws NullPointerException instead
     * of reaching default.
     */
    static int getActionBarColor(String theme) {
        switch (theme) {
            case "2":
                return R.color.green_bar;
            case "3":
                return R.color.orange_bar;
            case "4":
                return R.color.dark_bar;
            default:
                return R.color.blue_bar;
        }
    }

    static int getFonColor(String theme) {
        switch (theme) {
            case "2":
                return R.color.green_fon;
            case "3":
                return R.color.orange_fon;
            case "4":
                return R.color.dark_fon;
            default:
                return R.color.blue_fon;
        }
    }

    static int getRightPanelColor(String theme) {
        switch (theme) {
            case "2":
                return R.color.green_panel;
            case "3":
                return R.color.orange_panel;
            case "4":
                return R.color.dark_panel;
            default:
                return R.color.blue_panel;
        }
    }

    static int getTextXmlDrawable(String fon) {
        switch (fon) {
            case "2":
                return R.drawable.text_fon_cream;
            case "3":
                return R.drawable.text_fon_grey;
            case "4":
                return R.drawable.text_fon_black;
            default:
                return R.drawable.text_fon_white;
        }
    }

    /**
     * Returns a color value itself rather than a resource id, unlike the three color methods
     * above.
     */
    static int getTextColor(String color) {
        switch (color) {
            case "2":
                return Color.WHITE;
            case "3":
                return Color.rgb(0x0d, 0x47, 0xa1);
            case "4":
                return Color.rgb(0x1b, 0x5e, 0x20);
            default:
                return Color.BLACK;
        }
    }

    /**
     * Returns the shared system Typeface constants, so no font is loaded.
     */
    static Typeface getTypeface(String font) {
        switch (font) {
            case "2":
                return Typeface.SANS_SERIF;
            case "3":
                return Typeface.SERIF;
            case "4":
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }

    /**
     * Returns a Typeface style constant, not a typeface: "4" gives BOLD_ITALIC, which equals BOLD
     * | ITALIC.
     */
    static int getSpinnerIndex(String style) {
        switch (style) {
            case "2":
                return Typeface.BOLD;
            case "3":
                return Typeface.ITALIC;
            case "4":
                return Typeface.BOLD_ITALIC;
            default:
                return Typeface.NORMAL;
        }
    }

    /**
     * The only mapping with a fifth value; results are charset names, so "5" gives IBM866 and
     * anything else, "6" included, falls back to UTF-8.
     */
    static String getEncodingName(String coding) {
        switch (coding) {
            case "2":
                return "windows-1251";
            case "3":
                return "KOI8-R";
            case "4":
                return "KOI8-U";
            case "5":
                return "IBM866";
            default:
                return "UTF-8";
        }
    }
}
