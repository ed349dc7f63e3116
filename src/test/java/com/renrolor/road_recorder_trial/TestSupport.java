package com.renrolor.road_recorder_trial;

import android.content.Context;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import org.robolectric.RuntimeEnvironment;

/** fcsetting.txt as MainActivity.save_sub writes it, read back as text. */
class TestSupport {
	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	// a first use today (inside the trial), no notice page, the sensor mode chosen; a later line wins
	static void settings(String... lines) throws Exception {
		OutputStreamWriter out = new OutputStreamWriter(app().openFileOutput("fcsetting.txt", 0));
		out.write("#**first_use_date," + FileUtil.sdf.format(Calendar.getInstance().getTime()) + "\n");
		out.write("#**notice_page,false\n#**sensor,1\n");
		for (String line : lines) out.write("#**" + line + "\n");
		out.close();
	}

	static String fcsetting() throws Exception {
		return new String(app().openFileInput("fcsetting.txt").readAllBytes(), StandardCharsets.UTF_8);
	}
}
