/*
 * Pins FileUtil's date arithmetic and its dialog-driven close flag under Robolectric. The day test
 * checks calendar-day rounding, sign and the bad-input value; the minute test checks truncation
 * and sign. The dialog test shows an OK that leaves the asking screen alone and one that sets
 * finish_falg, which Stop_location_Activity picks up after looper time passes.
 */
package com.renrolor.road_recorder_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The FileUtil rules the trial, the stop-time display and the closing notices rest on. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	@Test
	public void calendarDaysAcrossMidnightAndMonthEnd() {
		// Two seconds across midnight still count as one calendar day.
		assertEquals(1, FileUtil.calc_time_day("2024/01/31 23:59:59", "2024/02/01 00:00:01"));
		assertEquals(3, FileUtil.calc_time_day("2024/02/28 08:00:00", "2024/03/02 07:00:00"));
		assertEquals(0, FileUtil.calc_time_day("2024/12/31 00:00:00", "2024/12/31 23:59:59"));
		assertEquals(-3, FileUtil.calc_time_day("2024/03/02 07:00:00", "2024/02/28 08:00:00"));
		// An unparsable date gives a negative result, which the trial check treats as expired.
		assertTrue(FileUtil.calc_time_day("garbled", "2024/02/28 08:00:00") < 0);
	}

	@Test
	public void wholeMinutesAcrossMidnightAndMonthEnd() {
		assertEquals(20, FileUtil.calc_time("2024/04/30 23:50:00", "2024/05/01 00:10:00"));
		// Twenty-five hours give 1500 minutes; the extra 59 seconds are dropped.
		assertEquals(1500, FileUtil.calc_time("2023/12/31 23:00:00", "2024/01/02 00:00:59"));
		assertEquals(-20, FileUtil.calc_time("2024/05/01 00:10:00", "2024/04/30 23:50:00"));
		// 59 seconds truncate to zero minutes.
		assertEquals(0, FileUtil.calc_time("2024/04/30 23:50:30", "2024/04/30 23:51:29"));
	}

	@Test
	public void dialogOkClosesTheAskingScreenOnlyWhenAsked() throws Exception {
		TestSupport.settings();
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("DATA", 0).edit().putString("stop_location_path", "/nowhere").commit();
		Stop_location_Activity a = Robolectric.buildActivity(Stop_location_Activity.class).setup().get();
		// The flag is static and shared across tests, so it starts cleared.
		FileUtil.finish_falg = false;
		FileUtil.pop_message_dialogBox(a, "t", "kept", false);
		AlertDialog kept = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("kept", shadowOf(kept).getMessage().toString());
		kept.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(FileUtil.finish_falg);
		assertFalse(a.isFinishing());
		FileUtil.pop_message_dialogBox(a, "t", "closes", true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Right after OK the flag is set but the screen has not acted; it finishes only once 100
		// ms of looper time pass, and the assertions show it clears the flag when it does.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(FileUtil.finish_falg);
		assertFalse(a.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(a.isFinishing());
		assertFalse(FileUtil.finish_falg);
	}
}
