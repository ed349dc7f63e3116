package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

public class MainActivity extends Activity {

	AudioManager audioManager;

	/**
	 * Each *_flag holds the selected row of its spinner on the option pages. Changing a list's
	 * order changes what a saved flag means.
	 */
	int force_rotate_flag = 0;
	int force_mobile_data_flag = 0;
	String cp_shortcut_label = "";
	/**
	 * Defaults are list positions. 3 selects the idle-10-seconds entry of the auto-off list.
	 */
	int auto_off_flag = 3;
	int phone_call_mask_flag = 1;
    int phone_call_speaker_flag = 1;
	int bluetooth_flag = 1;
	int force_bright_flag = 0;
	int force_media_volume = 0;
	int force_phone_call_volume = 0;

	int spinner_item_style = android.R.layout.simple_list_item_1;
	int setpage = 0;
	int switch_result_flag = 0;

	public void control_panel_option_sub() {
		//Popup List : Control Panel Option
		setpage=7;
		// setContentView must come before any findViewById here, because the lookups search this
		// layout.
		setContentView(R.layout.control_panel_option);
        // getDisplayLanguage names the language in the default locale's own language. So any
        // Chinese locale contains "中文", and the labels switch to Chinese.
        if (Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1)
        {
            ((TextView) findViewById(R.id.TextView_control_panel_option)).setText("控制選單");
            ((TextView) findViewById(R.id.TextView_control_panel)).setText("控制選單捷徑");
            ((TextView) findViewById(R.id.textView_cp_shortcut_label)).setText("自定義捷徑名稱");
            ((TextView) findViewById(R.id.textView_auto_off)).setText("自動關閉控制選單");
        }

		((EditText) findViewById(R.id.editText_cp_shortcut)).setText(cp_shortcut_label);

		// Each spinner has its own try, so a failure while building one leaves the others working.
		try {
			Spinner spinner_auto_off = (Spinner) findViewById(R.id.spinner_auto_off);	
			// Both language strings must list the same number of entries in the same order,
			// because the flag stores the position, not the text. Entries are split on ASCII
			// commas, so a label can't contain one.
			String[] item_auto_off = ((Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "否,是 (閒置3秒後),是 (閒置5秒後),是 (閒置10秒後),是 (閒置15秒後)" : "No,Yes (Idle 3 Second),Yes (Idle 5 Second),Yes (Idle 10 Second),Yes (Idle 15 Second)").split(",");

			ArrayAdapter<String> lunchList_auto_off = new ArrayAdapter<String>(this,spinner_item_style, item_auto_off);
			spinner_auto_off.setAdapter(lunchList_auto_off);
			// A stored flag outside the list range is reset to 0 and the spinner is left on its
			// default first row. The same check guards every spinner below.
			if (auto_off_flag>=0 && auto_off_flag<=(item_auto_off.length-1)) spinner_auto_off.setSelection(auto_off_flag);
			else auto_off_flag = 0;

			// The listener is attached after setSelection. Each later pick writes the position
			// straight into the flag.
			spinner_auto_off.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					auto_off_flag = position;
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		} catch (Exception e) {}

		((Button) findViewById(R.id.button_cp_shortcut)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// save_sub runs first, and switch_result_flag is set before shortcut_box is
				// called, so that call sees the value 2.
				save_sub();
				switch_result_flag=2;
				shortcut_box();
			}
		});
	}

	public void force_option_sub() {
		setpage=6;
		setContentView(R.layout.force_option);
        if (Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1)
        {
            ((TextView) findViewById(R.id.TextView_force_option)).setText("觸發選項");
            ((TextView) findViewById(R.id.TextView_force_mobile_data)).setText("觸發行動數據(加速GPS定位)\n(需要有Root權限, 這個項目才會正常動作)");
            ((TextView) findViewById(R.id.TextView_force_rotate)).setText("觸發螢幕旋轉");
            ((TextView) findViewById(R.id.TextView_phone_call_mask)).setText("浮動視窗狀態(當撥入/撥出電話時)");
            ((TextView) findViewById(R.id.TextView_phone_call_speaker)).setText("啟動擴音喇叭(當撥入/撥出電話時)");
            ((TextView) findViewById(R.id.TextView_force_bluetooth)).setText("開啟藍芽");
            ((TextView) findViewById(R.id.TextView_force_bright)).setText("觸發螢幕亮度");
            ((TextView) findViewById(R.id.TextView_force_media_volume)).setText("觸發媒體音量");
            ((TextView) findViewById(R.id.TextView_force_phone_call_volume)).setText("觸發電話音量");
        }

		// force_mobile_data
		try {
			Spinner spinner_force_mobile_data = (Spinner) findViewById(R.id.Spinner_force_mobile_data);
			// Position 0 is off, positions 1 to 7 are timed from 3 seconds to 5 minutes, and 8 has
			// no limit.
			String[] item_force_mobile_data = ((Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "否,是(僅開啟3秒),是(僅開啟5秒),是(僅開啟10秒),是(僅開啟30秒),是(僅開啟1分鐘),是(僅開啟2分鐘),是(僅開啟5分鐘),是(無限制)" : "No,Yes-3sec,Yes-5sec,Yes-10sec,Yes-30sec,Yes-1min,Yes-2min,Yes-5min,Yes-No limit").split(",");

			ArrayAdapter<String> lunchList_force_mobile_data = new ArrayAdapter<String>(this,spinner_item_style, item_force_mobile_data);
			spinner_force_mobile_data.setAdapter(lunchList_force_mobile_data);
			if (force_mobile_data_flag>=0&&force_mobile_data_flag<=(item_force_mobile_data.length-1)) spinner_force_mobile_data.setSelection(force_mobile_data_flag);
			else force_mobile_data_flag = 0;

			spinner_force_mobile_data.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					force_mobile_data_flag = position;
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		} catch (Exception e) {}


		try {
			Spinner spinner_force_rotate = (Spinner) findViewById(R.id.Spinner_force_rotate);
			// Position 0 is "Yes" and 1 is "No" here, the reverse of the other lists. So
			// force_rotate_flag 0 means yes. The speaker and bluetooth lists follow the same
			// order, so the default bluetooth_flag of 1 means no.
			String[] item_force_rotate = ((Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "是,否" : "Yes,No").split(",");

			ArrayAdapter<String> lunchList_force_rotate = new ArrayAdapter<String>(this,spinner_item_style, item_force_rotate);
			spinner_force_rotate.setAdapter(lunchList_force_rotate);
			if (force_rotate_flag>=0&&force_rotate_flag<=(item_force_rotate.length-1)) spinner_force_rotate.setSelection(force_rotate_flag);
			else force_rotate_flag = 0;

			spinner_force_rotate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					force_rotate_flag = position;
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		} catch (Exception e) {}

		try {
			Spinner spinner_phone_call_mask = (Spinner) findViewById(R.id.Spinner_phone_call_mask);
			String[] item_phone_call_mask = ((Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "無動作,隱藏浮動視窗,停止錄影(關閉浮動視窗)" : "None,Hide float window,Stop rec video").split(",");

			ArrayAdapter<String> lunchList_phone_call_mask = new ArrayAdapter<String>(this,spinner_item_style, item_phone_call_mask);
			spinner_phone_call_mask.setAdapter(lunchList_phone_call_mask);
			if (phone_call_mask_flag>=0&&phone_call_mask_flag<=(item_phone_call_mask.length-1)) spinner_phone_call_mask.setSelection(phone_call_mask_flag);
			else phone_call_mask_flag = 0;

			spinner_phone_call_mask.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					phone_call_mask_flag = position;
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});
		} catch (Exception e) {}

        try {
            Spinner spinner_phone_call_speaker = (Spinner) findViewById(R.id.Spinner_phone_call_speaker);
            String[] item_phone_call_speaker = ((Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "是,否" : "Yes,No").split(",");

            ArrayAdapter<String> lunchList_phone_call_speaker = new ArrayAdapter<String>(this,spinner_item_style, item_phone_call_speaker);
            spinner_phone_call_speaker.setAdapter(lunchList_phone_call_speaker);
            if (phone_call_speaker_flag>=0&&phone_call_speaker_flag<=(item_phone_call_speaker.length-1)) spinner_phone_call_speaker.setSelection(phone_call_speaker_flag);
            else phone_call_speaker_flag = 0;

            spinner_phone_call_speaker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    phone_call_speaker_flag = position;
                }
                @Override
                public void onNothingSelected(AdapterView<?> arg0) {}
            });
        } catch (Exception e) {}

		try {
			Spinner spinner_bluetooth = (Spinner) findViewById(R.id.Spinner_force_bluetooth);
			String[] item_bluetooth = ((Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "是,否" : "Yes,No").split(",");

			ArrayAdapter<String> lunchList_bluetooth = new ArrayAdapter<String>(this,spinner_item_style, item_bluetooth);
			spinner_bluetooth.setAdapter(lunchList_bluetooth);
			if (bluetooth_flag>=0&&bluetooth_flag<=(item_bluetooth.length-1)) spinner_bluetooth.setSelection(bluetooth_flag);
			else bluetooth_flag = 0;

			spinner_bluetooth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					bluetooth_flag = position;
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});

		} catch (Exception e) {}

		try {
			Spinner spinner_force_bright = (Spinner) findViewById(R.id.Spinner_force_bright);
			// Position 0 is no change and 1 is automatic. Positions 2 to 10 are the levels 0, 31,
			// 63 up to 255, so position 4 means level 63.
			String[] item_force_bright = ((Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "否,自動調整亮度,0階 (最暗),31階,63階,95階,127階,159階,191階,223階,255階 (最亮)" : "No,Auto,Level 0 (Dark),Level 31,Level 63,Level 95,Level 127,Level 159,Level 191,Level 223,Level 255 (light)").split(",");

			ArrayAdapter<String> lunchList_force_bright = new ArrayAdapter<String>(this,spinner_item_style, item_force_bright);
			spinner_force_bright.setAdapter(lunchList_force_bright);
			if (force_bright_flag>=0&&force_bright_flag<=(item_force_bright.length-1)) spinner_force_bright.setSelection(force_bright_flag);
			else force_bright_flag = 0;

			spinner_force_bright.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					force_bright_flag = position;
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {}
			});

		} catch (Exception e) {}

		try {
			Spinner spinner_force_media_volume = (Spinner) findViewById(R.id.Spinner_force_media_volume);
			String item_force_media_volume = (Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "否" : "No";
			// The list is built from audioManager, so audioManager must be set before this page
			// opens.
			int gmax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			// Row 0 is "No", and rows 1 to gmax+1 hold volumes 0 to gmax. So the stored position
			// is the volume plus one. With a maximum of 15 there are 17 rows, and position 5 means
			// volume 4.
			for (int i=0;i<=gmax;i++) {item_force_media_volume += ","+String.valueOf(i);}
			String[] item_force_media_volume_s = item_force_media_volume.split(",");

			ArrayAdapter<String> lunchList_force_media_volume = new ArrayAdapter<String>(this,spinner_item_style, item_force_media_volume_s);
			spinner_force_media_volume.setAdapter(lunchList_force_media_volume);
			if (force_media_volume >= 0 && force_media_volume <= (item_force_media_volume_s.length - 1)) {spinner_force_media_volume.setSelection(force_media_volume);}
			else {force_media_volume = 0;}

			spinner_force_media_volume.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					force_media_volume = position;
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		} catch (Exception e) {}

		try {
			Spinner spinner_force_phone_call = (Spinner) findViewById(R.id.Spinner_force_phone_call_volume);
			String item_force_phone_call = (Locale.getDefault().getDisplayLanguage().indexOf("中文")!= -1) ? "否" : "No";
			int gmax = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
			// The voice-call stream has its own maximum, so this list can differ in length from
			// the media one. Position minus one is still the volume.
			for (int i=0;i<=gmax;i++) {item_force_phone_call += ","+String.valueOf(i);}
			String[] item_force_phone_call_s = item_force_phone_call.split(",");
			
			ArrayAdapter<String> lunchList_force_phone_call = new ArrayAdapter<String>(this,spinner_item_style, item_force_phone_call_s);
			spinner_force_phone_call.setAdapter(lunchList_force_phone_call);
			if (force_phone_call_volume >= 0 && force_phone_call_volume <= (item_force_phone_call_s.length - 1)) {spinner_force_phone_call.setSelection(force_phone_call_volume);}
			else {force_phone_call_volume = 0;}

			spinner_force_phone_call.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
					force_phone_call_volume = position;
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		} catch (Exception e) {}
	}

	public boolean isExternalStorageWritable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}
		return false;
	}

	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		// Readable also accepts a read-only mount. Writable, above, accepts only MEDIA_MOUNTED.
		if (Environment.MEDIA_MOUNTED.equals(state) ||
				Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return false;
	}

}
