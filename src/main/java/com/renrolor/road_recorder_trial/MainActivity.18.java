package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity {

	/**
	 * A non-null manager field marks its floating view as currently added. refresh_register clears
	 * both on the setpage 13 path.
	 */
	private View speedcam_gps_fw;
	private WindowManager speedcam_gps_wm;

	private View speed_speed_fw;
	private WindowManager speed_speed_wm;

	private View speedcam_speed_now_fw;
	private WindowManager speedcam_speed_now_wm;

	private View speed_limit_icon_fw;
	private WindowManager speed_limit_icon_wm;

	private View active_infobar_fw;
	private WindowManager active_infobar_wm;

	private View mFloatView;
	private WindowManager mWindowManager;

	Thread torie_start;
	Thread torie_start_new;
	Thread torie_stop;
	ArrayAdapter<String> wblist_adap;

	/**
	 * Page id of the current layout: 0 is the top level, 1..18 are option pages that return to
	 * main_option_sub, and 101 and 102 are sub-lists. onKeyDown routes the back key by this value.
	 */
	int setpage = 0;
	ArrayList<String> whitelist = new ArrayList <String>();
	int wblist_select_pos = -1;
	int switch_result_flag = 0;
	int contextmenu_flag = 0;

	int mute_flag = 0;

	int antibanding_flag = 0;
	int focus_mode_flag = 1;

	int stable_flag = 1;

	int storage_size_limit = 0;
	int storage_size_limit_take_pic = 0;

	String ftp_ip = "";
	int ftp_port = 21;
	String ftp_name = "";
	String ftp_pass = "";
	String ftp_folder_name = "roadrecorder";

	String cp_shortcut_label = "";
	int spinner_item_style = android.R.layout.simple_list_item_1;

	int bitrate_flag = 2;
	int framerate_flag = 0;

	String real_resolution = "1280x720";
	int resolution_flag = 1;


	public void camera_option_sub() {
		setpage = 1;
		setContentView(R.layout.camera_option);

		// Chinese labels are chosen when the default locale's display language name contains "中文".
		// Otherwise the layout's own text stays.
		if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
			TextView TextView_camera_option = (TextView) this.findViewById(R.id.TextView_camera_option);
			TextView_camera_option.setText("相機項目");
			TextView textView_resolution = (TextView) this.findViewById(R.id.textView_resolution);
			textView_resolution.setText("錄影解析度");
			TextView TextView_focus_mode = (TextView) this.findViewById(R.id.TextView_focus_mode);
			TextView_focus_mode.setText("對焦模式");
			TextView textView_stable = (TextView) this.findViewById(R.id.textView_stabilizer);
			textView_stable.setText("錄影穩定器");
			TextView textView_mute = (TextView) this.findViewById(R.id.textView_mute);
			textView_mute.setText("錄影提示音");
			TextView textView_antibanding = (TextView) this.findViewById(R.id.textView_antibanding);
			textView_antibanding.setText("閃頻控制");
			TextView TextView_bitrate = (TextView) this.findViewById(R.id.TextView_bitrate);
			TextView_bitrate.setText("錄影位元率");
			TextView TextView_framerate = (TextView) this.findViewById(R.id.TextView_framerate);
			TextView_framerate.setText("錄影幀率");
		}

		try {
			Spinner spinner_resolution = (Spinner) this
					.findViewById(R.id.spinner_resolution);
			// Spinner position is stored as resolution_flag, so the order here defines its
			// meaning: the default 1 is "1280x720", matching real_resolution.
			String[] item_resolution = { "1920x1080", "1280x720", "720x480",
					"640x480", "320x240" };
			// Kept in a field so the selection listener can read the item text to detect the
			// unsupported marker.
			lunchList_resolution = new ArrayAdapter<String>(
					this, spinner_item_style, item_resolution);
			spinner_resolution.setAdapter(lunchList_resolution);
			// An out-of-range saved index resets to 0 and the spinner keeps its default first
			// item. The same pattern is used for every spinner below.
			if (resolution_flag >= 0 && resolution_flag<= item_resolution.length - 1) {
				spinner_resolution.setSelection(resolution_flag);
			} else {
				resolution_flag = 0;
			}
			spinner_resolution
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							if (Locale.getDefault().getDisplayLanguage()
									.indexOf("中文") != -1) {
								// Entries marked as unsupported are refused: the spinner jumps
								// back to the last accepted index and resolution_flag is left
								// unchanged. Both language markers are checked because the item
								// text differs by locale.
								if (lunchList_resolution
										.getItem(position)
										.indexOf("(不支援" + "!)") != -1) {
									String spinner_content = String.valueOf(arg0
											.getItemAtPosition(position));
									arg0.setSelection(resolution_flag);
									real_resolution = spinner_content;
								} else {
									String spinner_content = String.valueOf(arg0
											.getItemAtPosition(position));
									resolution_flag = position;
									real_resolution = spinner_content;
								}
							} else {
								if (lunchList_resolution
										.getItem(position)
										.indexOf("(Not support" + "!)") != -1) {
									String spinner_content = String.valueOf(arg0
											.getItemAtPosition(position));
									arg0.setSelection(resolution_flag);
									real_resolution = spinner_content;
								} else {
									String spinner_content = String.valueOf(arg0
											.getItemAtPosition(position));
									resolution_flag = position;
									real_resolution = spinner_content;
								}
							}
							// Runs after every selection, including a rejected one, so the
							// recording window follows real_resolution.
							set_rec_window_sub();
						}

						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});
		} catch (Exception e) {
		}

		try {
			Spinner SpinnerBitrate = (Spinner) findViewById(R.id.Spinner_bitrate);
			String item_bitrate_string = "";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				// The two language strings must keep the same count and order, since the stored
				// flag is an index shared by both. The default bitrate_flag 2 is the middle entry.
				item_bitrate_string = "高,高-中,中,中-低,低";
			} else {
				item_bitrate_string = "High,Hight-Middle,Middle,Middle-Low,Low";
			}
			String[] item_bitrate = item_bitrate_string.split(",");
			ArrayAdapter<String> lunchList_bitrate = new ArrayAdapter<String>(
					this, spinner_item_style, item_bitrate);
			SpinnerBitrate.setAdapter(lunchList_bitrate);
			if (bitrate_flag >= 0 && bitrate_flag<= item_bitrate.length - 1) {
				SpinnerBitrate.setSelection(bitrate_flag);
			} else {
				bitrate_flag = 0;
			}
			SpinnerBitrate
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							bitrate_flag = position;
						}

						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});
		} catch (Exception e) {
		}

		try {
			Spinner SpinnerFramerate = (Spinner) findViewById(R.id.Spinner_framerate);
			String item_framerate_string = "";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				// The default framerate_flag 0 selects the first, highest entry.
				item_framerate_string = "高,高-中,中,中-低,低";
			} else {
				item_framerate_string = "High,Hight-Middle,Middle,Middle-Low,Low";
			}
			String[] item_framerate = item_framerate_string.split(",");
			ArrayAdapter<String> lunchList_framerate = new ArrayAdapter<String>(
					this, spinner_item_style, item_framerate);
			SpinnerFramerate.setAdapter(lunchList_framerate);
			if (framerate_flag >= 0 && framerate_flag<= item_framerate.length - 1) {
				SpinnerFramerate.setSelection(framerate_flag);
			} else {
				framerate_flag = 0;
			}
			SpinnerFramerate
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							framerate_flag = position;
						}

						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});
		} catch (Exception e) {
		}

		try {
			Spinner spinner_stable = (Spinner) this
					.findViewById(R.id.spinner_stabilizer);
			String item_stable_string = "";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				// The default stable_flag 1 selects the second entry ("No").
				item_stable_string = "是,否";
			} else {
				item_stable_string = "Yes,No";
			}
			String[] item_stable = item_stable_string.split(",");
			ArrayAdapter<String> lunchList_stable = new ArrayAdapter<String>(
					this, spinner_item_style, item_stable);
			spinner_stable.setAdapter(lunchList_stable);
			if (stable_flag >= 0
					&& stable_flag<= item_stable.length - 1) {
				spinner_stable.setSelection(stable_flag);
			} else {
				stable_flag = 0;
			}
			spinner_stable
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							stable_flag = position;
						}

						public void onNothingSelected(AdapterView<?> arg0) {

						}

					});
		} catch (Exception e) {
		}

		try {
			Spinner spinner_mute = (Spinner) this.findViewById(R.id.spinner_mute);
			String item_mute_string = "";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				// Three entries, indices 0..2. The default mute_flag 0 is the first ("Yes").
				item_mute_string = "是,否 (模式1),否 (模式2)";
			} else {
				item_mute_string = "Yes,No (Mode1),No (Mode2)";
			}
			String[] item_mute = item_mute_string.split(",");
			ArrayAdapter<String> lunchList_mute = new ArrayAdapter<String>(
					this, spinner_item_style, item_mute);
			spinner_mute.setAdapter(lunchList_mute);
			if (mute_flag >= 0 && mute_flag <= item_mute.length - 1) {
				spinner_mute.setSelection(mute_flag);
			} else {
				mute_flag = 0;
			}
			spinner_mute
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							mute_flag = position;
						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}

					});
		} catch (Exception e) {
		}
		
		try {
			Spinner spinner_antibanding = (Spinner) this.findViewById(R.id.spinner_antibanding);
			String item_antibanding_string = "";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				// The default antibanding_flag 0 is the automatic entry.
				item_antibanding_string = "自動,60Hz,50Hz";
			} else {
				item_antibanding_string = "Auto,60Hz,50Hz";
			}
			String[] item_antibanding = item_antibanding_string.split(",");
			ArrayAdapter<String> lunchList_antibanding = new ArrayAdapter<String>(
					this, spinner_item_style, item_antibanding);
			spinner_antibanding.setAdapter(lunchList_antibanding);
			if (antibanding_flag >= 0 && antibanding_flag <= item_antibanding.length - 1) {
				spinner_antibanding.setSelection(antibanding_flag);
			} else {
				antibanding_flag = 0;
			}
			spinner_antibanding
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							antibanding_flag = position;

						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}

					});
		} catch (Exception e) {
		}

		try {
			Spinner spinner_focus_mode = (Spinner) findViewById(R.id.Spinner_focus_mode);
			String item_focus_mode_string = "";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				// The default focus_mode_flag 1 is the second entry (continuous).
				item_focus_mode_string = "自動,連續,固定,無限遠,微距";
			} else {
				item_focus_mode_string = "Auto,Continuous,Fixed,Infinity,Macro";
			}
			String[] item_focus_mode = item_focus_mode_string.split(",");
			ArrayAdapter<String> lunchList_focus_mode = new ArrayAdapter<String>(
					this, spinner_item_style, item_focus_mode);
			spinner_focus_mode.setAdapter(lunchList_focus_mode);
			if (focus_mode_flag >= 0 && focus_mode_flag <= item_focus_mode.length - 1) {
				spinner_focus_mode.setSelection(focus_mode_flag);
			} else {
				focus_mode_flag = 0;
			}

			spinner_focus_mode
					.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {
							focus_mode_flag = position;
						}

						public void onNothingSelected(AdapterView<?> arg0) {
						}
					});
		} catch (Exception e) {
		}

	}


	ArrayAdapter<String> lunchList_resolution;


	/**
	 * Reads the inputs of the page named by setpage into fields. It must run before the layout is
	 * replaced, because findViewById only searches the current content view. onKeyDown therefore
	 * calls it before main_option_sub.
	 */
	public void refresh_register() {

		if (setpage == 5) {
			int sslimit = 0;
			try {
				EditText editText_storage_size_limit = (EditText) findViewById(R.id.editText_storage_size_limit);
				// An empty or non-numeric field throws here, so sslimit stays 0 and clearing the
				// box stores 0. Values are clamped to 0..100000, e.g. "-5" gives 0 and "250000"
				// gives 100000.
				sslimit = Integer.valueOf(editText_storage_size_limit.getText()
						.toString());
				if (sslimit < 0) {
					sslimit = 0;
				} else if (sslimit > 100000) {
					sslimit = 100000;
				}
			} catch (Exception ep) {
			}
			storage_size_limit = sslimit;
			int sslimit_take_pic = 0;
			try {
				EditText EditText_storage_size_take_pic = (EditText) findViewById(R.id.EditText_storage_size_take_pic);
				sslimit_take_pic = Integer.valueOf(EditText_storage_size_take_pic
						.getText().toString());
				if (sslimit_take_pic < 0) {
					sslimit_take_pic = 0;
				} else if (sslimit_take_pic > 100000) {
					sslimit_take_pic = 100000;
				}
			} catch (Exception ep) {
			}
			storage_size_limit_take_pic = sslimit_take_pic;
		} else if (setpage == 7) {
			try {
				EditText editText_cp_shortcut = (EditText) findViewById(R.id.editText_cp_shortcut);
				cp_shortcut_label = editText_cp_shortcut.getText().toString();
			} catch (Exception ep) {

			}
		} else if (setpage == 10) {
			try {
				ftp_ip = ((EditText) findViewById(R.id.editText_ftp_ip))
						.getText().toString();
			} catch (Exception e) {
			}
			try {
				// A parse failure keeps the previous port (21 by default). No range check is made,
				// so any int is stored.
				ftp_port = Integer
						.valueOf(((EditText) findViewById(R.id.EditText_ftp_port))
								.getText().toString());
			} catch (Exception e) {
			}
			try {
				ftp_name = ((EditText) findViewById(R.id.EditText_ftp_user_name))
						.getText().toString();
			} catch (Exception e) {
			}
			try {
				// 密碼欄仍為遮蔽字元時保留原密碼
				if (((EditText) findViewById(R.id.EditText_password)).getText()
						.toString().indexOf("*") == -1) {
					ftp_pass = ((EditText) findViewById(R.id.EditText_password))
							.getText().toString();
				}
			} catch (Exception e) {
			}
			try {
				ftp_folder_name = ((EditText) findViewById(R.id.EditText_ftp_folder_name))
						.getText().toString();
			} catch (Exception e) {
			}
		} else if (setpage == 13) {
			// Each overlay View is paired with its WindowManager, and a non-null manager means the
			// view counts as attached. removeView can throw when the view is not attached, so the
			// manager is nulled whatever the outcome, and a later pass skips it.
			if (speedcam_gps_wm != null) {
				try {
					speedcam_gps_wm.removeView(speedcam_gps_fw);
				} catch (Exception e) {

				}
				speedcam_gps_wm = null;
			}
			if (speedcam_speed_now_wm != null) {
				try {
					speedcam_speed_now_wm.removeView(speedcam_speed_now_fw);
				} catch (Exception e) {

				}
				speedcam_speed_now_wm = null;
			}
			if (speed_speed_wm != null) {
				try {
					speed_speed_wm.removeView(speed_speed_fw);
				} catch (Exception e) {

				}
				speed_speed_wm = null;
			}
			if (speed_limit_icon_wm != null) {
				try {
					speed_limit_icon_wm.removeView(speed_limit_icon_fw);
				} catch (Exception e) {

				}
				speed_limit_icon_wm = null;
			}
			if (mWindowManager != null) {
				try {
					mWindowManager.removeView(mFloatView);
				} catch (Exception e) {

				}
				mWindowManager = null;
			}
			if (active_infobar_wm != null) {
				try {
					active_infobar_wm.removeView(active_infobar_fw);
				} catch (Exception e) {

				}
				active_infobar_wm = null;
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean return_result = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {// 偵測按下的鍵是否為返回鍵
			// Option pages save their inputs before going back. 101 and 102 return to their parent
			// pages, and any other value, including 0, ends the activity.
			if (setpage > 0 && setpage <= 18) {
				refresh_register();
				main_option_sub();
			} else if (setpage == 101) {
				follow_option_sub();
			} else if (setpage == 102) {
				condition_trigger_option_sub();
			} else {
				finish();
			}
		} else {
			return_result = super.onKeyDown(keyCode, event);
		}
		return return_result;
	}

	public void orie_start_sub() {
		// Any stop worker and any earlier start worker are interrupted first. Interrupt only sets
		// a flag, so an old thread can keep running until it checks it. Only the field reference
		// is reset.
		interrup_orie_stop_sub();
		interrup_orie_start_sub();
		if (torie_start == null) {
			torie_start = new Thread(orie_start_thread);
			torie_start.start();
		} else {
			if (torie_start.getState() == Thread.State.TERMINATED) {
				torie_start = new Thread(orie_start_thread);
				torie_start.start();
			}
		}
	}

	public void interrup_orie_start_sub() {
		if (torie_start != null) {
			torie_start.interrupt();
			torie_start = null;
		}
	}

	public void orie_start_new_sub() {
		interrup_orie_stop_sub();
		interrup_orie_start_new_sub();
		if (torie_start_new == null) {
			torie_start_new = new Thread(orie_start_new_thread);
			torie_start_new.start();
		} else {
			if (torie_start_new.getState() == Thread.State.TERMINATED) {
				torie_start_new = new Thread(orie_start_new_thread);
				torie_start_new.start();
			}
		}
	}

	public void interrup_orie_start_new_sub() {
		if (torie_start_new != null) {
			torie_start_new.interrupt();
			torie_start_new = null;
		}
	}

	/**
	 * Unlike the start methods, this does not interrupt the start workers. A stop thread that is
	 * still alive is left running, and no second one is created.
	 */
	public void orie_stop_sub() {
		if (torie_stop == null) {
			torie_stop = new Thread(orie_stop_thread);
			torie_stop.start();
		} else {
			if (torie_stop.getState() == Thread.State.TERMINATED) {
				torie_stop = new Thread(orie_stop_thread);
				torie_stop.start();
			}
		}
	}

	public void interrup_orie_stop_sub() {
		if (torie_stop != null) {
			torie_stop.interrupt();
			torie_stop = null;
		}
	}

	public void list_sub() {
		setContentView(R.layout.list);
		setpage = 101;
		switch_result_flag = 1;
		if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
			Button button_pwhitelist = (Button) findViewById(R.id.button_pwhitelist);
			button_pwhitelist.setText("  新增  ");
			TextView textview_package_white_list = (TextView) findViewById(R.id.textView_wblacklist);
			textview_package_white_list.setText("跟隨程式名單  : ");
		} else {
			Button button_pwhitelist = (Button) findViewById(R.id.button_pwhitelist);
			button_pwhitelist.setText("  Add  ");
			TextView textview_package_white_list = (TextView) findViewById(R.id.textView_wblacklist);
			textview_package_white_list.setText("Follow APP list : ");
		}
		if (whitelist != null) {
			// The adapter gets a clone, so later edits to whitelist do not show until list_sub
			// rebuilds it. If whitelist is null, the previous adapter is reused.
			wblist_adap = new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_activated_1,
						(ArrayList<String>) whitelist.clone());
		}
		ListView listView_wb_package_white_list = (ListView) findViewById(R.id.listView_pwhitelist);
		listView_wb_package_white_list.setAdapter(wblist_adap);
		ListView listView_package_white_list = (ListView) findViewById(R.id.listView_pwhitelist);
		listView_package_white_list
				.setOnItemClickListener(new ListView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The clicked position is kept for the context menu handler, and
						// contextmenu_flag marks this list as the menu's source.
						wblist_select_pos = arg2;
						contextmenu_flag = 1;
						registerForContextMenu(findViewById(R.id.listView_pwhitelist));
						openContextMenu(arg1);
					}

				});
		Button button_wb_package_white_list_move_up = (Button) findViewById(R.id.button_pwhitelist);
		button_wb_package_white_list_move_up
				.setOnClickListener(new Button.OnClickListener() {

					public void onClick(View arg0) {
						// Lets the user pick a launcher main activity. The choice comes back
						// through onActivityResult with request code 3.
						Intent pickIntent = new Intent(
								Intent.ACTION_PICK_ACTIVITY);
						Intent mainIntent = new Intent();
						mainIntent.setAction(Intent.ACTION_MAIN);
						mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
						pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
						pickIntent.putExtra(Intent.EXTRA_TITLE,
								"Choose shortcut");
						startActivityForResult(pickIntent, 3);
					}

				});
	}


}
