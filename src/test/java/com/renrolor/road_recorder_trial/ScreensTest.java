/*
 * Exercises the app's smaller screens and two helper calls under Robolectric. Each test builds an
 * activity, clicks a view or passes extras, then checks what it handed on: the next started
 * activity, the next service request, window flags, wake locks, system settings or the result it
 * returned. service() takes one queued service start per call and returns its REQ_service extra,
 * so a test calls it once for each command it expects. Stored settings are written through
 * TestSupport.settings before the activity is built, so setup already sees them.
 */
package com.renrolor.road_recorder_trial;

import static com.renrolor.road_recorder_trial.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Locale;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

/** C1–C5, C8, C9: the other screens and calls. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * Robolectric's application for the current test, used as the Context for intents and as the
	 * holder of the queue of started services.
	 */
	Application app = RuntimeEnvironment.getApplication();

	<T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() runs the launch lifecycle through resume, so click handlers can be used as soon
		// as this returns.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	<T extends Activity> T start(Class<T> cls) {
		// An explicit intent to the class itself, the way a launcher would start it.
		return start(cls, new Intent(app, cls));
	}

	String service() {
		// Takes the oldest queued service start. With no start queued, this is null and
		// getComponent throws, so a test expecting no command checks getNextStartedService
		// directly, as the exit case does.
		Intent i = shadowOf(app).getNextStartedService();
		assertEquals(road_recorder_service.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra("REQ_service");
	}

	@Test
	public void contactTapCallsTheSlotNumberAndCloses() throws Exception {
		// Two rows share slot 3, and the assertion below expects the second number, so the screen
		// dials the later row for a slot.
		settings("storage_contact_3,Home,0912 000", "storage_contact_3,Office,*31#0223");
		contact a = start(contact.class);
		assertNotNull(a.findViewById(R.id.TextView_p1));
		a.findViewById(R.id.ImageButton_p3).performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number arrives as the data URI's scheme-specific part, with '*' and '#' intact.
		assertEquals("*31#0223", call.getData().getSchemeSpecificPart());
		assertTrue(a.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void contactLandscapeUsesItsLayoutAndAnEmptySlotOnlyCloses() throws Exception {
		// Only slot 1 is stored, so the slot-8 button below has no number and must start nothing.
		settings("storage_contact_1,Home,0912");
		contact a = start(contact.class);
		// The landscape layout has no TextView_p1, which shows that the land resources were used.
		assertNull(a.findViewById(R.id.TextView_p1));
		a.findViewById(R.id.imageButton_p8).performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.isFinishing());
	}

	@Test
	public void selectButtonsSendTheirCommandsAndClose() {
		// Parallel arrays: clicking ids[i] must send the command reqs[i].
		int[] ids = { R.id.button_pop7, R.id.button_pop8, R.id.Button_pop5, R.id.Button_pop9, R.id.Button_pop6 };
		String[] reqs = { "pop_stop", "pop_pause_restart", "pop_protect_this_video", "pop_show_hide", "pop_take_pic" };
		for (int i = 0; i < ids.length; i++) {
			// A fresh activity on each pass, because every click finishes the screen.
			select a = start(select.class);
			a.findViewById(ids[i]).performClick();
			assertEquals(reqs[i], service());
			assertTrue(a.isFinishing());
		}
		select a = start(select.class);
		a.findViewById(R.id.Button_pop_exit).performClick();
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(a.isFinishing());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void selectInChinese() {
		// The default Locale is process-wide, so it is restored in finally. The qualifier only
		// picks the zh-rTW resources.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.TAIWAN);
		try {
			select a = start(select.class);
			assertEquals("選擇 使用模式", ((TextView) a.findViewById(R.id.textView_edit_label)).getText().toString());
			Button stop = a.findViewById(R.id.button_pop7);
			assertEquals("停止", stop.getText().toString());
			stop.performClick();
			assertEquals("pop_stop", service());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void shortcutsHandBackNamedShortcutsThatSendTheirCommand() {
		// Parallel arrays: maker i must return a shortcut named names[i], with drawable icons[i],
		// that launches targets[i].
		Class<?>[] makers = { create_start_shortcut.class, create_stop_shortcut.class, create_toggle_shortcut.class };
		Class<?>[] targets = { rec_start.class, rec_stop.class, rec_toggle.class };
		String[] names = { "Rec Start", "Rec Stop", "Rec Toggle" };
		String[] icons = { "car_recorder_shortcut_start", "car_recorder_shortcut_stop", "car_recorder_shortcut_toggle" };
		for (int i = 0; i < makers.length; i++) {
			@SuppressWarnings("unchecked")
			Activity maker = start((Class<Activity>) makers[i]);
			assertTrue(maker.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(maker).getResultCode());
			Intent result = shadowOf(maker).getResultIntent();
			assertEquals(names[i], result.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
			Intent.ShortcutIconResource icon = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
			// resourceName is the fully qualified "package:drawable/name" form.
			assertEquals(app.getPackageName() + ":drawable/" + icons[i], icon.resourceName);
			Intent shortcut = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			assertEquals(targets[i].getName(), shortcut.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Activity target = start((Class<Activity>) targets[i], shortcut);
			// The command is derived from the name, e.g. "Rec Toggle" becomes "rec toggle" and
			// then "rec_toggle".
			assertEquals(names[i].toLowerCase().replace(' ', '_'), service());
			assertTrue(target.isFinishing());
		}
	}

	@Test
	public void brightnessReportsTheOldOneThenSetsAutomatic() {
		// Mode 0 is manual and 1 is automatic, per the Settings.System brightness-mode constants.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
		Activity a = start(set_brightness.class, new Intent(app, set_brightness.class).putExtra("bright_value", "auto"));
		// Values before the change are reported as bright_<mode>_<level>: mode 0 and level 120
		// give "bright_0_120".
		assertEquals("bright_0_120", service());
		assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		// "auto" changes only the mode and leaves the level at 120.
		assertEquals(120, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
		assertTrue(a.isFinishing());
	}

	@Test
	public void brightnessSetsTheGivenLevelManually() {
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 40);
		// A numeric value switches to manual and stores the level: "200" replaces 40, while the
		// report "bright_1_40" still carries the old values.
		start(set_brightness.class, new Intent(app, set_brightness.class).putExtra("bright_value", "200"));
		assertEquals("bright_1_40", service());
		assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
	}

	@Test
	public void unlockWakesTheScreenDismissesTheKeyguardAndCloses() {
		Activity a = start(only_unlock.class);
		// Runs the work the activity posted to the main looper before its flags and wake lock are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		int flags = a.getWindow().getAttributes().flags;
		int want = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;
		// Masking lets the window carry other flags as well.
		assertEquals(want, flags & want);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// The wake lock was acquired exactly once and has already been released.
		assertEquals(1, shadowOf(lock).getTimesHeld());
		assertFalse(lock.isHeld());
		assertTrue(a.isFinishing());

		// This variant is checked without idling the looper; it sets SHOW_WHEN_LOCKED where the
		// first sets TURN_SCREEN_ON.
		a = start(only_unlock_temp.class);
		want = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
		assertEquals(want, a.getWindow().getAttributes().flags & want);
		lock = ShadowPowerManager.getLatestWakeLock();
		assertEquals(1, shadowOf(lock).getTimesHeld());
		assertFalse(lock.isHeld());
		assertTrue(a.isFinishing());
	}

	@Test
	public void searchObjectReportsCentreColourAndSizes() throws Exception {
		// A 40x30 black image with a single pixel set at its centre, (20, 15).
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		img.setRGB(20, 15, 0x0000ff);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		byte[] data = png.toByteArray();
		// The expected result joins four fields with " - ": "ff" for the centre pixel, the PNG's
		// byte count, the width and the height.
		assertEquals("ff - " + data.length + " - 40 - 30", image_process.search_object(data));
	}

	@Test
	public void isAppInstalledAsksThePackageManager() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.viewer";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		// Registers the package with the shadow package manager; any name not registered counts as
		// not installed.
		shadowOf(app.getPackageManager()).installPackage(info);
		assertTrue(renrolor_class.isAppInstalled(app, "com.example.viewer"));
		assertFalse(renrolor_class.isAppInstalled(app, "com.example.absent"));
	}
}
