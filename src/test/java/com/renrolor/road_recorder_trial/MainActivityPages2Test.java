/*
 * Drives MainActivity under Robolectric through the setting pages reached from its main page, each
 * opened by clicking the first item of a row list and recognised by its setpage number. The
 * typical test opens a page, changes its controls, goes back, closes the app with Back so
 * fcsetting.txt is saved, checks the exact saved lines, then reopens the page to confirm the
 * values load again. The panel-position tests drag six floating windows and read their offsets
 * from the "DATA" preferences per orientation. Further tests cover the uninstall dialog, the
 * request sent to road_recorder_service, the Chinese labels, and the sensor probe whose mode is
 * saved and reused.
 */
package com.renrolor.road_recorder_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** MainActivity jobs M12–M21: the pages opened from the main page, the uninstall dialog, the sensor probe. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPages2Test {
	private final Locale locale = Locale.getDefault();
	private final TimeZone zone = TimeZone.getDefault();
	private ActivityController<MainActivity> controller;

	// the speed-camera, active-info, FTP and panel-position rows show only in the Taipei time zone
	@Before
	public void taipei() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
	}

	@After
	public void restore() {
		Locale.setDefault(locale);
		TimeZone.setDefault(zone);
	}

	private static void idle() {
		// Runs pending main-looper tasks without advancing time.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private MainActivity start() {
		// setup drives the activity through create, start and resume.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	private MainActivity open(int row) {
		MainActivity a = start();
		ListView list = a.findViewById(row);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Position 0 is the only entry of each row list.
		assertTrue(list.performItemClick(null, 0, 0));
		idle();
		return a;
	}

	private static void back(MainActivity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	// Back on the main page closes the app, which saves fcsetting.txt
	private String close() throws Exception {
		MainActivity a = controller.get();
		// Back closes the app only from the main page.
		assertEquals(0, a.setpage);
		back(a);
		assertTrue(a.isFinishing());
		// Running the lifecycle to the end completes the save before the file is read.
		controller.pause().stop().destroy();
		return TestSupport.fcsetting();
	}

	private static void saved(String file, String... lines) {
		// Matching the "#**" prefix and the newline keeps one value from passing as another, such
		// as "ftp_port,21" inside "ftp_port,2121".
		for (String line : lines) assertTrue(line, file.contains("#**" + line + "\n"));
	}

	private static void pick(MainActivity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		idle();
	}

	private static int picked(MainActivity a, int spinner) {
		return ((Spinner) a.findViewById(spinner)).getSelectedItemPosition();
	}

	private static void check(MainActivity a, int id, boolean on) {
		((CompoundButton) a.findViewById(id)).setChecked(on);
	}

	private static boolean checked(MainActivity a, int id) {
		return ((CompoundButton) a.findViewById(id)).isChecked();
	}

	private static String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(MainActivity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	@Test
	public void ftpPageKeepsItsFieldsOnBackAndAfterRestart() throws Exception {
		TestSupport.settings();
		MainActivity a = open(R.id.ListView_ftp);
		assertEquals(10, a.setpage);
		check(a, R.id.switch_ftp, true);
		type(a, R.id.editText_ftp_ip, "127.0.0.1");
		type(a, R.id.EditText_ftp_port, "2121");
		type(a, R.id.EditText_ftp_user_name, "cam");
		type(a, R.id.EditText_password, "secret");
		type(a, R.id.EditText_ftp_folder_name, "clips");
		check(a, R.id.CheckBox_ftp_trans_video, true);
		pick(a, R.id.spinner_ftp_mode, 1);
		back(a);
		saved(close(), "ftp_sw,true", "ftp_ip,127.0.0.1", "ftp_port,2121", "ftp_name,cam", "ftp_pass,secret",
				"ftp_folder_name,clips", "ftp_video_enable,true", "ftp_mode,1");

		a = open(R.id.ListView_ftp);
		assertTrue(checked(a, R.id.switch_ftp));
		assertEquals("127.0.0.1", text(a, R.id.editText_ftp_ip));
		assertEquals("2121", text(a, R.id.EditText_ftp_port));
		assertEquals("cam", text(a, R.id.EditText_ftp_user_name));
		// The stored password comes back as one star per character, six here.
		assertEquals("******", text(a, R.id.EditText_password));
		assertEquals("clips", text(a, R.id.EditText_ftp_folder_name));
		assertTrue(checked(a, R.id.CheckBox_ftp_trans_video));
		assertEquals(1, picked(a, R.id.spinner_ftp_mode));
	}

	@Test
	public void ftpMaskedPasswordStaysBadPortIsIgnoredAnonymousLocksTheLogin() throws Exception {
		TestSupport.settings("ftp_pass,pw", "ftp_port,990");
		MainActivity a = open(R.id.ListView_ftp);
		// A two-character password shows as two stars.
		assertEquals("**", text(a, R.id.EditText_password));
		// A non-numeric port is ignored and the stored 990 is kept.
		type(a, R.id.EditText_ftp_port, "port");
		check(a, R.id.checkBox_ftp_anonymous, true);
		assertFalse(a.findViewById(R.id.EditText_ftp_user_name).isEnabled());
		assertFalse(a.findViewById(R.id.EditText_password).isEnabled());
		back(a);
		// The masked text is not written back over the stored password.
		saved(close(), "ftp_pass,pw", "ftp_port,990", "ftp_anonymous,true");

		a = open(R.id.ListView_ftp);
		// A remembered anonymous login keeps the fields disabled on reopening.
		assertFalse(a.findViewById(R.id.EditText_password).isEnabled());
		check(a, R.id.checkBox_ftp_anonymous, false);
		assertTrue(a.findViewById(R.id.EditText_password).isEnabled());
	}

	@Test
	public void speedCameraPageSavesItsSettings() throws Exception {
		TestSupport.settings();
		MainActivity a = open(R.id.ListView_speedcam);
		assertEquals(12, a.setpage);
		check(a, R.id.switch_speedcam, true);
		check(a, R.id.checkBox_speedcam_speed_now_unit, false);
		check(a, R.id.CheckBox_speedcam_gps_background_color, true);
		pick(a, R.id.Spinner_speedcam_speed_limit, 6);
		pick(a, R.id.Spinner_speedcam_distance, 0);
		pick(a, R.id.spinner_speedcam_prompt_sound, 0);
		pick(a, R.id.Spinner_speedcam_simulate, 2);
		back(a);
		saved(close(), "speedcam_sw,true", "show_speedcam_speed_now_unit,false", "show_speedcam_gps_background_color,true",
				"speedcam_speed_limit,6", "speedcam_show_distance,0", "speedcam_prompt_sound,0", "speedcam_simulate,2");

		a = open(R.id.ListView_speedcam);
		assertTrue(checked(a, R.id.switch_speedcam));
		assertFalse(checked(a, R.id.checkBox_speedcam_speed_now_unit));
		assertTrue(checked(a, R.id.CheckBox_speedcam_gps_background_color));
		assertEquals(6, picked(a, R.id.Spinner_speedcam_speed_limit));
		assertEquals(0, picked(a, R.id.Spinner_speedcam_distance));
		assertEquals(2, picked(a, R.id.Spinner_speedcam_simulate));
	}

	@Test
	public void storedChoiceOutsideTheListFallsBackToTheFirst() throws Exception {
		// All three stored choices are outside the lists, and all are saved back as 0.
		TestSupport.settings("speedcam_speed_limit,8", "speedcam_location,1", "speedcm_alarm_sound,-1");
		MainActivity a = open(R.id.ListView_speedcam);
		assertEquals(0, picked(a, R.id.Spinner_speedcam_speed_limit));
		back(a);
		saved(close(), "speedcam_speed_limit,0", "speedcam_location,0", "speedcm_alarm_sound,0");
	}

	/**
	 * Keys in the "DATA" preferences and the view dragged in each window, paired by index.
	 */
	private static final String[] PANELS = {"layoutparams", "speed_limit_icon", "speed_speed", "speedcam_speed_now", "speedcam_gps", "active_infobar"};
	private static final int[] HANDLES = {R.id.CameraView, R.id.LinearLayout_speed_limit, R.id.textView_speed_speed,
			R.id.textView_speedcam_speed_now, R.id.textView_speedcam_gps, R.id.textView_active_infobar};

	private static List<View> floating() {
		WindowManager wm = (WindowManager) TestSupport.app().getSystemService(Context.WINDOW_SERVICE);
		List<View> floating = new ArrayList<>();
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews())
			if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR) floating.add(v);
		return floating;
	}

	private static View window(int handle) {
		for (View v : floating()) if (v.findViewById(handle) != null) return v;
		throw new AssertionError("no floating window holds " + handle);
	}

	private static void drag(int handle, int dx, int dy) {
		View v = window(handle).findViewById(handle);
		long t = SystemClock.uptimeMillis();
		// The down, move and up pointer sequence moves the window by dx and dy from its starting
		// position.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
		idle();
	}

	private static void positions(String suffix, int x, int y) {
		SharedPreferences data = TestSupport.app().getSharedPreferences("DATA", 0);
		for (String p : PANELS) {
			assertEquals(p, x, data.getInt(p + "_x" + suffix, -1));
			assertEquals(p, y, data.getInt(p + "_y" + suffix, -1));
		}
	}

	// the floating windows' layout listeners relayout them on every frame: frames run only when asked
	private MainActivity openPanels() {
		// With frames paused, the layout listeners run only when the test lets them.
		ShadowChoreographer.setPaused(true);
		return open(R.id.ListView_adj_panel_position);
	}

	@Test
	public void panelPositionPageDragsSixWindowsKeepsThemAndResets() throws Exception {
		TestSupport.settings();
		MainActivity a = openPanels();
		assertEquals(13, a.setpage);
		assertEquals(6, floating().size());
		for (int handle : HANDLES) drag(handle, 20, 30);
		// The default configuration is portrait, so the offsets land under the "_p" keys.
		positions("_p", 20, 30);
		back(a);
		// Back from the page removes every panel window.
		assertEquals(0, floating().size());
		close();

		a = openPanels();
		for (int handle : HANDLES) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window(handle).getLayoutParams();
			assertEquals(20, lp.x);
			assertEquals(30, lp.y);
		}
		// Reset zeroes every saved position, closes the windows and returns to the main page.
		a.findViewById(R.id.button_adj_panel_reset).performClick();
		idle();
		positions("_p", 0, 0);
		assertEquals(0, floating().size());
		assertEquals(0, a.setpage);
	}

	@Test
	@Config(qualifiers = "land")
	public void panelPositionsAreKeptPerOrientationAndThePageReopensAfterAStop() throws Exception {
		TestSupport.settings();
		// A portrait value seeded first proves that the landscape reset leaves the other
		// orientation alone.
		TestSupport.app().getSharedPreferences("DATA", 0).edit().putInt("speedcam_gps_x_p", 7).commit();
		MainActivity a = openPanels();
		drag(R.id.textView_speedcam_gps, 20, 30);
		SharedPreferences data = a.getSharedPreferences("DATA", 0);
		assertEquals(20, data.getInt("speedcam_gps_x_l", -1));
		// Destroying the activity while on the page also removes the windows.
		controller.pause().stop().destroy();
		assertEquals(0, floating().size());

		// A fresh activity reopens the panel page with its six windows.
		a = start();
		assertEquals(13, a.setpage);
		assertEquals(6, floating().size());
		a.findViewById(R.id.button_adj_panel_reset).performClick();
		idle();
		assertEquals(0, data.getInt("speedcam_gps_x_l", -1));
		assertEquals(7, data.getInt("speedcam_gps_x_p", -1));
	}

	@Test
	public void protectPageSavesItsChoicesAndWarnsOnce() throws Exception {
		TestSupport.settings();
		MainActivity a = open(R.id.ListView_protect);
		assertEquals(14, a.setpage);
		pick(a, R.id.Spinner_protect_take_pic, 1);
		// Choosing 1 on the take-picture spinner shows a warning dialog.
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(warning);
		assertTrue(warning.isShowing());
		warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		pick(a, R.id.Spinner_protect_info, 2);
		pick(a, R.id.Spinner_protect_text_size, 5);
		pick(a, R.id.Spinner_protect_text_space, 1);
		pick(a, R.id.Spinner_protect_information_position, 1);
		back(a);
		saved(close(), "protect_take_pic,1", "protect_info,2", "protect_text_size,5", "protect_text_space,1", "protect_info_position,1");

		a = open(R.id.ListView_protect);
		assertEquals(1, picked(a, R.id.Spinner_protect_take_pic));
		assertEquals(2, picked(a, R.id.Spinner_protect_info));
		assertEquals(5, picked(a, R.id.Spinner_protect_text_size));
		assertEquals(1, picked(a, R.id.Spinner_protect_text_space));
		assertEquals(1, picked(a, R.id.Spinner_protect_information_position));
		// Reopening with the saved choice shows no new warning.
		assertSame(warning, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void activeInfoPageSavesItsSettings() throws Exception {
		TestSupport.settings();
		MainActivity a = open(R.id.ListView_active_infobar);
		assertEquals(15, a.setpage);
		check(a, R.id.switch_active_infobar, true);
		check(a, R.id.checkBox_active_infobar_database_1, false);
		pick(a, R.id.Spinner_active_infobar_size, 2);
		pick(a, R.id.spinner_active_infobar_background_color, 0);
		pick(a, R.id.spinner_active_infobar_auto_off, 5);
		pick(a, R.id.Spinner_active_infobar_select_panel_font_size, 6);
		back(a);
		// The second database option was never touched and is saved with its default true.
		saved(close(), "active_infobar_sw,true", "active_infobar_database_1,false", "active_infobar_database_2,true", "active_infobar,2",
				"active_infobar_background_color,0", "active_infobar_select_panel_auto_off_flag,5",
				"active_infobar_select_panel_select_panel_font_size_flag,6");

		a = open(R.id.ListView_active_infobar);
		assertTrue(checked(a, R.id.switch_active_infobar));
		assertFalse(checked(a, R.id.checkBox_active_infobar_database_1));
		assertTrue(checked(a, R.id.checkBox_active_infobar_database_2));
		assertEquals(2, picked(a, R.id.Spinner_active_infobar_size));
		assertEquals(0, picked(a, R.id.spinner_active_infobar_background_color));
		assertEquals(5, picked(a, R.id.spinner_active_infobar_auto_off));
		assertEquals(6, picked(a, R.id.Spinner_active_infobar_select_panel_font_size));
	}

	@Test
	public void trackPageSavesItsSwitch() throws Exception {
		TestSupport.settings();
		MainActivity a = open(R.id.ListView_track);
		assertEquals(16, a.setpage);
		assertTrue(checked(a, R.id.switch_track_record));
		check(a, R.id.switch_track_record, false);
		back(a);
		saved(close(), "track_record_sw,false");

		a = open(R.id.ListView_track);
		assertFalse(checked(a, R.id.switch_track_record));
	}

	private static List<String> services() {
		List<String> asked = new ArrayList<>();
		Intent i;
		// Drains every started service intent; each must target road_recorder_service.
		while ((i = shadowOf((Application) TestSupport.app()).getNextStartedService()) != null) {
			assertEquals(road_recorder_service.class.getName(), i.getComponent().getClassName());
			asked.add(i.getStringExtra("REQ_service"));
		}
		return asked;
	}

	@Test
	public void simulationButtonAsksTheServiceToSimulateAndCloses() throws Exception {
		TestSupport.settings();
		MainActivity a = open(R.id.ListView_custom_simulate);
		assertEquals(17, a.setpage);
		// Opening the page already sent "stop".
		assertEquals(List.of("stop"), services());
		a.findViewById(R.id.button_simulate).performClick();
		assertEquals(List.of("rec_simulate"), services());
		assertTrue(a.isFinishing());
	}

	@Test
	public void stopLocationOptionsPageSavesItsChoices() throws Exception {
		TestSupport.settings();
		MainActivity a = open(R.id.ListView_stop_location);
		assertEquals(18, a.setpage);
		// The status-bar option starts at 1.
		assertEquals(1, picked(a, R.id.Spinner_stop_location_statusbar));
		pick(a, R.id.Spinner_stop_location_statusbar, 0);
		pick(a, R.id.Spinner_stop_location_sound, 1);
		back(a);
		saved(close(), "stop_location_statusbar_flag,0", "stop_location_sound_flag,1");

		a = open(R.id.ListView_stop_location);
		assertEquals(0, picked(a, R.id.Spinner_stop_location_statusbar));
		assertEquals(1, picked(a, R.id.Spinner_stop_location_sound));
	}

	private static AlertDialog uninstall(MainActivity a) {
		a.findViewById(R.id.textView_uninstall).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void uninstallDialogOkAsksAndroidToDeleteThisPackageCancelCloses() throws Exception {
		TestSupport.settings();
		MainActivity a = start();
		AlertDialog dialog = uninstall(a);
		assertEquals("Uninstall", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// Cancel starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());

		dialog = uninstall(a);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		Intent delete = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:com.renrolor.road_recorder_trial", delete.getDataString());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void pagesRelabelInTraditionalChinese() throws Exception {
		// Both the Java locale and the resource qualifier are set, and frames are paused because
		// the panel page opens windows.
		Locale.setDefault(Locale.TAIWAN);
		ShadowChoreographer.setPaused(true);
		TestSupport.settings();
		int[][] pages = {
				{R.id.ListView_ftp, R.id.TextView_ftp}, {R.id.ListView_speedcam, R.id.TextView_speedcam_label},
				{R.id.ListView_adj_panel_position, R.id.button_adj_panel_reset}, {R.id.ListView_protect, R.id.TextView_Protect_setting},
				{R.id.ListView_active_infobar, R.id.TextView_active_infobar_label}, {R.id.ListView_track, R.id.TextView_track_record_label},
				{R.id.ListView_stop_location, R.id.TextView_stop_location_option}, {R.id.ListView_custom_simulate, R.id.button_simulate}};
		String[] labels = {"FTP客戶端", "測速照相", "重置浮動視窗位置", "保護設定", "主動資訊視窗", "記錄軌跡", "停車記錄", "開始模擬"};
		MainActivity a = start();
		for (int i = 0; i < pages.length; i++) {
			((ListView) a.findViewById(pages[i][0])).performItemClick(null, 0, 0);
			idle();
			assertEquals(labels[i], text(a, pages[i][1]));
			if (i == 3) assertEquals("日期時間", ((Spinner) a.findViewById(R.id.Spinner_protect_info)).getItemAtPosition(1));
			if (i == 6) assertEquals("是", ((Spinner) a.findViewById(R.id.Spinner_stop_location_sound)).getItemAtPosition(1));
			// The last page is left open; a fresh activity then shows the Chinese uninstall title.
			if (i < pages.length - 1) back(a);
		}
		a = start();
		assertEquals("移除 Road recorder", shadowOf(uninstall(a)).getTitle().toString());
	}

	private static ShadowSensorManager sensors() {
		return shadowOf((SensorManager) TestSupport.app().getSystemService(Context.SENSOR_SERVICE));
	}

	/**
	 * Writes a settings file with no sensor line, so MainActivity runs the sensor probe; today's
	 * date as first use keeps the trial valid.
	 */
	private static void settingsWithoutSensor() throws Exception {
		OutputStreamWriter out = new OutputStreamWriter(TestSupport.app().openFileOutput("fcsetting.txt", 0));
		out.write("#**first_use_date," + FileUtil.sdf.format(Calendar.getInstance().getTime()) + "\n#**notice_page,false\n");
		out.close();
	}

	private MainActivity startSensing() throws Exception {
		MainActivity a = start();
		// Waits up to five seconds for each probe thread that was started.
		for (Thread t : new Thread[] {a.torie_start_new, a.torie_start}) if (t != null) t.join(5000);
		return a;
	}

	@Test
	public void sensorProbeSavesTheModeFoundAndTheNextStartUsesIt() throws Exception {
		settingsWithoutSensor();
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		MainActivity a = startSensing();
		assertTrue(sensors().hasListener(a.orieSensorEventListener_acc));
		assertTrue(sensors().hasListener(a.orieSensorEventListener_mag));
		// Both sensors answer, so mode 0 is saved.
		saved(close(), "sensor,0");

		// no new probe: a device whose sensors now fail would give mode 1
		sensors().setForceListenersToFail(true);
		a = startSensing();
		// The saved mode is reused and no probe thread is created.
		assertNull(a.torie_start_new);
		saved(close(), "sensor,0");
	}

	@Test
	public void sensorProbeFallsBackToOrientationWhenNoSensorAnswers() throws Exception {
		settingsWithoutSensor();
		sensors().setForceListenersToFail(true);
		startSensing();
		// With no sensor answering, the probe saves mode 1.
		saved(close(), "sensor,1");
	}
}
