package com.renrolor.road_recorder_trial;

import android.app.Activity;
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
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Activity holding small floating windows. Their positions are stored in the "DATA" preferences,
 * with separate keys for landscape (_l) and portrait (_p).
 */
public class MainActivity extends Activity {

	private WindowManager mWindowManager;
	
	private View mFloatView;
	
	private LayoutParams mLayoutParams;
	


	boolean show_speedcam_gps_background_color=false;
	
	int create_window_angle = 0;
	String window_size_string="320x180";
	int window_size_width=0,window_size_height=0;

	/**
	 * 0 or less turns the speed window off; 1 to 7 choose its size scale.
	 */
	int  speedcam_gps=4 ;
	private View speedcam_gps_fw ;
	private LayoutInflater speedcam_gps_li;
	private LayoutParams speedcam_gps_lp;
	private WindowManager speedcam_gps_wm;
	
	int speedcam_gps_size =6;



	/**
	 * Like reset_user_data_speedcam_gps, this clears only the current orientation, and it also
	 * stores window_size_string.
	 */
	public void reset_user_data(){
		try{
			SharedPreferences settings = getSharedPreferences("DATA",0);
			settings.edit().putString("window_size_string",window_size_string).commit();
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				settings.edit().putInt("layoutparams_x_l", 0).commit();
				settings.edit().putInt("layoutparams_y_l", 0).commit();	
			}else{
				settings.edit().putInt("layoutparams_x_p", 0).commit();
				settings.edit().putInt("layoutparams_y_p", 0).commit();
			}
		
		}catch(Exception e){}
	}
	
	public void save_user_data(){
		try{
			SharedPreferences settings = getSharedPreferences("DATA",0);
			settings.edit().putString("window_size_string",window_size_string).commit();
			if(mLayoutParams!=null){
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (settings.getInt("layoutparams_x_l",0)!=mLayoutParams.x){
						settings.edit().putInt("layoutparams_x_l", mLayoutParams.x).commit();
					}
					if (settings.getInt("layoutparams_y_l",0)!=mLayoutParams.y){
						settings.edit().putInt("layoutparams_y_l", mLayoutParams.y).commit();
					}
				}else{
					if (settings.getInt("layoutparams_x_p",0)!=mLayoutParams.x){
						settings.edit().putInt("layoutparams_x_p", mLayoutParams.x).commit();
					}
					if (settings.getInt("layoutparams_y_p",0)!=mLayoutParams.y){
						settings.edit().putInt("layoutparams_y_p", mLayoutParams.y).commit();
					}
				}
			}
			
		}catch(Exception e){}
	}
	
	public void load_user_data(){
		// When mLayoutParams is null, nothing is read and the position is left unset.
		if(mLayoutParams!=null){
			try{
				SharedPreferences settings = getSharedPreferences("DATA",0);

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
								mLayoutParams.x= settings.getInt("layoutparams_x_l",0);
								mLayoutParams.y= settings.getInt("layoutparams_y_l",0);
				}else{
								mLayoutParams.x=settings.getInt("layoutparams_x_p",0);
								mLayoutParams.y=settings.getInt("layoutparams_y_p",0);
				}

			}catch(Exception e){}
		}
	}
	
	
	
	/**
	 * Unlike the speed-window version, this has no try block or null check. mWindowManager,
	 * mFloatView and mLayoutParams must be set before it is called.
	 */
	public void limit_window_fit_screen(int pos_x,int pos_y){
		int statusBarHeight=0;
		
		
		if(pos_x>=0 && mLayoutParams.width+pos_x<window_size_width){
			mLayoutParams.x=pos_x;
		}else{
			if(pos_x<0){
				mLayoutParams.x=0;
			}else{
				mLayoutParams.x=window_size_width-mLayoutParams.width;
			}
		}
		
		if(pos_y>=0 && mLayoutParams.height+pos_y<window_size_height-statusBarHeight){
			mLayoutParams.y=pos_y;
		}else{
			if(pos_y<0){
				mLayoutParams.y=0;
			}else{
				mLayoutParams.y=window_size_height-mLayoutParams.height-statusBarHeight;
			}
		}
		
			mWindowManager.updateViewLayout(mFloatView, mLayoutParams);

	}
	
	
	public void create_speedcam_gps(){
		try{
		if(speedcam_gps>0){
			// Creation happens only once. While speedcam_gps_wm is set, further calls do nothing,
			// and if speedcam_gps is 0 or less, no window is made.
			if(speedcam_gps_wm==null){
				speedcam_gps_wm = (WindowManager) getApplicationContext().getSystemService("window");
				speedcam_gps_li = LayoutInflater.from(this);
				speedcam_gps_fw = speedcam_gps_li.inflate(R.layout.speedcam_gps, null);
				speedcam_gps_lp = new LayoutParams();

				speedcam_gps_lp.gravity = Gravity.TOP | Gravity.LEFT;
				speedcam_gps_lp.type = LayoutParams.TYPE_SYSTEM_ERROR;
				speedcam_gps_lp.format = PixelFormat.RGBA_8888;
				// FLAG_NOT_FOCUSABLE lets key input pass to the windows behind the overlay.
				speedcam_gps_lp.flags=LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				speedcam_gps_lp.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;

				
				// The saved position is loaded before addView, so the window first appears at its
				// stored spot. Keys that have never been saved give 0, the top-left corner,
				// because gravity is TOP | LEFT.
				load_user_data_speedcam_gps();
				LinearLayout speedcam_gps_layout = (LinearLayout) speedcam_gps_fw.findViewById(R.id.LinearLayout_speedcam_gps);
				
				TextView speedcam_gps_button = (TextView) speedcam_gps_fw.findViewById(R.id.textView_speedcam_gps);
				TextView speedcam_gps_unit = (TextView) speedcam_gps_fw.findViewById(R.id.TextView_speedcam_gps_unit);
				
				// The size calculations below read window_size_width and window_size_height, so
				// this call comes before them.
				get_window_size();
				
				// Landscape sizes from the screen height and portrait from the width, so the
				// window stays the same size when the device turns. A speedcam_gps outside 1..7
				// leaves the MATCH_PARENT size set by new LayoutParams().
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					
					if (speedcam_gps==1){
						speedcam_gps_lp.width = (int) ((window_size_height/speedcam_gps_size)/2.5);
						speedcam_gps_lp.height = (int) ((window_size_height/speedcam_gps_size)/2.5);
					}else if (speedcam_gps==2){
						speedcam_gps_lp.width = (window_size_height/speedcam_gps_size)/2;
						speedcam_gps_lp.height = (window_size_height/speedcam_gps_size)/2;
					}else if (speedcam_gps==3){
						speedcam_gps_lp.width = (int) ((window_size_height/speedcam_gps_size)/1.5);
						speedcam_gps_lp.height = (int) ((window_size_height/speedcam_gps_size)/1.5);
					}else if (speedcam_gps==4){
						// Integer division runs first. For a landscape height of 1080 and
						// speedcam_gps_size 6: 1080/6 = 180, so level 4 gives a 180 x 180 window,
						// level 1 gives 72 and level 7 gives 450.
						speedcam_gps_lp.width = (window_size_height/speedcam_gps_size);
						speedcam_gps_lp.height = (window_size_height/speedcam_gps_size);
					}else if (speedcam_gps==5){
						speedcam_gps_lp.width = (int) ((window_size_height/speedcam_gps_size)*1.5);
						speedcam_gps_lp.height = (int) ((window_size_height/speedcam_gps_size)*1.5);
					}else if (speedcam_gps==6){
						speedcam_gps_lp.width = (window_size_height/speedcam_gps_size)*2;
						speedcam_gps_lp.height = (window_size_height/speedcam_gps_size)*2;
					}else if (speedcam_gps==7){
						speedcam_gps_lp.width = (int) ((window_size_height/speedcam_gps_size)*2.5);
						speedcam_gps_lp.height = (int) ((window_size_height/speedcam_gps_size)*2.5);
					}
				}else{
					if (speedcam_gps==1){
						speedcam_gps_lp.width = (int) ((window_size_width/speedcam_gps_size)/2.5);
						speedcam_gps_lp.height = (int) ((window_size_width/speedcam_gps_size)/2.5);
					}else if (speedcam_gps==2){
						speedcam_gps_lp.width = (window_size_width/speedcam_gps_size)/2;
						speedcam_gps_lp.height = (window_size_width/speedcam_gps_size)/2;
					}else if (speedcam_gps==3){
						speedcam_gps_lp.width = (int) ((window_size_width/speedcam_gps_size)/1.5);
						speedcam_gps_lp.height = (int) ((window_size_width/speedcam_gps_size)/1.5);
					}else if (speedcam_gps==4){
						speedcam_gps_lp.width = (window_size_width/speedcam_gps_size);
						speedcam_gps_lp.height = (window_size_width/speedcam_gps_size);
					}else if (speedcam_gps==5){
						speedcam_gps_lp.width = (int) ((window_size_width/speedcam_gps_size)*1.5);
						speedcam_gps_lp.height = (int) ((window_size_width/speedcam_gps_size)*1.5);
					}else if (speedcam_gps==6){
						speedcam_gps_lp.width = (window_size_width/speedcam_gps_size)*2;
						speedcam_gps_lp.height = (window_size_width/speedcam_gps_size)*2;
					}else if (speedcam_gps==7){
						speedcam_gps_lp.width = (int) ((window_size_width/speedcam_gps_size)*2.5);
						speedcam_gps_lp.height = (int) ((window_size_width/speedcam_gps_size)*2.5);
					}
				}
				

				// The number takes 5/8 of the square's width and the unit takes 3/8, so the two
				// always fill the window exactly. For 180: 112 and 67.
				speedcam_gps_button.setWidth(speedcam_gps_lp.width*5/8);
				speedcam_gps_unit.setWidth(speedcam_gps_lp.width*3/8);
				
				
				
	    		speedcam_gps_button.setTypeface(null, Typeface.BOLD);
	    		// binary search for the largest text size that fits the given width
	    		Paint mTestPaint = new Paint();
	    		// The product is worked out in int before it becomes a float. For a width of 180:
	    		// 180*5/8 = 112, not 112.5.
	    		float mMaxWidth = speedcam_gps_lp.width*5/8;
	    		// The search range from 2 to 1000 halves until it is no wider than 0.5, which
	    		// takes 11 passes (998 / 2^11 ≈ 0.49).
	    		float high = 1000.0f, low = 2.0f;
	    		float testTextSize;
	    		mTestPaint.set(speedcam_gps_button.getPaint());
	    		while ((high - low) > 0.5f){
	    			testTextSize = (high + low) / 2.0f;
		    		mTestPaint.setTextSize(testTextSize);
		    		if (mTestPaint.measureText("00") >= mMaxWidth) {
		    			high = testTextSize;
		    		} else {
			    		low = testTextSize;
		    		}
	    		 }
	    		// The loop leaves low as the largest size, within 0.5 px, at which "00" still
	    		// measures narrower than mMaxWidth; one pixel less gives a margin. Sizes are in
	    		// pixels, so the unit must stay COMPLEX_UNIT_PX.
	    		speedcam_gps_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, low-1);
	    		
				speedcam_gps_button.setText("00");
				speedcam_gps_button.setShadowLayer(1, 0, 0, Color.BLACK);
				speedcam_gps_button.setTextColor(Color.WHITE);

	    		speedcam_gps_unit.setTypeface(null, Typeface.BOLD);
	    		Paint mTestPaint_1 = new Paint();
	    		float mMaxWidth_1 = speedcam_gps_lp.width*3/8;
	    		float high_1 = 1000.0f, low_1 = 2.0f;
	    		float testTextSize_1;
	    		mTestPaint_1.set(speedcam_gps_unit.getPaint());
	    		while ((high_1 - low_1) > 0.5f){
	    			testTextSize_1 = (high_1 + low_1) / 2.0f;
		    		mTestPaint_1.setTextSize(testTextSize_1);
		    		if (mTestPaint_1.measureText("/00") >= mMaxWidth_1) {
		    			high_1 = testTextSize_1;
		    		} else {
			    		low_1 = testTextSize_1;
		    		}
	    		 }
	    		
	    		speedcam_gps_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, low_1-1);
	    		
	    		speedcam_gps_unit.setText("/00");
	    		speedcam_gps_unit.setShadowLayer(1, 0, 0, Color.BLACK);
	    		speedcam_gps_unit.setTextColor(Color.WHITE);
				
				if (show_speedcam_gps_background_color){
					speedcam_gps_layout.setBackgroundColor(0x88888888);
				}

				speedcam_gps_wm.addView(speedcam_gps_fw, speedcam_gps_lp);
				
				
				View activityRootView = speedcam_gps_fw.findViewById(R.id.LinearLayout_speedcam_gps);
				activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				    new OnGlobalLayoutListener() {
				        @Override
				        public void onGlobalLayout() {
				        	
				        
				        	if (speedcam_gps_wm!=null){
				        	TextView speedcam_gps_button = (TextView) speedcam_gps_fw.findViewById(R.id.textView_speedcam_gps);
							TextView speedcam_gps_unit = (TextView) speedcam_gps_fw.findViewById(R.id.TextView_speedcam_gps_unit);

				        	// After each layout pass the window height is set to the height the
				        	// number text actually takes, so the window shrinks from the computed
				        	// square to fit the text. The width stays as computed.
				        	speedcam_gps_lp.height = speedcam_gps_button.getHeight();
							
				        	speedcam_gps_wm.updateViewLayout(speedcam_gps_fw,speedcam_gps_lp);
				        	
				        }
				        }
				    });

				
				speedcam_gps_unit.setOnTouchListener(new OnTouchListener() {		
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return speedcam_gps_motion(event);
					}
				});
				speedcam_gps_button.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						return speedcam_gps_motion(event);
					}
				});
			
				

			}	
		}
	
	}catch(Exception e){
		}
		
	
	}


    float x_temp_speedcam_gps=0,y_temp_speedcam_gps=0;
    float layout_x_speedcam_gps=0,layout_y_speedcam_gps=0,layout_x_org_speedcam_gps=0,layout_y_org_speedcam_gps=0;
    float x_touch_org_speedcam_gps=0,y_touch_org_speedcam_gps=0;
    boolean move_touch_speedcam_gps=false;
    int touch_dir_speedcam_gps=-1;// -1 :nothing // 0 : horizontal // 1 : vertical
    int touch_length_speedcam_gps=10;
    int touch_hold_time_speedcam_gps=0;
    int touch_state_speedcam_gps=0;
    int touch_hold_length_value_speedcam_gps=2;
    int gesture_now_speedcam_gps=-1;
    
	public boolean speedcam_gps_motion(MotionEvent event) {
		try{
		
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				try{
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (create_window_angle==2){
						y_temp_speedcam_gps= event.getRawX()-x_touch_org_speedcam_gps;
						x_temp_speedcam_gps= (y_touch_org_speedcam_gps - event.getRawY());
					}else{
						y_temp_speedcam_gps= event.getRawX()-x_touch_org_speedcam_gps;
						x_temp_speedcam_gps= (y_touch_org_speedcam_gps - event.getRawY());
					}
				}else{
					if (create_window_angle==2){
						x_temp_speedcam_gps= (x_touch_org_speedcam_gps - event.getRawX());
						y_temp_speedcam_gps= (y_touch_org_speedcam_gps - event.getRawY());
						
					}else{
						x_temp_speedcam_gps= event.getRawX()-x_touch_org_speedcam_gps;
						y_temp_speedcam_gps= event.getRawY()-y_touch_org_speedcam_gps;
					}
				}
				if(touch_dir_speedcam_gps==-1 && touch_hold_time_speedcam_gps<5){
					// A drag direction is only chosen once the finger has moved more than
					// touch_length * touch_hold_length_value, which is 10 * 2 = 20 px, along one
					// axis.
					if (Math.abs(x_temp_speedcam_gps)/touch_length_speedcam_gps>touch_hold_length_value_speedcam_gps || Math.abs(y_temp_speedcam_gps)/touch_length_speedcam_gps>touch_hold_length_value_speedcam_gps){
						if (Math.abs(x_temp_speedcam_gps)>Math.abs(y_temp_speedcam_gps)){
							touch_dir_speedcam_gps=0;
							move_touch_speedcam_gps=true;
						}else{
							touch_dir_speedcam_gps=1;
							move_touch_speedcam_gps=true;
						}
					}
				}else{
					if (touch_dir_speedcam_gps==-1 && touch_hold_time_speedcam_gps>=5){
						touch_dir_speedcam_gps=2;
						move_touch_speedcam_gps=true;
					}
				}
				move_touch_speedcam_gps=true;

				get_window_size();

				
				// Raw screen coordinates are used because the window moves under the finger.
				// Coordinates relative to the view would shift with every move. The new position
				// is the position at ACTION_DOWN plus the finger's travel since then.
				int pos_x =(int) (layout_x_speedcam_gps+(event.getRawX()-layout_x_org_speedcam_gps));
				int pos_y =(int) (layout_y_speedcam_gps+(event.getRawY()-layout_y_org_speedcam_gps));
				limit_window_fit_screen_speedcam_gps(pos_x,pos_y);
				}catch(Exception e){}
				
			}else if (event.getAction() == MotionEvent.ACTION_DOWN){
				try{
					x_touch_org_speedcam_gps = event.getRawX();
					y_touch_org_speedcam_gps = event.getRawY();
					
					layout_x_org_speedcam_gps = event.getRawX();
					layout_y_org_speedcam_gps = event.getRawY();
					
					// The window's position when the touch starts. Every ACTION_MOVE measures from
					// this point, not from the previous move.
					layout_x_speedcam_gps = speedcam_gps_lp.x;
					layout_y_speedcam_gps = speedcam_gps_lp.y;
					
					touch_hold_time_speedcam_gps=0;
					move_touch_speedcam_gps=false;
					gesture_now_speedcam_gps=-1;
					
			   		touch_dir_speedcam_gps=-1;// -1 :nothing // 0 : horizontal // 1 : vertical
			   		touch_state_speedcam_gps=1;
				}catch(Exception e){}
		
			}else if (event.getAction() == MotionEvent.ACTION_UP){
				try{
				// The position is written only when the finger lifts, not on every move.
				save_user_data_speedcam_gps();

				move_touch_speedcam_gps=false;
                touch_hold_time_speedcam_gps=0;
        		gesture_now_speedcam_gps=-1;
            	touch_dir_speedcam_gps=-1;// -1 :nothing // 0 : horizontal // 1 : vertical	
            	touch_state_speedcam_gps=0;
				}catch(Exception e){}

			}else{
				return false;
			}
			return true;
		}catch(Exception e){
			return false;
		}
	}

	
	
	
	/**
	 * Only the current orientation's keys return to 0; the other orientation keeps its saved
	 * position.
	 */
	public void reset_user_data_speedcam_gps(){
		try{

			SharedPreferences settings = getSharedPreferences("DATA",0);

			
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				settings.edit().putInt("speedcam_gps_x_l", 0).commit();
				settings.edit().putInt("speedcam_gps_y_l", 0).commit();	
			}else{
				settings.edit().putInt("speedcam_gps_x_p", 0).commit();
				settings.edit().putInt("speedcam_gps_y_p", 0).commit();
			}
		
		}catch(Exception e){}
	}
	
	public void save_user_data_speedcam_gps(){
		try{
			SharedPreferences settings = getSharedPreferences("DATA",0);

			
			if(speedcam_gps_lp!=null){
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// Each key is written only when it differs from the stored value. Every commit
					// here is a separate synchronous write.
					if (settings.getInt("speedcam_gps_x_l",0)!=speedcam_gps_lp.x){
						settings.edit().putInt("speedcam_gps_x_l", speedcam_gps_lp.x).commit();
					}
					if (settings.getInt("speedcam_gps_y_l",0)!=speedcam_gps_lp.y){
						settings.edit().putInt("speedcam_gps_y_l", speedcam_gps_lp.y).commit();
					}
				}else{
					if (settings.getInt("speedcam_gps_x_p",0)!=speedcam_gps_lp.x){
						settings.edit().putInt("speedcam_gps_x_p", speedcam_gps_lp.x).commit();
					}
					if (settings.getInt("speedcam_gps_y_p",0)!=speedcam_gps_lp.y){
						settings.edit().putInt("speedcam_gps_y_p", speedcam_gps_lp.y).commit();
					}
				}
			}
			
		}catch(Exception e){}
	}
	
	public void load_user_data_speedcam_gps(){
		if(speedcam_gps_lp!=null){
			try{
				SharedPreferences settings = getSharedPreferences("DATA",0);

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

								speedcam_gps_lp.x= settings.getInt("speedcam_gps_x_l",0);
								speedcam_gps_lp.y= settings.getInt("speedcam_gps_y_l",0);
						
				}else{
								speedcam_gps_lp.x=settings.getInt("speedcam_gps_x_p",0);
								speedcam_gps_lp.y=settings.getInt("speedcam_gps_y_p",0);
					
				}

			}catch(Exception e){}
		}
	}
	
	
	
	public void limit_window_fit_screen_speedcam_gps(int pos_x,int pos_y){
		try{
		int statusBarHeight=0;
		
		
		// Clamps the window inside the screen. With a width of 180 on a 1080-wide screen, a pos_x
		// of 950 becomes 1080 - 180 = 900, and a negative pos_x becomes 0.
		if(pos_x>=0 && speedcam_gps_lp.width+pos_x<window_size_width){
			speedcam_gps_lp.x=pos_x;
		}else{
			if(pos_x<0){
				speedcam_gps_lp.x=0;
			}else{
				speedcam_gps_lp.x=window_size_width-speedcam_gps_lp.width;
			}
		}
		
		// statusBarHeight is always 0 here, so no space is reserved at the top.
		if(pos_y>=0 && speedcam_gps_lp.height+pos_y<window_size_height-statusBarHeight){
			speedcam_gps_lp.y=pos_y;
		}else{
			if(pos_y<0){
				speedcam_gps_lp.y=0;
			}else{
				speedcam_gps_lp.y=window_size_height-speedcam_gps_lp.height-statusBarHeight;
			}
		}
		if (speedcam_gps_wm!=null)
			speedcam_gps_wm.updateViewLayout(speedcam_gps_fw, speedcam_gps_lp);
		}catch(Exception e){}
	}
	


}
