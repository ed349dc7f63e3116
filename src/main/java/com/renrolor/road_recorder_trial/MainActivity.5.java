package com.renrolor.road_recorder_trial;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

public class MainActivity extends Activity {
	String window_size_string = "320x180";
	int setpage = 0;
	int gesture_now = -1;
	int create_window_angle = 0;
	int spinner_item_style = android.R.layout.simple_list_item_1;

	// protect setting
	int protect_take_pic = 0;
	int protect_info = 0;
	/**
	 * 3 is the middle item of the seven-step size list.
	 */
	int protect_text_size = 3;
	int protect_info_position = 0;
	/**
	 * 3 is the middle item of the seven-step spacing list.
	 */
	int protect_text_space = 3;

	int has_rotate_flag = 0;

	float layout_x = 0;
	float layout_y = 0;
	float layout_x_org = 0;
	float layout_y_org = 0;
	float x_touch_org = 0;
	float y_touch_org = 0;
	float x_temp = 0;
	float y_temp = 0;

	boolean move_touch = false;

	SurfaceView cameraView;


	private LayoutInflater mLayoutInflater;
	private View mFloatView;
	private WindowManager.LayoutParams mLayoutParams;
	private WindowManager mWindowManager;

	// Gesture auto detectd action(move up/down/left/right)
	int touch_dir = -1;
	int touch_length = 10;
	int touch_hold_time = 0;
	/**
	 * touch_state is 1 from ACTION_DOWN until ACTION_UP.
	 */
	int touch_state = 0;// 0:released, 1:touched or touching
	int touch_hold_length_value = 2;

	public void protect_settings_sub() {
		setpage = 14;
		setContentView(R.layout.protect_settings);

		// getDisplayLanguage is localized in the default locale, so "中文" matches only when the
		// language name is shown in Chinese.
		if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {

			((TextView) findViewById(R.id.TextView_Protect_setting))
					.setText("保護設定");
			((TextView) findViewById(R.id.TextView_protect_take_pic))
					.setText("保譢影片同時照相");
			((TextView) findViewById(R.id.TextView_protect_info))
					.setText("保護的相片同時包含資訊");
			((TextView) findViewById(R.id.TextView_protect_text_size))
					.setText("資訊文字尺寸");
			((TextView) findViewById(R.id.TextView_protect_text_space))
					.setText("資訊文字間距");
			((TextView) findViewById(R.id.TextView_protect_position))
					.setText("資訊顯示位置");
		}

		// Each spinner has its own try block, so a failure in one does not stop the others from
		// being set up.
		try {
			final Spinner spinner_protect_take_pic = (Spinner) findViewById(R.id.Spinner_protect_take_pic);
			String item_protect_take_pic_string;
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				item_protect_take_pic_string = "否,是";
			} else {
				item_protect_take_pic_string = "No,Yes";
			}
			// The spinner position is stored as the setting value, so both language lists must
			// keep the same order and count.
			final String[] item_protect_take_pic = item_protect_take_pic_string
					.split(",");
			ArrayAdapter<String> lunchList_protect_take_pic = new ArrayAdapter<String>(
					this, spinner_item_style, item_protect_take_pic);

			spinner_protect_take_pic.setAdapter(lunchList_protect_take_pic);

			// An out-of-range stored value falls back to 0, the first item, and the spinner keeps
			// its default selection.
			if (protect_take_pic >= 0 && protect_take_pic <= item_protect_take_pic.length - 1) {
				spinner_protect_take_pic.setSelection(protect_take_pic);
			} else {
				protect_take_pic = 0;
			}

			spinner_protect_take_pic
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {

							protect_take_pic = position;
							// A spinner also reports its initial selection, so a stored nonzero
							// value can trigger this too; the compatibility dialog shows only
							// once, guarded by "takepic_protect_info".
							if (position > 0) {
								SharedPreferences settings = getSharedPreferences(
										"DATA", 0);
								int takepic_protect_info = settings.getInt(
										"takepic_protect_info", 0);
								if (takepic_protect_info <= 0) {
									settings.edit()
											.putInt("takepic_protect_info", 1)
											.commit();

									if (Locale.getDefault()
											.getDisplayLanguage()
											.indexOf("中文") != -1) {
										FileUtil.pop_message_dialogBox(
												MainActivity.this,
												"裝置相容性確認",
												"有些機種可能無法使用錄影同時照相功能, 若未使用過Road recorder, 建議先取消同時照相功能, 稍後再試.",
												false);
									} else {
										FileUtil.pop_message_dialogBox(
												MainActivity.this,
												"Device compatibility",
												"Some models may not be able to use the video at the same time take picture function, it is recommended for the first time to cancel the take picture function.",
												false);
									}
								}
							}
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

		} catch (Exception e) {

		}

		try {
			final Spinner spinner_protect_info = (Spinner) findViewById(R.id.Spinner_protect_info);
			String item_protect_info_string;
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				item_protect_info_string = "否,日期時間,日期時間+座標,座標";
			} else {
				item_protect_info_string = "No,Date+Time,Date+Time+Coordinate,Coordinate";
			}
			final String[] item_protect_info = item_protect_info_string
					.split(",");
			ArrayAdapter<String> lunchList_protect_info = new ArrayAdapter<String>(
					this, spinner_item_style, item_protect_info);

			spinner_protect_info.setAdapter(lunchList_protect_info);

			if (protect_info >= 0 && protect_info <= item_protect_info.length - 1) {
				spinner_protect_info.setSelection(protect_info);
			} else {
				protect_info = 0;
			}
			spinner_protect_info
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {

							protect_info = position;

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

		} catch (Exception e) {

		}
		try {
			final Spinner spinner_protect_text_size = (Spinner) findViewById(R.id.Spinner_protect_text_size);
			String item_protect_text_size_string;
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				item_protect_text_size_string = "極小,更小,小,一般,大,更大,極大";
			} else {
				item_protect_text_size_string = "Minimal,Smaller,Small,Normal,Big,Bigger,Great";
			}
			final String[] item_protect_text_size = item_protect_text_size_string
					.split(",");
			ArrayAdapter<String> lunchList_protect_text_size = new ArrayAdapter<String>(
					this, spinner_item_style, item_protect_text_size);

			spinner_protect_text_size.setAdapter(lunchList_protect_text_size);

			if (protect_text_size >= 0 && protect_text_size <= item_protect_text_size.length - 1) {
				spinner_protect_text_size.setSelection(protect_text_size);
			} else {
				protect_text_size = 0;
			}
			spinner_protect_text_size
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {

							protect_text_size = position;

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

		} catch (Exception e) {

		}
		try {
			final Spinner spinner_protect_text_space = (Spinner) findViewById(R.id.Spinner_protect_text_space);
			String item_protect_text_space_string;

			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				item_protect_text_space_string = "極小,更小,小,一般,大,更大,極大";
			} else {
				item_protect_text_space_string = "Minimal,Smaller,Small,Normal,Big,Bigger,Great";
			}
			final String[] item_protect_text_space = item_protect_text_space_string
					.split(",");

			final ArrayAdapter<String> lunchList_protect_text_space = new ArrayAdapter<String>(
					this, spinner_item_style, item_protect_text_space);

			spinner_protect_text_space.setAdapter(lunchList_protect_text_space);

			if (protect_text_space >= 0 && protect_text_space <= item_protect_text_space.length - 1) {
				spinner_protect_text_space.setSelection(protect_text_space);
			} else {
				protect_text_space = 0;
			}
			spinner_protect_text_space
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {

							protect_text_space = position;

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

		} catch (Exception e) {

		}
		try {
			final Spinner spinner_protect_info_position = (Spinner) findViewById(R.id.Spinner_protect_information_position);
			String item_protect_info_position_string;

			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
				item_protect_info_position_string = "上,下";
			} else {
				item_protect_info_position_string = "Upper,Lower";
			}
			final String[] item_protect_info_position = item_protect_info_position_string
					.split(",");

			final ArrayAdapter<String> lunchList_protect_info_position = new ArrayAdapter<String>(
					this, spinner_item_style, item_protect_info_position);

			spinner_protect_info_position
					.setAdapter(lunchList_protect_info_position);

			if (protect_info_position >= 0 && protect_info_position <= item_protect_info_position.length - 1) {
				spinner_protect_info_position.setSelection(protect_info_position);
			} else {
				protect_info_position = 0;
			}
			spinner_protect_info_position
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> arg0,
								View arg1, int position, long arg3) {

							protect_info_position = position;

						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {

						}
					});

		} catch (Exception e) {

		}

	}

	public void custom_simulate_sub() {
		setpage = 17;
		setContentView(R.layout.custom_simulate);

		if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
			((TextView) findViewById(R.id.textView_simulate_notice))
					.setText("1. 按下\"開始模擬\"按鈕後即開始模擬GPS信號, 期間\"測速照相\"及\"主動資訊\"視窗會顯示模擬結果.\n\n2. 如欲停止模擬, 按下\"Rec toggle\"即可取消模擬動作.");

			((Button) findViewById(R.id.button_simulate)).setText("開始模擬");
		}

		((Button) findViewById(R.id.button_simulate))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent req_intent = new Intent(getApplicationContext(),
								road_recorder_service.class);
						// The service reads "REQ_service" to choose its action; the activity
						// closes so the simulated output can be seen in the floating windows.
						req_intent.putExtra("REQ_service", "rec_simulate");
						startService(req_intent);
						finish();
					}
				});

	}

	public void adj_panel_position_sub() {
		setpage = 13;
		setContentView(R.layout.adj_panel_postion);

		// The floating windows created below need overlay permission, so it is requested first.
		requestDrawOverLays();

		// Auto-rotation is switched on so both orientations can be adjusted; has_rotate_flag 1
		// means this method turned it on. Failures, such as a missing settings permission, are
		// ignored.
		try {
			if (Settings.System.getInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
				has_rotate_flag = 0;
			} else {
				has_rotate_flag = 1;
				Settings.System.putInt(getContentResolver(),
						Settings.System.ACCELEROMETER_ROTATION, 1);
			}
		} catch (Exception e) {

		}
		try {
			SharedPreferences settings = getSharedPreferences("DATA", 0);
			int before_has_rotate_flag = settings.getInt(
					"has_rotate_flag", 0);
			// The flag is written only when nothing is stored and this visit turned rotation on; a
			// later visit sees rotation already on, gets 0, and leaves the stored 1 in place.
			if (before_has_rotate_flag <= 0&&has_rotate_flag==1) {
				settings.edit().putInt("has_rotate_flag", has_rotate_flag)
						.commit();
			}
		} catch (Exception e) {

		}

		if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
			((TextView) findViewById(R.id.textView_adj_panel_position))
					.setText("調整浮動視窗位置\n調整完成後請按Back鍵離開\n(注意:螢幕直向/橫向可以設置不同的位置,在正常模式下也可長按浮動視窗作調整)");

			((Button) findViewById(R.id.button_adj_panel_reset))
					.setText("重置浮動視窗位置");
		}

		// All six floating windows are created so each can be dragged into place.
		create_speed_limit_icon();
		create_speed_distance();
		create_speedcam_speed_now();
		create_speedcam_gps();
		createView_window();
		create_active_infobar();

		((Button) findViewById(R.id.button_adj_panel_reset))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						reset_user_data_speed_limit_icon();
						reset_user_data_speed_speed();
						reset_user_data_speedcam_speed_now();
						reset_user_data_speedcam_gps();
						reset_user_data();
						reset_user_data_active_infobar();

						// After the reset, registration is refreshed and the main option page is
						// shown.
						refresh_register();

						main_option_sub();

					}
				});

	}
	
	private void createView_window() {
		// The floating view is built only once; later calls do nothing while mWindowManager is
		// set.
		if (mWindowManager == null) {
			mWindowManager = (WindowManager) getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			mLayoutInflater = LayoutInflater.from(this);


			// Must run before inflating, because create_window_angle picks the portrait layout.
			check_angle_sub();

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				mFloatView = mLayoutInflater.inflate(R.layout.main, null);
			} else {
				if (create_window_angle == 2) {
					mFloatView = mLayoutInflater.inflate(
							R.layout.main_portriat_landscape_2, null);
				} else {
					mFloatView = mLayoutInflater.inflate(R.layout.main, null);
				}

			}

			cameraView = (SurfaceView) mFloatView.findViewById(R.id.CameraView);
			cameraView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					try {

						// Only ACTION_MOVE falls through to the drag code below; DOWN and UP
						// return early, and any other action returns false so it is not consumed.
						if (event.getAction() == MotionEvent.ACTION_MOVE) {
							// dragging is handled below
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							try {
								// The position is saved on every release, so the last drag is kept
								// even if the activity is left without pressing reset.
								save_user_data();
								move_touch = false;
								touch_hold_time = 0;
								gesture_now = -1;
								touch_dir = -1;
								touch_state = 0;
							} catch (Exception e) {
							}
							return true;
						} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
							try {
								// Raw screen coordinates are used because the view itself moves
								// while dragging, so view-relative coordinates would shift under
								// the finger.
								x_touch_org = event.getRawX();
								y_touch_org = event.getRawY();
								layout_x_org = event.getRawX();
								layout_y_org = event.getRawY();
								layout_x = mLayoutParams.x;
								layout_y = mLayoutParams.y;
								touch_hold_time = 0;
								move_touch = false;
								gesture_now = -1;
								touch_dir = -1;
								touch_state = 1;
							} catch (Exception e) {

							}

							return true;
						} else {
							return false;
						}

						// In landscape the axes are swapped, so x_temp comes from vertical travel
						// and y_temp from horizontal travel.
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

							if (create_window_angle == 2) {
								y_temp = (event.getRawX()) - x_touch_org;

								x_temp = y_touch_org - event.getRawY();
							} else {
								y_temp = (event.getRawX()) - x_touch_org;

								x_temp = y_touch_org - event.getRawY();
							}
						} else {
							if (create_window_angle == 2) {

								// With create_window_angle 2 in portrait both offsets are
								// inverted.
								x_temp = x_touch_org - event.getRawX();
								y_temp = y_touch_org - event.getRawY();
							} else {
								x_temp = (event.getRawX()) - x_touch_org;
								y_temp = (event.getRawY() - y_touch_org);

							}

						}

						// Direction locks only once per gesture, when either offset exceeds
						// touch_length * touch_hold_length_value = 20 px (25 / 10 = 2.5 > 2 locks,
						// 15 / 10 = 1.5 does not); the larger axis wins, 0 for horizontal and 1
						// for vertical.
						if (touch_dir == -1
								&& touch_hold_time < 5
								&& (Math.abs(x_temp) / touch_length > touch_hold_length_value
								|| Math.abs(y_temp) / touch_length > touch_hold_length_value)) {
							if (Math.abs(x_temp) > Math.abs(y_temp)) {
								touch_dir = 0;
								move_touch = true;
							} else {
								touch_dir = 1;
								move_touch = true;
							}
						} else if (touch_dir == -1 && touch_hold_time >= 5) {
							touch_dir = 2;
							move_touch = true;
						}

						move_touch = true;
						get_window_size();
						// The new position is the window's position at ACTION_DOWN plus the
						// finger's raw travel since then, e.g. layout_x 100, down at 300, now at
						// 340 gives pos_x 140.
						int pos_x = (int) (layout_x + (event.getRawX() - layout_x_org));
						int pos_y = (int) (layout_y + (event.getRawY() - layout_y_org));

						limit_window_fit_screen(pos_x, pos_y); 

					} catch (Exception e) {
					}
					return true;
				}
			});

			// Black background makes the window's area visible while positioning.
			cameraView.setBackgroundColor(0xFF000000);

			((Button) mFloatView.findViewById(R.id.button_close)).setVisibility(View.GONE);
			((Button) mFloatView.findViewById(R.id.button_min)).setVisibility(View.GONE);
			((Button) mFloatView.findViewById(R.id.Button_take_pic)).setVisibility(View.GONE);
			((Button) mFloatView.findViewById(R.id.button_torch)).setVisibility(View.GONE);
			((Button) mFloatView.findViewById(R.id.Button_close_p)).setVisibility(View.GONE);
			((Button) mFloatView.findViewById(R.id.Button_min_p)).setVisibility(View.GONE);
			((Button) mFloatView.findViewById(R.id.Button_take_pic_p)).setVisibility(View.GONE);
			((Button) mFloatView.findViewById(R.id.button_torch_p)).setVisibility(View.GONE);

			mLayoutParams = new WindowManager.LayoutParams();
			// TOP|LEFT makes x and y absolute offsets from the screen's top-left, matching pos_x
			// and pos_y.
			mLayoutParams.gravity = Gravity.TOP | Gravity.LEFT; 
			// This window type lets the view float above other apps.
			mLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
			mLayoutParams.format = PixelFormat.RGBA_8888; 
			// FLAG_NOT_FOCUSABLE leaves key events to the activity, so the Back key named in the
			// instructions still reaches it.
			mLayoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			mLayoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
			load_user_data();
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// window_size_string is "WIDTHxHEIGHT" for landscape and is read after
				// load_user_data; portrait swaps the two, so "320x180" becomes 180 wide and 320
				// high.
				String[] win_size = window_size_string.split("x"); 
				mLayoutParams.width = Integer.valueOf(win_size[0]); 
				mLayoutParams.height = Integer.valueOf(win_size[1]); 
			} else {
				String[] win_size = window_size_string.split("x"); 
				mLayoutParams.width = Integer.valueOf(win_size[1]); 
				mLayoutParams.height = Integer.valueOf(win_size[0]); 
			}
			mWindowManager.addView(mFloatView, mLayoutParams);
		}
	}

}
