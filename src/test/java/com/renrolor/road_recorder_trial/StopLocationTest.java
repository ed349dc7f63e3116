/*
 * Tests Stop_location_Activity, the screen that shows the last stop's time, place, note, pictures
 * and two videos, and the stop_location helpers that write its files. Before each test,
 * camera_storage_path is pointed at files/sd, and the stop time is set 135 minutes back so the
 * screen shows 2 hours 15 minutes elapsed. stopped() writes time.txt and location.txt into
 * RoadRecorder/Stop_location and stores the folder and video paths in DATA. open() builds the
 * screen and runs 200 ms of posted main-looper work. The screen sends "stop" to the service when
 * opened and "start" when destroyed. The Docs provider maps document ids onto files under
 * files/sd, so the document-based helpers write where the file-based ones read.
 */
package com.renrolor.road_recorder_trial;

import static com.renrolor.road_recorder_trial.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

/** C6 Stop_location_Activity and C7 the stop_location helpers. */
@RunWith(RobolectricTestRunner.class)
public class StopLocationTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * root is files/sd; dir is its RoadRecorder/Stop_location folder, where the helpers write and
	 * the screen reads.
	 */
	File root, dir;
	String stime;
	SharedPreferences data;
	/**
	 * JUnit builds a new instance for each test, so this captures the default before any test
	 * changes it, and locale() restores it.
	 */
	Locale locale = Locale.getDefault();

	@Before
	public void files() throws Exception {
		// A static flag that would otherwise carry its value from one test into the next.
		FileUtil.finish_falg = false;
		root = new File(app.getFilesDir(), "sd");
		dir = new File(root, "RoadRecorder/Stop_location");
		data = app.getSharedPreferences("DATA", 0);
		Calendar stop = Calendar.getInstance();
		// 135 minutes back means the screen must show 2 hours 15 minutes elapsed.
		stop.add(Calendar.MINUTE, -135);
		// Formatted with FileUtil.sdf, the format the screen parses back.
		stime = FileUtil.sdf.format(stop.getTime());
		settings("camera_storage_path," + root);
	}

	@After
	public void locale() {
		Locale.setDefault(locale);
	}

	// the service's stop: time.txt, location.txt, the path in DATA, the two last videos
	void stopped() throws Exception {
		// Writes time.txt and location.txt into root/RoadRecorder/Stop_location, which is dir.
		stop_location.save_stop_location_information(root.getPath(), 25.03, 121.56, stime);
		// v2 is the newest video and v1 the one before it. commit() writes synchronously, so the
		// activity built next sees these values.
		data.edit().putString("stop_location_path", dir.getPath()).putString("rec_video_name", root + "/v2.mp4")
				.putString("rec_video_name_before", root + "/v1.mp4").commit();
	}

	ActivityController<Stop_location_Activity> open() {
		ActivityController<Stop_location_Activity> c = Robolectric.buildActivity(Stop_location_Activity.class, new Intent(app, Stop_location_Activity.class)).setup();
		// Runs the delayed posts due within 200 ms, which fill in the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return c;
	}

	static String text(Stop_location_Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	String service() {
		return shadowOf(app).getNextStartedService().getStringExtra("REQ_service");
	}

	@Test
	public void showsStopAndKeepsNoteOnClose() throws Exception {
		stopped();
		// The note keeps its line break through the save and the load.
		stop_location.save_stop_location_note(dir.getPath(), "level B2\nslot 41");
		File pic = new File(dir, "kept.jpg");
		// A real 8x6 JPEG, so the picture list has one entry whose file exists.
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "jpg", pic);
		// The stored list is ';'-separated and starts with a missing file. The assertions below
		// expect that entry to be dropped from the preference and from the thumbnails.
		data.edit().putString("stop_location_custom_pic", root + "/gone.jpg;" + pic + ";").commit();
		ActivityController<Stop_location_Activity> c = open();
		Stop_location_Activity a = c.get();
		assertEquals("stop", service());
		// 135 minutes shows as hours and minutes, "2 : 15", after the stop time and a line break.
		assertEquals(stime + "\nElapsed time : 2 : 15", text(a, R.id.textView_stop_time));
		assertEquals("Lat, Lon : 25.03, 121.56", text(a, R.id.textView_stop_latlon));
		assertEquals("level B2\nslot 41", text(a, R.id.editText_stop_user_info));
		assertEquals(root + "/v2.mp4", shadowOf((VideoView) a.findViewById(R.id.videoView_stop_video)).getVideoPath());
		assertEquals(root + "/v1.mp4", shadowOf((VideoView) a.findViewById(R.id.VideoView_stop_video_before)).getVideoPath());
		assertEquals(pic + ";", data.getString("stop_location_custom_pic", ""));
		LinearLayout pics = a.findViewById(R.id.linearlayout_stop_location_image_group);
		assertEquals(1, pics.getChildCount());
		// The thumbnail's tag is the picture's path.
		assertEquals(pic.getPath(), pics.getChildAt(0).getTag());

		a.findViewById(R.id.button_stop_latlon_googlemap).performClick();
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals("com.google.android.apps.maps", map.getPackage());
		// Only the start and the end of the map URL are checked.
		assertTrue(map.getDataString(), map.getDataString().startsWith("http://maps.google.com/maps?q=loc:25.03,") && map.getDataString().endsWith("121.56"));

		((EditText) a.findViewById(R.id.editText_stop_user_info)).setText("level B3");
		// Destroying the screen sends "start" and saves the edited note to disk.
		c.pause().stop().destroy();
		assertEquals("start", service());
		assertEquals("level B3", stop_location.load_stop_location_note(dir.getPath()));
		// A newly opened screen reads the note saved on destroy.
		assertEquals("level B3", text(open().get(), R.id.editText_stop_user_info));
	}

	@Test
	public void takesPictureByVolumeKeyAndShowsPreviewWhenCovered() throws Exception {
		stopped();
		SensorManager sm = (SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
		// The proximity sensor is added before the screen opens, so the screen can find it.
		Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		shadowOf(sm).addSensor(proximity);
		Stop_location_Activity a = open().get();
		SurfaceView preview = a.findViewById(R.id.surfaceView_stop_location_takepic);
		// Iterates over a copy in case a callback changes the list. surfaceCreated is where the
		// screen opens its camera.
		for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) cb.surfaceCreated(preview.getHolder());
		// mCamera is private, so it is read through reflection.
		Camera camera = ReflectionHelpers.getField(a, "mCamera");

		a.findViewById(R.id.button_stop_location_takepic).performClick();
		assertTrue(shadowOf(camera).hasRequestedAutoFocus());

		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// A repeat of the key (repeat count 1) between the first press and the release; the count
		// below expects only one picture.
		a.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, 1));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
		String[] pics = data.getString("stop_location_custom_pic", "").split(";");
		assertEquals(1, pics.length);
		// The picture is saved in the stop folder, and its file exists.
		assertTrue(pics[0], pics[0].startsWith(dir + "/") && new File(pics[0]).exists());

		// Waits for both of the screen's threads to end before the sensor event is sent.
		a.tproxi_stop.join();
		a.tproxie.join();
		// A distance of 0 means the sensor is covered.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] { 0 }).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Covering the sensor must leave the system brightness at 128.
		assertEquals(128, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void previewSurfaceWithoutCameraKeepsTheScreen() throws Exception {
		stopped();
		Stop_location_Activity a = open().get();
		// the recorder still holds the camera, so the open in surfaceCreated failed and left none
		ReflectionHelpers.setField(a, "mCamera", null);
		SurfaceView preview = a.findViewById(R.id.surfaceView_stop_location_takepic);
		// A 640x480 surface change with no camera must leave previewing false and the stop details
		// still shown.
		for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) cb.surfaceChanged(preview.getHolder(), 0, 640, 480);
		assertEquals(false, a.previewing);
		assertEquals("Lat, Lon : 25.03, 121.56", text(a, R.id.textView_stop_latlon));
	}

	@Test
	public void noDataNoticeClosesTheScreen() {
		// Only the folder path is stored, and no time or location files are written, so the screen
		// has nothing to show.
		data.edit().putString("stop_location_path", dir.getPath()).commit();
		Stop_location_Activity a = open().get();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Data source", shadowOf(notice).getTitle().toString());
		assertEquals(View.GONE, a.findViewById(R.id.videoView_stop_video).getVisibility());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// 100 ms of looper time lets the screen finish after the button is clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(a.isFinishing());
	}

	@Test
	public void pastTheTrialShowsTheNoticeAndNoVideos() throws Exception {
		stopped();
		Calendar first = Calendar.getInstance();
		first.add(Calendar.DAY_OF_MONTH, -3);
		// The storage path is given again, together with a first use date three days back, which
		// the assertions treat as past the trial.
		settings("camera_storage_path," + root, "first_use_date," + FileUtil.sdf.format(first.getTime()));
		Stop_location_Activity a = open().get();
		assertEquals("Trial expires", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(View.GONE, a.findViewById(R.id.videoView_stop_video).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.VideoView_stop_video_before).getVisibility());
		// Past the trial, the screen leaves the coordinates blank and hides both videos.
		assertEquals("", text(a, R.id.textView_stop_latlon));
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void chineseElapsedTimeShowsHoursOnlyWhenAny() throws Exception {
		Locale.setDefault(Locale.TAIWAN);
		stopped();
		// 135 minutes shows both hour and minute parts in Chinese.
		assertEquals(stime + "\n經過時間 : 2小時 15分", text(open().get(), R.id.textView_stop_time));
		Calendar stop = Calendar.getInstance();
		stop.add(Calendar.MINUTE, -7);
		stime = FileUtil.sdf.format(stop.getTime());
		// Rewrites time.txt with a stop 7 minutes back.
		stopped();
		// With 0 hours, only the minute part is shown.
		assertEquals(stime + "\n經過時間 : 7分", text(open().get(), R.id.textView_stop_time));
	}

	@Test
	public void helpersWriteStopFilesAndNote() throws Exception {
		stop_location.save_stop_location_information(root.getPath(), 25.03, 121.56, stime);
		// A second save replaces the first, so both files hold only the latest values.
		stop_location.save_stop_location_information(root.getPath(), 24.5, 120.25, "2024/03/01 08:00:00");
		assertEquals("24.5, 120.25", read(new File(dir, "location.txt")));
		assertEquals("2024/03/01 08:00:00", read(new File(dir, "time.txt")));
		// With no note saved, the helper returns an empty string.
		assertEquals("", stop_location.load_stop_location_note(dir.getPath()));
		File other = new File(root, "new/dir");
		// Saving a note into a missing folder creates it, and a later save replaces the note.
		stop_location.save_stop_location_note(other.getPath(), "a\nb");
		stop_location.save_stop_location_note(other.getPath(), "c");
		assertEquals("c", stop_location.load_stop_location_note(other.getPath()));
	}

	@Test
	public void helpersWriteThroughSdCardDocuments() throws Exception {
		// Registers Docs under the sd.docs authority for this test.
		Robolectric.setupContentProvider(Docs.class, "sd.docs");
		// Tree root "SD:" maps to files/sd through Docs.file.
		Uri tree = DocumentsContract.buildTreeDocumentUri("sd.docs", "SD:");
		ContentResolver cr = app.getContentResolver();
		// Returns the stop folder's document URI, which is also stored in DATA along with the
		// RoadRecorder folder's URI.
		Uri stop = stop_location.save_stop_location_information_lollipop(app, cr, tree.toString(), null, null, root.getPath(), 25.03, 121.56, stime);
		assertEquals("25.03, 121.56", read(new File(dir, "location.txt")));
		assertEquals(stime, read(new File(dir, "time.txt")));
		assertEquals(stop.toString(), data.getString("extsd_Stop_location_Uri", ""));
		Uri recorder = Uri.parse(data.getString("extsd_RoadRecorder_Uri", ""));
		// Passes the URIs from the first call so the note is written into the same stop folder.
		stop_location.save_stop_location_note_lollipop(app, cr, tree.toString(), recorder, stop, root.getPath(), "level B2");
		assertEquals("level B2", stop_location.load_stop_location_note(dir.getPath()));
		Uri info = DocumentsContract.buildDocumentUriUsingTree(tree, "SD:RoadRecorder/Custom/info_define.txt");
		stop_location.save_now_latlon_lollipop(app, cr, tree.toString(), recorder, null, root.getPath(), 25.03, 121.56, "t1", info);
		// Each call appends one line of the form "lat; lon; label, time;", so two calls leave two
		// lines in the file.
		stop_location.save_now_latlon_lollipop(app, cr, tree.toString(), recorder, null, root.getPath(), 24.5, 120.25, "t2", info);
		assertEquals("25.03; 121.56; 使用者定位, t1;\n24.5; 120.25; 使用者定位, t2;\n", read(new File(root, "RoadRecorder/Custom/info_define.txt")));
	}

	/** Stand-in for the SD card's documents provider: a document id "SD:a/b" is the file sd/a/b of the app's files. */
	public static class Docs extends ContentProvider {
		/**
		 * Maps an id to a file by the text after its first ':'; for example,
		 * "SD:RoadRecorder/time.txt" becomes files/sd/RoadRecorder/time.txt.
		 */
		File file(String id) {
			return new File(getContext().getFilesDir(), "sd/" + id.substring(id.indexOf(':') + 1));
		}

		@Override
		public Bundle call(String method, String arg, Bundle in) {
			Uri parent = in.getParcelable(DocumentsContract.EXTRA_URI);
			String id = parent.getPathSegments().size() > 2 ? DocumentsContract.getDocumentId(parent) : DocumentsContract.getTreeDocumentId(parent);
			String mime = in.getString(DocumentsContract.Document.COLUMN_MIME_TYPE);
			String child = id + (id.endsWith(":") ? "" : "/") + in.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME) + (mime.equals("text/plain") ? ".txt" : "");
			File f = file(child);
			if (mime.equals(DocumentsContract.Document.MIME_TYPE_DIR)) f.mkdirs();
			Bundle out = new Bundle();
			out.putParcelable(DocumentsContract.EXTRA_URI, DocumentsContract.buildDocumentUriUsingTree(parent, child));
			return out;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
		}

		/**
		 * These members complete the ContentProvider contract; the helpers under test reach Docs
		 * only through call and openFile.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/**
	 * Reads the whole file as UTF-8, which the Chinese label check needs.
	 */
	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
