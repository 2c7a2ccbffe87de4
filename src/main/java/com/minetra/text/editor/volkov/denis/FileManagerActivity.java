/*
 * Lets the user browse the file system and either pick a file to open or choose a folder and name
 * to save text into, returning the outcome to the caller as an activity result. The intent's "tip"
 * extra fixes the mode: "open" hides the name panel and new-folder button, "save" shows them and
 * the save menu item. Moves go through navigateTo, which for a directory records currentDir, lists
 * it through populateList and writes its absolute path into the title view; that title text is
 * later the parent for every path built from a list entry or a typed name. Three bookmark slots
 * keep folder paths in default SharedPreferences, with "+" marking an empty slot.
 */
package com.minetra.text.editor.volkov.denis;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.minetra.text.editor.volkov.denis.buy.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FileManagerActivity extends AppCompatActivity {
    Button adButton;
    Button bookmarkButton1;
    Button bookmarkButton2;
    Button bookmarkButton3;
    Toast noFolderToast;
    Locale locale;
    LinearLayout colorPanel;
    LinearLayout innerPanel;
    LinearLayout namePanel;
    Button newFolderButton;
    TextView titleView;
    SharedPreferences prefs;
    EditText fileNameEdit;
    String languageCode;
    String parentPath;
    String encoding;
    String filePath;
    Configuration config;
    ProgressDialog progressDialog;
    String mode;
    final Context context = this;
    private ListView listView;
    /**
     * Display names for the current directory in sorted order, directories carrying the marker
     * suffix; openEntry indexes it by list position, so it must stay in step with the adapter
     * built from it.
     */
    private ArrayList entries = new ArrayList();
    /**
     * Starts at the root until onCreate navigates to the first real folder.
     */
    private File currentDir = new File("/");
    /**
     * Built at field initialization but attached only when getListView first finds the list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(this);

    /**
     * Looks the list up and attaches the click listener once, on first use; later calls return the
     * cached view.
     */
    protected ListView getListView() {
        if (this.listView == null) {
            this.listView = (ListView) findViewById(android.R.id.list);
            this.listView.setOnItemClickListener(this.itemClickListener);
        }
        return this.listView;
    }

    private void applyAdapter(FileListAdapter adapter) {
        getListView().setAdapter(adapter);
    }

    /**
     * A directory becomes the current folder and is listed; a plain file is read only in "open"
     * mode and otherwise nothing happens.
     */
    void navigateTo(File file) {
        if (file.isDirectory()) {
            this.currentDir = file;
            populateList(file.listFiles());
            ((TextView) findViewById(R.id.titleManager)).setText(file.getAbsolutePath());
        } else if (getIntent().getStringExtra("tip").equals("open")) {
            // The path is rebuilt from the title text rather than taken from file; the two agree
            // because openEntry builds file from the same title text.
            File fileRead = new File(this.titleView.getText().toString() + "/" + file.getName());
            StringBuilder builder = new StringBuilder();
            String ch;
            // Reads in the encoding named in preferences; readLine drops line endings and each
            // line gets '\n' back, so "a\r\nb" becomes "a\nb\n".
            try (FileInputStream stream = new FileInputStream(fileRead);
                 BufferedReader in = new BufferedReader(new InputStreamReader(stream, this.encoding), 8192)) {
                while (true) {
                    ch = in.readLine();
                    if (ch == null) {
                        break;
                    }
                    builder.append(ch);
                    builder.append('\n');
                }
            } catch (IOException e) {
                // An unreadable file opens nothing, and the manager stays open.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            ch = builder.toString();
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage(getResources().getString(R.string.zagruz));
            this.progressDialog.show();
            Intent intent = new Intent();
            intent.putExtra("text", ch);
            intent.putExtra("file", fileRead.getName());
            intent.putExtra("type", "open");
            intent.putExtra("puti", this.filePath);
            // -1 is RESULT_OK; the caller receives the text, the file name, "open" and the full
            // path that openEntry stored in filePath.
            setResult(-1, intent);
            this.progressDialog.dismiss();
            finish();
        }
    }

    /**
     * listFiles returns null for an unreadable folder or an I/O error, and that becomes an empty
     * listing here rather than a crash.
     */
    private void populateList(File[] files) {
        if (files == null) {
            files = new File[0];
        }
        this.entries.clear();
        // The button is only ever enabled here; at the root it keeps whatever state it already
        // had.
        if (this.currentDir.getParent() != null) {
            this.adButton.setEnabled(true);
        }
        // Sorting happens before the hidden-file filter, so the kept entries appear in
        // FileComparator's order.
        Arrays.sort(files, new FileComparator(this));
        for (File name : files) {
            // Names starting with "." are skipped unless the hidden_files preference is true.
            if (this.prefs.getBoolean("hidden_files", false) || !name.getName().startsWith(".")) {
                // Directories are tagged with a marker suffix.
                if (name.isDirectory()) {
                    // For example a folder "docs" is stored as "docs f$%&&165r"; openEntry strips
                    // the space and marker to get the name back.
                    this.entries.add(name.getName() + " f$%&&165r");
                } else {
                    this.entries.add(name.getName());
                }
            }
        }
        // A new adapter is built on every listing, replacing the old one.
        applyAdapter(new FileListAdapter(this, this.entries));
    }

    private void goUp() {
        // At the root getParent is null, so going up does nothing.
        if (this.currentDir.getParent() != null) {
            navigateTo(this.currentDir.getParentFile());
        }
    }

    public void BackButtonClick(View v) {
        goUp();
    }

    public void DeistROOTButtonClick(View v) {
        navigateTo(new File("/"));
    }

    /**
     * Only collects a name; the folder itself is created by NewFolderClickListener from the input
     * field's text when the positive button is pressed.
     */
    public void NewFolderButtonClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.new_folder);
        builder.setMessage(R.string.new_folder_warn);
        final EditText input = new EditText(this);
        input.setGravity(16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
        lp.setMargins(12, 0, 12, 0);
        input.setLayoutParams(lp);
        builder.setView(input);
        builder.setPositiveButton(R.string.create, new NewFolderClickListener(this, input));
        builder.setNegativeButton(R.string.otmena, new CancelClickListener(this));
        builder.show();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_filemanager, menu);
        // A mode other than "open" or "save" leaves the save item as the menu resource defines it.
        if (this.mode.equals("open")) {
            menu.findItem(R.id.save_btn).setVisible(false);
        }
        if (this.mode.equals("save")) {
            menu.findItem(R.id.save_btn).setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Writes the caller's "text" extra to the title folder plus the typed name, truncating
            // any existing file; createNewFile's false result for an existing file is ignored.
            case R.id.save_btn:
                try {
                    this.titleView = (TextView) findViewById(R.id.titleManager);
                    this.fileNameEdit = (EditText) findViewById(R.id.editText1);
                    String text = getIntent().getStringExtra("text");
                    File fileSave = new File(this.titleView.getText().toString() + "/" + this.fileNameEdit.getText().toString());
                    fileSave.createNewFile();
                    // Closing the writer flushes the encoded text before the stream is closed; a
                    // bad encoding name or unwritable folder throws and ends in the failure toast
                    // below, with the activity still open.
                    try (FileOutputStream stream = new FileOutputStream(fileSave, false);
                         Writer out = new OutputStreamWriter(stream, this.encoding)) {
                        out.append(text);
                    }
                    Intent setResult = new Intent();
                    setResult.putExtra("type", "save");
                    setResult.putExtra("file", this.fileNameEdit.getText().toString());
                    setResult.putExtra("puti", fileSave.toString());
                    // The caller learns the save finished, with the typed name and the full path.
                    setResult(-1, setResult);
                    finish();
                    // finish only schedules the close, so this toast still appears after the
                    // activity goes.
                    Toast.makeText(getBaseContext(), R.string.save_uspecno, 0).show();
                    return true;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), R.string.safeoff, 0).show();
                    return true;
                }
            default:
                return false;
        }
    }

    /**
     * Turns a list position into a full path and navigates to it, storing the path in filePath for
     * the later "puti" result. With title "/sdcard" and entry "Music f$%&&165r" the path is
     * "/sdcard/Music"; at the root the title "/" gives "//Music", which File reduces to "/Music".
     */
    protected void openEntry(int position) {
        String name = (String) this.entries.get(position);
        if (((String) this.entries.get(position)).endsWith("f$%&&165r")) {
            name = ((String) this.entries.get(position)).replace(" f$%&&165r", "");
        }
        this.parentPath = this.titleView.getText().toString();
        File file = new File(this.parentPath + "/" + name);
        this.filePath = file.toString();
        navigateTo(file);
    }

    /**
     * A button labeled "+" is an empty slot: tapping saves the title path and current folder name
     * and relabels the button; otherwise it opens the saved path if that folder still exists. At
     * "/" the folder name is empty, so the button is left with no label.
     */
    public void bookmarks1(View v) {
        if (this.bookmarkButton1.getText().equals("+")) {
            SharedPreferences.Editor e = this.prefs.edit();
            e.putString("bkm1", this.titleView.getText().toString());
            String name = this.currentDir.getName();
            e.putString("bkm1name", name);
            this.bookmarkButton1.setText(name);
            e.apply();
            return;
        }
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String path = this.prefs.getString("bkm1", "");
        File folder = new File(path);
        if (folder.exists()) {
            navigateTo(folder);
        } else {
            this.noFolderToast.show();
        }
    }

    /**
     * Same behavior as bookmarks1, using the bkm2 keys and the second button.
     */
    public void bookmarks2(View v) {
        if (this.bookmarkButton2.getText().equals("+")) {
            SharedPreferences.Editor e = this.prefs.edit();
            e.putString("bkm2", this.titleView.getText().toString());
            String name = this.currentDir.getName();
            e.putString("bkm2name", name);
            this.bookmarkButton2.setText(name);
            e.apply();
            return;
        }
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String path = this.prefs.getString("bkm2", "");
        File folder = new File(path);
        if (folder.exists()) {
            navigateTo(folder);
        } else {
            this.noFolderToast.show();
        }
    }

    /**
     * Same behavior as bookmarks1, using the bkm3 keys and the third button.
     */
    public void bookmarks3(View v) {
        if (this.bookmarkButton3.getText().equals("+")) {
            SharedPreferences.Editor e = this.prefs.edit();
            e.putString("bkm3", this.titleView.getText().toString());
            String name = this.currentDir.getName();
            e.putString("bkm3name", name);
            this.bookmarkButton3.setText(name);
            e.apply();
            return;
        }
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String path = this.prefs.getString("bkm3", "");
        File folder = new File(path);
        if (folder.exists()) {
            navigateTo(folder);
        } else {
            this.noFolderToast.show();
        }
    }

    /**
     * Order matters: mode is read before the views are configured, the locale is set before
     * setContentView, and every view is found before navigateTo, because populateList touches
     * adButton and prefs and later paths are built from the title view.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry even though the layout contains the file-name field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        assert getSupportActionBar() != null;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        this.mode = intent.getStringExtra("tip");
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Same language mapping as About: a non-numeric value throws, and a number outside 1 to 3
        // leaves languageCode unset.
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
        getBaseContext().getResources().updateConfiguration(this.config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.file_manager);
        // Built once and reused by each bookmark that points to a missing folder.
        this.noFolderToast = Toast.makeText(getApplicationContext(), getString(R.string.nofolder), 0);
        this.colorPanel = (LinearLayout) findViewById(R.id.gkot_panel);
        this.innerPanel = (LinearLayout) findViewById(R.id.gkot_panelka);
        this.adButton = (Button) findViewById(R.id.admow);
        this.bookmarkButton1 = (Button) findViewById(R.id.bookmarks1);
        this.bookmarkButton2 = (Button) findViewById(R.id.bookmarks2);
        this.bookmarkButton3 = (Button) findViewById(R.id.bookmarks3);
        // Long-pressing a bookmark opens the context menu built in onCreateContextMenu.
        registerForContextMenu(this.bookmarkButton1);
        registerForContextMenu(this.bookmarkButton2);
        registerForContextMenu(this.bookmarkButton3);
        this.encoding = ThemeUtils.getEncodingName(this.prefs.getString(getString(R.string.coding_text), "1"));
        this.newFolderButton = (Button) findViewById(R.id.newfldr);
        this.titleView = (TextView) findViewById(R.id.titleManager);
        this.namePanel = (LinearLayout) findViewById(R.id.name_and_tip_panel);
        String fileName = intent.getStringExtra("file");
        this.fileNameEdit = (EditText) findViewById(R.id.editText1);
        this.fileNameEdit.setText(fileName);
        // "+" is both the default and the value written when a slot is cleared, so unused slots
        // show "+".
        String bkm1 = this.prefs.getString("bkm1name", "+");
        String bkm2 = this.prefs.getString("bkm2name", "+");
        String bkm3 = this.prefs.getString("bkm3name", "+");
        this.bookmarkButton1.setText(bkm1);
        this.bookmarkButton2.setText(bkm2);
        this.bookmarkButton3.setText(bkm3);
        if (this.mode.equals("open")) {
            this.namePanel.setVisibility(View.GONE);
            this.newFolderButton.setVisibility(View.GONE);
            getSupportActionBar().setTitle(getString(R.string.open11));
        }
        if (this.mode.equals("save")) {
            this.namePanel.setVisibility(View.VISIBLE);
            this.newFolderButton.setVisibility(View.VISIBLE);
            getSupportActionBar().setTitle(getString(R.string.save11));
        }
        // With external storage mounted the browser starts there and keeps the root button
        // visible; otherwise it starts at "/" and hides that button.
        if (Environment.getExternalStorageState().equals("mounted")) {
            navigateTo(new File(Environment.getExternalStorageDirectory().getPath()));
            return;
        }
        navigateTo(new File("/"));
        ((Button) findViewById(R.id.root_button)).setVisibility(View.GONE);
    }

    /**
     * Jumps to the external storage directory.
     */
    public void ROOTButtonClick(View v) {
        navigateTo(new File(Environment.getExternalStorageDirectory().getPath()));
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Item ids 1 to 3 carry the bookmark slot, so onContextItemSelected knows which one to
        // clear.
        switch (v.getId()) {
            case R.id.bookmarks1:
                menu.add(0, 1, 0, getString(R.string.delete));
                break;
            case R.id.bookmarks2:
                menu.add(0, 2, 0, getString(R.string.delete));
                break;
            case R.id.bookmarks3:
                menu.add(0, 3, 0, getString(R.string.delete));
                break;
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    public boolean onContextItemSelected(MenuItem item) {
        // Clearing writes "+" to both the path and name keys, which puts the slot back into its
        // empty state for bookmarks1 to bookmarks3 and onCreate.
        SharedPreferences.Editor e = this.prefs.edit();
        switch (item.getItemId()) {
            case 1:
                e.putString("bkm1", "+");
                e.putString("bkm1name", "+");
                this.bookmarkButton1.setText("+");
                e.apply();
                break;
            case 2:
                e.putString("bkm2", "+");
                e.putString("bkm2name", "+");
                this.bookmarkButton2.setText("+");
                e.apply();
                break;
            case 3:
                e.putString("bkm3", "+");
                e.putString("bkm3name", "+");
                this.bookmarkButton3.setText("+");
                e.apply();
                break;
        }
        return super.onContextItemSelected(item);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved language so resources stay localized after a configuration change.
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
        getBaseContext().getResources().updateConfiguration(this.config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * The theme is applied on every resume, so a change made in another screen shows on return;
     * colorPanel is found in onCreate, which runs first.
     */
    public void onResume() {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String color = this.prefs.getString(getString(R.string.theme_text), "1");
        assert getSupportActionBar() != null;
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, ThemeUtils.getActionBarColor(color))));
        this.colorPanel.setBackgroundColor(ContextCompat.getColor(this.context, ThemeUtils.getFonColor(color)));
        super.onResume();
    }

    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores the theme value under "color", falling back to the text of R.string.blue when
        // none is saved.
        savedInstanceState.putString("color", this.prefs.getString(getString(R.string.theme_text), getString(R.string.blue)));
    }
}
