/*
 * Robolectric tests for road_recorder_service that send it Intents carrying a REQ_service command
 * string, the way the shortcut activities, set_brightness and the select menu send them. They then
 * check the overlay windows, the shadow MediaRecorder and Camera states, the DATA preferences, the
 * files on the SD card path and the notifications. One ServiceController in sc is reused by every
 * send, so each command reaches the same running service until a test sets sc back to null. A test
 * writes fcsetting.txt with settings before its first send so the service finds the intended
 * options.
 */
package com.renrolor.road_recorder_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import java.io.File;
import java.io.OutputStreamWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** road_recorder_service, sent its REQ_service commands as its callers send them. */
@RunWith(RobolectricTestRunner.class)
public class road_recorder_serviceTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Null until the first send builds the service; setting it back to null makes the next send
	 * build and create a fresh instance.
	 */
	ServiceController<road_recorder_service> sc;
	/**
	 * Windows whose surface callbacks have already been fired, so surfaceCreated runs once per
	 * window even though send scans all windows after every command.
	 */
	Set<View> surfaced = new HashSet<>();
	/**
	 * Start ids count up from 1, one per delivered command.
	 */
	int start_id = 0;
	String video_dir = FileUtil.getSdCardPath() + "/RoadRecorder/Video/";

	// fcsetting.txt as MainActivity.save_sub writes it, inside the trial; a later line wins
	void settings(String... lines) throws Exception {
		// Mode 0 overwrites the file, so each call replaces the previous test settings entirely; a
		// first_use_date of today keeps the trial open.
		OutputStreamWriter out = new OutputStreamWriter(app.openFileOutput("fcsetting.txt", 0));
		out.write("#**first_use_date," + FileUtil.sdf.format(Calendar.getInstance().getTime()) + "\n");
		// The 320x180 size is what the window tests expect to see swapped to 180 wide by 320 high.
		out.write("#**camera_window_size_string,320x180\n");
		// Each extra line gets the same #** prefix, and because a later line wins, a passed
		// first_use_date overrides the default written above.
		for (String line : lines) out.write("#**" + line + "\n");
		out.close();
	}

	road_recorder_service send(String req) {
		return send(new Intent(app, road_recorder_service.class).putExtra("REQ_service", req));
	}

	// runs the command on the running service; then the system creates each new window's surface
	road_recorder_service send(Intent intent) {
		// The first command both builds and creates the service; later commands only swap the
		// Intent on the existing controller.
		if (sc == null) sc = Robolectric.buildService(road_recorder_service.class, intent).create();
		else sc.withIntent(intent);
		sc.startCommand(0, ++start_id);
		// Idling the main looper runs anything the command posted, so windows and recorders exist
		// before they are inspected.
		shadowOf(Looper.getMainLooper()).idle();
		for (View v : views()) {
			SurfaceView sv = v.findViewById(R.id.CameraView);
			if (sv != null && surfaced.add(v)) {
				// The shadow never creates surfaces itself, so the test calls surfaceCreated on
				// each registered callback; it iterates over a copy in case a callback changes the
				// registered list.
				for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(sv).getFakeSurfaceHolder().getCallbacks())) cb.surfaceCreated(sv.getHolder());
			}
		}
		return sc.get();
	}

	road_recorder_service next_service() {
		// getNextStartedService removes the Intent from the queue, so each call delivers the next
		// command an activity or the service started.
		return send(shadowOf(app).getNextStartedService());
	}

	// the service's floating windows (not the activities' own)
	List<View> views() {
		List<View> floating = new ArrayList<>();
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
			// Only TYPE_APPLICATION_OVERLAY windows count, which leaves out windows of activities
			// built by the tests.
			if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) floating.add(v);
		}
		return floating;
	}

	/**
	 * Asserts that the service holds a recorder in the recording state writing an .mp4 under
	 * video_dir, and returns its shadow for further checks.
	 */
	ShadowMediaRecorder recording(road_recorder_service s) {
		assertNotNull(s.mRecorder);
		ShadowMediaRecorder r = shadowOf(s.mRecorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, r.getState());
		assertTrue(r.getOutputPath().startsWith(video_dir) && r.getOutputPath().endsWith(".mp4"));
		return r;
	}

	/**
	 * Takes the recorder and camera captured before the stop, because s.mRecorder is already null
	 * afterwards.
	 */
	void assertStopped(road_recorder_service s, MediaRecorder rec, android.hardware.Camera cam) {
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(rec).getState());
		assertTrue(shadowOf(cam).isReleased());
		assertNull(s.mRecorder);
		assertTrue(views().isEmpty());
	}

	void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// A down and an up 80 ms later, moved by only 2 and 1 pixels, form a short tap rather than
		// a drag.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 60, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 52, 61, 0));
	}

	@Test
	public void start_showsWindowAndRecords_inForeground() throws Exception {
		settings("service,true", "foreground,true");
		// The old video name should move to rec_video_name_before, and the saved 40,70 position
		// should place the window.
		app.getSharedPreferences("DATA", 0).edit().putString("rec_video_name", "/old.mp4").putInt("layoutparams_x_p", 40).putInt("layoutparams_y_p", 70).commit();
		road_recorder_service s = send("start");

		assertEquals(1, views().size());
		View window = views().get(0);
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
		assertEquals(180, lp.width); // portrait: 320x180 swapped
		assertEquals(320, lp.height);
		assertEquals(40, lp.x);
		assertEquals(70, lp.y);
		// The close button is hidden while the service shows the window.
		assertEquals(View.GONE, window.findViewById(R.id.button_close).getVisibility());

		ShadowMediaRecorder r = recording(s);
		assertEquals(MediaRecorder.AudioSource.CAMCORDER, r.getAudioSource());
		assertTrue(shadowOf(s.mCamera).isPreviewing());
		assertEquals(s.mCamera, r.getCamera());
		// The new recording path is stored as rec_video_name.
		assertEquals(r.getOutputPath(), app.getSharedPreferences("DATA", 0).getString("rec_video_name", ""));
		assertEquals("/old.mp4", app.getSharedPreferences("DATA", 0).getString("rec_video_name_before", ""));
		assertNotNull(shadowOf(s).getLastForegroundNotification());
	}

	@Test
	public void start_withMasterSwitchOff_doesNothing() throws Exception {
		// With the master switch off, start creates nothing, and the service stops itself.
		settings("service,false");
		road_recorder_service s = send("start");
		assertTrue(views().isEmpty());
		assertNull(s.mRecorder);
		assertNull(s.mCamera);
		assertTrue(shadowOf(s).isStoppedBySelf());
	}

	@Test
	public void pastTheTrial_noRecording_andTheToast() throws Exception {
		Calendar past = Calendar.getInstance();
		// A first use exactly can_trial_days ago falls outside the trial.
		past.add(Calendar.DAY_OF_MONTH, -MainActivity.can_trial_days);
		settings("first_use_date," + FileUtil.sdf.format(past.getTime()));
		// Every recording entry point must refuse and show the same expiry toast.
		for (String req : new String[] { "start", "rec_start", "rec_toggle", "pop_pause_restart" }) {
			road_recorder_service s = send(req);
			assertNull(s.mRecorder);
			assertNull(s.mCamera);
			assertTrue(views().isEmpty());
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Trial expires\nYou have tried more than the trial period."));
		}
		// No video directory is created when every command is refused.
		assertFalse(new File(video_dir).exists());
	}

	@Test
	public void stop_endsRecording_removesWindow_releasesCamera() throws Exception {
		settings();
		road_recorder_service s = send("start");
		MediaRecorder rec = s.mRecorder;
		android.hardware.Camera cam = s.mCamera;
		recording(s);
		send("stop");
		assertStopped(s, rec, cam);
		// A plain stop leaves stopping to its caller, unlike rec_stop and pop_stop, which stop the
		// service themselves.
		assertFalse(shadowOf(s).isStoppedBySelf());
	}

	@Test
	public void recStart_recStop_recToggle_fromTheShortcuts() throws Exception {
		settings("service,false"); // the shortcuts do not ask the master switch
		Robolectric.buildActivity(rec_start.class).setup();
		// The rec_start activity started the service with its command, which is now delivered.
		road_recorder_service s = next_service();
		assertEquals(1, views().size());
		MediaRecorder rec = s.mRecorder;
		android.hardware.Camera cam = s.mCamera;
		recording(s);

		Robolectric.buildActivity(rec_stop.class).setup();
		next_service();
		assertStopped(s, rec, cam);
		assertTrue(shadowOf(s).isStoppedBySelf());
		// no last known location: no stop location saved
		assertFalse(new File(FileUtil.getSdCardPath() + "/RoadRecorder/Stop_location").exists());

		sc = null; // the stopped service starts anew
		Robolectric.buildActivity(rec_toggle.class).setup();
		s = next_service();
		rec = s.mRecorder;
		cam = s.mCamera;
		recording(s);
		Robolectric.buildActivity(rec_toggle.class).setup();
		next_service();
		assertStopped(s, rec, cam);
	}

	@Test
	public void popStop_fromSelect_savesStopLocation_restoresBrightness() throws Exception {
		// The forced brightness and stop-location status bar options are turned on, so stopping
		// saves a location and posts a notification.
		settings("force_bright_flag,10", "stop_location_statusbar_flag,1");
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
		// Manual mode at level 120 is the state that pop_stop must restore.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(25.03);
		fix.setLongitude(121.56);
		// A last known GPS fix gives the stop a location to save.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		road_recorder_service s = send("start");
		MediaRecorder rec = s.mRecorder;
		android.hardware.Camera cam = s.mCamera;
		// recording started set_brightness with level 255; it reports what was in force
		Intent bright = shadowOf(app).getNextStartedActivity();
		assertEquals(set_brightness.class.getName(), bright.getComponent().getClassName());
		assertEquals("255", bright.getStringExtra("bright_value"));
		Robolectric.buildActivity(set_brightness.class, bright).create();
		// peek leaves the report queued so next_service can deliver it.
		Intent report = shadowOf(app).peekNextStartedService();
		assertEquals("bright_0_120", report.getStringExtra("REQ_service"));
		next_service();
		assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		// a second recording start reports the forced level; the noted one stays
		send("pop_pause_restart");
		send("pop_pause_restart");
		// Pausing and restarting made a new recorder, so the pair checked at the stop must be
		// captured again.
		rec = s.mRecorder;
		cam = s.mCamera;
		Robolectric.buildActivity(set_brightness.class, shadowOf(app).getNextStartedActivity()).create();
		assertEquals("bright_0_255", shadowOf(app).peekNextStartedService().getStringExtra("REQ_service"));
		next_service();

		select menu = Robolectric.buildActivity(select.class).setup().get();
		// Button pop7 of the select menu sends pop_stop.
		menu.findViewById(R.id.button_pop7).performClick();
		assertEquals("pop_stop", shadowOf(app).peekNextStartedService().getStringExtra("REQ_service"));
		next_service();

		String stop_dir = FileUtil.getSdCardPath() + "/RoadRecorder/Stop_location";
		// The first line of location.txt is the latitude and longitude of the fix, separated by a
		// comma and a space.
		assertEquals("25.03, 121.56", new java.util.Scanner(new File(stop_dir, "location.txt")).nextLine());
		assertTrue(new File(stop_dir, "time.txt").exists());
		assertEquals(stop_dir, app.getSharedPreferences("DATA", 0).getString("stop_location_path", ""));
		assertEquals(120, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
		assertStopped(s, rec, cam);
		assertTrue(shadowOf(s).isStoppedBySelf());

		// The stop posts a notification whose tap opens Stop_location_Activity.
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals(R.drawable.stop_location_icon, n.getSmallIcon().getResId());
		assertEquals(Stop_location_Activity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void pauseRestart_protect_showHide_takePic() throws Exception {
		settings();
		road_recorder_service s = send("start");
		MediaRecorder first = s.mRecorder;
		String first_path = recording(s).getOutputPath();
		View window = views().get(0);

		// The first pause releases the recorder but keeps the window.
		send("pop_pause_restart");
		assertNull(s.mRecorder);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(first).getState());
		assertEquals(1, views().size());
		// The restart begins a new file, and the paused file's path becomes rec_video_name_before.
		send("pop_pause_restart");
		assertTrue(s.mRecorder != first);
		recording(s);
		assertEquals(first_path, app.getSharedPreferences("DATA", 0).getString("rec_video_name_before", ""));

		// the recorder's file (the shadow writes none)
		MediaRecorder second = s.mRecorder;
		File video = new File(recording(s).getOutputPath());
		// The test creates the file that the shadow recorder never writes.
		assertTrue(video.createNewFile());
		// Protecting moves the current file into Video_important and restarts recording with a new
		// recorder.
		send("pop_protect_this_video");
		File important = new File(FileUtil.getSdCardPath() + "/RoadRecorder/Video_important", video.getName());
		assertTrue(important.exists());
		assertFalse(video.exists());
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(second).getState());
		assertTrue(s.mRecorder != second);
		recording(s);

		// Hiding shrinks the window to 1 by 1 while recording goes on; showing restores the
		// 180x320 size.
		send("pop_show_hide");
		assertEquals(1, window.getLayoutParams().width);
		assertEquals(1, window.getLayoutParams().height);
		recording(s);
		send("pop_show_hide");
		assertEquals(180, window.getLayoutParams().width);
		assertEquals(320, window.getLayoutParams().height);

		send("pop_take_pic");
		String[] pics = new File(FileUtil.getSdCardPath() + "/RoadRecorder/Picture").list();
		assertEquals(1, pics.length);
		// The picture name is the date and time as four digits, then five two-digit fields, joined
		// by underscores.
		assertTrue(pics[0].matches("\\d{4}_\\d{2}_\\d{2}_\\d{2}_\\d{2}_\\d{2}\\.jpg"));
	}

	@Test
	public void recSimulate_showsSpeedOfEachFix_untilRecToggle() throws Exception {
		settings();
		// The saved x position of the speed window is 15.
		app.getSharedPreferences("DATA", 0).edit().putInt("speedcam_speed_now_x_p", 15).commit();
		road_recorder_service s = send("rec_simulate");
		assertEquals(1, views().size());
		View speed = views().get(0);
		assertEquals(15, ((WindowManager.LayoutParams) speed.getLayoutParams()).x);
		TextView now = speed.findViewById(R.id.textView_speedcam_speed_now);
		assertEquals("0", now.getText().toString());
		// Each second of looper time brings one simulated fix, moving the shown speed from 0 to 18
		// and then to 32.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("18", now.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("32", now.getText().toString());

		send("rec_toggle");
		assertTrue(views().isEmpty());
		assertNull(s.mRecorder);
		// After rec_toggle, another second leaves the text at 32, so the updates have stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("32", now.getText().toString());
	}

	@Test
	public void tapOnPreview_popMenu6_speedDial11() throws Exception {
		// short_touch_flag 6 opens the select menu and 11 opens contact; each case restarts on the
		// same service with new settings.
		String[][] cases = { { "6", select.class.getName() }, { "11", contact.class.getName() } };
		for (String[] c : cases) {
			settings("short_touch_flag," + c[0]);
			send("start");
			tap(views().get(0).findViewById(R.id.CameraView));
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(c[1], started.getComponent().getClassName());
			// The activity is started with FLAG_ACTIVITY_NEW_TASK.
			assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		}
	}
}
