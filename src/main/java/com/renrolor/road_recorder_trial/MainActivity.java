package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import java.text.DateFormat;

public class MainActivity extends Activity {
	private static final int MY_REQUEST_SHORT_CUT = 1; // for receiving callback of short cut
	private static final int MY_CREATE_SHOURT_CUT = 2; // for maker camera shortcut
	private static final int MY_REQUEST_ALL_APPLICATION = 3; // for receiving callback of short  cut
	private static final int GET_CONTACT = 4; // for receiving callback of contact panel
	/**
	 * Static, so the value is shared by every instance of the activity and survives the activity
	 * being recreated within the same process.
	 */
	static public boolean trial_mode = true; //true: trial mode false: full mode
	static public int can_trial_days = 3; // days for trial
	/**
	 * Must differ from the other request codes 1 to 4 so results of the overlay request can be
	 * told apart from the shortcut and contact results.
	 */
	static public int OVERLAY_PERMISSION_REQ_CODE = 1234;  // overlay permission request
	private View active_infobar_fw;
	private LayoutInflater active_infobar_li;
	private WindowManager.LayoutParams active_infobar_lp;
	private WindowManager active_infobar_wm;
	AudioManager audioManager;
    SurfaceView cameraView;
	View ctest;
	DateFormat df;
	ArrayAdapter<String> lunchList_resolution;
	private View mFloatView;
	private LayoutInflater mLayoutInflater;
	private WindowManager.LayoutParams mLayoutParams;
	private WindowManager mWindowManager;
	ScrollView mscrollview;
	SensorManager mySensorManager_orie;
	Sensor myorie;
	Sensor myorie1;
	private View speed_limit_icon_fw;
	private LayoutInflater speed_limit_icon_li;
	private WindowManager.LayoutParams speed_limit_icon_lp;
	private WindowManager speed_limit_icon_wm;
	private View speed_speed_fw;
	private LayoutInflater speed_speed_li;
	private WindowManager.LayoutParams speed_speed_lp;
	private WindowManager speed_speed_wm;
	private View speedcam_gps_fw;
	private LayoutInflater speedcam_gps_li;
	private WindowManager.LayoutParams speedcam_gps_lp;
	private WindowManager speedcam_gps_wm;
	private View speedcam_speed_now_fw;
	private LayoutInflater speedcam_speed_now_li;
	private WindowManager.LayoutParams speedcam_speed_now_lp;
	private WindowManager speedcam_speed_now_wm;
	Thread tcheck_angle;
	Thread torie_start;
	Thread torie_start_new;
	Thread torie_stop;
	Vibrator vt;
	ViewTreeObserver vto;
    ArrayAdapter<String> wblist_adap;
	ArrayAdapter<String> wblist_condition_trigger_adap; // activity/power trigger list
	int button_cnt = -1; // temporary for key event.
	/**
	 * The sense is inverted relative to trial_mode: here true means full mode.
	 */
	boolean on_trial_and_full = true; //true: Full mode, false: Trial mode
      
	// settings
	String first_use_date=""; // date of first installation. for calc start date of trial mode
	int profile_item_cnt = 10; // must be changed when add or remove profiles
	boolean debug_speedcam = false;
	boolean enable_all_service = true;
	boolean run_in_foreground = false; // show notification bar
	String window_size_string = "320x180";
	int contact_number =-1; // temporary. if is under 10, emergency contact panel shows immediatelly.
	
	//setting
	AlertDialog uninstall_alertDialog=null;	
	
	int inc_brightness_flag = 1;
	int show_control_button_flag=1; // NONE,1->2->Auto, 
	int ext_sd_flag=0; // storage flag. where should be saved. if mount point not fonud, default is 0
	int encoder_flag=3; // h264:1 mpeg4sp:2 h263:3 ,mpeg4sp+nogrid:4 mpeg4sp+enlarge:5 mpeg4sp+grid:6 h264+nogrid:7 h264+enlarge:8 h264+grid:9
	int rec_time_flag=2; // flag of maximum size of rec_time_list
	int rec_size_flag=0; // flag of rec size list
	int window_flag=0; // 0: left edge "(pixel)", 1: right edge
	int mute_flag=0; //0: force enabled 1: no effect
	int rec_audio_flag=0; // 0: yes flag 1: no
	int take_pic_loop_flag = 0; // 0; nothing, 1, 2, 3, 4 loop
	int window_size_flag=5; // window size flag 
	int window_position_flag=4; 
	int antibanding_flag=0;
	int focus_mode_flag = 1;// Auto, custom1, custom2, Macro, plus, minus
	int scene_flag = 0;// auto, night, landscape, portrait, my scene
	int window_prox_flag=0;// disabled, normal, zooming (vertical) 	
	int stable_flag=1; // caution hand shake flag 0: dont use, 1: use, 2: force back cam
    int storage_size_limit =0;// size limit setting on total video
    int storage_size_limit_take_pic = 0;
    String storage_path = "";

    //touch_pos
	boolean follow_check = false; // touch event/
    boolean change_angle_stop_check = true; // true: stop rec when change angle ,false: continue rec
    boolean check_follow_power_in = false;
    boolean check_follow_left_right = false;
	int follow_mode_choice=1; 
    int short_touch_flag = 6;
    int gesture_up_flag = 2;// 0; nothing, cover is 3 
    int gesture_down_flag = 3;
    int gesture_left_flag = 13;
    int gesture_right_flag = 14;
    int prox_short_cover_flag = 5;// 0; nothing, 1: take pic.2:exit
    int prox_long_cover_flag = 6;
    int force_rotate_flag = 0;
    int force_mobile_data_flag = 0;// 0; nothing, 1:using mobile data when no wi fi,2: use mobile data force
    int stop_location_statusbar_flag = 1;// 0: stop2: show notification bar
    int stop_location_sound_flag = 0;// 0: notice, 1:non
    int scrollX=0;
    int scrollY=0;

    //protect
    int protect_take_pic = 0;
    int protect_info = 0; // 0:none 1:small2:big
    int protect_text_size = 3; // flag of information size
    int protect_info_position = 0; // flag of information position
    int protect_text_space = 3; // flag of information length from the bottom/side edge
    int has_rotate_flag = 0;
    boolean check_rotate = false;
    boolean req_rcamera_autofocus = false;

    // brightness
    int before_bright = 150;

    //locate from top left window
	float layout_x = 0;
	float layout_y = 0;
	float layout_x_org = 0;
	float layout_y_org = 0;
	float x_touch_org = 0;
	float y_touch_org = 0;
	// zoom, key, orie value stack
    int zoom_value_stack = 0;
    int e_value_stack = 0;
    // touch flag
    boolean move_touch = false;
    int touch_dir = -1; // 4: left, 5: right, 2: up, 3: down
    int touch_length = 10; // least distance to distinguish dir
    int touch_hold_time = 0; // counter to chack swipe(continuous exe of ACTION_DOWN)
    int touch_state = 0; // flag of touch situ, 0: single, 1: long, 2: long and down
    int zoom_value = 0; // mic zoom
    int e_value = 0; // exposure value
    // defference zoom or exposure change
    int touch_hold_length_value = 2;
    int gesture_now = -1;
    
    //locate from top left speedcam_gps window
    float x_temp_speedcam_gps = 0;
    float y_temp_speedcam_gps = 0;
    float layout_x_speedcam_gps = 0;
    float layout_y_speedcam_gps = 0;
    float layout_x_org_speedcam_gps = 0;
    float layout_y_org_speedcam_gps = 0;
    float x_touch_org_speedcam_gps = 0;
    float y_touch_org_speedcam_gps = 0;
    // touch flag
    boolean move_touch_speedcam_gps = false;
    int touch_dir_speedcam_gps = -1; // 4: left, 5: right, 2: up, 3: down
    int touch_length_speedcam_gps = 10; // least distance to distinguish dir
    int touch_hold_time_speedcam_gps = 0; // counter to chack swipe(continuous exe of ACTION_DOWN)
    int touch_state_speedcam_gps = 0; // flag of touch situ, 0: single, 1: long, 2: long and down
    int touch_hold_length_value_speedcam_gps = 2;
    int gesture_now_speedcam_gps = -1;
    int speedcam_gps_size = 6; // from setting
    
    //locate from top left active_infobar window
    float x_temp_active_infobar = 0;
    float y_temp_active_infobar = 0;
    float layout_x_active_infobar = 0;
    float layout_y_active_infobar = 0;
    float layout_x_org_active_infobar = 0;
    float layout_y_org_active_infobar = 0;
    float x_touch_org_active_infobar = 0;
    float y_touch_org_active_infobar = 0;
    // touch flag
    boolean move_touch_active_infobar = false;
    int touch_dir_active_infobar = -1; // 4: left, 5: right, 2: up, 3: down
    int touch_length_active_infobar = 10; // least distance to distinguish dir
    int touch_hold_time_active_infobar = 0; // counter to chack swipe(continuous exe of ACTION_DOWN)
    int touch_state_active_infobar = 0; // flag of touch situ, 0: single, 1: long, 2: long and down
    int touch_hold_length_value_active_infobar = 2;
    int gesture_now_active_infobar = -1;
    int active_infobar_size = 6; // from setting
    
    //locate from top left speedcam_speed_now window
    float x_temp_speedcam_speed_now = 0;
    float y_temp_speedcam_speed_now = 0;
    float layout_x_speedcam_speed_now = 0;
    float layout_y_speedcam_speed_now = 0;
    float layout_x_org_speedcam_speed_now = 0;
    float layout_y_org_speedcam_speed_now = 0;
    float x_touch_org_speedcam_speed_now = 0;
    float y_touch_org_speedcam_speed_now = 0;
    // touch flag
    boolean move_touch_speedcam_speed_now = false;
    int touch_dir_speedcam_speed_now = -1; // 4: left, 5: right, 2: up, 3: down
    int touch_length_speedcam_speed_now = 10; // least distance to distinguish dir
    int touch_hold_time_speedcam_speed_now = 0; // counter to chack swipe(continuous exe of ACTION_DOWN)
    int touch_state_speedcam_speed_now = 0; // flag of touch situ, 0: single, 1: long, 2: long and down
    int touch_hold_length_value_speedcam_speed_now = 2;
    int gesture_now_speedcam_speed_now = -1;
    int speedcam_speed_now_size = 6; // from setting

    
    //locate from top left speed_speed window
    float x_temp_speed_speed = 0;
    float y_temp_speed_speed = 0;
    float layout_x_speed_speed = 0;
    float layout_y_speed_speed = 0;
    float layout_x_org_speed_speed = 0;
    float layout_y_org_speed_speed = 0;
    float x_touch_org_speed_speed = 0;
    float y_touch_org_speed_speed = 0;
    // touch flag
    boolean move_touch_speed_speed = false;
    int touch_dir_speed_speed = -1; // 4: left, 5: right, 2: up, 3: down
    int touch_length_speed_speed = 10; // least distance to distinguish dir
    int touch_hold_time_speed_speed = 0; // counter to chack swipe(continuous exe of ACTION_DOWN)
    int touch_state_speed_speed = 0; // flag of touch situ, 0: single, 1: long, 2: long and down
    int touch_hold_length_value_speed_speed = 2;
    int gesture_now_speed_speed = -1;
    int speed_distance_size = 6; // from setting
    
    //locate from top left speed_limit_icon window
    float x_temp_speed_limit_icon = 0;
    float y_temp_speed_limit_icon = 0;
    float layout_x_speed_limit_icon = 0;
    float layout_y_speed_limit_icon = 0;
    float layout_x_org_speed_limit_icon = 0;
    float layout_y_org_speed_limit_icon = 0;
    float x_touch_org_speed_limit_icon = 0;
    float y_touch_org_speed_limit_icon = 0;
    // touch flag
    boolean move_touch_speed_limit_icon = false;
    int touch_dir_speed_limit_icon = -1; // 4: left, 5: right, 2: up, 3: down
    int touch_length_speed_limit_icon = 10; // least distance to distinguish dir
    int touch_hold_time_speed_limit_icon = 0; // counter to chack swipe(continuous exe of ACTION_DOWN)
    int touch_state_speed_limit_icon = 0; // flag of touch situ, 0: single, 1: long, 2: long and down
    int touch_hold_length_value_speed_limit_icon = 2;
    int gesture_now_speed_limit_icon = -1;
    int speed_panel_size = 6; // from setting
    
    // anlge
    int create_window_angle=0;
    /**
     * Picks the angle calculation that matches sensor_mode, then copies portrait_landscape_mode
     * into create_window_angle. With sensor_mode still -1 no calculation runs and the copy takes
     * whatever portrait_landscape_mode already holds (0 at start). If the calculation throws,
     * create_window_angle keeps its previous value.
     */
    public Runnable check_angle_thread = new Runnable() 
	{
	public void run() 
		{
			try
			{
				if(sensor_mode==0)
			    {
			    	check_degree_no_exe_flag_sub();
			    }
				else if(sensor_mode==1)
			    {
			    	check_degree_2nd_no_exe_flag_sub();
			    }
				else if(sensor_mode==2)
			    {
			    	check_degree_3rd_no_exe_flag_sub();
			    }
								
				create_window_angle = portrait_landscape_mode;
				return;
			}
			catch(Exception e)
			{    
	    	    return;
			}
		}
	};
    
	// angle
    int face_up = 512;
    int left_side = 0;
    int right_side = 0;
    int upsidedown = 0;
    int standup = 0;
    int face_down = 0;
    int portrait_landscape_mode=0;// 0: default, 1: portrait, 2: landscape, 3: reverse, 4 reverse_lanscape
    
    // window size
    int window_size_width = 0;
    int window_size_height = 0;
    
    //active infobar
    boolean active_infobar_sw = false;
    boolean active_infobar_database_1 = true;
    boolean active_infobar_database_2 = true;
    boolean active_infobar_database_3 = true;
    boolean active_infobar_database_4 = true;
    boolean active_infobar_database_5 = true;
    boolean active_infobar_database_6 = true;
    boolean active_infobar_database_7 = true;
    boolean active_infobar_database_8 = true;
    int active_infobar_background_color = 1;// 0 none, 1 gray, 2 blue, 3 green, 4 red, 5 black, 6 white
    int active_infobar = 4;
    int active_infobar_select_panel_auto_off_flag = 3;
    int active_infobar_select_panel_select_panel_font_size_flag=3; // flag of font size list
    
    //track record
    boolean track_record_sw = true;

    //speed cam
    int speedcam_speed_limit = 4;
    int speedcam_speed_now = 4;
    int speedcam_gps = 4;
    int speedcam_prompt_sound = 1;
    int speedcm_alarm_sound = 0;
    int speedcam_dir_arrow = 1;
    boolean speedcam_sw = false;
    int speedcam_simulate = 0;
    int speedcam_location = 0; // 0 center 1: left -1 right
    int speedcam_show_distance = 4;
    boolean show_speedcam_speed_now_unit = true;
    boolean show_speedcam_distance_unit = true;
    boolean show_speedcam_speed_now_background_color = false;
    boolean show_speedcam_gps_background_color = false;
    boolean show_speedcam_distance_background_color = false;
    
    //ftp
    boolean notice_page=true;
    boolean ftp_anonymous = false;
    boolean ftp_mobile_data_on = false;
    boolean ftp_video_enable = false;
    boolean ftp_pic_enable = true;
    String ftp_ip = "";
    /**
     * 21 is the standard FTP control port.
     */
    int ftp_port = 21;
    String ftp_name = "";
    String ftp_pass = "";
    int ftp_mode = 0;
    boolean ftp_sw = false;
    String ftp_folder_name = "roadrecorder";
    
    //condition_trigger
    boolean condition_trigger_start_power_in = false;
    boolean condition_trigger_start_left_side = true;
    boolean condition_trigger_start_right_side = true;
    boolean condition_trigger_start_cover_prox = true;
    boolean condition_trigger_stop_power_out = false;
    boolean condition_trigger_stop_left_side = true;
    boolean condition_trigger_stop_right_side = true;
    boolean condition_trigger_stop_cover_porx = true;
    boolean condition_trigger_stop_force_power_off = false;
    
    //custom panel
    String cp_shortcut_label = "";
    String cp_shortcut_path = "";
    
	// changable
	int auto_off_flag=3; // see auto_off_radio_button
    int phone_call_mask_flag = 1;
    int phone_call_speaker_flag = 1; // flag of speaker list
    int bluetooth_flag = 1;
    int force_bright_flag = 0;// none, auto , 0-255
    int force_media_volume = 0;// none, auto, 1-64
    int force_phone_call_volume = 0;// none, auto, 1-64
	int spinner_item_style = android.R.layout.simple_list_item_1;
    int bitrate_flag = 2; // flag of bitrate list
    int framerate_flag = 0;
    String real_resolution = "1280x720"; // temporary
	int resolution_flag=1; // flag of resolution list
	/**
	 * Stays -1 until orie_start_new_thread has probed the sensors. Until then neither the angle
	 * check nor orie_start_thread computes or registers anything.
	 */
	int sensor_mode = -1;
	
    // orie 
	public Runnable orie_start_thread = new Runnable() 
	{// -1: non , 0: acc+mag, 1: orientation, 2: accelerometer only
		// Re-registers listeners for the current sensor_mode without probing. Every listener is
		// removed first so repeated runs never stack duplicate registrations. With sensor_mode -1
		// this only unregisters and leaves nothing listening.
		public void run() 
		{
			try
			{
		        mySensorManager_orie = (SensorManager)getSystemService(SENSOR_SERVICE);					            	
			    // Each removal has its own try, so a failure on one still lets the others run.
			    try {	mySensorManager_orie.unregisterListener(orieSensorEventListener_acc);
						mySensorManager_orie.unregisterListener(orieSensorEventListener_mag); } catch (Exception e) {}
				try {	mySensorManager_orie.unregisterListener(orieSensorEventListener_mode2); } catch (Exception e) {}
				try {	mySensorManager_orie.unregisterListener(orieSensorEventListener_mode3); } catch (Exception e) {}
				if(sensor_mode==0)
				{
				    mySensorManager_orie.registerListener 
				    (
				     orieSensorEventListener_acc, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_FASTEST
				    );
				    mySensorManager_orie.registerListener 
				    (
				     orieSensorEventListener_mag, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),SensorManager.SENSOR_DELAY_FASTEST
				    );
				}
				else if(sensor_mode==2)
				{
				    mySensorManager_orie.registerListener 
				    (
				     orieSensorEventListener_mode3, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_FASTEST
				    );				
				}
				else if(sensor_mode==1)
				{
				    mySensorManager_orie.registerListener 
				    (
				     orieSensorEventListener_mode2, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_FASTEST
				    );				

				}
				
				return;
			}
			catch(Exception e)
			{    
	    	    return;
			}
		}
	};
    /**
     * Chooses sensor_mode by probing the hardware and leaves only the listeners for that mode
     * registered. Unlike orie_start_thread, this overwrites sensor_mode, so run it before relying
     * on the mode.
     */
    public Runnable orie_start_new_thread = new Runnable() 
	{// -1: non , 0: acc+mag, 1: orientation, 2: accelerometer only
		public void run() 
		{
			try
			{
		        boolean check_sensor = false;
		        mySensorManager_orie = (SensorManager)getSystemService(SENSOR_SERVICE);					            			    
			    try {	mySensorManager_orie.unregisterListener(orieSensorEventListener_acc);
						mySensorManager_orie.unregisterListener(orieSensorEventListener_mag); } catch (Exception e) {}
				try {	mySensorManager_orie.unregisterListener(orieSensorEventListener_mode2); } catch (Exception e) {}
				try {	mySensorManager_orie.unregisterListener(orieSensorEventListener_mode3); } catch (Exception e) {}
				try
				{
					// registerListener returns false when getDefaultSensor found no such sensor
					// and passed null, so the return value tells whether the sensor exists.
					check_sensor = mySensorManager_orie.registerListener
				    (
				     orieSensorEventListener_acc, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_FASTEST
				    );
					// The non-short-circuit & always attempts the magnetic registration, even
					// after the accelerometer failed. check_sensor ends true only if both
					// registrations succeeded.
					check_sensor = check_sensor&
					mySensorManager_orie.registerListener 
				    (
				     orieSensorEventListener_mag, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),SensorManager.SENSOR_DELAY_FASTEST
				    );
					// The probe registrations are removed so the probe itself leaves nothing
					// behind. Only the mode chosen below is registered again.
					mySensorManager_orie.unregisterListener(orieSensorEventListener_acc);
					mySensorManager_orie.unregisterListener(orieSensorEventListener_mag);
				}
				catch(Exception e)
				{
					
				}
				// Order of preference is accelerometer plus magnetic (mode 0), then accelerometer
				// alone (mode 2), then the orientation sensor (mode 1) as the last resort.
				if(check_sensor) 
				{
					sensor_mode = 0;
					mySensorManager_orie.registerListener
				    (
				     orieSensorEventListener_acc, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_FASTEST
				    );
					mySensorManager_orie.registerListener 
				    (
				     orieSensorEventListener_mag, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),SensorManager.SENSOR_DELAY_FASTEST
				    );				
				}
				else
				{
					//check for mode 2
					check_sensor = mySensorManager_orie.registerListener 
				    (
				     orieSensorEventListener_mode3, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_FASTEST
				    );
					mySensorManager_orie.unregisterListener(orieSensorEventListener_mode3);
					// For modes 1 and 2 the listener suffix is one above the mode number: mode 2
					// uses the mode3 listener and mode 1 uses the mode2 listener. Keep this
					// pairing in step with orie_start_thread and check_angle_thread.
					if(check_sensor)
					{
						sensor_mode = 2;
						mySensorManager_orie.registerListener 
					    (
					     orieSensorEventListener_mode3, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_FASTEST
					    );				
					}
					else
					{
						// Mode 1 is taken whenever both earlier probes fail, and its registration
						// result is not checked. The register, unregister, register sequence
						// leaves exactly one registration of the mode2 listener.
						sensor_mode = 1;
						mySensorManager_orie.registerListener 
					    (
					     orieSensorEventListener_mode2, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_FASTEST
					    );				
						mySensorManager_orie.unregisterListener(orieSensorEventListener_mode2);
						mySensorManager_orie.registerListener 
					    (
					     orieSensorEventListener_mode2, mySensorManager_orie.getDefaultSensor(Sensor.TYPE_ORIENTATION),SensorManager.SENSOR_DELAY_FASTEST
					    );				
					}
				}
				return;
			}
			catch(Exception e)
			{    
	    	    return;
			}
		}
	};

	float orie_cnt_x = 0;
	float orie_cnt_y = 0;
	float orie_cnt_z = 0;
	float x_temp = 0;
	float y_temp = 0;
	float z_temp = 0;
    /**
     * rrt holds a 3x3 rotation matrix, the 9-element form getRotationMatrix accepts. vrt receives
     * azimuth, pitch and roll in radians from getOrientation.
     */
    float[] rrt = new float[9];
    float[] vrt = new float[3];
    float[] art = new float[3];
    float[] mrt = new float[3];
    int sensor_flag = 0;
    int sensor_flag_temp = 0;
    int sensor_stable_value = 3;
    int orie_acc = 0;
    int orie_mag = 0;
    
    /**
     * Keeps a reference to event.values rather than a copy. The matrix is rebuilt from this sample
     * and whatever mrt last held, so before the first magnetic event the magnetic input is still
     * mrt's initial contents.
     */
    SensorEventListener orieSensorEventListener_acc = new SensorEventListener()
	{
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		@Override
		public void onSensorChanged(SensorEvent event) 
		{
			try
			{
				if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER)
				{
					art=event.values;
					//Get Rotaion Matrix
					SensorManager.getRotationMatrix(rrt, null, art, mrt);
					//Get Orientation Data vector
					SensorManager.getOrientation(rrt, vrt);
					// Converts radians to degrees, e.g. vrt[0] = -1.5708 gives -90. Here azimuth
					// runs from -180 to 180, while in mode 1 the orientation sensor reports 0 to
					// 360, so the same heading reads -90 here and 270 there.
					orie_cnt_x=(float)Math.toDegrees(vrt[0]);
					orie_cnt_y=(float)Math.toDegrees(vrt[1]);
					orie_cnt_z=(float)Math.toDegrees(vrt[2]);
					// orie_acc and orie_mag count delivered events, so they show whether each
					// sensor is producing data. They are int and wrap after Integer.MAX_VALUE
					// events.
					orie_acc ++;
				}
			}
			catch (Exception e)
			{
			}
		}
	};
	
	/**
	 * Mirrors the accelerometer listener with the roles swapped. Both write the same shared arrays
	 * and angles, so orie_cnt_x, orie_cnt_y and orie_cnt_z reflect whichever sensor fired last.
	 */
	SensorEventListener orieSensorEventListener_mag = new SensorEventListener()
	{
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		@Override
		public void onSensorChanged(SensorEvent event) {
			try
			{
				if(event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD)
				{
					mrt=event.values;
					//Get Rotaion Matrix
					SensorManager.getRotationMatrix(rrt, null, art, mrt);
					//Get Orientation Data vector
					SensorManager.getOrientation(rrt, vrt);
					orie_cnt_x=(float)Math.toDegrees(vrt[0]);
					orie_cnt_y=(float)Math.toDegrees(vrt[1]);
					orie_cnt_z=(float)Math.toDegrees(vrt[2]);
					orie_mag ++;
				}
			}
			catch (Exception e)
			{
			}
		}
	};
	/**
	 * Bumps both counters on each event, so checks that expect progress from both orie_acc and
	 * orie_mag also pass in mode 1, where only one sensor is registered.
	 */
	SensorEventListener orieSensorEventListener_mode2 = new SensorEventListener()
	{
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
		@Override
		public void onSensorChanged(SensorEvent event) 
		{
			try
			{
				// orientation sensor gives the angles directly
				if(event.sensor.getType()==Sensor.TYPE_ORIENTATION)
				{
					orie_cnt_x=event.values[0];
					orie_cnt_y=event.values[1];
					orie_cnt_z=event.values[2];
					orie_acc++;
					orie_mag++;
				}
			}
			catch (Exception e)
			{
			}
		}
	};
	


}
