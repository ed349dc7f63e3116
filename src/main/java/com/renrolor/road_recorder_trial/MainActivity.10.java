package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Keeps the speed limit overlay window and its drag handling, plus an orientation state derived
 * from the orie_cnt_* readings.
 */
public class MainActivity extends Activity {

	int create_window_angle = 0;
	/**
	 * The starting flags match mode 3 of the check methods (face_up = 512, others 0), even though
	 * portrait_landscape_mode starts at 0.
	 */
	int face_up = 512;
	int left_side = 0;
	int right_side = 0;
	int upsidedown = 0;
	int standup = 0;
	int face_down = 0;
	int portrait_landscape_mode = 0;

	int window_size_width = 0;
	int window_size_height = 0;

	// size step of the speed limit icon (1..7), 0 disables it.
	int speedcam_speed_limit = 4;

	float orie_cnt_x = 0;
	float orie_cnt_y = 0;
	float orie_cnt_z = 0;

	public void create_speed_limit_icon(){
		// The enable check below reads this copy, taken before load_user_data_speed_limit_icon
		// runs. The size branches read the field after it runs, so a value loaded there sets the
		// size but not whether the icon is created.
		int speedcam_speed_limit = this.speedcam_speed_limit;
		try{

			// A non-null window manager marks the icon as created, so later calls do nothing. A
			// step of 0 or less never creates it.
			if(speedcam_speed_limit>0 && speed_limit_icon_wm == null){

				speed_limit_icon_wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
				speed_limit_icon_li = LayoutInflater.from(this);

				speed_limit_icon_fw = speed_limit_icon_li.inflate(R.layout.speed_limit, null);

				speed_limit_icon_lp = new WindowManager.LayoutParams();
				speed_limit_icon_lp.gravity = Gravity.LEFT | Gravity.TOP;

				speed_limit_icon_lp.type = 2010;
				speed_limit_icon_lp.format = PixelFormat.RGBA_8888;

				speed_limit_icon_lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

				load_user_data_speed_limit_icon();

				LinearLayout speed_limit_icon_button = (LinearLayout) speed_limit_icon_fw.findViewById(R.id.LinearLayout_speed_limit);

				int resource_id = 0;
				resource_id = R.drawable.speed_50;
				speed_limit_icon_button.setBackgroundResource(resource_id);

				get_window_size();

				// The base is the window height in landscape and the width otherwise. The integer
				// division by speed_panel_size happens before the double factor: height 1000 / 6 =
				// 166, so step 5 gives 249, step 1 gives 66 and step 4 gives 166. A step outside
				// 1..7 leaves width and height at their constructor defaults.
				if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
					if(this.speedcam_speed_limit == 1){
						speed_limit_icon_lp.width = (int)(window_size_height / speed_panel_size / (double)2.5);
						speed_limit_icon_lp.height = (int)(window_size_height / speed_panel_size / (double)2.5);
					}else if(this.speedcam_speed_limit == 2){
						speed_limit_icon_lp.width = window_size_height / speed_panel_size / 2;
						speed_limit_icon_lp.height = window_size_height / speed_panel_size / 2;
					}else if(this.speedcam_speed_limit == 3){
						speed_limit_icon_lp.width = (int)(window_size_height / speed_panel_size / (double)1.5);
						speed_limit_icon_lp.height = (int)(window_size_height / speed_panel_size / (double)1.5);
					}else if(this.speedcam_speed_limit == 4){
						speed_limit_icon_lp.width = window_size_height / speed_panel_size;
						speed_limit_icon_lp.height = window_size_height / speed_panel_size;

					}else if(this.speedcam_speed_limit == 5){
						speed_limit_icon_lp.width = (int)(window_size_height / speed_panel_size * (double)1.5);
						speed_limit_icon_lp.height = (int)(window_size_height / speed_panel_size * (double)1.5);
					}else if(this.speedcam_speed_limit == 6){
						speed_limit_icon_lp.width = window_size_height / speed_panel_size * 2;
						speed_limit_icon_lp.height = window_size_height / speed_panel_size * 2;
					}else if(this.speedcam_speed_limit == 7){
						speed_limit_icon_lp.width = (int)(window_size_height / speed_panel_size * (double)2.5);
						speed_limit_icon_lp.height = (int)(window_size_height / speed_panel_size * (double)2.5);
					}

				}else{

					if(this.speedcam_speed_limit == 1){
						speed_limit_icon_lp.width = (int)(window_size_width / speed_panel_size / (double)2.5);
						speed_limit_icon_lp.height = (int)(window_size_width / speed_panel_size / (double)2.5);
					}else if(this.speedcam_speed_limit == 2){
						speed_limit_icon_lp.width = window_size_width / speed_panel_size / 2;
						speed_limit_icon_lp.height = window_size_width / speed_panel_size / 2;
					}else if(this.speedcam_speed_limit == 3){
						speed_limit_icon_lp.width = (int)(window_size_width / speed_panel_size / (double)1.5);
						speed_limit_icon_lp.height = (int)(window_size_width / speed_panel_size / (double)1.5);
					}else if(this.speedcam_speed_limit == 4){
						speed_limit_icon_lp.width = window_size_width / speed_panel_size;
						speed_limit_icon_lp.height = window_size_width / speed_panel_size;

					}else if(this.speedcam_speed_limit == 5){
						speed_limit_icon_lp.width = (int)(window_size_width / speed_panel_size * (double)1.5);
						speed_limit_icon_lp.height = (int)(window_size_width / speed_panel_size * (double)1.5);
					}else if(this.speedcam_speed_limit == 6){
						speed_limit_icon_lp.width = window_size_width / speed_panel_size * 2;
						speed_limit_icon_lp.height = window_size_width / speed_panel_size * 2;
					}else if(this.speedcam_speed_limit == 7){
						speed_limit_icon_lp.width = (int)(window_size_width / speed_panel_size * (double)2.5);
						speed_limit_icon_lp.height = (int)(window_size_width / speed_panel_size * (double)2.5);
					}

				}
				// The window is added before the touch listener is attached. Any exception above,
				// including division by a zero speed_panel_size, skips this, but
				// speed_limit_icon_wm is already set, so a retry will not rebuild the icon.
				speed_limit_icon_wm.addView(speed_limit_icon_fw, speed_limit_icon_lp);

				speed_limit_icon_button.setOnTouchListener(new View.OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						try{

							if (event.getAction() == MotionEvent.ACTION_MOVE){

								try{

									// In landscape the axes are swapped: y_temp follows horizontal
									// finger movement and x_temp follows inverted vertical
									// movement. In portrait, create_window_angle 2 inverts both
									// deltas.
									if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
										if(create_window_angle == 2){
											y_temp_speed_limit_icon = event.getRawX() - x_touch_org_speed_limit_icon;
											x_temp_speed_limit_icon = y_touch_org_speed_limit_icon - event.getRawY();
										}else{
											y_temp_speed_limit_icon = event.getRawX() - x_touch_org_speed_limit_icon;
											x_temp_speed_limit_icon = y_touch_org_speed_limit_icon - event.getRawY();
										}

									}else{

										if(create_window_angle == 2){
											x_temp_speed_limit_icon = x_touch_org_speed_limit_icon - event.getRawX();
											y_temp_speed_limit_icon = y_touch_org_speed_limit_icon - event.getRawY();
										}else{
											x_temp_speed_limit_icon = event.getRawX() - x_touch_org_speed_limit_icon;
											y_temp_speed_limit_icon = event.getRawY() - y_touch_org_speed_limit_icon;
										}

									}

									// Direction is decided once per gesture, while it is still -1.
									// Before the hold time reaches 5, a delta above 10 * 2 = 20 px
									// locks the larger axis (0 horizontal, 1 vertical). From a
									// hold time of 5 on, it becomes 2.
									if(touch_dir_speed_limit_icon == -1 && touch_hold_time_speed_limit_icon < 5 && (Math.abs(x_temp_speed_limit_icon)/touch_length_speed_limit_icon > touch_hold_length_value_speed_limit_icon || Math.abs(y_temp_speed_limit_icon)/touch_length_speed_limit_icon > touch_hold_length_value_speed_limit_icon )){
										if(Math.abs(x_temp_speed_limit_icon) > Math.abs(y_temp_speed_limit_icon)){
											touch_dir_speed_limit_icon = 0;
											move_touch_speed_limit_icon = true;
										}else{
											touch_dir_speed_limit_icon = 1;
											move_touch_speed_limit_icon = true;
										}
									}else if(touch_dir_speed_limit_icon == -1 && touch_hold_time_speed_limit_icon >= 5 ){
										touch_dir_speed_limit_icon = 2;
										move_touch_speed_limit_icon = true;
									}

									move_touch_speed_limit_icon = true;

									// Re-read on every move so clamping uses the current size
									// after a rotation.
									get_window_size();

									// Raw screen coordinates are used because the view moves with
									// the finger. Example: icon at x 100, press at rawX 300, move
									// to 350, giving 150.
									int pos_x_speed_limit_icon = (int)(layout_x_speed_limit_icon + (event.getRawX() - layout_x_org_speed_limit_icon));
									int pos_y_speed_limit_icon = (int)(layout_y_speed_limit_icon + (event.getRawY() - layout_y_org_speed_limit_icon));

									limit_window_fit_screen_speed_limit_icon(pos_x_speed_limit_icon,pos_y_speed_limit_icon);

								}catch(Exception e){}

							}else	if (event.getAction() == MotionEvent.ACTION_UP) {

								try{

									// The position is saved only when the finger lifts, not on
									// each move.
									save_user_data_speed_limit_icon();

									//reset flag.
									move_touch_speed_limit_icon = false;
									touch_hold_time_speed_limit_icon = 0;
									gesture_now_speed_limit_icon = -1;
									touch_dir_speed_limit_icon = -1;
									touch_state_speed_limit_icon = 0;

								}catch(Exception e){}

							}else	if (event.getAction() == MotionEvent.ACTION_DOWN){

								try{

									// Both origin pairs hold the same press point. The touch_org
									// pair feeds the direction deltas, the layout_org pair feeds
									// the position.
									x_touch_org_speed_limit_icon = event.getRawX();
									y_touch_org_speed_limit_icon = event.getRawY();

									layout_x_org_speed_limit_icon = event.getRawX();
									layout_y_org_speed_limit_icon = event.getRawY();

									// Snapshot of the icon position at press time. Every move is
									// measured from it, not from the previous move.
									layout_x_speed_limit_icon = speed_limit_icon_lp.x;
									layout_y_speed_limit_icon = speed_limit_icon_lp.y;

									//reset flag.
									touch_hold_time_speed_limit_icon = 0;
									move_touch_speed_limit_icon = false;
									gesture_now_speed_limit_icon = -1;
									touch_dir_speed_limit_icon = -1;

									touch_state_speed_limit_icon = 1;

								}catch(Exception e){}

							}else{return false;}

							// Returning true for DOWN keeps MOVE and UP events coming. Any other
							// action returns false.
							return true;

						}catch(Exception e){return false;}
					}
				});

			}

		}catch (Exception e){
		}

	}

	float x_temp_speed_limit_icon = 0;
	float y_temp_speed_limit_icon = 0;
	float layout_x_speed_limit_icon = 0;
	float layout_y_speed_limit_icon = 0;
	float layout_x_org_speed_limit_icon = 0;
	float layout_y_org_speed_limit_icon = 0;
	float x_touch_org_speed_limit_icon = 0;
	float y_touch_org_speed_limit_icon = 0;
	boolean move_touch_speed_limit_icon = false;
	int touch_dir_speed_limit_icon = -1;
	int touch_length_speed_limit_icon = 10;
	int touch_hold_time_speed_limit_icon = 0;
	int touch_state_speed_limit_icon = 0;
	int touch_hold_length_value_speed_limit_icon = 2;
	int gesture_now_speed_limit_icon =-1;

	private View speed_limit_icon_fw;
	private LayoutInflater speed_limit_icon_li;
	private WindowManager.LayoutParams speed_limit_icon_lp;
	private WindowManager speed_limit_icon_wm;

	int speed_panel_size = 6;

	Thread tcheck_angle;

	/**
	 * Starts check_angle_thread only if no thread exists or the last one has finished, so two
	 * never run at once. A terminated Thread cannot be restarted, hence the new instance.
	 */
	public void check_angle_sub(){
		if(tcheck_angle == null){
			tcheck_angle	= new Thread(check_angle_thread);
			tcheck_angle.start();
		}else{
			if(tcheck_angle.getState() == Thread.State.TERMINATED){
				tcheck_angle	= new Thread(check_angle_thread);
				tcheck_angle.start();
			}
		}

	}

	/**
	 * The first matching range wins, and the ranges overlap. For example, x 5, y 0, z 5 fits both
	 * mode 1 and mode 3 and gives mode 1. Each mode sets exactly one flag to its own power of two;
	 * mode 0 clears them all.
	 */
	public void check_degree_3rd_no_exe_flag_sub(){
		try{
			if((orie_cnt_x >= 4 && orie_cnt_x <= 11) && (orie_cnt_y >= -6 && orie_cnt_y <= 6) && (orie_cnt_z >= -6 && orie_cnt_z <= 6) ){
				portrait_landscape_mode = 1;

				face_up = 0;
				left_side = 1024;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_x >= -11 && orie_cnt_x <= -4) && (orie_cnt_y >= -6 && orie_cnt_y <= 6) && (orie_cnt_z >= -6 && orie_cnt_z <= 6) ){
				portrait_landscape_mode = 2;

				face_up = 0;
				left_side = 0;
				right_side = 2048;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_x >= -6 && orie_cnt_x <= 6) && (orie_cnt_y >= -6 && orie_cnt_y <= 6) && (orie_cnt_z >= 4 && orie_cnt_z <= 11) ){
				portrait_landscape_mode = 3;

				face_up = 512;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_x >= -6 && orie_cnt_x <= 6) && (orie_cnt_y >= -11 && orie_cnt_y <= -4) && (orie_cnt_z >= -6 && orie_cnt_z <= 6) ){
				portrait_landscape_mode = 4;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 4096;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_x >= -6 && orie_cnt_x <= 6) && (orie_cnt_y >= 4 && orie_cnt_y <= 11) && (orie_cnt_z >= -6 && orie_cnt_z <= 6) ){
				portrait_landscape_mode = 5;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 8192;
				face_down = 0;

			}else if((orie_cnt_x >= -6 && orie_cnt_x <= 6) && (orie_cnt_y >= -6 && orie_cnt_y <= 6) && (orie_cnt_z >= -11 && orie_cnt_z <= -4) ){
				portrait_landscape_mode = 6;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 16384;

			}else{
				portrait_landscape_mode = 0;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}

		}catch(Exception e){}
	}

	/**
	 * The ranges are in ±180 form. Modes 1 and 2 are tested first over three y bands, so the
	 * inclusive edges go to them: y 0, z 45 gives mode 1, not mode 3. Mode 6 covers y near ±180.
	 */
	public void check_degree_2nd_no_exe_flag_sub(){
		try{
			if((orie_cnt_y >= -45 && orie_cnt_y <= 45) && (orie_cnt_z >= 45 && orie_cnt_z <= 90) || (orie_cnt_y >= 135 && orie_cnt_y <= 180) && (orie_cnt_z >= 45 && orie_cnt_z <= 90) || (orie_cnt_y >= -180 && orie_cnt_y <= -135) && (orie_cnt_z >= 45 && orie_cnt_z <= 90)  ){
				portrait_landscape_mode = 1;

				face_up = 0;
				left_side = 1024;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_y >= -45 && orie_cnt_y <= 45) && (orie_cnt_z >= -90 && orie_cnt_z <= -45) || (orie_cnt_y >= 135 && orie_cnt_y <= 180) && (orie_cnt_z >= -90 && orie_cnt_z <= -45) || (orie_cnt_y >= -180 && orie_cnt_y <= -135) && (orie_cnt_z >= -90 && orie_cnt_z <= -45)	){
				portrait_landscape_mode = 2;

				face_up = 0;
				left_side = 0;
				right_side = 2048;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_y <= 45 && orie_cnt_y >= -45) && (orie_cnt_z <= 45 && orie_cnt_z >= -45) ){
				portrait_landscape_mode = 3;

				face_up = 512;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_y <= 135 && orie_cnt_y >= 45) && (orie_cnt_z <= 45 && orie_cnt_z >= -45) ){
				portrait_landscape_mode = 4;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 4096;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_y <= -45 && orie_cnt_y >= -135) && (orie_cnt_z <= 45 && orie_cnt_z >= -45) ){
				portrait_landscape_mode = 5;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 8192;
				face_down = 0;

			}else if( (orie_cnt_y <= 180 && orie_cnt_y >= 135) && (orie_cnt_z <= 45 && orie_cnt_z >= -45) || (orie_cnt_y <= -135 && orie_cnt_y >= -180) && (orie_cnt_z <= 45 && orie_cnt_z >= -45) ){
				portrait_landscape_mode = 6;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 16384;

			}else{
				portrait_landscape_mode = 0;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}

		}catch(Exception e){}
	}

	/**
	 * Here mode 1 uses negative z (-135..-45), the opposite sign of
	 * check_degree_2nd_no_exe_flag_sub. Modes 4 and 5 test only y, so y 90 gives mode 4 for any z.
	 * Mode 6 needs y within ±45 and z of 135 or more in magnitude: y 0, z -150 gives 6, but z -135
	 * gives 1.
	 */
	public void check_degree_no_exe_flag_sub(){
		try{
			if((orie_cnt_y >= -45 && orie_cnt_y <= 45) && (orie_cnt_z >= -135 && orie_cnt_z <= -45) ){
				portrait_landscape_mode = 1;

				face_up = 0;
				left_side = 1024;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_y >= -45 && orie_cnt_y <= 45) && (orie_cnt_z >= 45 && orie_cnt_z <= 135) ){
				portrait_landscape_mode = 2;

				face_up = 0;
				left_side = 0;
				right_side = 2048;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_y <= 45 && orie_cnt_y >= -45) && (orie_cnt_z <= 45 && orie_cnt_z >= -45) ){
				portrait_landscape_mode = 3;

				face_up = 512;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_y <= 135 && orie_cnt_y >= 45) ){
				portrait_landscape_mode = 4;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 4096;
				standup = 0;
				face_down = 0;

			}else if((orie_cnt_y <= -45 && orie_cnt_y >= -135) ){
				portrait_landscape_mode = 5;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 8192;
				face_down = 0;

			}else if((orie_cnt_y <= 45 && orie_cnt_y >= -45) && ((orie_cnt_z <= 180 && orie_cnt_z >= 135) || (orie_cnt_z >= -180 && orie_cnt_z <= -135)) ){
				portrait_landscape_mode = 6;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 16384;

			}else{
				portrait_landscape_mode = 0;

				face_up = 0;
				left_side = 0;
				right_side = 0;
				upsidedown = 0;
				standup = 0;
				face_down = 0;

			}

		}catch(Exception e){}
	}

	/**
	 * Updates both size fields used for icon sizing and for clamping.
	 */
	public void get_window_size(){

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		window_size_width = size.x;
		window_size_height = size.y;
	}

	/**
	 * Clamps the icon to the window and applies the position. With statusBarHeight 0 the bottom
	 * limit is the full height. Example: width 1080, icon 180, pos_x 950 gives x = 900; pos_x -20
	 * gives 0.
	 */
	public void limit_window_fit_screen_speed_limit_icon(int pos_x, int pos_y){

		try{

			int statusBarHeight = 0;

			if(pos_x >= 0 && (speed_limit_icon_lp.width+pos_x) < window_size_width ){
				speed_limit_icon_lp.x = pos_x;
			}else{

				if(pos_x < 0){
					speed_limit_icon_lp.x = 0;
				}else{
					speed_limit_icon_lp.x = window_size_width - speed_limit_icon_lp.width;
				}

			}

			if(pos_y >= 0 && (speed_limit_icon_lp.height+pos_y) < (window_size_height-statusBarHeight) ){
				speed_limit_icon_lp.y = pos_y;
			}else{

				if(pos_y < 0){
					speed_limit_icon_lp.y = 0;
				}else{
					speed_limit_icon_lp.y = (window_size_height-speed_limit_icon_lp.height)-statusBarHeight;
				}

			}

			// The layout is updated only once the window manager exists.
			if(speed_limit_icon_wm != null) speed_limit_icon_wm.updateViewLayout(speed_limit_icon_fw, speed_limit_icon_lp);

		}catch(Exception e){}

	}

}
