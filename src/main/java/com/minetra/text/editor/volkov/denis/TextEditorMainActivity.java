/*
 * Runs the main editing screen: an EditText for plain text files opened or saved through
 * FileManagerActivity, a left drawer listing notes stored through NotesDb, and a right drawer of
 * extra tools. Shared fields record what the editor holds: filePath for a file on disk, noteId for
 * a stored note ("0" when none), and modified for unsaved edits. Actions that would discard edits
 * store their name in pendingAction and show dialog 1; the dialog's listeners or a returning save
 * then call performPendingAction to finish the job. Language, theme, font and encoding come from
 * default SharedPreferences and are reapplied in onCreate, onConfigurationChanged and onResume.
 */
package com.minetra.text.editor.volkov.denis;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.minetra.text.editor.volkov.denis.buy.R;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class TextEditorMainActivity extends AppCompatActivity implements View.OnClickListener {

		private ActionBarDrawerToggle drawerToggle;
		/**
		 * Static, so the name offered for a new or saved file is shared with other classes through
		 * the class rather than an instance; it starts as the default new-file name.
		 */
		static public String currentFileName;
		LinearLayout basePanel, mainPanel, rightPanel;
		Button newButton, openButton, saveButton, saveNoteButton, scritButton;
		MenuItem searchItem, panelItem;
		TextView readModeText;
		FrameLayout backgroundFrame;
		/**
		 * textLoadingFlag starts as "0" and is replaced by the "textloading" extra whenever the
		 * file manager returns with data.
		 */
		String filePath, defaultFileName, firstStart, textLoadingFlag = "0";
		EditText editText;
		/**
		 * True once the text differs from what was last loaded, cleared or saved; the open, new
		 * and back actions check it before discarding text.
		 */
		Boolean modified;
		/**
		 * Holds "open", "new", "openzametk", "save" or "exit" so performPendingAction knows which
		 * step to finish after the save prompt.
		 */
		String pendingAction;
		Animation newNoteAnimation, newFileAnimation;
		String encoding, defaultLanguage = "1";
		SharedPreferences prefs;
		float textSize;
		Menu menu;
		Boolean keepScreenOn, animationsEnabled, energySaver, fullScreenNotes;
		ScrollView scrollView;
		AdapterView adapterView;
		LinearLayout.LayoutParams layoutParams;
		DrawerLayout drawerLayout;
		ListView notesList;
		Cursor cursor;
		String charsetName, selectedNoteId, noteId, noteName, language;
		NotesDb notesDb;
		SimpleCursorAdapter notesAdapter;
		int selectedPosition;
		ProgressDialog progressDialog;
		Configuration configuration;
		Locale locale;

		private final int stateOpen = 1;
		private final int stateSave = 2;
		final Context dialogContext = this;
		/**
		 * Request codes for startActivityForResult; both opening and saving through the file
		 * manager use requestOpen, and the returned "type" extra tells them apart.
		 */
		final int requestOpen = 1;
		final int requestSave = 2;

		void handleSharedText(Intent intent) {
			// A share intent without EXTRA_TEXT sets whatever getStringExtra returns as the editor
			// text.
			String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
			editText.setText(sharedText);
		}

		public void TextClick(View v) {
			// The keyboard is requested for the scroll view that wraps the editor, with no flags.
			InputMethodManager imm = (InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			View view = this.scrollView;
			imm.showSoftInput(view, 0);
		}

		public void saveFontSize(String size) {
			SharedPreferences.Editor editor = prefs.edit();
			// Parsing and reformatting normalises the stored value, so "16" is saved as "16.0" and
			// onResume reads it back with Float.parseFloat; non-numeric input throws
			// NumberFormatException before anything is stored.
			editor.putString(getString(R.string.size_text), String.valueOf(Float.valueOf(size)));
			editor.apply();
		}

		public void setFontSize(String size) {
			editText.setTextSize(Float.valueOf(size));
		}

		/**
		 * Finishes the action recorded in pendingAction; only the branch matching its value runs,
		 * and "save" matches none, so a plain save ends after onActivityResult.
		 */
		public void performPendingAction() {
			if ("open".equals(pendingAction)) {
				Intent intent = new Intent(this, FileManagerActivity.class);
				intent.putExtra("tip", "open");
				startActivityForResult(intent, requestOpen);
			}

			if ("new".equals(pendingAction)) {
				// Resetting noteId to "0" makes the next note save insert a new row instead of
				// updating the note that was open.
				noteId = "0";
				if (animationsEnabled) scrollView.startAnimation(newFileAnimation);
				editText.setFocusableInTouchMode(true);
				readModeText.setVisibility(View.GONE);
				editText.setText("");
				// An empty stored new-file name falls back to the filenamenew string, the same
				// fallback onCreate and the new button use.
				currentFileName = prefs.getString(getString(R.string.new_file_name), "");
				if ("".equals(currentFileName)) {
					currentFileName = getString(R.string.filenamenew);
				}
				assert getSupportActionBar() != null;
				getSupportActionBar().setTitle(currentFileName);
				filePath = "";
				modified = false;
			}

			if ("openzametk".equals(pendingAction)) {
				// Expects adapterView and selectedPosition to point at the note row chosen in the
				// left drawer; its "name" column holds the note text and "_id" becomes noteId.
				cursor = (Cursor) adapterView.getItemAtPosition(selectedPosition);
				editText.setText(cursor.getString(cursor.getColumnIndex("name")));
				noteId = cursor.getString(cursor.getColumnIndex("_id"));
				drawerLayout.closeDrawer(Gravity.LEFT);
				modified = false;
				assert getSupportActionBar() != null;
				// A title equal to app_name marks the text as a note; the save button and
				// onSaveInstanceState rely on this title.
				getSupportActionBar().setTitle(getString(R.string.app_name));
				editText.setFocusableInTouchMode(true);
				readModeText.setVisibility(View.GONE);
				filePath = "";
				currentFileName = prefs.getString(getString(R.string.new_file_name), "");
			}

			if ("exit".equals(pendingAction)) finish();
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			switch (requestCode) {
				case requestSave:
					if (data != null) {
						// The "name2222" extra replaces the whole editor text.
						String textEdit = data.getStringExtra("name2222");
						editText.setText(textEdit);
					}
					break;

				case requestOpen:
					if (data != null) {
						// The progress dialog is shown and cancelled within this same call.
						progressDialog = new ProgressDialog(this);
						progressDialog.setMessage("Message");
						progressDialog.show();
						String newText = data.getStringExtra("text");
						textLoadingFlag = data.getStringExtra("textloading");
						currentFileName = data.getStringExtra("file");
						filePath = data.getStringExtra("puti");
						editText.setFocusableInTouchMode(true);
						readModeText.setVisibility(View.GONE);
						noteId = "0";
						// For a "type" of "save" the file manager has just written the current
						// text, so the editor keeps it and only the name, path and title are
						// updated.
						if (!data.getStringExtra("type").equals("save")) editText.setText(newText);
						assert getSupportActionBar() != null;
						getSupportActionBar().setTitle(currentFileName);
						progressDialog.cancel();
						modified = false;
						// After a save started by the unsaved-changes prompt, this continues with
						// the open, new, note or exit that was waiting.
						if (data.getStringExtra("type").equals("save")) performPendingAction();
					}
					break;
			}
		}

		@Override
		public void onBackPressed() {
			// Back closes the right drawer first, then the left one; only with both closed does it
			// exit or ask about unsaved changes.
			if (this.drawerLayout.isDrawerOpen(Gravity.END)) {
				drawerLayout.closeDrawer(Gravity.RIGHT);
				searchItem.setTitle(getString(R.string.openpanel));
			} else if (this.drawerLayout.isDrawerOpen(Gravity.START)) {
				drawerLayout.closeDrawer(Gravity.LEFT);
			} else {
				// Both paths set pendingAction to "exit" so that, after dialog 1 saves or
				// discards, performPendingAction finishes the activity.
				if (modified == false) {
					pendingAction = "exit";
					finish();
				} else {
					pendingAction = "exit";
					showDialog(1);
				}
			}
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.new_button:
					// With no unsaved edits the editor is cleared at once; otherwise dialog 1 asks
					// first and performPendingAction's "new" branch does the same reset.
					if (!modified) {
						currentFileName = prefs.getString(getString(R.string.new_file_name), "");
						if ("".equals(currentFileName)) {
							currentFileName = getString(R.string.filenamenew);
						}
						assert getSupportActionBar() != null;
						getSupportActionBar().setTitle(currentFileName);
						editText.setFocusableInTouchMode(true);
						readModeText.setVisibility(View.GONE);
						filePath = "";
						noteId = "0";
						if (animationsEnabled) scrollView.startAnimation(newFileAnimation);
						editText.setText("");
						modified = false;
						pendingAction = "new";
					} else {
						pendingAction = "new";
						showDialog(1);
					}
					break;
				case R.id.save_button:
					if (editText.getText().toString().equals("")) {
						Toast.makeText(getApplicationContext(), R.string.text_empty, Toast.LENGTH_SHORT).show();
					} else {
						// An empty filePath means the text was never saved to a file, so the file
						// manager is asked for a location; a known path shows dialog 2, where the
						// default case offers overwrite or save as.
						if (filePath.equals("")) {
							Intent intent = new Intent(this, FileManagerActivity.class);
							// When the action bar title holds the app name the text came from a note, so the
							// file manager is offered the default new-file name instead.
							if (getSupportActionBar().getTitle().equals(getString(R.string.app_name)))
								currentFileName = getString(R.string.filenamenew);
							intent.putExtra("tip", "save");
							intent.putExtra("text", editText.getText().toString());
							intent.putExtra("file", currentFileName);
							pendingAction = "save";
							// The result comes back under requestOpen with "type" "save", which
							// keeps the editor text and records the new path.
							startActivityForResult(intent, requestOpen);
						} else {
							pendingAction = "save";
							showDialog(2);
						}
					}
					break;
				case R.id.open_button:
					// Opening replaces the text, so unsaved edits go through dialog 1 first;
					// pendingAction "open" later relaunches the file manager from
					// performPendingAction.
					if (!modified) {
						Intent intent2 = new Intent(this, FileManagerActivity.class);
						intent2.putExtra("tip", "open");
						pendingAction = "open";
						startActivityForResult(intent2, requestOpen);
					} else {
						pendingAction = "open";
						showDialog(1);
					}
					break;

				case R.id.savezametki_button:
					String strNotes = editText.getText().toString();
					if (strNotes.equals("")) {
						Toast.makeText(getApplicationContext(), R.string.text_empty, Toast.LENGTH_SHORT).show();
					} else {
						((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
						// noteId "0" means the text is not a stored note, so a new row is
						// inserted; any other value updates that row by id.
						if ("0".equals(noteId)) {
							Boolean minZametok = (notesList.getCount() > 9) & false;
							if (minZametok) {
								AlertDialog.Builder builder = new AlertDialog.Builder(this);
								builder.setMessage(getString(R.string.kupite_pro))
										.setCancelable(false)
										.setNegativeButton("OK", new CancelOptionListener(this));
								builder.create().show();
							} else {
								notesDb.insertName(strNotes);
								// requery refreshes the adapter's cursor so the drawer shows the
								// inserted or updated note.
								notesAdapter.getCursor().requery();
								if (animationsEnabled) scrollView.startAnimation(newFileAnimation);
								editText.setText("");
								editText.setFocusableInTouchMode(true);
								readModeText.setVisibility(View.GONE);
								noteId = "0";
								assert getSupportActionBar() != null;
								getSupportActionBar().setTitle(getString(R.string.app_name));
								filePath = "";
								currentFileName = prefs.getString(getString(R.string.new_file_name), "");
								drawerLayout.openDrawer(Gravity.LEFT);
								notesList.setSelection(0);
								if (animationsEnabled) {
									// With a single note the whole list animates; otherwise the
									// first visible child does, where setSelection(0) has placed
									// the new entry.
									if (notesList.getCount() == 1) {
										notesList.startAnimation(newNoteAnimation);
									} else {
										notesList.getChildAt(0).startAnimation(newNoteAnimation);
									}
								}
								modified = false;
							}
						} else {
							// noteId is parsed as a long, so it has to hold the numeric _id taken
							// from the notes cursor.
							notesDb.updateName(Long.parseLong(noteId), strNotes);
							notesAdapter.getCursor().requery();
							modified = false;
							drawerLayout.openDrawer(Gravity.LEFT);
							if (animationsEnabled) {
								try {
									// The child at selectedPosition may not be on screen;
									// getChildAt then returns null and the exception is swallowed,
									// skipping only the animation.
									notesList.getChildAt(selectedPosition).startAnimation(newNoteAnimation);
								} catch (Exception e) {
								}
							}
						}
					}
					break;
				case R.id.scrit_button:
					// Hiding the button panel shows the panel_dob menu item, which
					// onOptionsItemSelected uses to bring the panel back.
					basePanel.setVisibility(View.GONE);
					panelItem = menu.findItem(R.id.panel_dob);
					panelItem.setVisible(true);
					break;
			}
		}

		@Override
		public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			// Reapplied on every configuration change so the chosen language holds over the system
			// one. Until lang_text is stored, the default that onCreate took from the device holds.
			switch (Integer.parseInt(prefs.getString(getString(R.string.lang_text), defaultLanguage))) {
				// Stored codes map 1 to "en", 2 to "ru" and 3 to "uk"; any other code leaves
				// language at its earlier value.
				case 1:
					language = "en";
					break;
				case 2:
					language = "ru";
					break;
				case 3:
					language = "uk";
					break;
			}
			locale = new Locale(language);
			Locale.setDefault(locale);
			configuration = new Configuration();
			configuration.locale = locale;
			// Updating the base context's resources makes later getString calls use the chosen
			// locale instead of the one from the new configuration.
			getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
			// The drawer toggle is told of the change so its indicator follows the new
			// configuration.
			drawerToggle.onConfigurationChanged(newConfig);

		}

		@Override
		public boolean onContextItemSelected(MenuItem item) {
			// Items are matched by title, not id, because onCreateContextMenu gives them ids by
			// position and the positions differ between menu variants.
			if (item.getTitle().toString().equals(getString(R.string.delete))) {
				notesDb.delete(Integer.parseInt(selectedNoteId));
				notesAdapter.getCursor().requery();
			}
			if (item.getTitle().toString().equals(getString(R.string.move_up))) {
				// The second argument picks direction: 1 swaps the note with the one above, 0 with
				// the one below.
				notesDb.swapWithNeighbor(Integer.parseInt(selectedNoteId), 1);
				notesAdapter.getCursor().requery();
			}
			if (item.getTitle().toString().equals(getString(R.string.move_down))) {
				notesDb.swapWithNeighbor(Integer.parseInt(selectedNoteId), 0);
				notesAdapter.getCursor().requery();
			}
			return true;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// "start2" is a one-time flag: the block runs until it is stored as "1".
			String restart = prefs.getString("start2", "0");
			if (!restart.equals("1")) {
				SharedPreferences.Editor editor = prefs.edit();
				int version = 1;
				try {
					PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					version = pinfo.versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}

				// если версия > 12, то очищаем настройки
				if (version > 12) {
					SharedPreferences.Editor editor9 = prefs.edit();
					// editor9 commits its clear before editor applies "start2", so the flag
					// survives the clear and the reset happens once.
					editor9.clear();
					editor9.apply();
				}

				editor.putString("start2", "1");
				editor.apply();
			}
			// The device language only sets the default code; a stored lang_text choice wins, and
			// devices in any other language keep "1" (English).
			if (Locale.getDefault().getISO3Language().equals("eng")) defaultLanguage = "1";
			if (Locale.getDefault().getISO3Language().equals("rus")) defaultLanguage = "2";
			if (Locale.getDefault().getISO3Language().equals("ukr")) defaultLanguage = "3";
			switch (Integer.parseInt(prefs.getString(getString(R.string.lang_text), defaultLanguage))) {
				case 1:
					language = "en";
					break;
				case 2:
					language = "ru";
					break;
				case 3:
					language = "uk";
					break;
			}
			locale = new Locale(language);
			Locale.setDefault(locale);
			configuration = new Configuration();
			configuration.locale = locale;
			getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());

			setContentView(R.layout.activity_text_editor_main);

			// A stored but empty file name also falls back to filenamenew.
			defaultFileName = prefs.getString(getString(R.string.new_file_name), getString(R.string.filenamenew));
			if (defaultFileName.equals("")) {
				defaultFileName = getString(R.string.filenamenew);
			}
			{
				layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			currentFileName = defaultFileName;
			assert getSupportActionBar() != null;
			getSupportActionBar().setTitle(currentFileName);

			newButton = (Button) findViewById(R.id.new_button);
			newButton.setOnClickListener(this);
			openButton = (Button) findViewById(R.id.open_button);
			openButton.setOnClickListener(this);
			scritButton = (Button) findViewById(R.id.scrit_button);
			scritButton.setOnClickListener(this);
			saveButton = (Button) findViewById(R.id.save_button);
			saveButton.setOnClickListener(this);
			readModeText = (TextView) findViewById(R.id.readmode_text);
			backgroundFrame = (FrameLayout) findViewById(R.id.frame_fon);
			saveNoteButton = (Button) findViewById(R.id.savezametki_button);
			saveNoteButton.setOnClickListener(this);
			mainPanel = (LinearLayout) findViewById(R.id.glavnaya_panel);
			rightPanel = (LinearLayout) findViewById(R.id.right_panel);
			basePanel = (LinearLayout) findViewById(R.id.osnpanel2);
			scrollView = (ScrollView) findViewById(R.id.scrollView);
			editText = (EditText) findViewById(R.id.editText1);
			modified = false;
			filePath = "";
			noteId = "0";
			drawerLayout = (DrawerLayout) findViewById(R.id.ne_glavnaya);
			ListView rightDrawer = (ListView) findViewById(R.id.right_drawer);

			newFileAnimation = AnimationUtils.loadAnimation(this, R.anim.new_file);
			newNoteAnimation = AnimationUtils.loadAnimation(this, R.anim.new_zametka);
			newNoteAnimation.setStartOffset(150);

			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			firstStart = prefs.getString("start1", "0");
			// Until "start1" is stored, the start screen is launched and this activity finishes,
			// though finish() does not return and the rest of onCreate still runs.
			if (firstStart.equals("0")) {
				startActivity(new Intent(this, StartScreen.class));
				finish();
			}
			animationsEnabled = prefs.getBoolean("anim_pref", true);
			encoding = prefs.getString(getString(R.string.coding_text), "1");
			// charsetName is the encoding used when a file arrives through ACTION_VIEW; onResume
			// reloads it in case settings changed.
			charsetName = ThemeUtils.getEncodingName(encoding);
			fullScreenNotes = prefs.getBoolean("fullscr-notes_pref", false);
			if (fullScreenNotes.toString().equals("true")) {
				drawerLayout.openDrawer(Gravity.LEFT);
			}

			// если пришли то по action - читаем из файла
			Intent intent = getIntent();
			String action = intent.getAction();
			String type = intent.getType();

			// Shared plain text is placed in the editor without a path, so saving it asks the file
			// manager for a location.
			if (Intent.ACTION_SEND.equals(action) && type != null) {
				if ("text/plain".equals(type)) {
					handleSharedText(intent);
				}
			}

			if (Intent.ACTION_VIEW.equals(action)) {
				// The URI path is read straight as a file path, and its last segment becomes the
				// title and file name.
				filePath = intent.getData().getPath();
				currentFileName = intent.getData().getLastPathSegment();
				StringBuilder sb = new StringBuilder();
				try (FileInputStream stream = new FileInputStream(filePath);
					 BufferedReader br = new BufferedReader(new InputStreamReader(stream, charsetName))) {
					String line;
					while ((line = br.readLine()) != null) {
						// readLine strips "\n", "\r" and "\r\n", and each line gets "\n" back, so
						// "a\r\nb" becomes "a\nb\n". If reading fails, whatever was read so far is
						// shown, without the path, so that save asks for a name.
						sb.append(line);
						sb.append('\n');
					}
				} catch (IOException e) {
					filePath = "";
					Toast.makeText(getBaseContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
				}
				TextView textView = (android.widget.TextView) findViewById(R.id.editText1);
				textView.setText(sb);
				// The file's text counts as unmodified, and TextChangedWatcher is only attached in
				// onPostCreate, so this load does not reach it.
				noteId = "0";
				modified = false;
				assert getSupportActionBar() != null;
				getSupportActionBar().setTitle(currentFileName);
			} else {
				Log.d("TagOpenTxt", "intent was something else: " + action);
			}
			// ********* конец чтения из action

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Начинаем с заметками
			notesList = (ListView) findViewById(R.id.left_drawer);
			// The notes database stays open until onDestroy.
			notesDb = new NotesDb(this);
			notesDb.open();

			try {
				// If the query throws, cursor keeps its earlier value and the adapter is built
				// with it.
				cursor = notesDb.queryAll();
			} catch (Exception e) {
			}

			// Maps the cursor's "_id" and "name" columns onto the two TextViews of each row in
			// view_member_entry.
			String[] from = new String[]{"_id", "name"};
			int[] to = new int[]{R.id.member_id, R.id.member_name};
			notesAdapter = new SimpleCursorAdapter(this, R.layout.view_member_entry, cursor, from, to);
			notesAdapter.notifyDataSetChanged();
			notesList.setAdapter(notesAdapter);
			registerForContextMenu(notesList);

			{
				TextView textView = (TextView) findViewById(R.id.textView1);
				// textView1 is shown in place of the list while no notes exist.
				notesList.setEmptyView(textView);
			}

			notesList.setOnItemClickListener(new ItemClickListener(this));


			// закончили с заметками


			IconItem[] iconItem = new IconItem[]{
					new IconItem(R.drawable.search_icon, "" + getString(R.string.poisk)),
					new IconItem(R.drawable.sms_icon, "" + getString(R.string.sms11)),
					new IconItem(R.drawable.share_icon, "" + getString(R.string.rash11)),
					new IconItem(R.drawable.copy_all_icon, "" + getString(R.string.copyr11)),
					new IconItem(R.drawable.readmode, "" + getString(R.string.readmode)),
					new IconItem(R.drawable.insert_name, "" + getString(R.string.insertname)),
					new IconItem(R.drawable.full_btn_icon, "" + getString(R.string.fulls11)),
					new IconItem(R.drawable.textszie, "" + getString(R.string.razmerfila)),
					new IconItem(R.drawable.count, "" + getString(R.string.podshet)),
			};
			// Rows appear in array order, from search down to the count tool;
			// MenuItemClickListener receives taps on these rows.
			IconItemAdapter itemAdapter = new IconItemAdapter(this, R.layout.listview_item_row, iconItem);
			rightDrawer.setAdapter(itemAdapter);
			rightDrawer.setOnItemClickListener(new MenuItemClickListener(this));

			// The toggle also acts as the drawer listener, so opening and closing keep the home
			// indicator in step.
			drawerToggle = new DrawerToggleListener(this, this, drawerLayout, R.drawable.ic_drawer, R.string.openpanel, R.string.closepanel);
			drawerLayout.setDrawerListener(drawerToggle);
			assert getSupportActionBar() != null;
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);
		}

		@Override
		protected void onDestroy() {
			// The notes cursor and database opened in onCreate live as long as this screen.
			notesAdapter.getCursor().close();
			notesDb.close();
			super.onDestroy();
		}

		@Override
		public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
			int viewId = v.getId();
			if (viewId == R.id.left_drawer) {
				// Moves the shared cursor to the long-pressed row so its _id and name can be read.
				cursor.moveToPosition(((AdapterView.AdapterContextMenuInfo) menuInfo).position);
				selectedNoteId = cursor.getString(cursor.getColumnIndex("_id"));
				noteName = cursor.getString(cursor.getColumnIndex("name"));
				String[] menuItems = {getString(R.string.move_up), getString(R.string.delete), getString(R.string.move_down)};
				// Trims the menu by position: the first row gets delete and move down, the last
				// gets move up and delete, and a middle row keeps all three.
				if (notesAdapter.getCursor().isFirst()) {
					menuItems = new String[]{getString(R.string.delete), getString(R.string.move_down)};
				}
				if (notesAdapter.getCursor().isLast()) {
					menuItems = new String[]{getString(R.string.move_up), getString(R.string.delete)};
				}
				Boolean noteSelect = !"0".equals(noteId);
				// A single-note list, or an open note (noteId not "0"), leaves only delete, since
				// reordering is offered only when no note is being edited.
				if ((notesAdapter.getCount() == 1) | noteSelect) {
					menuItems = new String[]{getString(R.string.delete)};
				}
				for (int i = 0; i < menuItems.length; i++) {
					// Each item's id and order equal its index, so ids shift between variants.
					menu.add(Menu.NONE, i, i, menuItems[i]);
				}
			}
		}

		@Override
		protected Dialog onCreateDialog(int id) {
			AlertDialog dialog = null;
			switch (id) {
				// Dialog 1 is the unsaved-changes prompt before open, new or exit: yes saves, no
				// discards, and cancel drops the action.
				case 1:
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage(R.string.save_warn)
							.setPositiveButton(R.string.yes, new SaveClickListener(this))
							.setNegativeButton(R.string.otmena, new CancelActionListener(this))
							.setNeutralButton(R.string.no, new RefreshClickListener(this));
					dialog = builder.create();
					break;

				// Any other id, in practice 2 from the save button, offers overwrite, save as or
				// cancel for a file that already has a path.
				default:
					AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
					builder2.setMessage(R.string.what_warn)
							.setPositiveButton(R.string.perezapis, new SaveFileListener(this))
							.setNegativeButton(R.string.otmena, new DialogCancelListener(this))
							.setNeutralButton(R.string.saveas, new SaveAsClickListener(this));
					dialog = builder2.create();
					break;
			}
			return dialog;
		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			getMenuInflater().inflate(R.menu.main, menu);
			this.menu = menu;
			// panel_dob is visible only while the button panel is hidden, matching state restored
			// from savedType3.
			if (basePanel.getVisibility() == View.GONE) {
				menu.findItem(R.id.panel_dob).setVisible(true);
			} else {
				menu.findItem(R.id.panel_dob).setVisible(false);
			}
			// Items 101 to 105 are added here rather than in R.menu.main and are handled by id in
			// onOptionsItemSelected.
			menu.add(0, 101, 0, R.string.setting);
			menu.add(0, 102, 0, R.string.sen_onwidget);
			menu.add(0, 103, 0, R.string.spravka);
			menu.add(0, 104, 0, R.string.about);
			menu.add(0, 105, 0, R.string.exit);
			return super.onCreateOptionsMenu(menu);
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Pass the event to ActionBarDrawerToggle, if it returns
			// true, then it has handled the app icon touch event
			if (drawerToggle.onOptionsItemSelected(item)) {
				drawerLayout.closeDrawer(Gravity.RIGHT);
				return true;
			}
			switch (item.getItemId()) {
				case R.id.panel_dob:
					basePanel.setVisibility(View.VISIBLE);
					menu.findItem(R.id.panel_dob).setVisible(false);
					break;

				case R.id.action_search:
					drawerLayout.closeDrawer(Gravity.LEFT);
					searchItem = menu.findItem(R.id.action_search);
					searchItem.setTitle(getString(R.string.closepanel));
					// isDrawerOpen is true only for a drawer already fully open, so this pair acts
					// as a toggle: a tap when the drawer is open closes it and resets the title.
					drawerLayout.openDrawer(Gravity.RIGHT);
					if (drawerLayout.isDrawerOpen(Gravity.END)) {
						drawerLayout.closeDrawer(Gravity.RIGHT);
						searchItem.setTitle(getString(R.string.openpanel));
					}
					break;

				case 101:
					Intent intent3 = new Intent(TextEditorMainActivity.this, PrefActivity.class);
					startActivity(intent3);
					break;

				case 102:

					// This replaces the prefs field with the "PREFS_WRITE" file; later reads
					// through prefs use that file until onResume reassigns the default
					// preferences.
					prefs = getSharedPreferences("PREFS_WRITE", MODE_PRIVATE);
					// Запоминаем данные
					SharedPreferences.Editor ed = prefs.edit();
					ed.putString("Text", editText.getText().toString());
					ed.apply();
					// обновляем виджет
					Intent intent = new Intent(TextEditorMainActivity.this, MyWidget.class);
					intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
					// Получаем все ID
					int ids[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), MyWidget.class));
					// Every placed MyWidget instance is listed, so the update reaches all of them.
					intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
					// передаем ID  нашему виджету через Broadcast
					sendBroadcast(intent);
					break;

				case 103:
					Intent intent2 = new Intent(TextEditorMainActivity.this, help.class);
					startActivity(intent2);
					break;

				case 104:
					Intent intent4 = new Intent(TextEditorMainActivity.this, About.class);
					startActivity(intent4);
					break;

				case 105:
					finish();
					break;

				case 106:
					AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
					builder.setTitle(getString(R.string.pro));
					builder.setMessage(getString(R.string.buy_text));
					builder.setPositiveButton(getString(R.string.buyingpro), new BuyProListener(this));
					builder.show();
					break;

				default:
					return false;
			}

			return true;
		}

		@Override
		protected void onPostCreate(Bundle savedInstanceState) {
			super.onPostCreate(savedInstanceState);
			drawerToggle.syncState();
			// Attached after onCreate and onRestoreInstanceState have set the text, so those loads
			// do not reach TextChangedWatcher; only later edits do.
			editText.addTextChangedListener(new TextChangedWatcher(this));
		}

		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			String saved = savedInstanceState.getString("savedType");
			String saved1 = savedInstanceState.getString("savedType1");
			String saved3 = savedInstanceState.getString("savedType3");
			String saved4 = savedInstanceState.getString("savedType4");
			String saved5 = savedInstanceState.getString("savedType5");
			currentFileName = saved;
			filePath = saved1;
			// Decodes the flags written by onSaveInstanceState: "0" in savedType3 shows the panel,
			// and "0" in savedType4 restores read mode with editing disabled.
			if ("0".equals(saved3)) {
				basePanel.setVisibility(View.VISIBLE);
			} else {
				basePanel.setVisibility(View.GONE);
			}
			if ("0".equals(saved4)) {
				editText.setFocusable(false);
				readModeText.setVisibility(View.VISIBLE);
			} else {
				editText.setFocusableInTouchMode(true);
				readModeText.setVisibility(View.GONE);
			}
			noteId = saved5;
			// The title is set after super so it is the saved title, not the current file name,
			// that shows.
			super.onRestoreInstanceState(savedInstanceState);
			assert getSupportActionBar() != null;
			getSupportActionBar().setTitle(saved);
		}

		@Override
		public void onResume() {
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			String color_text = prefs.getString(getString(R.string.color_text), "1");
			String font_text = prefs.getString(getString(R.string.font_text), "1");
			String fon_text = prefs.getString(getString(R.string.fon_text), "1");
			String theme_text = prefs.getString(getString(R.string.theme_text), "1");
			String style_text = prefs.getString(getString(R.string.style_font), "1");
			keepScreenOn = prefs.getBoolean("active_key", true);
			// The size is stored as a string; "16" is used when none is saved yet.
			textSize = Float.parseFloat(prefs.getString(getString(R.string.size_text), "16"));
			animationsEnabled = prefs.getBoolean("anim_pref", true);
			encoding = prefs.getString(getString(R.string.coding_text), "1");
			charsetName = ThemeUtils.getEncodingName(encoding);
			energySaver = prefs.getBoolean("energesaver_pref", false);
			// keepScreenOn is compared through its string form, so only a true preference adds the
			// keep-screen-on flag and the else path clears it.
			if (keepScreenOn.toString().equals("true")) {
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
			assert getSupportActionBar() != null;
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialogContext, ThemeUtils.getActionBarColor(theme_text))));
			backgroundFrame.setBackgroundColor(ContextCompat.getColor(dialogContext, ThemeUtils.getFonColor(theme_text)));
			rightPanel.setBackgroundColor(ContextCompat.getColor(dialogContext, ThemeUtils.getRightPanelColor(theme_text)));
			// fon_text chooses the editor background drawable, while theme_text sets the action
			// bar, frame and right panel colors.
			scrollView.setBackgroundResource(ThemeUtils.getTextXmlDrawable(fon_text));
			editText.setTextColor(ThemeUtils.getTextColor(color_text));
			editText.setTextSize(textSize);
			editText.setTypeface(ThemeUtils.getTypeface(font_text), ThemeUtils.getSpinnerIndex(style_text));
			// Energy saver runs after the theme is applied, so its black background and grey text
			// replace the theme colors while it is on.
			if (energySaver.toString().equals("true")) {
				scrollView.setBackgroundColor(0xff000000);
				backgroundFrame.setBackgroundColor(0xff000000);
				editText.setTextColor(Color.parseColor("#D9D9D9"));
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8A8A8A")));
				rightPanel.setBackgroundColor(Color.parseColor("#7F000000"));
			}
			super.onResume();

		}

		@Override
		protected void onSaveInstanceState(Bundle outState) {
			// Bundle codes: savedType holds the action bar title, savedType1 the filePath, and
			// savedType3 is "0" when basePanel is visible, else "1". savedType4 is "1" when
			// editText is focusable, else "0" for read mode, and savedType5 holds the noteId.
			outState.putString("savedType", getSupportActionBar().getTitle().toString());
			outState.putString("savedType1", filePath);
			String saveType3 = "";
			if (basePanel.getVisibility() == View.VISIBLE) {
				saveType3 = "0";
			} else {
				saveType3 = "1";
			}
			outState.putString("savedType3", saveType3);
			String saveType4 = "";
			if (editText.isFocusable()) {
				saveType4 = "1";
			} else {
				saveType4 = "0";
			}
			outState.putString("savedType4", saveType4);
			outState.putString("savedType5", noteId);
			super.onSaveInstanceState(outState);
		}
	}
