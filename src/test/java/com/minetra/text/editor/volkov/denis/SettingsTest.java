/*
 * Checks that stored preferences shape the screens: the settings list, the colours, fonts and
 * keep-screen-on flag of the editor, file chooser, full-screen view and About screen, the language
 * of the strings, and ThemeUtils' mapping from preference values to resources, charsets and
 * styles. Helpers read backgrounds as ColorDrawables and the action bar's colour through its
 * mBackground field. Preferences are written with commit() before each screen is built, since the
 * screens read them during setup.
 */
package com.minetra.text.editor.volkov.denis;

import static com.minetra.text.editor.volkov.denis.Editors.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.minetra.text.editor.volkov.denis.buy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static int color(View v) {
        // A background that is not a plain ColorDrawable throws ClassCastException.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    static int barColor(Activity a) {
        View bar = a.getWindow().getDecorView().findViewById(android.support.v7.appcompat.R.id.action_bar_container);
        // The bar container's colour is read from its private mBackground field by reflection.
        return ((ColorDrawable) ReflectionHelpers.getField(bar, "mBackground")).getColor();
    }

    static int res(int colorRes) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), colorRes);
    }

    static <T extends Activity> T screen(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean keepsScreenOn(Activity a) {
        return (a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    static Intent full(String text, String read) {
        // name111 is the text to show and read111 "1" asks for read-only; the edited text comes
        // back in name2222.
        return new Intent().putExtra("name111", text).putExtra("read111", read);
    }

    @Test
    public void settingsScreenShowsEverySettingAndCloses() {
        TextEditorMainActivity a = editor();
        // Menu item 101 starts the settings screen; next() takes the intent it started, and the
        // screen is built from that intent.
        shadowOf(a).clickMenuItem(101);
        PrefActivity p = screen(PrefActivity.class, next(a));
        assertEquals(15, p.getPreferenceScreen().getPreferenceCount());
        // The last row of the list is a Button, and clicking it finishes the screen.
        ListView list = p.getListView();
        ((Button) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void appearanceFollowsTheSettings() {
        // Theme "2" gives the green bar, background and panel colours; font "4" with style "2"
        // gives bold monospace; size "20" is in sp; active_key false leaves the keep-screen-on
        // flag clear.
        prefs().edit().putString("theme_text", "2").putString("color_text", "2").putString("fon_text", "2")
                .putString("font_text", "4").putString("style_font", "2").putString("size_text", "20")
                .putBoolean("active_key", false).commit();
        TextEditorMainActivity a = editor();
        assertEquals(res(R.color.green_bar), barColor(a));
        assertEquals(res(R.color.green_fon), color(a.backgroundFrame));
        assertEquals(res(R.color.green_panel), color(a.rightPanel));
        // The scroll view's background is a GradientDrawable, so its colour comes from its
        // ColorStateList.
        assertEquals(0xFFFFF8E1, ((GradientDrawable) a.scrollView.getBackground()).getColor().getDefaultColor());
        assertEquals(Color.WHITE, a.editText.getCurrentTextColor());
        assertEquals(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD), a.editText.getTypeface());
        // getTextSize is in pixels, and dividing by scaledDensity gives back the stored 20 sp.
        assertEquals(20f, a.editText.getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertFalse(keepsScreenOn(a));

        // The chooser and full-screen view read the same preferences, so they share the green bar
        // and the white text.
        FileManagerActivity fm = screen(FileManagerActivity.class, new Intent().putExtra("tip", "open"));
        assertEquals(res(R.color.green_bar), barColor(fm));
        assertEquals(res(R.color.green_fon), color(fm.colorPanel));
        FullScreen f = screen(FullScreen.class, full("t", "0"));
        assertEquals(Color.WHITE, f.textView.getCurrentTextColor());
        assertFalse(keepsScreenOn(f));

        // energesaver_pref overrides the theme with black backgrounds, light grey text and a grey
        // bar, while active_key true sets FLAG_KEEP_SCREEN_ON.
        prefs().edit().putBoolean("energesaver_pref", true).putBoolean("active_key", true).commit();
        a = editor();
        assertEquals(Color.BLACK, color(a.scrollView));
        assertEquals(Color.BLACK, color(a.backgroundFrame));
        assertEquals(0xFFD9D9D9, a.editText.getCurrentTextColor());
        assertEquals(0xFF8A8A8A, barColor(a));
        assertTrue(keepsScreenOn(a));
        f = screen(FullScreen.class, full("t", "0"));
        assertEquals(Color.BLACK, color(f.scrollView));
    }

    @Test
    public void languageSettingPicksTheStrings() {
        ActivityController<TextEditorMainActivity> c = start(null);
        // The activity's configuration changes to Russian while the default locale stays English,
        // so the strings checked below follow lang_text rather than the locale.
        Configuration config = new Configuration(c.get().getResources().getConfiguration());
        config.setLocale(new Locale("ru"));
        c.configurationChange(config, c.get().getResources().getDisplayMetrics(), ActivityInfo.CONFIG_LOCALE);
        assertEquals("en", Locale.getDefault().getLanguage());
        String[] expected = {"New", "Новый", "Новий"};
        // lang_text "1", "2" and "3" give English, Russian and Ukrainian strings, and the chooser
        // built afterwards keeps the last value, "3".
        for (int lang = 1; lang <= 3; lang++) {
            prefs().edit().putString("lang_text", "" + lang).commit();
            assertEquals(expected[lang - 1], ((Button) editor().findViewById(R.id.new_button)).getText().toString());
        }
        FileManagerActivity fm = screen(FileManagerActivity.class, new Intent().putExtra("tip", "open"));
        assertEquals("Вгору", ((Button) fm.findViewById(R.id.admow)).getText().toString());
    }

    @Test
    public void fullScreenShowsReadOnlyAndReturnsTheEditedText() {
        // read111 "1" leaves the text view unfocusable, so it cannot be edited.
        assertFalse(screen(FullScreen.class, full("t", "1")).textView.isFocusable());
        ActivityController<FullScreen> c = Robolectric.buildActivity(FullScreen.class, full("text", "0")).setup();
        assertEquals("text", c.get().textView.getText().toString());
        assertTrue(c.get().textView.isFocusable());
        c.get().textView.setText("edited");
        // Text edited on screen survives pause and resume, and then recreate().
        assertEquals("edited", c.pause().resume().get().textView.getText().toString());
        FullScreen f = c.recreate().get();
        assertEquals("edited", f.textView.getText().toString());
        // Back returns the edited text in name2222 with RESULT_OK.
        f.onBackPressed();
        assertEquals("edited", shadowOf(f).getResultIntent().getStringExtra("name2222"));
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());

        // always_read_pref makes the view read-only even when the intent asks for editing.
        prefs().edit().putBoolean("always_read_pref", true).commit();
        assertFalse(screen(FullScreen.class, full("t", "0")).textView.isFocusable());
    }

    @Test
    public void aboutShowsItsTitleAndColourAndCloses() {
        // Theme "3" gives the orange bar.
        prefs().edit().putString("theme_text", "3").commit();
        About about = screen(About.class, null);
        assertEquals("About", about.getSupportActionBar().getTitle().toString());
        assertEquals(res(R.color.orange_bar), barColor(about));
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void themeUtilsMapping() {
        // An unknown theme value such as "9" falls back to the blue panel, the same as theme "1".
        assertEquals(R.color.blue_bar, ThemeUtils.getActionBarColor("1"));
        assertEquals(R.color.orange_fon, ThemeUtils.getFonColor("3"));
        assertEquals(R.color.dark_panel, ThemeUtils.getRightPanelColor("4"));
        assertEquals(R.color.blue_panel, ThemeUtils.getRightPanelColor("9"));
        assertEquals(R.drawable.text_fon_black, ThemeUtils.getTextXmlDrawable("4"));
        // Values "1" to "5" give UTF-8, windows-1251, KOI8-R, KOI8-U and IBM866, and "6" also
        // gives UTF-8; comparing through Charset.forName lets any alias of the right charset pass.
        String[] charsets = {"UTF-8", "windows-1251", "KOI8-R", "KOI8-U", "IBM866", "UTF-8"};
        for (int i = 0; i < charsets.length; i++) {
            assertEquals(Charset.forName(charsets[i]), Charset.forName(ThemeUtils.getEncodingName("" + (i + 1))));
        }
        // "1" to "4" map to NORMAL, BOLD, ITALIC and BOLD_ITALIC, and "5" falls back to NORMAL.
        int[] styles = {Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.NORMAL};
        for (int i = 0; i < styles.length; i++) {
            assertEquals(styles[i], ThemeUtils.getSpinnerIndex("" + (i + 1)));
        }
    }
}
