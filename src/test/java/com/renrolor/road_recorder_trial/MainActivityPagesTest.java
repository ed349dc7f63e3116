/*
 * Robolectric tests that open each of MainActivity's pages through its row on the main page,
 * change values there, and then close and rebuild the activity. Each test checks both the text
 * written to the settings file, read through TestSupport.fcsetting(), and the values the new
 * activity shows again. A ContextImpl shadow gives the device a second external app folder, and a
 * stub contacts provider answers the speed-dial queries. The helpers share the controller field
 * ctl, which start() sets and which restart() uses to destroy the current activity. After each UI
 * action, idle() runs the queued main-looper work before anything is asserted.
 */
package com.renrolor.road_recorder_trial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.widget.*;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's pages (M1-M11): each opened through its row on the main page, as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityPagesTest.SdCard.class)
public class MainActivityPagesTest {
	/** A device with a removable card: a second app folder, as Android lists one per volume. */
	@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
	public static class SdCard extends ShadowContextImpl {
		@Implementation
		protected File[] getExternalFilesDirs(String type) {
			// Builds the card folder by replacing "external-files" in the primary folder's path
			// with "1234-5678", giving a sibling folder. If the primary path lacked that text,
			// replace would leave it unchanged and both entries would name the same folder.
			File primary = getExternalFilesDir(type), card = new File(primary.getPath().replace("external-files", "1234-5678"));
			// Creates the folder so the second entry exists on disk and is not only a path string.
			card.mkdirs();
			// The primary folder comes first and the card second; the rec-control tests rely on
			// this two-entry array to get two storage choices.
			return new File[] { primary, card };
		}
	}

	/** Contacts: 7 is Amy with one number, 8 is Bob with two. */
	public static class Contacts extends ContentProvider {
		public boolean onCreate() { return true; }
		/**
		 * Chooses the answer from the URI prefix. Phone queries read the contact id from the end
		 * of the selection string: for "8" they return type 1 "021" and then type 2 "0933", and
		 * for any other id only type 2 "0912". Contact queries name the contact by the URI's last
		 * segment, so .../contacts/8 gives Bob and any other id gives Amy. The photo is null and
		 * has-phone is "1".
		 */
		public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
			MatrixCursor c;
			if (uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
				c = new MatrixCursor(new String[] { Phone.TYPE, Phone.NUMBER });
				// Bob's extra home number is added first, so the app's choice dialog lists it
				// before the mobile number.
				if (sel.endsWith("8")) c.addRow(new Object[] { 1, "021" });
				c.addRow(new Object[] { 2, sel.endsWith("8") ? "0933" : "0912" });
			} else {
				c = new MatrixCursor(new String[] { ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI, ContactsContract.Contacts._ID, ContactsContract.Contacts.HAS_PHONE_NUMBER });
				c.addRow(new Object[] { uri.getLastPathSegment().equals("8") ? "Bob" : "Amy", null, uri.getLastPathSegment(), "1" });
			}
			return c;
		}
		public String getType(Uri uri) { return null; }
		/**
		 * Writes change nothing and return null or 0.
		 */
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Controller for the activity most recently built by start(). restart() pauses, stops and
	 * destroys through it, so it must still refer to the activity being closed.
	 */
	private ActivityController<MainActivity> ctl;
	private Locale locale;

	/**
	 * The default Locale belongs to the JVM. The Chinese test sets it, and without this save and
	 * the restore below it would carry into later tests.
	 */
	@Before
	public void keepLocale() { locale = Locale.getDefault(); }

	@After
	public void restoreLocale() { Locale.setDefault(locale); }

	/**
	 * Runs every task queued on the main looper, so posted work such as spinner callbacks and
	 * dialogs is done before a test asserts.
	 */
	private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

	private MainActivity start() {
		// setup() takes the activity through create, start and resume to a visible window before
		// the looper is drained.
		ctl = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return ctl.get();
	}

	private static void back(MainActivity a) {
		// Sends the key straight to onKeyDown, so the activity's own handling decides whether Back
		// leaves a page or finishes the app.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private static void row(MainActivity a, int list) {
		((ListView) a.findViewById(list)).performItemClick(null, 0, 0);
		idle();
	}

	// Back to the main page, Back there closes the app; a new activity opens the row again
	private MainActivity restart(MainActivity a, int list) {
		// The first Back must land on the main page, and the second Back there must finish the
		// activity.
		back(a);
		assertNotNull("main page", a.findViewById(R.id.switch_service));
		back(a);
		assertTrue(a.isFinishing());
		// Running the finished activity's remaining lifecycle callbacks before start() builds a
		// new one means anything they store is in place for the new activity and for later saved()
		// checks.
		ctl.pause().stop().destroy();
		MainActivity b = start();
		// A list id of 0 leaves the new activity on its main page.
		if (list != 0) row(b, list);
		return b;
	}

	private static Spinner spinner(Activity a, int id) { return (Spinner) a.findViewById(id); }

	private static void pick(Activity a, int id, int position) {
		// setSelection alone does not run the selection listener in time, so the idle that follows
		// lets it fire before the next step.
		spinner(a, id).setSelection(position);
		idle();
	}

	private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

	private static void saved(String... lines) throws Exception {
		String file = TestSupport.fcsetting();
		// Each expected line must appear as "#**" + line + newline, so it matches a whole
		// key,value record and not a prefix. For example, "whitelist," matches only an empty
		// whitelist record, not "whitelist,com.example.music;;;;". A failing check prints the
		// whole file.
		for (String line : lines) assertTrue(line + " in\n" + file, file.contains("#**" + line + "\n"));
	}

	private static void answer(Activity a, int requestCode, Intent data) {
		ShadowActivity.IntentForResult r;
		// Skips entries with a negative request code, which are plain activity starts rather than
		// requests that wait for a result.
		do r = shadowOf(a).getNextStartedActivityForResult(); while (r.requestCode < 0);
		assertEquals(requestCode, r.requestCode);
		// Delivers RESULT_OK with the given data to the request just taken, as if the picked
		// activity had returned.
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
		idle();
	}

	/**
	 * Launcher-style intent for pkg/pkg.Main. The saved records are later matched in the short
	 * form component=pkg/.Main.
	 */
	private static Intent app(String pkg) { return new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(pkg, pkg + ".Main")); }

	private static void addApp(MainActivity a, String pkg) {
		// The list page's add button sends a pick request with code 3, and answering it adds pkg
		// as a new row.
		a.findViewById(R.id.button_pwhitelist).performClick();
		answer(a, 3, app(pkg));
	}

	// chooses in the context menu Android shows; returns the menu's titles
	private static List<String> choose(String choice) {
		// Reads the items of the most recent dialog. All titles are returned so callers can also
		// check what the menu offered.
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < items.getAdapter().getCount(); i++) titles.add(items.getAdapter().getItem(i).toString());
		// The item is clicked by its title's index, so choices are named as the user sees them.
		shadowOf(items).performItemClick(titles.indexOf(choice));
		idle();
		return titles;
	}

	private static List<String> rowMenu(MainActivity a, int position, String choice) {
		// A click on an app-list row opens that row's context menu, and choose() then picks from
		// it.
		shadowOf((ListView) a.findViewById(R.id.listView_pwhitelist)).performItemClick(position);
		idle();
		return choose(choice);
	}

	private static List<String> shown(MainActivity a) {
		ListAdapter adapter = ((ListView) a.findViewById(R.id.listView_pwhitelist)).getAdapter();
		List<String> items = new ArrayList<>();
		// Each row's text, in list order, so tests can compare the whole list at once.
		for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i).toString());
		return items;
	}

	private static String daysFromToday(int days) {
		Calendar c = Calendar.getInstance();
		// A negative count moves back: -3 gives the date three days ago, in the format
		// FileUtil.sdf writes for first_use_date.
		c.add(Calendar.DAY_OF_MONTH, days);
		return FileUtil.sdf.format(c.getTime());
	}

	private static int trialNotice(MainActivity a) { return a.findViewById(R.id.LinearLayout_trial_notice).getVisibility(); }

	@Test
	public void firstStartShowsNoticeWhoseOkSavesAndOpensMainPage() throws Exception {
		// No settings are seeded here, so the notice page shows first and the main page's switch
		// is absent.
		MainActivity a = start();
		assertNull(a.findViewById(R.id.switch_service));
		a.findViewById(R.id.checkBox_notice).performClick();
		a.findViewById(R.id.button_notice).performClick();
		idle();
		assertNotNull(a.findViewById(R.id.switch_service));
		saved("notice_page,false");
		// Only the first ten characters of today's formatted value are compared.
		assertTrue(TestSupport.fcsetting().contains("#**first_use_date," + daysFromToday(0).substring(0, 10)));
		// After a restart the notice is not shown again, because notice_page was saved as false.
		a = restart(a, 0);
		assertNull(a.findViewById(R.id.checkBox_notice));
		assertNotNull(a.findViewById(R.id.switch_service));
	}

	@Test
	public void trialNoticeHiddenInTrialAndShownAfterWithPurchaseOpeningStore() throws Exception {
		// An empty settings file means no first-use date, and the trial notice stays hidden.
		TestSupport.settings();
		assertEquals(View.GONE, trialNotice(start()));
		// Three days after first use the trial notice shows, and its purchase button opens the
		// store page with ACTION_VIEW.
		TestSupport.settings("first_use_date," + daysFromToday(-3));
		MainActivity a = start();
		assertEquals(View.VISIBLE, trialNotice(a));
		a.findViewById(R.id.button_trial_notice).performClick();
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.renrolor.road_recorder", store.getDataString());
	}

	@Test
	public void trialHoldsOnDayTwoAndEndsForAFutureFirstUse() throws Exception {
		// Two days after first use the notice is still hidden, so the boundary lies between -2 and
		// -3. A first use one day in the future also shows the notice.
		TestSupport.settings("first_use_date," + daysFromToday(-2));
		assertEquals(View.GONE, trialNotice(start()));
		TestSupport.settings("first_use_date," + daysFromToday(1));
		assertEquals(View.VISIBLE, trialNotice(start()));
	}

	@Test
	public void mainSwitchesAreKeptAndBackClosesAppSendingStart() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		// Starting the activity first sends the service a "stop" request.
		assertEquals("stop", shadowOf(a.getApplication()).getNextStartedService().getStringExtra("REQ_service"));
		// One click flips each switch, so saving service,false and foreground,true shows that the
		// service was on and foreground was off before.
		a.findViewById(R.id.switch_service).performClick();
		a.findViewById(R.id.switch_run_in_foreground).performClick();
		back(a);
		assertTrue(a.isFinishing());
		ctl.pause().stop().destroy();
		saved("service,false", "foreground,true");
		// Closing the app with Back sends "start" once the activity has been destroyed.
		assertEquals("start", shadowOf(a.getApplication()).getNextStartedService().getStringExtra("REQ_service"));
		a = start();
		assertFalse(((Switch) a.findViewById(R.id.switch_service)).isChecked());
		assertTrue(((Switch) a.findViewById(R.id.switch_run_in_foreground)).isChecked());
	}

	@Test
	public void everyRowOpensItsPageAndBackReturnsToMainPage() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		// Each pair holds a main-page row list and a view found only on the page that row opens.
		int[][] pages = { { R.id.listView_resolution, R.id.Spinner_bitrate }, { R.id.ListView_rec_control, R.id.spinner_storage_path },
				{ R.id.ListView_gesture_option, R.id.Spinner_gesture_up }, { R.id.ListView_prox_option, R.id.Spinner_prox_long_cover },
				{ R.id.ListView_stop_location, R.id.Spinner_stop_location_statusbar }, { R.id.ListView_speedcam, R.id.switch_speedcam },
				{ R.id.ListView_active_infobar, R.id.switch_active_infobar }, { R.id.ListView_track, R.id.switch_track_record },
				{ R.id.ListView_follow_option, R.id.switch_follow_mode }, { R.id.ListView_force_option, R.id.Spinner_force_bright },
				{ R.id.ListView_control_panel_option, R.id.button_cp_shortcut }, { R.id.ListView_protect, R.id.Spinner_protect_take_pic },
				{ R.id.ListView_contact_option, R.id.ImageButton_p1 }, { R.id.ListView_condition_trigger, R.id.button_codition_trigger_app },
				{ R.id.ListView_ftp, R.id.switch_ftp }, { R.id.ListView_adj_panel_position, R.id.button_adj_panel_reset },
				{ R.id.ListView_custom_simulate, R.id.button_simulate } };
		for (int[] page : pages) {
			// no idle here: the panel-position page's overlays lay themselves out again and again until Back removes them
			((ListView) a.findViewById(page[0])).performItemClick(null, 0, 0);
			// The message is the view's resource name, so a failure names the page that did not
			// open.
			assertNotNull(a.getResources().getResourceEntryName(page[1]), a.findViewById(page[1]));
			back(a);
			assertNotNull(a.findViewById(R.id.switch_service));
		}
	}

	@Test
	public void cameraPageKeepsResolution() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.listView_resolution);
		// Position 0 is 1920x1080; both the index and the size text are saved.
		pick(a, R.id.spinner_resolution, 0);
		a = restart(a, R.id.listView_resolution);
		saved("camera_resolution,0", "real_resolution,1920x1080");
		assertEquals("1920x1080", spinner(a, R.id.spinner_resolution).getSelectedItem());
	}

	@Test
	public void gesturePageKeepsSwipeAction() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_gesture_option);
		// Position 7 of the swipe-up spinner is "Zoom In".
		pick(a, R.id.Spinner_gesture_up, 7);
		a = restart(a, R.id.ListView_gesture_option);
		saved("gesture_up_flag,7");
		assertEquals("Zoom In", spinner(a, R.id.Spinner_gesture_up).getSelectedItem());
	}

	@Test
	public void proximityPageKeepsLongCoverAction() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_prox_option);
		// Position 12 of the long-cover spinner is "Backlight toggle".
		pick(a, R.id.Spinner_prox_long_cover, 12);
		a = restart(a, R.id.ListView_prox_option);
		saved("prox_long_cover_flag,12");
		assertEquals("Backlight toggle", spinner(a, R.id.Spinner_prox_long_cover).getSelectedItem());
	}

	@Test
	public void followPageAndItsAppListAddDeleteAndDeleteAll() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_follow_option);
		a.findViewById(R.id.switch_follow_mode).performClick();
		a.findViewById(R.id.radio_follow_onoff).performClick();
		a.findViewById(R.id.checkBox_follow_power_in).performClick();
		// This button opens the follow app list page, whose add button is used by addApp.
		a.findViewById(R.id.button_follow_mode).performClick();
		idle();
		for (String pkg : new String[] { "com.example.nav", "com.example.music", "com.example.maps" }) addApp(a, pkg);
		assertEquals(Arrays.asList("com.example.nav", "com.example.music", "com.example.maps"), shown(a));
		// Deleting row 0 leaves the other two in their order.
		rowMenu(a, 0, "Delete");
		assertEquals(Arrays.asList("com.example.music", "com.example.maps"), shown(a));
		// Back from the app list returns to the follow page, not to the main page.
		back(a);
		assertNotNull("follow page", a.findViewById(R.id.switch_follow_mode));
		a = restart(a, R.id.ListView_follow_option);
		// Entries are saved in list order, each followed by ";;;;", including the last one.
		saved("follow_mode_check,true", "follow_mode_choice,0", "check_follow_power_in,true", "whitelist,com.example.music;;;;com.example.maps;;;;");
		// (?s) lets .* cross lines, while [^\n]* keeps every match inside the one whitelist_intent
		// record. The record must hold both components in list order.
		assertTrue(TestSupport.fcsetting().matches("(?s).*#\\*\\*whitelist_intent,[^\n]*component=com.example.music/.Main[^\n]*;;;;[^\n]*component=com.example.maps/.Main[^\n]*;;;;\n.*"));
		assertTrue(((Switch) a.findViewById(R.id.switch_follow_mode)).isChecked());
		assertTrue(((RadioButton) a.findViewById(R.id.radio_follow_onoff)).isChecked());
		assertTrue(((CheckBox) a.findViewById(R.id.checkBox_follow_power_in)).isChecked());
		a.findViewById(R.id.button_follow_mode).performClick();
		idle();
		// This list's row menu offers only Delete and Delete All. Delete All empties it, and both
		// records are then saved empty.
		assertEquals(Arrays.asList("Delete", "Delete All"), rowMenu(a, 0, "Delete All"));
		assertEquals(0, shown(a).size());
		back(a);
		restart(a, 0);
		saved("whitelist,", "whitelist_intent,");
	}

	@Test
	public void recControlPageShowsStoragePathsAndKeepsItsValues() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_rec_control);
		assertEquals(View.VISIBLE, a.findViewById(R.id.spinner_storage_path).getVisibility());
		// Two storage choices come from the SdCard shadow's two folders.
		assertEquals(2, spinner(a, R.id.spinner_storage_path).getCount());
		pick(a, R.id.spinner_window_size, 2);
		pick(a, R.id.spinner_rec_time, 3);
		pick(a, R.id.Spinner_rec_audio, 1);
		pick(a, R.id.Spinner_take_pic_loop, 2);
		((EditText) a.findViewById(R.id.editText_storage_size_limit)).setText("250000");
		((EditText) a.findViewById(R.id.EditText_storage_size_take_pic)).setText("300");
		a = restart(a, R.id.ListView_rec_control);
		// Window size index 2 is saved together with its text 1280x720. With ext_sd,0 the path is
		// FileUtil.getSdCardPath().
		saved("ext_sd,0", "camera_storage_path," + FileUtil.getSdCardPath(), "camera_window_size,2", "camera_window_size_string,1280x720", "camera_rec_time,3",
				"rec_audio_flag,1", "take_pic_loop_flag,2", "camera_storage_size_limit,100000", "camera_storage_limit_size_take_pic,300");
		assertEquals(FileUtil.getSdCardPath(), text(a, R.id.textView_storage_path_real_path));
		assertEquals("1280x720", spinner(a, R.id.spinner_window_size).getSelectedItem());
		// Record-time index 3 shows "5 Minute".
		assertEquals("5 Minute", spinner(a, R.id.spinner_rec_time).getSelectedItem());
		assertEquals(1, spinner(a, R.id.Spinner_rec_audio).getSelectedItemPosition());
		assertEquals(2, spinner(a, R.id.Spinner_take_pic_loop).getSelectedItemPosition());
		assertEquals("100000", text(a, R.id.editText_storage_size_limit));
		assertEquals("300", text(a, R.id.EditText_storage_size_take_pic));
	}

	@Test
	public void sdCardTreePickClearsOldStorageKeysAndIsKept() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_rec_control);
		assertEquals(View.VISIBLE, a.findViewById(R.id.spinner_storage_path).getVisibility());
		// Choosing the card starts a document-tree request with code 42.
		pick(a, R.id.spinner_storage_path, 1);
		String[] old = { "extsd_root_Uri", "extsd_RoadRecorder_Uri", "extsd_Video_Uri", "extsd_Picture_Uri", "extsd_KML_Uri", "extsd_Video_important_Uri",
				"extsd_Stop_location_Uri", "extsd_Custom_Uri", "rec_video_name", "rec_video_name_before", "vidview_try_error_cnt", "vidview2_try_error_cnt",
				"vidview_error_file_length", "vidview2_error_file_length", "stop_location_path", "stop_location_custom_pic" };
		SharedPreferences data = a.getSharedPreferences("DATA", 0);
		// Seeds DATA with every key tied to an earlier card, so the test can check which of them
		// the new pick removes.
		for (String key : old) data.edit().putString(key, "old card").commit();
		answer(a, 42, new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A")));
		while (shadowOf(a).getNextStartedActivityForResult() != null) {} // Robolectric's Spinner reports setSelection twice
		// The first card path is the SdCard shadow's second folder, and it is shown as the real
		// storage path.
		String card = FileUtil.getExtSdCardPaths(a).get(0);
		assertEquals(card, text(a, R.id.textView_storage_path_real_path));
		// The stored root is the granted tree URI with "/document/" and the same document id
		// appended.
		assertEquals("content://com.android.externalstorage.documents/tree/1234-5678%3A/document/1234-5678%3A", data.getString("extsd_root_Uri", ""));
		// Every other old key is removed, so nothing from the earlier card carries over.
		for (String key : old) if (!key.equals("extsd_root_Uri")) assertFalse(key, data.contains(key));
		a = restart(a, R.id.ListView_rec_control);
		saved("ext_sd,1", "extsd_root_path," + card);
		assertEquals(1, spinner(a, R.id.spinner_storage_path).getSelectedItemPosition());
		assertEquals(card, text(a, R.id.textView_storage_path_real_path));
		// The restored choice of the card must not start another tree request.
		for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null;)
			assertNotEquals("no second pick", Intent.ACTION_OPEN_DOCUMENT_TREE, r.intent.getAction());
	}

	@Test
	public void forcePageKeepsBrightness() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_force_option);
		// Position 4 of the brightness spinner is "Level 63".
		pick(a, R.id.Spinner_force_bright, 4);
		a = restart(a, R.id.ListView_force_option);
		saved("force_bright_flag,4");
		assertEquals("Level 63", spinner(a, R.id.Spinner_force_bright).getSelectedItem());
	}

	@Test
	public void controlPanelPageKeepsAutoOffAndPickedShortcut() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_control_panel_option);
		pick(a, R.id.spinner_auto_off, 2);
		a.findViewById(R.id.button_cp_shortcut).performClick();
		// Request 1 returns the picked shortcut maker. The activity then starts it for request 2,
		// whose result carries the name and the shortcut intent.
		answer(a, 1, new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(new ComponentName("com.example.nav", "com.example.nav.MakeShortcut")));
		answer(a, 2, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Home").putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				new Intent(Intent.ACTION_VIEW).setComponent(new ComponentName("com.example.nav", "com.example.nav.Go"))));
		// The label field shows the target's package name, not the name "Home" returned by the
		// maker.
		assertEquals("com.example.nav", text(a, R.id.editText_cp_shortcut));
		a = restart(a, R.id.ListView_control_panel_option);
		saved("auto_off_flag,2", "cp_shortcut_label,com.example.nav");
		// The saved shortcut intent ends with ";end" at the end of its record.
		assertTrue(TestSupport.fcsetting().contains("component=com.example.nav/.Go;end\n"));
		assertEquals("com.example.nav", text(a, R.id.editText_cp_shortcut));
		assertEquals(2, spinner(a, R.id.spinner_auto_off).getSelectedItemPosition());
	}

	@Test
	public void controlPanelKeepsAShortcutThatOnlyDials() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_control_panel_option);
		a.findViewById(R.id.button_cp_shortcut).performClick();
		answer(a, 1, new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(new ComponentName("com.example.phone", "com.example.phone.DirectDial")));
		answer(a, 2, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Amy").putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(Intent.ACTION_CALL, Uri.parse("tel:0912"))));
		// A shortcut that only dials shows "void" as its label, yet its tel: intent is still
		// saved.
		assertEquals("void", text(a, R.id.editText_cp_shortcut));
		restart(a, 0);
		assertTrue(TestSupport.fcsetting().contains("tel:0912"));
	}

	@Test
	public void shortcutPickerApplicationsEntryPicksAnAppAndTypedLabelIsKept() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_control_panel_option);
		a.findViewById(R.id.button_cp_shortcut).performClick();
		// A first answer named "Applications" leads to an app pick with request code 3 instead of
		// a shortcut maker.
		answer(a, 1, new Intent().putExtra(Intent.EXTRA_SHORTCUT_NAME, "Applications"));
		answer(a, 3, app("com.example.music"));
		assertEquals("com.example.music", text(a, R.id.editText_cp_shortcut));
		((EditText) a.findViewById(R.id.editText_cp_shortcut)).setText("Music");
		restart(a, 0);
		saved("cp_shortcut_label,Music");
		assertTrue(TestSupport.fcsetting().contains("component=com.example.music/.Main"));
	}

	@Test
	public void speedDialPicksContactForSlotAndLongPressDeletes() throws Exception {
		// Registers the Contacts stub under the contacts authority, so picks of contact 7 or 8 are
		// answered by it.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_contact_option);
		for (int button : new int[] { R.id.ImageButton_p1, R.id.ImageButton_p2 }) {
			a.findViewById(button).performClick();
			answer(a, 4, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
			// Each pick is followed by a focus-gain call, as when the picker window closes.
			a.onWindowFocusChanged(true);
		}
		// Amy's single number has type 2, shown as MOBILE.
		assertEquals("Amy(MOBILE)", text(a, R.id.TextView_p2));
		a.findViewById(R.id.ImageButton_p2).performLongClick();
		idle();
		// A long press offers only Delete, and the slot then falls back to the "Speed Dial" label.
		assertEquals(Arrays.asList("Delete"), choose("Delete"));
		assertEquals("Speed Dial", text(a, R.id.TextView_p2));
		a = restart(a, R.id.ListView_contact_option);
		// A slot record holds name, number, photo (saved as "null") and type label; a cleared slot
		// is saved with an empty value.
		saved("storage_contact_1,Amy,0912,null,MOBILE", "storage_contact_2,");
		assertEquals("Amy(MOBILE)", text(a, R.id.TextView_p1));
		assertEquals("Speed Dial", text(a, R.id.TextView_p2));
	}

	@Test
	public void speedDialShowsTheSlotsAfterANumberWithoutType() throws Exception {
		// Slot 1's record has an empty type, and slot 2 after it must still be shown.
		TestSupport.settings("storage_contact_1,Cy,0955,null,", "storage_contact_2,Amy,0912,null,MOBILE");
		MainActivity a = start();
		row(a, R.id.ListView_contact_option);
		// With no type, only the name is shown, without brackets.
		assertEquals("Cy", text(a, R.id.TextView_p1));
		assertEquals("Amy(MOBILE)", text(a, R.id.TextView_p2));
	}

	@Test
	public void speedDialContactWithTwoNumbersOffersThemAndKeepsTheChosen() throws Exception {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_contact_option);
		a.findViewById(R.id.ImageButton_p3).performClick();
		answer(a, 4, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
		a.onWindowFocusChanged(true);
		idle();
		// Bob's two numbers are offered in the provider's row order, and the chosen one is saved
		// with its type.
		assertEquals(Arrays.asList("021(HOME)", "0933(MOBILE)"), choose("0933(MOBILE)"));
		assertEquals("Bob(MOBILE)", text(a, R.id.TextView_p3));
		restart(a, 0);
		saved("storage_contact_3,Bob,0933,null,MOBILE");
	}

	@Test
	public void conditionTriggerPageAndItsAppListMoveAndDelete() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_condition_trigger);
		CheckBox left = a.findViewById(R.id.checkBox_condition_trigger_start_left_side);
		// Starting on the left side stays disabled until starting on power-in is checked.
		assertFalse(left.isEnabled());
		a.findViewById(R.id.checkBox_condition_trigger_start_power_in).performClick();
		assertTrue(left.isEnabled());
		left.performClick();
		// Once starting on the left side is checked, stopping on the left side is disabled.
		assertFalse(((CheckBox) a.findViewById(R.id.CheckBox_condition_trigger_stop_left_side)).isEnabled());
		a.findViewById(R.id.button_codition_trigger_app).performClick();
		idle();
		for (String pkg : new String[] { "com.example.a", "com.example.b", "com.example.c" }) addApp(a, pkg);
		// Worked moves: [a,b,c] with row 2 moved up gives [a,c,b]; row 0 moved down gives [c,a,b];
		// deleting row 1 gives [c,b].
		rowMenu(a, 2, "Move Up");
		assertEquals(Arrays.asList("com.example.a", "com.example.c", "com.example.b"), shown(a));
		rowMenu(a, 0, "Move Down");
		assertEquals(Arrays.asList("com.example.c", "com.example.a", "com.example.b"), shown(a));
		rowMenu(a, 1, "Delete");
		assertEquals(Arrays.asList("com.example.c", "com.example.b"), shown(a));
		back(a);
		assertNotNull("condition page", a.findViewById(R.id.button_codition_trigger_app));
		a = restart(a, R.id.ListView_condition_trigger);
		saved("condition_trigger_start_power_in,true", "condition_trigger_start_left_side,false", "whitelist_condition_trigger,com.example.c;;;;com.example.b;;;;");
		assertTrue(TestSupport.fcsetting().matches("(?s).*#\\*\\*whitelist_condition_trigger_intent,[^\n]*com.example.c/.Main[^\n]*;;;;[^\n]*com.example.b/.Main[^\n]*;;;;\n.*"));
		assertFalse(((CheckBox) a.findViewById(R.id.checkBox_condition_trigger_start_left_side)).isChecked());
		a.findViewById(R.id.button_codition_trigger_app).performClick();
		idle();
		// Reopening the app list shows the saved order again.
		assertEquals(Arrays.asList("com.example.c", "com.example.b"), shown(a));
	}

	@Test
	public void appListSkipsADuplicateAndEndRowsDoNotMovePastTheEnds() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		row(a, R.id.ListView_condition_trigger);
		a.findViewById(R.id.button_codition_trigger_app).performClick();
		idle();
		// The second add of com.example.a is skipped, leaving two rows.
		for (String pkg : new String[] { "com.example.a", "com.example.b", "com.example.a" }) addApp(a, pkg);
		// Moving the first row up and the last row down change nothing, so the order stays [a,b].
		rowMenu(a, 0, "Move Up");
		rowMenu(a, 1, "Move Down");
		assertEquals(Arrays.asList("com.example.a", "com.example.b"), shown(a));
		back(a);
		restart(a, 0);
		saved("whitelist_condition_trigger,com.example.a;;;;com.example.b;;;;");
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void chineseLocaleRelabelsEveryPage() throws Exception {
		// The qualifiers load the Taiwan Chinese resources, and the default Locale is set to
		// match. No settings are seeded, so the notice page comes first.
		Locale.setDefault(Locale.TAIWAN);
		MainActivity a = start();
		assertEquals("確認", text(a, R.id.button_notice));
		a.findViewById(R.id.button_notice).performClick();
		idle();
		assertEquals("相機(Camera)", text(a, R.id.textView_camera_item));
		// Each entry holds a row list, a title view on that page, and its expected Chinese text.
		Object[][] pages = { { R.id.listView_resolution, R.id.TextView_camera_option, "相機項目" },
				{ R.id.ListView_rec_control, R.id.TextView_rec_control_option, "錄影/照相 控制" },
				{ R.id.ListView_gesture_option, R.id.TextView_gesture_option, "觸控手勢" },
				{ R.id.ListView_prox_option, R.id.TextView_prox_option, "近接感測器" },
				{ R.id.ListView_follow_option, R.id.TextView_follow_action, "跟隨動作" },
				{ R.id.ListView_force_option, R.id.TextView_force_option, "觸發選項" },
				{ R.id.ListView_control_panel_option, R.id.TextView_control_panel_option, "控制選單" },
				{ R.id.ListView_contact_option, R.id.TextView_p1, "快速撥號" },
				{ R.id.ListView_condition_trigger, R.id.TextView_condition_trigger_option, "條件觸發模式" } };
		for (Object[] page : pages) {
			row(a, (Integer) page[0]);
			assertEquals(page[2], text(a, (Integer) page[1]));
			back(a);
		}
		row(a, R.id.listView_resolution);
		assertEquals("高", spinner(a, R.id.Spinner_bitrate).getItemAtPosition(0));
		back(a);
		row(a, R.id.ListView_condition_trigger);
		a.findViewById(R.id.button_codition_trigger_app).performClick();
		idle();
		// The add button's label keeps its padding spaces.
		assertEquals("  新增  ", text(a, R.id.button_pwhitelist));
		addApp(a, "com.example.a");
		addApp(a, "com.example.b");
		// This menu has four entries. Choosing the second, Move Down, on row 0 turns [a,b] into
		// [b,a].
		assertEquals(Arrays.asList("上移", "下移", "刪除", "刪除全部"), rowMenu(a, 0, "下移"));
		assertEquals(Arrays.asList("com.example.b", "com.example.a"), shown(a));
	}
}
