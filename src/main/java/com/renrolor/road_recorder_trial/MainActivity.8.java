package com.renrolor.road_recorder_trial;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends Activity {

	private LayoutInflater speedcam_speed_now_li;
	private WindowManager speedcam_speed_now_wm;
	private View speedcam_speed_now_fw;
	private WindowManager.LayoutParams speedcam_speed_now_lp;
	float x_temp_speedcam_speed_now = 0.0f;
	float y_temp_speedcam_speed_now = 0.0f;
	float layout_x_speedcam_speed_now = 0.0f;
	float layout_y_speedcam_speed_now = 0.0f;
	float layout_x_org_speedcam_speed_now = 0.0f;
	float layout_y_org_speedcam_speed_now = 0.0f;
	float x_touch_org_speedcam_speed_now = 0.0f;
	float y_touch_org_speedcam_speed_now = 0.0f;
	boolean move_touch_speedcam_speed_now = false;
	int touch_dir_speedcam_speed_now = -1;
	int touch_length_speedcam_speed_now = 10;
	int touch_hold_time_speedcam_speed_now = 0;
	int touch_state_speedcam_speed_now = 0;
	int touch_hold_length_value_speedcam_speed_now = 2;
	int gesture_now_speedcam_speed_now = -1;
	
	int speedcam_speed_now_size = 6;
	
	int create_window_angle = 0;
	int window_size_width = 0;
	int window_size_height = 0;
	
	int speedcam_speed_now = 4;        //Floating Speedcam Speed Indicator Size 0-7 //default = 4
	
	boolean show_speedcam_speed_now_unit = true;
	boolean show_speedcam_speed_now_background_color = false;
	
	public void create_speedcam_speed_now() {
		try {
			// A level of 0 means no overlay is built.
			if (speedcam_speed_now > 0) {
				// A non-null window manager means the overlay was already built, so calling again
				// adds nothing.
				if (speedcam_speed_now_wm == null) {
					speedcam_speed_now_wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
					speedcam_speed_now_li = LayoutInflater.from(this); 
					speedcam_speed_now_fw = speedcam_speed_now_li.inflate(R.layout.speedcam_speed_now, null);
					speedcam_speed_now_lp = new WindowManager.LayoutParams();
					speedcam_speed_now_lp.gravity = Gravity.TOP|Gravity.LEFT;
					// Gravity TOP|LEFT makes lp.x and lp.y offsets from the top-left corner.
					// FLAG_NOT_FOCUSABLE leaves key input to the windows below.
					speedcam_speed_now_lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
					speedcam_speed_now_lp.format = PixelFormat.RGBA_8888;
					speedcam_speed_now_lp.flags = LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_FOCUSABLE;
					speedcam_speed_now_lp.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
					
					// Must run after lp exists, because it writes the stored x and y into lp.
					load_user_data_speedcam_speed_now();
					
					LinearLayout speedcam_speed_now_layout = (LinearLayout) speedcam_speed_now_fw.findViewById(R.id.LinearLayout_speedcam_speed_now);
					TextView speedcam_speed_now_button = (TextView) speedcam_speed_now_fw.findViewById(R.id.textView_speedcam_speed_now);
					TextView speedcam_speed_now_unit = (TextView) speedcam_speed_now_fw.findViewById(R.id.TextView_speedcam_speed_now_unit);
					
					// Must run before sizing, which reads window_size_width and
					// window_size_height.
					get_window_size();


                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        if (speedcam_speed_now == 1) {
                            // The base is the short screen side divided by
                            // speedcam_speed_now_size, in integer division, then scaled by the
                            // level. E.g. a height of 1080 and a size of 6 give 180, so level 1 is
                            // 72, level 4 is 180 and level 7 is 450. Values outside 1-7 set no
                            // width or height here.
                            speedcam_speed_now_lp.width = (int) ((window_size_height / speedcam_speed_now_size) / 2.5);
                            speedcam_speed_now_lp.height = (int) ((window_size_height / speedcam_speed_now_size) / 2.5);
                        } else if (speedcam_speed_now == 2) {
                            speedcam_speed_now_lp.width = (window_size_height / speedcam_speed_now_size) / 2;
                            speedcam_speed_now_lp.height = (window_size_height / speedcam_speed_now_size) / 2;
                        } else if (speedcam_speed_now == 3) {
                            speedcam_speed_now_lp.width = (int) ((window_size_height / speedcam_speed_now_size) / 1.5);
                            speedcam_speed_now_lp.height = (int) ((window_size_height / speedcam_speed_now_size) / 1.5);
                        } else if (speedcam_speed_now == 4) {
                            speedcam_speed_now_lp.width = (window_size_height / speedcam_speed_now_size);
                            speedcam_speed_now_lp.height = (window_size_height / speedcam_speed_now_size);
                        } else if (speedcam_speed_now == 5) {
                            speedcam_speed_now_lp.width = (int) ((window_size_height / speedcam_speed_now_size) * 1.5);
                            speedcam_speed_now_lp.height = (int) ((window_size_height / speedcam_speed_now_size) * 1.5);
                        } else if (speedcam_speed_now == 6) {
                            speedcam_speed_now_lp.width = (window_size_height / speedcam_speed_now_size) * 2;
                            speedcam_speed_now_lp.height = (window_size_height / speedcam_speed_now_size) * 2;
                        } else if (speedcam_speed_now == 7) {
                            speedcam_speed_now_lp.width = (int) ((window_size_height / speedcam_speed_now_size) * 2.5);
                            speedcam_speed_now_lp.height = (int) ((window_size_height / speedcam_speed_now_size) * 2.5);
                        }
                    }
                    else
                    {

                        if (speedcam_speed_now == 1) {
                            speedcam_speed_now_lp.width = (int) ((window_size_width / speedcam_speed_now_size) / 2.5);
                            speedcam_speed_now_lp.height = (int) ((window_size_width / speedcam_speed_now_size) / 2.5);
                        } else if (speedcam_speed_now == 2) {
                            speedcam_speed_now_lp.width = (window_size_width / speedcam_speed_now_size) / 2;
                            speedcam_speed_now_lp.height = (window_size_width / speedcam_speed_now_size) / 2;
                        } else if (speedcam_speed_now == 3) {
                            speedcam_speed_now_lp.width = (int) ((window_size_width / speedcam_speed_now_size) / 1.5);
                            speedcam_speed_now_lp.height = (int) ((window_size_width / speedcam_speed_now_size) / 1.5);
                        } else if (speedcam_speed_now == 4) {
                            speedcam_speed_now_lp.width = (window_size_width / speedcam_speed_now_size);
                            speedcam_speed_now_lp.height = (window_size_width / speedcam_speed_now_size);
                        } else if (speedcam_speed_now == 5) {
                            speedcam_speed_now_lp.width = (int) ((window_size_width / speedcam_speed_now_size) * 1.5);
                            speedcam_speed_now_lp.height = (int) ((window_size_width / speedcam_speed_now_size) * 1.5);
                        } else if (speedcam_speed_now == 6) {
                            speedcam_speed_now_lp.width = (window_size_width / speedcam_speed_now_size) * 2;
                            speedcam_speed_now_lp.height = (window_size_width / speedcam_speed_now_size) * 2;
                        } else if (speedcam_speed_now == 7) {
                            speedcam_speed_now_lp.width = (int) ((window_size_width / speedcam_speed_now_size) * 2.5);
                            speedcam_speed_now_lp.height = (int) ((window_size_width / speedcam_speed_now_size) * 2.5);
                        }
                    }


					if (show_speedcam_speed_now_unit) {
						// The number takes 6/8 of the width and the unit the other 2/8, e.g. a 180
						// px window gives 135 px for the number and 45 px for the unit.
						speedcam_speed_now_button.setWidth((speedcam_speed_now_lp.width*6)/8);
						speedcam_speed_now_unit.setVisibility(View.VISIBLE);
						speedcam_speed_now_unit.setWidth((speedcam_speed_now_lp.width*2)/8);
						//Button
						speedcam_speed_now_button.setTypeface(null,Typeface.BOLD);
						Paint mTestPaint = new Paint();
						int targetWidth = (speedcam_speed_now_lp.width*6)/8;
						// Binary search for the largest text size whose "000" fits targetWidth,
						// about 11 rounds from 2 to 1000 before the gap drops to 0.5; lo always
						// stays a size that measured narrower than the target.
						float hi = 1000;
						float lo = 2;
						final float threshold = 0.5f; // How close we have to be
						mTestPaint.set(speedcam_speed_now_button.getPaint());
						while((hi - lo) > threshold) {
							float size = (hi+lo)/2;
							mTestPaint.setTextSize(size);
							if(mTestPaint.measureText("000") >= targetWidth) 
								hi = size; // too big
							else
								lo = size; // too small
						}

						// lo is the last size that still fit, and one pixel less leaves a margin.
						// The size is set in raw pixels because it was measured in pixels.
						speedcam_speed_now_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo-1);
						speedcam_speed_now_button.setText("100");
						speedcam_speed_now_button.setShadowLayer(1.0f, 0.0f, 0.0f, Color.BLACK);
						speedcam_speed_now_button.setTextColor(Color.WHITE);
						//Unit
						speedcam_speed_now_unit.setTypeface(null,Typeface.BOLD);
						Paint mTestPaint1 = new Paint();
						int targetWidth1 = (speedcam_speed_now_lp.width*2)/8;
						float hi1 = 1000;
						float lo1 = 2;
						final float threshold1 = 0.5f; // How close we have to be
						mTestPaint1.set(speedcam_speed_now_unit.getPaint());
						// Same search as for the number, but fitted to "KMh" inside the unit's 2/8
						// share.
						while((hi1 - lo1) > threshold1) {
							float size = (hi1+lo1)/2;
							mTestPaint1.setTextSize(size);
							if(mTestPaint1.measureText("KMh") >= targetWidth1) 
								hi1 = size; // too big
							else
								lo1 = size; // too small
						}

						speedcam_speed_now_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo1-1);
						speedcam_speed_now_unit.setText("KMh");
						speedcam_speed_now_unit.setShadowLayer(1.0f, 0.0f, 0.0f, Color.BLACK);
						speedcam_speed_now_unit.setTextColor(Color.WHITE);


						if (show_speedcam_speed_now_background_color) {
							// Semi-transparent grey behind the text, only when enabled.
							speedcam_speed_now_layout.setBackgroundColor(0x88888888);
						}
					}
					else {
						// Without the unit, the number gets the whole width and the unit takes no
						// space.
						speedcam_speed_now_button.setWidth(speedcam_speed_now_lp.width);
						speedcam_speed_now_unit.setVisibility(View.GONE);
						speedcam_speed_now_button.setTypeface(null,Typeface.BOLD);
						Paint mTestPaint = new Paint();
						int targetWidth = (speedcam_speed_now_lp.width);
						float hi = 1000;
						float lo = 2;
						final float threshold = 0.5f; // How close we have to be
						mTestPaint.set(speedcam_speed_now_button.getPaint());
						while((hi - lo) > threshold) {
							float size = (hi+lo)/2;
							mTestPaint.setTextSize(size);
							if(mTestPaint.measureText("000") >= targetWidth) 
								hi = size; // too big
							else
								lo = size; // too small
						}

						speedcam_speed_now_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo-1);
						speedcam_speed_now_button.setText("100");
						speedcam_speed_now_button.setShadowLayer(1.0f, 0.0f, 0.0f, Color.BLACK);
						speedcam_speed_now_button.setTextColor(Color.WHITE);

						if (show_speedcam_speed_now_background_color) {
							speedcam_speed_now_layout.setBackgroundColor(0x88888888);
						}
					}
					speedcam_speed_now_wm.addView(speedcam_speed_now_fw, speedcam_speed_now_lp);
					
					final View activityRootView = speedcam_speed_now_fw.findViewById(R.id.LinearLayout_speedcam_speed_now);
					activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							if (speedcam_speed_now_wm != null) {
								TextView speedcam_speed_now_button = (TextView) speedcam_speed_now_fw.findViewById(R.id.textView_speedcam_speed_now);
									
								@SuppressWarnings("unused")
								TextView speedcam_speed_now_unit = (TextView) speedcam_speed_now_fw.findViewById(R.id.TextView_speedcam_speed_now_unit);
									
								// After layout the window height is replaced by the measured
								// height of the number text, so the square starting size shrinks
								// to fit the text line.
								speedcam_speed_now_lp.height = speedcam_speed_now_button.getHeight(); 
								speedcam_speed_now_wm.updateViewLayout(speedcam_speed_now_fw, speedcam_speed_now_lp);
							}
						}
					});
					
					// Both the unit and the number pass touches to the same handler, so either one
					// drags the whole window.
					speedcam_speed_now_unit.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return speedcam_speed_now_motion(event);
						}
					});
					
					speedcam_speed_now_button.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return speedcam_speed_now_motion(event);
						}
					});
					
				}
			}
		} catch(Exception e) {}
	}
	
	
	/**
	 * Returns true for DOWN, MOVE and UP so the view keeps getting the rest of the gesture, and
	 * false for any other action.
	 */
	public boolean speedcam_speed_now_motion(MotionEvent event) {
		try
		{
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				try {
					// in landscape the axes are swapped
					if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
					{
						if (create_window_angle == 2) {
							y_temp_speedcam_speed_now = event.getRawX()-x_touch_org_speedcam_speed_now;
							x_temp_speedcam_speed_now = y_touch_org_speedcam_speed_now-event.getRawY();	
						} else {
							y_temp_speedcam_speed_now = event.getRawX()-x_touch_org_speedcam_speed_now;
							x_temp_speedcam_speed_now = y_touch_org_speedcam_speed_now-event.getRawY();
						}
					}
					else
					{
						if (create_window_angle == 2) {
							x_temp_speedcam_speed_now = x_touch_org_speedcam_speed_now-event.getRawX();
							y_temp_speedcam_speed_now = y_touch_org_speedcam_speed_now-event.getRawY();				
						} else {
							x_temp_speedcam_speed_now = event.getRawX()-x_touch_org_speedcam_speed_now;
							y_temp_speedcam_speed_now = event.getRawY()-y_touch_org_speedcam_speed_now;				
						}
					}
					// A direction is picked only once per gesture, and only after the finger has
					// moved more than 20 px on one axis (the offset / 10 > 2). The wider axis
					// wins: 0 is horizontal and 1 is vertical. 2 is chosen instead once the hold
					// count reaches 5.
					if (touch_dir_speedcam_speed_now == -1 && touch_hold_time_speedcam_speed_now < 5 && (((Math.abs(x_temp_speedcam_speed_now)/touch_length_speedcam_speed_now) > touch_hold_length_value_speedcam_speed_now) || ((Math.abs(y_temp_speedcam_speed_now)/touch_length_speedcam_speed_now) > touch_hold_length_value_speedcam_speed_now))) {
						if (Math.abs(x_temp_speedcam_speed_now) > Math.abs(y_temp_speedcam_speed_now)) {
							touch_dir_speedcam_speed_now = 0;
							move_touch_speedcam_speed_now = true;
						} else {
							touch_dir_speedcam_speed_now = 1;
							move_touch_speedcam_speed_now = true;
						}
					} else if (touch_dir_speedcam_speed_now == -1 && touch_hold_time_speedcam_speed_now >= 5) {
						touch_dir_speedcam_speed_now = 2	;
						move_touch_speedcam_speed_now = true;
					}
					move_touch_speedcam_speed_now = true;
					get_window_size();
					// The new position is the window position at ACTION_DOWN plus the finger's raw
					// travel since then, so it does not depend on where inside the view the touch
					// started.
					int pos_x_speedcam_speed_now = (int) (layout_x_speedcam_speed_now + (event.getRawX() - layout_x_org_speedcam_speed_now));
					int pos_y_speedcam_speed_now = (int) (layout_y_speedcam_speed_now + (event.getRawY() - layout_y_org_speedcam_speed_now));
					// Clamping also pushes the new position to the window manager.
					limit_window_fit_screen_speedcam_speed_now(pos_x_speedcam_speed_now,pos_y_speedcam_speed_now);
				} catch(Exception e) {}
			}
			else if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				// Stores the touch and window start points that each MOVE measures against, and
				// clears the gesture state from the last drag.
				try {
					x_touch_org_speedcam_speed_now = event.getRawX();
					y_touch_org_speedcam_speed_now = event.getRawY();
					layout_x_org_speedcam_speed_now = event.getRawX();
					layout_y_org_speedcam_speed_now = event.getRawY();
					layout_x_speedcam_speed_now = speedcam_speed_now_lp.x;
					layout_y_speedcam_speed_now = speedcam_speed_now_lp.y;
					touch_hold_time_speedcam_speed_now = 0;
					move_touch_speedcam_speed_now = false;
					gesture_now_speedcam_speed_now = -1;
					touch_dir_speedcam_speed_now = -1;
					touch_state_speedcam_speed_now = 1;
				} catch(Exception e) {}
			}
			else if (event.getAction() == MotionEvent.ACTION_UP)
			{
				try {
					// The position is only stored when the finger lifts, not on every move.
					save_user_data_speedcam_speed_now();
					move_touch_speedcam_speed_now = false;
					touch_hold_time_speedcam_speed_now = 0;
					gesture_now_speedcam_speed_now = -1;
					touch_dir_speedcam_speed_now = -1;
					touch_state_speedcam_speed_now = 0;
				} catch(Exception e) {}
			}
			else
			{
				return false;
			}
			return true;
		} catch(Exception e) {
			
		}
		return false;
	}
	
	public void reset_user_data_speedcam_speed_now() {
		try{
			// Positions are kept under separate keys for landscape (_l) and portrait (_p). Only
			// the current orientation is reset to 0.
			SharedPreferences settings = this.getSharedPreferences("DATA", 0);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			{
				settings.edit().putInt("speedcam_speed_now_x_l",0).commit();
				settings.edit().putInt("speedcam_speed_now_y_l",0).commit();	
			}
			else
			{	
				settings.edit().putInt("speedcam_speed_now_x_p",0).commit();
				settings.edit().putInt("speedcam_speed_now_y_p",0).commit();
			}
		} catch(Exception e) {}
	}
	
	public void save_user_data_speedcam_speed_now() {
		try{
			SharedPreferences settings = this.getSharedPreferences("DATA", 0);
			if (speedcam_speed_now_lp != null) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					// Each key is written only if it differs, so a tap with no movement causes no
					// commit.
					if (settings.getInt("speedcam_speed_now_x_l",0) != speedcam_speed_now_lp.x) {
						settings.edit().putInt("speedcam_speed_now_x_l",speedcam_speed_now_lp.x).commit();
					}

					if (settings.getInt("speedcam_speed_now_y_l",0) != speedcam_speed_now_lp.y) {
						settings.edit().putInt("speedcam_speed_now_y_l",speedcam_speed_now_lp.y).commit();	
					}
				}
				else
				{
					if (settings.getInt("speedcam_speed_now_x_p",0) != speedcam_speed_now_lp.x) {
						settings.edit().putInt("speedcam_speed_now_x_p",speedcam_speed_now_lp.x).commit();	
					}

					if (settings.getInt("speedcam_speed_now_y_p",0) != speedcam_speed_now_lp.y) {
						settings.edit().putInt("speedcam_speed_now_y_p",speedcam_speed_now_lp.y).commit();
					}
				}
			}
		} catch(Exception e) {}
	}

	public void load_user_data_speedcam_speed_now() {
		if (speedcam_speed_now_lp != null) {
			try{
				SharedPreferences settings = this.getSharedPreferences("DATA", 0);
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					speedcam_speed_now_lp.x = settings.getInt("speedcam_speed_now_x_l",0);
					speedcam_speed_now_lp.y = settings.getInt("speedcam_speed_now_y_l",0);
				}
				else
				{
					speedcam_speed_now_lp.x = settings.getInt("speedcam_speed_now_x_p",0);
					speedcam_speed_now_lp.y = settings.getInt("speedcam_speed_now_y_p",0);
				}
			} catch(Exception e) {}
		}
	}
	
	public void limit_window_fit_screen_speedcam_speed_now(int pos_x,int pos_y) {
		int notification_bar_height = 0;
		try {
			// x stays within [0, window_size_width - width], e.g. a 1080 px screen, a 180 px
			// window and pos_x 950 give 900.
			if (pos_x >= 0 && (speedcam_speed_now_lp.width+pos_x) < window_size_width) {
				speedcam_speed_now_lp.x = pos_x;
			} else if (pos_x < 0) {
				speedcam_speed_now_lp.x = 0;
			} else {
				speedcam_speed_now_lp.x = window_size_width-speedcam_speed_now_lp.width;
			}
			// notification_bar_height is 0, so y is clamped to the full window height, e.g. height
			// 1920, window 60 and pos_y 1900 give 1860.
			if (pos_y >= 0 && (speedcam_speed_now_lp.height+pos_y) < (window_size_height-notification_bar_height)) {
				speedcam_speed_now_lp.y = pos_y;
			} else if (pos_y < 0) {
				speedcam_speed_now_lp.y = 0;
			} else {
				speedcam_speed_now_lp.y = (window_size_height-speedcam_speed_now_lp.height)-notification_bar_height;
			}
			if (speedcam_speed_now_wm != null) {
				speedcam_speed_now_wm.updateViewLayout(speedcam_speed_now_fw, speedcam_speed_now_lp);
			}
		} catch(Exception e) {
		}
	}

}
