/*
 * Runs the recorder as an Android service whose only input is the String extra "REQ_service" on
 * each start intent; onStartCommand re-reads fcsetting.txt through load_sub on every call and then
 * dispatches to one handler per command. A recording needs the floating preview window:
 * rec_start_sub creates it and marks the recording as pending, surfaceCreated opens the camera and
 * starts it, and surfaceDestroyed stops it and frees the camera. pop_stop_sub finishes a session
 * by saving the last known location, restoring a brightness noted from a "bright_" command,
 * removing the windows and stopping the service. The simulation mode shows the third field of each
 * line of a raw resource in a second floating window, one line per second on the main looper.
 */
package com.renrolor.road_recorder_trial;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Recorder service. Every screen, shortcut and the pop-up menu sends its work here as a String
 * extra "REQ_service". Recording runs in a floating preview window (layout main); the camera is
 * opened once the window's surface exists, and a recording asked for before that starts then.
 */
public class road_recorder_service extends Service implements SurfaceHolder.Callback {
	// settings from fcsetting.txt (load_sub), defaults as in MainActivity
	boolean enable_all_service = true;
	/**
	 * Honoured only on "start" and only while on_trial_and_full holds.
	 */
	boolean run_in_foreground = false;
	String first_use_date = "";
	String storage_path = "";
	String window_size_string = "320x180";
	String cp_shortcut_path = "";
	int rec_audio_flag = 0;
	int force_bright_flag = 0;
	/**
	 * Action for a tap on the preview, as numbered in short_touch_sub; 6 opens the select screen.
	 */
	int short_touch_flag = 6;
	int stop_location_statusbar_flag = 1;
	/**
	 * Recomputed by load_sub on every command; when false, rec_start_sub only shows the trial
	 * toast.
	 */
	boolean on_trial_and_full = true;

	WindowManager mWindowManager;
	View mFloatView;
	WindowManager.LayoutParams mLayoutParams;
	SurfaceView cameraView;
	boolean surface_ready = false;
	boolean rec_wanted = false; // a recording waits for the surface
	/**
	 * True while show_hide_sub has shrunk the preview to 1x1; stop_all_sub and createView_window
	 * reset it.
	 */
	boolean window_hidden = false;
	Camera mCamera;
	MediaRecorder mRecorder;
	/**
	 * Path of the last recording that started; protect_sub moves this file, and stopping does not
	 * clear it.
	 */
	String rec_video_name = "";

	// brightness in force before set_brightness changed it, from "bright_M_V"; -1: none noted
	int bright_mode = -1;
	/**
	 * Paired with bright_mode; pop_stop_sub writes both back to the system settings.
	 */
	int bright_value = 0;

	// tap detection on the preview
	float x_touch_org = 0;
	float y_touch_org = 0;
	boolean move_touch = false;
	/**
	 * Pixels the pointer may move away from the ACTION_DOWN point on either axis and still count
	 * as a tap.
	 */
	int touch_length = 10;

	// simulation
	View speedcam_speed_now_fw;
	ArrayList<String> simulate_fix;
	/**
	 * Grows by one each tick and is taken modulo the list size, so the fixes repeat from the
	 * start.
	 */
	int simulate_index = 0;
	/**
	 * Non-null exactly while a simulation runs; rec_toggle tests it to decide what to stop.
	 */
	Handler simulate_handler;

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Loading on every command lets a changed fcsetting.txt take effect without restarting the
		// service, and it re-checks the trial each time.
		load_sub();
		String req = "";
		// A null intent throws here and leaves req empty, as a missing extra does; an empty req
		// matches no command and the call only returns.
		try { req = intent.getStringExtra("REQ_service"); } catch (Exception e) {}
		if (req == null) req = "";

		if (req.equals("start")) {
			if (enable_all_service) {
				// With the trial expired, "start" still reaches rec_start_sub, which then only
				// shows the toast.
				if (run_in_foreground && on_trial_and_full) start_foreground_sub();
				rec_start_sub();
			} else {
				stopSelf();
			}
		} else if (req.equals("stop")) {
			stop_all_sub();
		} else if (req.equals("rec_start")) {
			rec_start_sub();
		} else if (req.equals("rec_stop") || req.equals("pop_stop")) {
			pop_stop_sub();
		} else if (req.equals("rec_toggle")) {
			// A running simulation wins: it is stopped even when a recording also runs. Otherwise
			// the recording is toggled, and note that pop_stop_sub also stops the whole service.
			if (simulate_handler != null) stop_simulate_sub();
			else if (mRecorder != null) pop_stop_sub();
			else rec_start_sub();
		} else if (req.equals("pop_pause_restart")) {
			pause_restart_sub();
		} else if (req.equals("pop_protect_this_video")) {
			protect_sub();
		} else if (req.equals("pop_show_hide")) {
			show_hide_sub();
		} else if (req.equals("pop_take_pic")) {
			take_pic_sub();
		} else if (req.indexOf("bright_") == 0 && bright_mode < 0) {
			try {
				String[] b = req.split("_");
				bright_value = Integer.valueOf(b[2]);
				bright_mode = Integer.valueOf(b[1]);
			} catch (Exception e) {}
		} else if (req.equals("rec_simulate")) {
			start_simulate_sub();
		}
		// The system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Releases the camera and removes the windows even when no stop command came first.
		stop_all_sub();
		super.onDestroy();
	}

	//---------------------------------------------------------------- recording
	public void rec_start_sub() {
		// An expired trial shows the toast in Chinese or English by the display language of the
		// default locale and opens no window.
		if (!on_trial_and_full) {
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				Toast.makeText(this, "試用期滿\n您已超過試用期限.\n若您使用滿意, 懇請購買正式版, 謝謝.", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "Trial expires\nYou have tried more than the trial period.\nIf you are satisfied with the use, please purchase the official version, thank you.", Toast.LENGTH_LONG).show();
			}
			return;
		}
		// A second start while recording is ignored.
		if (mRecorder != null) return;
		// If the window exists but its surface is not ready yet, createView_window returns at once
		// and the pending flag is picked up by surfaceCreated.
		if (mFloatView != null && surface_ready) {
			start_rec_sub();
		} else {
			rec_wanted = true;
			createView_window();
		}
	}

	public void open_camera_sub() {
		// Opens at most once; on any failure mCamera stays null, which callers test.
		if (mCamera != null) return;
		try {
			mCamera = Camera.open();
			mCamera.setPreviewDisplay(cameraView.getHolder());
			mCamera.startPreview();
		} catch (Exception e) {
			if (mCamera != null) { try { mCamera.release(); } catch (Exception e1) {} }
			mCamera = null;
		}
	}

	public void start_rec_sub() {
		// Needed when start_rec_sub is reached through the pending path before the camera opened.
		open_camera_sub();
		if (mCamera == null || mRecorder != null) return;
		try {
			File myDataPath = new File(storage_path + "/RoadRecorder/Video");
			if (!myDataPath.exists()) myDataPath.mkdirs();
			String new_name = myDataPath.getPath() + "/" + FileUtil.Date_format_.format(Calendar.getInstance().getTime()) + ".mp4";
			// The recorded frame size is taken from the current preview size so both match.
			Camera.Size size = mCamera.getParameters().getPreviewSize();
			// The camera must be unlocked before MediaRecorder.setCamera; every failure path and
			// stop_rec_sub lock it again.
			mCamera.unlock();
			mRecorder = new MediaRecorder();
			mRecorder.setCamera(mCamera);
			// rec_audio_flag 0: with sound, 1: without
			if (rec_audio_flag != 1) mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			// MediaRecorder requires sources before the output format, encoders and size after it,
			// and prepare before start; reordering these lines makes it throw.
			mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			if (rec_audio_flag != 1) mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			mRecorder.setVideoSize(size.width, size.height);
			// The name comes from the second-resolution timestamp, so two starts within the same
			// second produce the same path.
			mRecorder.setOutputFile(new_name);
			mRecorder.setPreviewDisplay(cameraView.getHolder().getSurface());
			mRecorder.prepare();
			mRecorder.start();
			// Set only after start succeeded, so a failed attempt keeps the previous name.
			rec_video_name = new_name;
		} catch (Exception e) {
			// On failure nothing is written to the preferences and brightness is not forced.
			if (mRecorder != null) { try { mRecorder.release(); } catch (Exception e1) {} }
			mRecorder = null;
			try { mCamera.lock(); } catch (Exception e1) {}
			return;
		}
		// Stop_location_Activity plays these two
		SharedPreferences settings = getSharedPreferences("DATA", 0);
		// The old name must be copied to "_before" before the new one overwrites it.
		settings.edit().putString("rec_video_name_before", settings.getString("rec_video_name", "")).commit();
		settings.edit().putString("rec_video_name", rec_video_name).commit();

		// force page's list: 1 auto, 2 level 0, 3 level 31 ... 10 level 255
		if (force_bright_flag > 0) {
			// The flag maps to a level as (flag - 2) * 32 - 1: flag 3 gives 31, flag 6 gives 127,
			// flag 10 gives 255.
			Intent brightness = new Intent(this, set_brightness.class);
			if (force_bright_flag == 1) brightness.putExtra("bright_value", "auto");
			else if (force_bright_flag == 2) brightness.putExtra("bright_value", "0");
			else brightness.putExtra("bright_value", String.valueOf((force_bright_flag - 2) * 32 - 1));
			start_activity_sub(brightness);
		}
	}

	public void stop_rec_sub() {
		// No-op when nothing records, so it is called freely from several teardown paths.
		if (mRecorder == null) return;
		// stop can throw when the recorder received no data yet; release and the relock still run.
		try { mRecorder.stop(); } catch (Exception e) {}
		try { mRecorder.release(); } catch (Exception e) {}
		mRecorder = null;
		try { mCamera.lock(); } catch (Exception e) {}
	}

	public void pause_restart_sub() {
		// Pausing keeps the window and the preview; resuming starts a new file with a new
		// timestamp.
		if (mRecorder != null) stop_rec_sub();
		else rec_start_sub();
	}

	public void protect_sub() {
		if (mRecorder == null) return;
		// Stopping first finalizes the file before it is moved.
		stop_rec_sub();
		try {
			File myDataPath = new File(storage_path + "/RoadRecorder/Video_important");
			if (!myDataPath.exists()) myDataPath.mkdirs();
			File important = new File(myDataPath, new File(rec_video_name).getName());
			// renameTo only moves within one filesystem; the preference is updated only when the
			// move succeeded.
			if (new File(rec_video_name).renameTo(important)) {
				getSharedPreferences("DATA", 0).edit().putString("rec_video_name", important.getPath()).commit();
			}
		} catch (Exception e) {}
		// Recording resumes at once into a new file.
		rec_start_sub();
	}

	public void take_pic_sub() {
		// With no camera open, the null camera throws here and is ignored, so no picture is taken.
		try {
			File myDataPath = new File(storage_path + "/RoadRecorder/Picture");
			if (!myDataPath.exists()) myDataPath.mkdirs();
			// The name is fixed when asked for, while the bytes are written later in the callback.
			final String pic_name = myDataPath.getPath() + "/" + FileUtil.Date_format_.format(Calendar.getInstance().getTime()) + ".jpg";
			mCamera.takePicture(null, null, new Camera.PictureCallback() {
				public void onPictureTaken(byte[] data, Camera camera) {
					try {
						FileOutputStream out = new FileOutputStream(pic_name);
						out.write(data);
						out.close();
					} catch (Exception e) {}
					// a picture stops the preview unless a recording runs
					try { if (mRecorder == null) camera.startPreview(); } catch (Exception e) {}
				}
			});
		} catch (Exception e) {}
	}

	public void pop_stop_sub() {
		// Order matters: the file is finalized, the location saved, and the brightness restored
		// before the window and camera go and the service ends.
		stop_rec_sub();
		save_stop_location_sub();
		if (bright_mode >= 0) {
			try {
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, bright_mode);
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, bright_value);
			} catch (Exception e) {}
			bright_mode = -1;
		}
		stop_all_sub();
		stopSelf();
	}

	// ends recording and simulation, removes the windows and releases the camera
	public void stop_all_sub() {
		// Cleared so a pending start cannot fire from a surface of a window being removed.
		rec_wanted = false;
		stop_rec_sub();
		stop_simulate_sub();
		if (mFloatView != null) {
			// Removing the view normally destroys its surface, whose callback releases the camera;
			// the camera block below covers the case where that has not happened.
			try { mWindowManager.removeView(mFloatView); } catch (Exception e) {}
			mFloatView = null;
		}
		surface_ready = false;
		window_hidden = false;
		if (mCamera != null) {
			try { mCamera.stopPreview(); } catch (Exception e) {}
			try { mCamera.release(); } catch (Exception e) {}
			mCamera = null;
		}
		// Also drops notification 1; harmless when the service never went to the foreground.
		try { stopForeground(true); } catch (Exception e) {}
	}

	//---------------------------------------------------------------- stop location
	public void save_stop_location_sub() {
		try {
			LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
			// GPS is preferred, then the network provider; with neither fix nothing is saved and
			// no notification is posted.
			Location loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (loc == null) loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (loc == null) return;
			stop_location.save_stop_location_information(storage_path, loc.getLatitude(), loc.getLongitude(), FileUtil.sdf.format(Calendar.getInstance().getTime()));
			// Stop_location_Activity reads this folder path.
			getSharedPreferences("DATA", 0).edit().putString("stop_location_path", storage_path + "/RoadRecorder/Stop_location").commit();
			if (stop_location_statusbar_flag > 0) {
				// Posted as id 2, separate from the foreground id 1, so both can show; a tap opens
				// Stop_location_Activity and removes the notification.
				PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, Stop_location_Activity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				String title = (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) ? "停車記錄" : "Stop location";
				((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(2, notification_sub(R.drawable.stop_location_icon, title, pi));
			}
		} catch (Exception e) {}
	}

	public Notification notification_sub(int icon, CharSequence title, PendingIntent pi) {
		Notification.Builder nb;
		// Created on every call; repeating the same channel id adds no second channel.
		if (Build.VERSION.SDK_INT >= 26) {
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("road_recorder", getText(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			nb = new Notification.Builder(this, "road_recorder");
		} else {
			nb = new Notification.Builder(this);
		}
		nb.setSmallIcon(icon).setContentTitle(title);
		// The foreground notification passes null and so has no tap action.
		if (pi != null) nb.setContentIntent(pi).setAutoCancel(true);
		return nb.build();
	}

	public void start_foreground_sub() {
		try {
			Notification n = notification_sub(R.drawable.ic_launcher, getText(R.string.app_name), null);
			startForeground(1, n);
		} catch (Exception e) {}
	}

	//---------------------------------------------------------------- windows
	// window parameters as in MainActivity.createView_window; position from DATA's <key>_x_l/_y_l
	// (landscape) or <key>_x_p/_y_p (portrait)
	public WindowManager.LayoutParams window_params(String key) {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		// TYPE_SYSTEM_ERROR is refused to apps from Android 8 on
		if (Build.VERSION.SDK_INT >= 26) lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		else lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		lp.format = PixelFormat.RGBA_8888;
		// Not focusable, so keys and focus stay with whatever app lies beneath the overlay.
		lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		lp.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
		// For example key "layoutparams" in landscape reads "layoutparams_x_l"; a missing key puts
		// the window at the top-left corner.
		String o = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ? "_l" : "_p";
		SharedPreferences settings = getSharedPreferences("DATA", 0);
		lp.x = settings.getInt(key + "_x" + o, 0);
		lp.y = settings.getInt(key + "_y" + o, 0);
		return lp;
	}

	// "WxH" for landscape, swapped in portrait
	public void set_window_size_sub() {
		try {
			// "320x180" gives 320 by 180 in landscape and 180 by 320 in portrait; a malformed
			// string leaves the current size, which is full-size on a new LayoutParams.
			String[] win_size = window_size_string.split("x");
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mLayoutParams.width = Integer.valueOf(win_size[0]);
				mLayoutParams.height = Integer.valueOf(win_size[1]);
			} else {
				mLayoutParams.width = Integer.valueOf(win_size[1]);
				mLayoutParams.height = Integer.valueOf(win_size[0]);
			}
		} catch (Exception e) {}
	}

	public void createView_window() {
		// Only one preview window exists at a time.
		if (mFloatView != null) return;
		try {
			mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			mFloatView = LayoutInflater.from(this).inflate(R.layout.main, null);
			cameraView = (SurfaceView) mFloatView.findViewById(R.id.CameraView);
			// Registered before addView so that surfaceCreated is not missed.
			cameraView.getHolder().addCallback(this);
			cameraView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// A down at (100,100) followed by an up at (105,108) stays within 10 pixels
					// and counts as a tap; an up at (100,115) has moved and does not.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						x_touch_org = event.getRawX();
						y_touch_org = event.getRawY();
						move_touch = false;
					} else if (Math.abs(event.getRawX() - x_touch_org) > touch_length || Math.abs(event.getRawY() - y_touch_org) > touch_length) {
						move_touch = true;
					}
					if (event.getAction() == MotionEvent.ACTION_UP && !move_touch) short_touch_sub(short_touch_flag);
					// Consuming every event is what keeps the later MOVE and UP events coming to
					// this listener.
					return true;
				}
			});
			int[] buttons = { R.id.button_close, R.id.button_min, R.id.Button_take_pic, R.id.button_torch, R.id.Button_close_p, R.id.Button_min_p, R.id.Button_take_pic_p, R.id.button_torch_p };
			for (int id : buttons) {
				// Each id is hidden separately so that one missing from the layout does not stop
				// the rest.
				try { mFloatView.findViewById(id).setVisibility(View.GONE); } catch (Exception e) {}
			}
			mLayoutParams = window_params("layoutparams");
			set_window_size_sub();
			window_hidden = false;
			mWindowManager.addView(mFloatView, mLayoutParams);
		} catch (Exception e) {
			// A failed window leaves rec_wanted set, so the next rec_start_sub tries to create it
			// again.
			mFloatView = null;
		}
	}

	// hides the preview by shrinking it to 1x1, so its surface and the recording go on
	public void show_hide_sub() {
		if (mFloatView == null) return;
		// Shrinking to 1x1 keeps the surface alive so a recording goes on; showing again re-reads
		// the configured size for the current orientation.
		window_hidden = !window_hidden;
		if (window_hidden) {
			mLayoutParams.width = 1;
			mLayoutParams.height = 1;
		} else {
			set_window_size_sub();
		}
		try { mWindowManager.updateViewLayout(mFloatView, mLayoutParams); } catch (Exception e) {}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Fires once the window is added; a camera opened here is reused by start_rec_sub.
		surface_ready = true;
		open_camera_sub();
		// The pending flag is cleared before starting so the recording starts only once.
		if (rec_wanted) {
			rec_wanted = false;
			start_rec_sub();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Without a surface the recorder and preview cannot continue, so both stop; a later
		// surface opens the camera again.
		surface_ready = false;
		stop_rec_sub();
		if (mCamera != null) {
			try { mCamera.stopPreview(); mCamera.release(); } catch (Exception e) {}
			mCamera = null;
		}
	}

	// the gesture page's short-touch list; 9 (mobile data, needs root) is left out
	public void short_touch_sub(int flag) {
		// Failures, such as no open camera for autofocus or an unparsable shortcut, are ignored;
		// flag 8 flips auto-rotate between 0 and 1, and unknown flags do nothing.
		try {
			if (flag == 1) take_pic_sub();
			else if (flag == 2) protect_sub();
			else if (flag == 3) pause_restart_sub();
			else if (flag == 4) pop_stop_sub();
			else if (flag == 5) show_hide_sub();
			else if (flag == 6) start_activity_sub(new Intent(this, select.class));
			else if (flag == 7) mCamera.autoFocus(null);
			else if (flag == 8) Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) ? 0 : 1);
			else if (flag == 10) start_activity_sub(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
			else if (flag == 11) start_activity_sub(new Intent(this, contact.class));
			else if (flag == 12) start_activity_sub(Intent.parseUri(cp_shortcut_path, 0));
		} catch (Exception e) {}
	}

	public void start_activity_sub(Intent intent) {
		try {
			// Needed to start an activity from a service context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {}
	}

	//---------------------------------------------------------------- simulation
	// res/raw/custom_simulate: one fix a line, "lat,lon,speed"
	public void start_simulate_sub() {
		// A second request while one runs is ignored.
		if (simulate_handler != null) return;
		simulate_fix = new ArrayList<String>();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.custom_simulate)));
			String line;
			while ((line = br.readLine()) != null) {
				// Lines with fewer than three comma-separated fields are skipped.
				if (line.split(",").length >= 3) simulate_fix.add(line);
			}
			br.close();
		} catch (Exception e) {}
		try {
			mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			speedcam_speed_now_fw = LayoutInflater.from(this).inflate(R.layout.speedcam_speed_now, null);
			WindowManager.LayoutParams lp = window_params("speedcam_speed_now");
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			mWindowManager.addView(speedcam_speed_now_fw, lp);
		} catch (Exception e) {}
		simulate_index = 0;
		// Posting on the main looper keeps the text updates on the UI thread.
		simulate_handler = new Handler(Looper.getMainLooper());
		simulate_handler.post(simulate_run);
	}

	Runnable simulate_run = new Runnable() {
		public void run() {
			try {
				// With three fixes, index 4 shows fix 1. An empty list makes the modulo throw; the
				// error is ignored and the tick is still scheduled.
				String[] fix = simulate_fix.get(simulate_index % simulate_fix.size()).split(",");
				((TextView) speedcam_speed_now_fw.findViewById(R.id.textView_speedcam_speed_now)).setText(fix[2].trim());
				simulate_index++;
			} catch (Exception e) {}
			// Keeps ticking once a second until stop_simulate_sub clears the handler;
			// removeCallbacks there drops the tick already queued.
			if (simulate_handler != null) simulate_handler.postDelayed(simulate_run, 1000);
		}
	};

	public void stop_simulate_sub() {
		// Running is tested by the handler being non-null, so it is cleared here.
		if (simulate_handler != null) simulate_handler.removeCallbacks(simulate_run);
		simulate_handler = null;
		if (speedcam_speed_now_fw != null) {
			try { mWindowManager.removeView(speedcam_speed_now_fw); } catch (Exception e) {}
			speedcam_speed_now_fw = null;
		}
	}

	//---------------------------------------------------------------- settings and trial
	public void load_sub() {
		try {
			// Each line is "#**key,value". The fields are not reset first, so a key missing from
			// the file keeps the value of the previous call, and an exception, such as a
			// non-numeric flag, abandons the rest of the file while keeping what was read.
			InputStream ilayout = openFileInput("fcsetting.txt");
			if (ilayout != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(ilayout);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString;
				while ((receiveString = bufferedReader.readLine()) != null) {
					// "#**rec_audio_flag,1" gives "1"; a line without a comma yields the whole
					// line as the value.
					String value = receiveString.substring(receiveString.indexOf(",") + 1).trim();
					if (receiveString.indexOf("#**service,") == 0) enable_all_service = Boolean.valueOf(value);
					else if (receiveString.indexOf("#**foreground,") == 0) run_in_foreground = Boolean.valueOf(value);
					else if (receiveString.indexOf("#**first_use_date,") == 0) first_use_date = value;
					else if (receiveString.indexOf("#**camera_storage_path,") == 0) storage_path = value;
					else if (receiveString.indexOf("#**camera_window_size_string,") == 0) window_size_string = value;
					else if (receiveString.indexOf("#**cp_shortcut_path,") == 0) cp_shortcut_path = value;
					else if (receiveString.indexOf("#**rec_audio_flag,") == 0) rec_audio_flag = Integer.valueOf(value);
					else if (receiveString.indexOf("#**force_bright_flag,") == 0) force_bright_flag = Integer.valueOf(value);
					else if (receiveString.indexOf("#**short_touch_flag,") == 0) short_touch_flag = Integer.valueOf(value);
					else if (receiveString.indexOf("#**stop_location_statusbar_flag,") == 0) stop_location_statusbar_flag = Integer.valueOf(value);
				}
				bufferedReader.close();
				inputStreamReader.close();
			}
			ilayout.close();
		} catch (Exception e) {}
		// An empty path falls back to the primary external storage root.
		if (storage_path.trim().length() == 0) storage_path = FileUtil.getSdCardPath();

		// as Stop_location_Activity: the trial holds from day 0 up to, not including, can_trial_days
		if (MainActivity.trial_mode) {
			if (first_use_date.trim().length() > 0) {
				// A first use three calendar days ago gives 3, inside the trial while 3 is below
				// can_trial_days; a date in the future or an unparsable one gives a negative count
				// and ends the trial.
				long after_day = FileUtil.calc_time_day(first_use_date, FileUtil.sdf.format(Calendar.getInstance().getTime()));
				if (after_day < MainActivity.can_trial_days && after_day >= 0) {
					on_trial_and_full = true;
				} else {
					on_trial_and_full = false;
				}
			} else {
				// With no first-use date recorded yet, the trial holds.
				on_trial_and_full = true;
			}
		} else {
			on_trial_and_full = true;
		}
	}
}
