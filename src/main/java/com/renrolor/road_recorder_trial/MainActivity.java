package com.renrolor.road_recorder_trial;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Single activity that swaps whole pages with setContentView; setpage records which page is
 * showing, and the settings live in fields so they outlive each page swap.
 * main_option_sub builds the top-level option page:
 * locale-dependent labels, time-zone-dependent rows, the service switches and one clickable row
 * for each sub page.
 * It also holds small floating windows: the active info bar, the speed limit overlay and the
 * speed windows, dragged through WindowManager. Their positions are stored in the "DATA"
 * preferences, with separate keys for landscape (_l) and portrait (_p).
 * Holds every user setting as a plain field with its default value. load_sub overwrites a field
 * only when the settings file has a line for it, so a key missing from the file keeps the value
 * set here.
 */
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
	/** orie sensor set*/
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
	/**
	 * A non-null manager field marks its floating view as currently added. refresh_register clears
	 * both on the setpage 13 path.
	 */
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
	/**controller*/
	Vibrator vt;
	ViewTreeObserver vto;
    /**
     * Either adapter may still be null when load_sub runs, so it checks before use. load_sub only
     * empties them; it never refills them from the lists.
     */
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
	/**
	 * This field and run_in_foreground set the switches' initial state and are updated by the
	 * switch listeners. Nothing in this file writes them to storage, so they reset when the
	 * activity is recreated.
	 */
	boolean enable_all_service = true;
	boolean run_in_foreground = false; // show notification bar
	/**
	 * This is written verbatim as a "WxH" string, separate from window_size_flag.
	 * load_sub stores this text exactly as read and does not parse it.
	 */
	String window_size_string = "320x180";
	/**
	 * Holds the speed-dial slot, 1 to 7, that a pick or context menu applies to; -1 means none has
	 * been chosen yet.
	 */
	int contact_number =-1; // temporary. if is under 10, emergency contact panel shows immediatelly.
	
	//setting
	AlertDialog uninstall_alertDialog=null;	
	
	/**
	 * Each flag is a spinner index: brightness 0 = Yes, 1 = No, so the default is No.
	 */
	int inc_brightness_flag = 1;
	int show_control_button_flag=1; // NONE,1->2->Auto, 
	int ext_sd_flag=0; // storage flag. where should be saved. if mount point not fonud, default is 0
	int encoder_flag=3; // h264:1 mpeg4sp:2 h263:3 ,mpeg4sp+nogrid:4 mpeg4sp+enlarge:5 mpeg4sp+grid:6 h264+nogrid:7 h264+enlarge:8 h264+grid:9
	/**
	 * Index into the list of segment lengths. The default 2 selects "2 Minute", and the range is 0
	 * to 5 (30 seconds to 30 minutes).
	 */
	int rec_time_flag=2; // flag of maximum size of rec_time_list
	int rec_size_flag=0; // flag of rec size list
	int window_flag=0; // 0: left edge "(pixel)", 1: right edge
	int mute_flag=0; //0: force enabled 1: no effect
	int rec_audio_flag=0; // 0: yes flag 1: no
	/**
	 * 0 means off, and 1 to 6 select a loop of 2, 3, 5, 10, 30 or 60 seconds.
	 */
	int take_pic_loop_flag = 0; // 0; nothing, 1, 2, 3, 4 loop
	/**
	 * The defaults below are the values used when fcsetting.txt is absent or has no line for the
	 * key.
	 */
	int window_size_flag=5; // window size flag 
	int window_position_flag=4; 
	int antibanding_flag=0;
	int focus_mode_flag = 1;// Auto, custom1, custom2, Macro, plus, minus
	int scene_flag = 0;// auto, night, landscape, portrait, my scene
	/**
	 * window_prox_flag is a position in a list ordered Yes, No, so 0 means Yes. This is the
	 * opposite of the stop-location flags.
	 */
	int window_prox_flag=0;// disabled, normal, zooming (vertical) 	
	int stable_flag=1; // caution hand shake flag 0: dont use, 1: use, 2: force back cam
    int storage_size_limit =0;// size limit setting on total video
    int storage_size_limit_take_pic = 0;
    /**
     * Values are trimmed when loaded, so leading or trailing spaces in a saved path or password
     * are lost.
     */
    String storage_path = "";

    //touch_pos
	boolean follow_check = false; // touch event/
    boolean change_angle_stop_check = true; // true: stop rec when change angle ,false: continue rec
    boolean check_follow_power_in = false;
    boolean check_follow_left_right = false;
	/**
	 * follow_mode_choice is 0 for start/stop and 1 for show/hide. The stop-location flags are
	 * list positions where 0 is "No" and 1 is "Yes".
	 */
	int follow_mode_choice=1; 
    /**
     * Each flag holds a spinner position, not an action code. The defaults are 6 = Pop Menu for
     * short touch, 2 = Protect This Video for up, 3 = Pause/Restart for down, 13 = Home for left
     * and 14 = Speed Dial for right, counting from 0 in the lists built in gesture_option_sub.
     */
    int short_touch_flag = 6;
    int gesture_up_flag = 2;// 0; nothing, cover is 3 
    int gesture_down_flag = 3;
    int gesture_left_flag = 13;
    int gesture_right_flag = 14;
    /**
     * The cover flags are positions in the cover-action lists built in prox_option_sub. In the
     * English lists 5 is "Show/Hide Toggle" and 6 is "Pop Menu".
     */
    int prox_short_cover_flag = 5;// 0; nothing, 1: take pic.2:exit
    int prox_long_cover_flag = 6;
    /**
     * Each *_flag holds the selected row of its spinner on the option pages. Changing a list's
     * order changes what a saved flag means.
     */
    int force_rotate_flag = 0;
    int force_mobile_data_flag = 0;// 0; nothing, 1:using mobile data when no wi fi,2: use mobile data force
    int stop_location_statusbar_flag = 1;// 0: stop2: show notification bar
    int stop_location_sound_flag = 0;// 0: notice, 1:non
    /**
     * This is the offset of scrollView_main, saved when a sub page is opened and restored when
     * this page is rebuilt. 0,0 means the top.
     */
    int scrollX=0;
    int scrollY=0;

    //protect
    int protect_take_pic = 0;
    int protect_info = 0; // 0:none 1:small2:big
    /**
     * 3 is the middle item of the seven-step size list.
     */
    int protect_text_size = 3; // flag of information size
    int protect_info_position = 0; // flag of information position
    /**
     * 3 is the middle item of the seven-step spacing list.
     */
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
    /**
     * touch_state is 1 from ACTION_DOWN until ACTION_UP.
     */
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
    /**
     * At ACTION_DOWN, layout_x/y hold the window position and layout_x/y_org hold the raw touch
     * point. A move sets the new position to the start position plus the raw finger delta.
     */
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
    /**
     * The direction threshold is touch_length * touch_hold_length_value, so with 10 and 2 a finger
     * must travel more than 20 px on one axis.
     */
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
    /**
     * Divisor of the shorter-side base size. A value of 0 throws during sizing, and the overlay is
     * then not shown.
     */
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
    /**
     * Scale level from 1 to 7, applied to the base size below. A value of 0 or less means the bar
     * is not created. Values above 7 leave width and height at the LayoutParams defaults.
     */
    int active_infobar = 4;
    /**
     * Index into the auto-off list; 3 there is the 10 second entry.
     */
    int active_infobar_select_panel_auto_off_flag = 3;
    int active_infobar_select_panel_select_panel_font_size_flag=3; // flag of font size list
    
    //track record
    boolean track_record_sw = true;

    //speed cam
    /** Variables used for speedcam settings **/
    int speedcam_speed_limit = 4;
    int speedcam_speed_now = 4;
    /**
     * 0 or less turns the speed window off; 1 to 7 choose its size scale.
     */
    int speedcam_gps = 4;
    int speedcam_prompt_sound = 1;
    int speedcm_alarm_sound = 0;
    int speedcam_dir_arrow = 1;
    /**
     * Mirrors the speedcam Switch; it is read into the Switch when the page is built and written
     * back by its listener.
     */
    boolean speedcam_sw = false;
    /**
     * Index into the simulate list (0 No, 1 Record, 2 Play); speedcam_sub() forces it to 0
     * whenever the simulate row is hidden.
     */
    int speedcam_simulate = 0;
    /**
     * speedcam_location indexes a one-entry list, so 0 is its only valid value;
     * speedcam_show_distance 4 selects "Yes-Normal" in the eight-entry size list.
     */
    int speedcam_location = 0; // 0 center 1: left -1 right
    /**
     * Size level from 1 to 7. 0 or less disables the overlay completely.
     */
    int speedcam_show_distance = 4;
    boolean show_speedcam_speed_now_unit = true;
    /**
     * When this is true, the unit view takes 1/8 of the width. Otherwise it is hidden and the
     * digits use the full width.
     */
    boolean show_speedcam_distance_unit = true;
    boolean show_speedcam_speed_now_background_color = false;
    boolean show_speedcam_gps_background_color = false;
    boolean show_speedcam_distance_background_color = false;
    
    //ftp
    boolean notice_page=true;
    boolean ftp_anonymous = false;
    /**
     * Defaults used until other values are loaded. Port 21 is the standard FTP control port, and
     * ftp_mode 0 is the first spinner item, passive mode.
     */
    boolean ftp_mobile_data_on = false;
    boolean ftp_video_enable = false;
    boolean ftp_pic_enable = true;
    String ftp_ip = "";
    /**
     * 21 is the standard FTP control port, used until a "#**ftp_port," line overrides it.
     */
    int ftp_port = 21;
    String ftp_name = "";
    String ftp_pass = "";
    int ftp_mode = 0;
    boolean ftp_sw = false;
    /**
     * Default folder name shown in the folder field.
     */
    String ftp_folder_name = "roadrecorder";
    
    //condition_trigger
    boolean condition_trigger_start_power_in = false;
    /**
     * Start sub-conditions default to true but are only enabled in the UI while power-in is
     * checked. Power-in itself defaults to false.
     */
    boolean condition_trigger_start_left_side = true;
    boolean condition_trigger_start_right_side = true;
    boolean condition_trigger_start_cover_prox = true;
    boolean condition_trigger_stop_power_out = false;
    /**
     * Stop sub-conditions follow the same rule under power-out, which defaults to false.
     * force_power_off is the only sub-option that defaults to false.
     */
    boolean condition_trigger_stop_left_side = true;
    boolean condition_trigger_stop_right_side = true;
    boolean condition_trigger_stop_cover_porx = true;
    boolean condition_trigger_stop_force_power_off = false;
    
    //custom panel
    String cp_shortcut_label = "";
    String cp_shortcut_path = "";
    
	// changable
	/**
	 * Defaults are list positions. 3 selects the idle-10-seconds entry of the auto-off list.
	 */
	int auto_off_flag=3; // see auto_off_radio_button
    int phone_call_mask_flag = 1;
    int phone_call_speaker_flag = 1; // flag of speaker list
    int bluetooth_flag = 1;
    int force_bright_flag = 0;// none, auto , 0-255
    int force_media_volume = 0;// none, auto, 1-64
    int force_phone_call_volume = 0;// none, auto, 1-64
	/**
	 * Row layout shared by every spinner adapter in this activity.
	 * Row layout used by every dropdown adapter on this page, so changing it restyles all of them
	 * at once.
	 */
	int spinner_item_style = android.R.layout.simple_list_item_1;
    int bitrate_flag = 2; // flag of bitrate list
    int framerate_flag = 0;
    /**
     * This is written verbatim as a "WxH" string, alongside resolution_flag. The two are saved as
     * independent lines.
     */
    String real_resolution = "1280x720"; // temporary
	int resolution_flag=1; // flag of resolution list
	/**
	 * Stays -1 until orie_start_new_thread has probed the sensors. Until then neither the angle
	 * check nor orie_start_thread computes or registers anything.
	 * The default of -1 is written as "-1" if it is never changed.
	 * Stays -1 unless the file has a "#**sensor," line.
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

	@TargetApi(23)  
	public void requestDrawOverLays() {
		try{
		    if (Build.VERSION.SDK_INT >= 23){
		        //check if app is already has permission to draw over other apps
		        if(!Settings.canDrawOverlays(this)){
		        	// The package URI opens the overlay toggle for this app rather than the
		        	// general list of apps.
		        	Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
		            startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
		        }
		    }
		}catch(Exception e){}
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        try{
        	// The background service is told to stop while this screen is open. onDestroy sends
        	// "start" to bring it back, so these two requests must stay paired.
        	Intent req_intent = new Intent(getApplicationContext(),road_recorder_service.class);
        	req_intent.putExtra("REQ_service", "stop");
        	startService(req_intent);
        }catch(Exception e){}
        
        if(vt==null)vt = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if(df==null)df = new SimpleDateFormat("yyyy/MM/dd");
        if(audioManager==null)audioManager= (AudioManager) getSystemService (AUDIO_SERVICE);        
        
        load_sub();
        
        // A sensor_mode still at -1 after load_sub means no sensor mode has been chosen yet.
        if(sensor_mode==-1)orie_start_new_sub();
        else orie_start_sub();
        
        //if trial then check the time period
        if(trial_mode){
        	if(first_use_date.trim().length()>0){
        		// The trial holds while 0 <= after_day < can_trial_days. With 3 trial days, day
        		// counts 0, 1 and 2 keep full use, and 3 ends it. A negative count, where the
        		// stored date is later than today, also ends the trial.
        		long after_day=FileUtil.calc_time_day(first_use_date,FileUtil.sdf.format(Calendar.getInstance().getTime()));
        		if(after_day < can_trial_days && after_day>=0){
        			on_trial_and_full=true;
        		}else{
        			on_trial_and_full=false;
        		}
        	}else{
        		// On first use the start date is set to today, in the same FileUtil.sdf format
        		// that calc_time_day reads back on later launches.
        		first_use_date = FileUtil.sdf.format(Calendar.getInstance().getTime());
        		on_trial_and_full=true;
        	}
        }else{
        	on_trial_and_full=true;
        	first_use_date="";
        }
        
      //if first time use to show the basic guide page
       if(notice_page)notice_page_sub();
        else{
        	SharedPreferences settings = getSharedPreferences("DATA", 0);
        	int tempint=settings.getInt("setpage", 0);
        	// setpage 13 is written to prefs in onDestroy. Reading it back here reopens the
        	// panel-position page instead of the main options.
        	if(tempint==13)
        		adj_panel_position_sub();
        	else
            	main_option_sub();}
        
        
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	if(setpage==13)
    		adj_panel_position_sub();
    }
    
    @Override
    protected void onStop(){
    	super.onStop();
    	if(setpage==13){
  			refresh_register();
    		}
    	
    }
    
    @Override
    protected void onDestroy(){
    	
    	
    	try{
    		SharedPreferences settings = getSharedPreferences("DATA", 0);
    		settings.edit().putInt("setpage", setpage).commit();
    		int before_has_rotate_flag=settings.getInt("has_rotate_flag", 0);
    		// has_rotate_flag is only ever raised from unset to 1 here and never written back to
    		// 0.
    		if(before_has_rotate_flag<=0&&has_rotate_flag==1)settings.edit().putInt("has_rotate_flag", has_rotate_flag).commit();
    	}catch(Exception e){}
    	
    	
    	save_sub();
    	
    	// Each overlay is removed and its manager set to null so a second teardown skips it.
    	// removeView on a view that is not attached throws, and that is swallowed.
    	if(active_infobar_wm!=null){try{active_infobar_wm.removeView(active_infobar_fw);}catch(Exception excep){}active_infobar_wm=null;}
		if(speedcam_gps_wm!=null){try{speedcam_gps_wm.removeView(speedcam_gps_fw);}catch(Exception excep){}speedcam_gps_wm=null;}
		if(speedcam_speed_now_wm!=null){try{speedcam_speed_now_wm.removeView(speedcam_speed_now_fw);}catch(Exception excep){}speedcam_speed_now_wm=null;}
		if(speed_speed_wm!=null){try{speed_speed_wm.removeView(speed_speed_fw);}catch(Exception excep){}speed_speed_wm=null;}
		if(speed_limit_icon_wm!=null){try{speed_limit_icon_wm.removeView(speed_limit_icon_fw);}catch(Exception excep){}speed_limit_icon_wm=null;}
		if(mWindowManager!=null){try{mWindowManager.removeView(mFloatView);}catch(Exception e){}mWindowManager=null;}
		if(mySensorManager_orie!=null){ 
			try{mySensorManager_orie.unregisterListener(orieSensorEventListener_acc);
			mySensorManager_orie.unregisterListener(orieSensorEventListener_mag);}catch(Exception e){}
			try{mySensorManager_orie.unregisterListener(orieSensorEventListener_mode2);}catch(Exception error){}
			try{mySensorManager_orie.unregisterListener(orieSensorEventListener_mode3);}catch(Exception error){}
			}
		// This reset matches the end of orie_stop_thread, so later code sees the same stopped
		// state whichever path ran.
		sensor_flag=0;sensor_flag_temp=0;myorie=null;myorie1=null;mySensorManager_orie=null;
    	try{
    	Intent intent = new Intent(getApplicationContext(),road_recorder_service.class);
		intent.putExtra("REQ_service", "start");
		startService(intent);}catch(Exception e){}
    	
    	// These calls run while the activity is closing, so any settings screen they open appears
    	// after it has gone.
    	requestDrawOverLays();		//check draw over other app
    	request_usagestats_allow();		//request the allow
    	
    	
    	super.onDestroy();
    	
    }
    
    public void request_usagestats_allow(){
    	try{
    	if (Build.VERSION.SDK_INT>=21){
    		UsageStatsManager mUsageStatsManager =(UsageStatsManager)this.getSystemService(Context.USAGE_STATS_SERVICE);
    		long time = System.currentTimeMillis();
        	// A 10 s window ending now is queried. An empty or null result is taken to mean usage
        	// access has not been granted.
        	List<UsageStats> stats =mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time-10000,time);
        	// 获取最近10秒使用情况,监听的时间不要太长,不然获取不到
        	if (stats == null ||stats.isEmpty()){
        		//如果配置了用户权限，stats是不会为空
        		Intent intent =new Intent();
        		intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        		startActivity(intent);
        	}
    	}
    	}catch(Exception e){}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Clearing here removes every item inflated in onCreateOptionsMenu, so no options menu is
    	// shown.
    	menu.clear();
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * This listener only records raw accelerometer axes. Both counters go up on every
     * accelerometer event.
     */
    SensorEventListener orieSensorEventListener_mode3=new SensorEventListener(){
    	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
        public void onSensorChanged(SensorEvent event) {
            try{
            if(event.sensor.getType() ==Sensor.TYPE_ACCELEROMETER){
            	orie_cnt_x=event.values[0];
            	orie_cnt_y=event.values[1];
            	orie_cnt_z=event.values[2];
            orie_acc++;orie_mag++;}
        }catch(Exception e){}
        } 
    };

	public Runnable orie_stop_thread = new Runnable(){
		public void run() {
			try{
			if(mySensorManager_orie!=null){ 
				// sensor_mode 0 uses the acc and mag listeners, 1 uses mode2, and 2 uses mode3.
				// The listener removed must match the mode that was registered.
				if(sensor_mode==0){mySensorManager_orie.unregisterListener(orieSensorEventListener_acc);
				mySensorManager_orie.unregisterListener(orieSensorEventListener_mag);
				}else if(sensor_mode==1){mySensorManager_orie.unregisterListener(orieSensorEventListener_mode2);
				}else if(sensor_mode==2){mySensorManager_orie.unregisterListener(orieSensorEventListener_mode3);
				}}
			// With the manager set to null, a repeated run skips unregistering and only resets the
			// fields.
			sensor_flag=0;sensor_flag_temp=0;myorie=null;myorie1=null;mySensorManager_orie=null;}catch(Exception e){}
		}
	};
    
    
	/**
	 * Set by each page builder to that page's number; speedcam_sub() sets 12.
	 * Page id of the current layout: 0 is the top level, 1..18 are option pages that return to
	 * main_option_sub, and 101 and 102 are sub-lists. onKeyDown routes the back key by this value.
	 */
	int setpage=0;
	
	/**
	 * Kept index-aligned with whitelist_intent. Every swap and remove below touches both lists at
	 * the same position.
	 * On save, each entry is joined with ";;;;" into a single line.
	 * These lists start empty and non-null. Each one is replaced as a whole by its own "#**...,"
	 * line in load_sub.
	 */
	ArrayList<String> whitelist=new ArrayList<String>(),
					  blacklist=new ArrayList<String>(),				
					  whitelist_intent=new ArrayList<String>(),   //normal (long, short) click intent set
					  blacklist_intent=new ArrayList<String>(),	
					  sclicklist=new ArrayList<String>(),
					  lclicklist=new ArrayList<String>(),
					  sclicklist_intent=new ArrayList<String>(),
					  lclicklist_intent=new ArrayList<String>();
	
	int wblist_select_pos=-1;
	
	String camera_pack_intent="";
	
	/**
	 * Kept index-aligned with whitelist_condition_trigger_intent, the same way whitelist pairs
	 * with whitelist_intent.
	 */
	ArrayList<String> whitelist_condition_trigger=new ArrayList<String>();				
	
	ArrayList<String> whitelist_condition_trigger_intent=new ArrayList<String>(); //aply or close set

	/**
	 * -1 means no row is selected.
	 */
	int  wblist_condition_trigger_select_pos=-1;
	
	/**
	 * Picks where a chosen app or shortcut is stored: 1 is whitelist, 2 is cp_shortcut_path/label,
	 * 3 is the condition-trigger list. It also picks the list context menu items.
	 * The menu acts on whitelist when this is 1 and on the condition-trigger list when it is 3.
	 * Other values make list actions do nothing.
	 */
	int switch_result_flag=0;
	int req_shortcut_flag=0;
	String cnumber="",cname="",cimage="";
	
	/**
	 * Both values are loaded as text and not checked here.
	 */
	String extsd_uri_string="",extsd_root_path="";
	
	/**
	 * 1 means the pending result is a storage tree pick. That result is handled before the
	 * request-code switch, whatever its code.
	 */
	int onactivityresult_flag=0;
	
	String tnumber="";
	String ctype="";
	
	String label_name="";
	String label_intent="";
	
	/**
	 * 0 builds a menu of phone numbers from tnumber, 1 builds the list item menu, and 2 builds a
	 * single Delete.
	 * When this is 1, Delete and Delete All act on a list. When it is 2, Delete clears the
	 * speed-dial slot. Delete All does nothing when it is 2.
	 */
	int contextmenu_flag=0;

	/**
	 * Each slot holds one comma-separated record: field 0 is the name, field 2 an image URI
	 * string, and field 3 a type label.
	 */
	String 	storage_contact_1="",
			storage_contact_2="",
			storage_contact_3="",
			storage_contact_4="",
			storage_contact_5="",
			storage_contact_6="",
			storage_contact_7="",
			storage_contact_8="";

	boolean inser_mode=false;
	float define_x=0,define_y=0,define_z=0;
	
	String up_intent="",
		   down_intent="",
		   left_intent="",
		   right_intent="",
		   hold_intent="";
	
	int execute_mode=533334;
	
	boolean up_check=true,
			down_check=true,
			left_check=true,
			right_check=true;
	
	boolean hold_check=true;
	
	boolean test_mode=false;
	boolean foreground_check=false;
	boolean vibrate_check=false;
	boolean show_toast=false;
	String 	up_name="",
			down_name="",
			left_name="",
			right_name="";
	
	String hold_name="";
	
	boolean wakelock_check=true;
	boolean wakelock_full_check=false;
	
	
	boolean pause_moving_check=false;
	boolean blacklist_check=false;
	
	
	int vibrate_strength=20;
	
	
	int define_threshold=10;

	String	profile_name="";

	    public void set_rec_window_sub(){
	    	try{
	    		int spinner_item_style=android.R.layout.simple_list_item_1;
	    		Spinner spinner_window_size=(Spinner)findViewById(R.id.spinner_window_size);
	    		
	    		String[] rsol = real_resolution.split("x");
	    		String [] item_window_size=new String[8];  //0(3x),1(2x),2(1x),3(1/2x),4(1/3x),5(1/4x),6(1/5x),7(1/6x)
	    		
	    		// Indexes 0 to 2 multiply by 3, 2 and 1. For "1280x720" that gives 3840x2160,
	    		// 2560x1440 and 1280x720.
	    		for(int i=0;i<item_window_size.length-5;i++)item_window_size[i]=String.valueOf(Integer.valueOf(rsol[0])*(3-i))+"x"+String.valueOf(Integer.valueOf(rsol[1])*(3-i));
	    		// Indexes 3 to 7 divide by 2 to 6 with integer division: 640x360, 426x240,
	    		// 320x180, 256x144 and 213x120. Default flag 5 gives 320x180, the field's default
	    		// string.
	    		for(int i=3;i<item_window_size.length;i++)item_window_size[i]=String.valueOf(Integer.valueOf(rsol[0])/(i-2+1))+"x"+String.valueOf(Integer.valueOf(rsol[1])/(i-2+1));
	    		
	    		// window_size_flag must already lie in 0..7. Otherwise this index throws, and the
	    		// catch skips the adapter and listener setup below.
	    		window_size_string=item_window_size[window_size_flag];

	    		final ArrayAdapter<String> lunchList_window_size = new ArrayAdapter<String>(this, spinner_item_style, item_window_size);
	    		spinner_window_size.setAdapter(lunchList_window_size);
		    	
		    	if (window_size_flag>=0 && window_size_flag<=item_window_size.length-1 )spinner_window_size.setSelection(window_size_flag);
		    	else window_size_flag=0;
		    	
		    	
		    	spinner_window_size.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						// The flag and the string are updated together, so the saved index and the
						// size text always match.
						window_size_flag=position;
						window_size_string=parent.getItemAtPosition(position).toString();
					}
					
					public void onNothingSelected(AdapterView<?> parent) {}
				});
	    	}catch(Exception e){}
	    }
	    
	    public void check_storage_free_limit_size(){
	    	try{
	    	File mfilepath = new File(storage_path);
	        // Free bytes are divided by 1,000,000 to give decimal MB. For example, 5,000,000,000
	        // bytes shows as 5000MB.
	        int free_size=(int) (mfilepath.getFreeSpace()/1000000);
	        // The label language is chosen by checking whether the default locale's language name
	        // contains "中文".
	        if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1)((TextView)findViewById(R.id.textView_storage_path)).setText("媒體儲存路徑 (可用容量 : "+String.valueOf(free_size)+"MB)");
	        else ((TextView)findViewById(R.id.textView_storage_path)).setText("Stroage Path : (Free space : "+String.valueOf(free_size)+"MB)");
	        
	        ((EditText)findViewById(R.id.editText_storage_size_limit)).setText(String.valueOf(storage_size_limit));
	    	}catch(Exception e){}
	    }
	    
	    public void check_storage_free_limit_size_take_pic(){
	    	
	    	try{
	    	File mfilepath = new File(storage_path);
	        int free_size=(int) (mfilepath.getFreeSpace()/1000000);
	        if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1)((TextView)findViewById(R.id.textView_storage_path)).setText("媒體儲存路徑 (可用容量 : "+String.valueOf(free_size)+"MB)");
	        else ((TextView)findViewById(R.id.textView_storage_path)).setText("Stroage Path : (Free space : "+String.valueOf(free_size)+"MB)");
	        
	        ((EditText)findViewById(R.id.EditText_storage_size_take_pic)).setText(String.valueOf(storage_size_limit_take_pic));
	    	}catch(Exception e){}
	    }
	
	//	宣告介面相關

	//	設定快速撥號聯絡人
	public void set_contact(){
		// Page 8 marks the speed-dial screen as the current page.
		setpage=8;
		setContentView(R.layout.dial);
		//	中文介面文字
		try{
			// getDisplayLanguage names the language in the default locale, so any Chinese locale
			// yields "中文" and gets the Chinese labels.
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
				((TextView)findViewById(R.id.TextView_p1)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p2)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p3)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p4)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p5)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p6)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p7)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p8)).setText("離開");
			}
		}catch(Exception e){}	
		
		//	顯示目前的聯絡人; 任一欄位出錯即停止顯示其後的聯絡人
		try{
			String stype;
			
			// p1
			String[] restore_contact=storage_contact_1.split(",");
			// An empty record splits into one element, so unset slots skip this block and keep the
			// layout's default image and label.
			if(restore_contact.length>=3){
				// The image is set only when field 2 does not start with "null", so a record whose
				// URI field begins with that text keeps the default button image.
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p1)).setImageURI(Uri.parse(restore_contact[2]));
				// A number without a type ends in a comma, which split drops, so the record then has
				// three fields and shows no type; any exception here stops the remaining slots from
				// being filled.
				stype=restore_contact.length>3?restore_contact[3]:null;
				if(stype==null)stype="";
				else stype="("+stype+")";	
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p1)).setText(restore_contact[0]+stype );
			}
			
			// p2
			restore_contact=storage_contact_2.split(",");
			if(restore_contact.length>=3){
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p2)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact.length>3?restore_contact[3]:null;
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p2)).setText(restore_contact[0]+stype );
			}
			
			// p3
			restore_contact=storage_contact_3.split(",");
			if(restore_contact.length>=3){
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p3)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact.length>3?restore_contact[3]:null;
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p3)).setText(restore_contact[0]+stype );
			}
			
			// p4
			restore_contact=storage_contact_4.split(",");
			if(restore_contact.length>=3){
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p4)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact.length>3?restore_contact[3]:null;
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p4)).setText(restore_contact[0]+stype );
			}
			
			// p5
			restore_contact=storage_contact_5.split(",");
			if(restore_contact.length>=3){				
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p5)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact.length>3?restore_contact[3]:null;
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p5)).setText(restore_contact[0]+stype );
			}
			
			// p6
			restore_contact=storage_contact_6.split(",");
			if(restore_contact.length>=3){	
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p6)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact.length>3?restore_contact[3]:null;
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p6)).setText(restore_contact[0]+stype );
			}
			
			// p7
			restore_contact=storage_contact_7.split(",");
			if(restore_contact.length>=3){	
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p7)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact.length>3?restore_contact[3]:null;
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p7)).setText(restore_contact[0]+stype );	
			}
			
			// p8
			@SuppressWarnings("unused")int contact_index=storage_contact_8.split(",").length;
		}catch(Exception e){}
		
		((ImageButton)findViewById(R.id.ImageButton_p1)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=1;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		// contact_number is set before the picker starts so the returned contact can be
	    		// matched to this slot; request code 4 tags the result.
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p2)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=2;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p3)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=3;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p4)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=4;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p5)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=5;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p6)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=6;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p7)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=7;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.imageButton_p8)).setOnClickListener(new View.OnClickListener() {	// 主選單按鈕
	    	public void onClick(View v) {
	    		// The register is refreshed before the main menu is shown.
	    		refresh_register();
	    		main_option_sub();
	    	}});
			
		((ImageButton)findViewById(R.id.ImageButton_p1)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Flag 2 marks the context menu as the speed-dial one.
				contextmenu_flag=2;
				contact_number=1;
				// The view must be registered before openContextMenu, or no menu is built for it.
				registerForContextMenu(v);
				openContextMenu(v);
				// Returning true consumes the long press, so the click listener does not also open
				// the contact picker.
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p2)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=2;
				registerForContextMenu(v);
				openContextMenu(v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p3)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=3;
				registerForContextMenu(v);
				openContextMenu(v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p4)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=4;
				registerForContextMenu(v);
				openContextMenu(v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p5)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=5;
				registerForContextMenu(v);
				openContextMenu(v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p6)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=6;
				registerForContextMenu(v);
				openContextMenu(v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p7)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=7;
				registerForContextMenu(v);
				openContextMenu(v);
				return true;
			}
		});
	}
	
	//	解除安裝方式
	public void uninstall_dialogBox() {
		// Shows a dialog explaining how to remove the app by first revoking its device
		// administrator permission, then opens the system uninstall prompt on OK.
		try{	
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
				alertDialogBuilder.setTitle("移除 Road recorder");
				alertDialogBuilder.setMessage("請注意 :\n如果未能順利移除程式, 請至系統設定\\系統安全\\裝置管理員下解除\"" +"Road recorder"+"\"的裝置權限, 即可手動移除程式.\n");
			}else{
				alertDialogBuilder.setTitle("Uninstall");
				alertDialogBuilder.setMessage("If you can not remove the program successfully, go to the system settings\\System Security\\Device Manager to remove the \"" +"Road recorder"+"\" permission, you can manually remove the program.\n");
			}
			
			// With cancel disabled, neither Back nor an outside touch closes the dialog on its
			// own; the key listener below handles Back.
			alertDialogBuilder.setCancelable(false);
			//設定為確定按鈕
			alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				//處理確認按鈕的動作
				public void onClick(DialogInterface arg0, int arg1) {
					// Any failure to start the uninstall screen is ignored, and the dialog just
					// closes.
					try{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_DELETE);
						// The package: URI of this app makes the system uninstall prompt target
						// this app.
						intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
						startActivity(intent);
					}catch(Exception e){}
				}
			});
			//設定為取消按鈕
			alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {}
			});
	
			//建立並且顯示對話方塊
			uninstall_alertDialog=alertDialogBuilder.create();
			uninstall_alertDialog.show();
			uninstall_alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
		            @Override
		            public boolean onKey (DialogInterface dialog,int keyCode,KeyEvent event) {
		                // Dismissing only on ACTION_UP closes the dialog once per press instead of on
		                // both down and up.
		                if (KeyEvent.KEYCODE_BACK == keyCode) {
		                    if (event.getAction() == KeyEvent.ACTION_UP) 
		                        dialog.dismiss();
		                }
		                // Returning false leaves the key event to the dialog's normal handling.
		                return false;
		            }
		        });
		}catch(Exception e){}	
	}


	/**
	 * true hides the trial notice and its purchase button; false shows them.
	 */

 /**
  * The whole page is rebuilt from R.layout.main_option on every call, so views, adapters and
  * listeners are new each time. Anything that must survive a return from a sub page is kept in the
  * fields above. setpage is reset to 0 to mark the first-level page.
  */
 public void main_option_sub() {
	 	setpage = 0;
	 	setContentView(R.layout.main_option);
	 	           //若之前设置过重力感应旋转旗标, 清除旗标并关闭自动旋转
		SharedPreferences settings = getSharedPreferences("DATA", 0);	
		// The default is 0 when the key has never been written, so a first run skips the reset.
		int before_has_rotate_flag = settings.getInt("has_rotate_flag", 0);
		// 1 means an earlier screen turned auto-rotation on and raised this flag. The flag is
		// committed back to 0 before the system setting is written, so rotation is switched off at
		// most once for each time the flag is raised.
		if(before_has_rotate_flag == 1){		
				settings.edit().putInt("has_rotate_flag", 0).commit(); 
				// This writes a device-wide setting that needs the WRITE_SETTINGS permission. 0
				// turns accelerometer rotation off for every app, not just this one.
				Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		}
			
		// The notice is only hidden or shown here. The purchase button's handler is attached
		// either way.
		if(on_trial_and_full){
			((LinearLayout) findViewById(R.id.LinearLayout_trial_notice)).setVisibility(View.GONE);
		}else{
			((LinearLayout) findViewById(R.id.LinearLayout_trial_notice)).setVisibility(View.VISIBLE);
		}
		
		// getDisplayLanguage() names the language in the default locale's own language, so a
		// Chinese locale yields a name containing "中文". That branch relabels the headers and shows
		// the user guide link. Every other language keeps the layout's labels and hides the link.
		if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
			((TextView) findViewById(R.id.textView_service)).setText("啟動服務(Service)");	
			((TextView) findViewById(R.id.textView_run_in_foreground)).setText("前景執行(Foregound)");	
			((TextView) findViewById(R.id.textView_camera_item)).setText("相機(Camera)");
			((TextView) findViewById(R.id.TextView_gesture_item)).setText("手勢(Gesture)");
			((TextView) findViewById(R.id.TextView_stop_location)).setText("停車記錄(Stop location)");
			((TextView) findViewById(R.id.TextView_speedcam_item)).setText("測速照相(Speed Camera)");
			((TextView) findViewById(R.id.TextView_active_infobar_item)).setText("主動資訊(Active Info)");
			((TextView) findViewById(R.id.TextView_track)).setText("軌跡(Track)");
			((TextView) findViewById(R.id.TextView_other_item)).setText("進階(Advanced)");
			((TextView) findViewById(R.id.TextView_user_guide)).setText("使用說明");	
			((TextView) findViewById(R.id.textView_uninstall)).setText("移除 Road recorder");
			((TextView) findViewById(R.id.textView_trial_notice)).setText("感謝您的試用, 是否繼續使用正式版功能?");	
			((Button) findViewById(R.id.button_trial_notice)).setText("前往購買");
			((TextView) findViewById(R.id.TextView_user_guide)).setVisibility( View.VISIBLE );
		}else{
			((TextView) findViewById(R.id.TextView_user_guide)).setVisibility( View.GONE );
		}
		
		// The time-zone display name is localized, so both the Chinese city name and the
		// lowercased English name are checked. Only in that zone are the speed camera, active
		// info, FTP and panel position rows shown. Everywhere else their headers and lists are
		// GONE, but their adapters and click handlers below are still set.
		if( ((TimeZone.getDefault().getDisplayName().indexOf("台北") != -1) || (TimeZone.getDefault().getDisplayName().toLowerCase().indexOf("taipei") != -1)) ){		
			((TextView) findViewById(R.id.TextView_speedcam_item)).setVisibility( View.VISIBLE );
			((LinearLayout) findViewById(R.id.LinearLayout_speedcam_item)).setVisibility( View.VISIBLE );
			((ListView) findViewById(R.id.ListView_speedcam)).setVisibility( View.VISIBLE );
			((TextView) findViewById(R.id.TextView_active_infobar_item)).setVisibility( View.VISIBLE );
			((LinearLayout) findViewById(R.id.LinearLayout_active_infobar_item)).setVisibility( View.VISIBLE );
			((ListView) findViewById(R.id.ListView_active_infobar)).setVisibility( View.VISIBLE );
			((LinearLayout) findViewById(R.id.LinearLayout_ftp)).setVisibility( View.VISIBLE );
			((ListView) findViewById(R.id.ListView_ftp)).setVisibility( View.VISIBLE );
			((LinearLayout) findViewById(R.id.LinearLayout_adj_panel_position)).setVisibility( View.VISIBLE );
			((ListView) findViewById(R.id.ListView_adj_panel_position)).setVisibility( View.VISIBLE );
		}else{
			((TextView) findViewById(R.id.TextView_speedcam_item)).setVisibility( View.GONE );
			((LinearLayout) findViewById(R.id.LinearLayout_speedcam_item)).setVisibility( View.GONE );
			((ListView) findViewById(R.id.ListView_speedcam)).setVisibility( View.GONE );
			((TextView) findViewById(R.id.TextView_active_infobar_item)).setVisibility( View.GONE );
			((LinearLayout) findViewById(R.id.LinearLayout_active_infobar_item)).setVisibility( View.GONE );
			((ListView) findViewById(R.id.ListView_active_infobar)).setVisibility( View.GONE );
			((LinearLayout) findViewById(R.id.LinearLayout_ftp)).setVisibility( View.GONE );
			((ListView) findViewById(R.id.ListView_ftp)).setVisibility( View.GONE );
			((LinearLayout) findViewById(R.id.LinearLayout_adj_panel_position)).setVisibility( View.GONE );
			((ListView) findViewById(R.id.ListView_adj_panel_position)).setVisibility( View.GONE );
		}
		  mscrollview = (ScrollView) findViewById(R.id.scrollView_main);  
		  vto = mscrollview.getViewTreeObserver();
		  // The listener restores scrollX/scrollY on the first layout pass and then removes
		  // itself, so a later relayout leaves the user's scrolling alone. Each call builds a new
		  // view tree, so a fresh listener is added to the new ScrollView every time.
		  vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
		    @Override
		    public void onGlobalLayout() {        
		            // ScrollView clamps scrollTo to its content, so an offset saved while more
		            // rows were visible still lands within range.
		            mscrollview.scrollTo(scrollX, scrollY);
		            mscrollview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		        }
		    });
		((TextView) findViewById(R.id.TextView_user_guide)).setOnClickListener(new TextView.OnClickListener() {					
        	public void onClick(View v) {						        		
				// This link is reachable only when the Chinese branch above has made
				// TextView_user_guide visible.
				Uri uri = Uri.parse("http://guide.example/road-recorder.html"); 
				Intent it = new Intent(Intent.ACTION_VIEW, uri); 
				startActivity(it); 
        		}         	
        	});		
		
		((TextView) findViewById(R.id.textView_uninstall)).setOnClickListener(new TextView.OnClickListener() {					
        	public void onClick(View v) {
        		uninstall_dialogBox();
        	}
        	});	
     	
        ((Button) findViewById(R.id.button_trial_notice)).setOnClickListener(new Button.OnClickListener() {					
        	public void onClick(View v) {						        		
				// This opens the store entry of the full package, not of this trial package.
				// startActivity throws ActivityNotFoundException when no installed app handles
				// market: URIs, and nothing here catches it.
				Uri uri = Uri.parse("market://details?id=com.renrolor.road_recorder");	
				Intent it = new Intent(Intent.ACTION_VIEW, uri); 
				startActivity(it); 
        	}         	
        	});		
        
		((Switch) findViewById(R.id.switch_service)).setChecked(enable_all_service);
		((Switch) findViewById(R.id.switch_run_in_foreground)).setChecked(run_in_foreground);
		((Switch) findViewById(R.id.switch_service)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                 // The listeners are attached after setChecked, so restoring the initial switch
                 // state does not fire them.
                 @Override
                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 	// Only the field changes here. This handler does not start or stop anything.
                 	enable_all_service = isChecked;
                 }});
		
		((Switch) findViewById(R.id.switch_run_in_foreground)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 	// As above, only the flag is recorded.
                 	run_in_foreground = isChecked;
           	}
		});
		
		//////////////////////////////////相机//////////////////////////////
		try{
			// Each option is a one-row ListView. The "ItemTitle"/"ItemText" keys put in the map
			// must match the adapter's from array, and R.id.ItemTitle/ItemText must exist in
			// listview_item. If anything in this block throws, for example a missing view
			// returning null, the empty catch skips only this row. That row is left with no
			// adapter or click handler, while the other rows still build.
			ListView list_item=(ListView) findViewById( R.id.listView_resolution );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
				HashMap<String, String> map = new HashMap<String, String>();	 		        
				if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
					map.put("ItemTitle", "相機項目");
					map.put("ItemText", "解析度, 對焦, 穩定器....");
				}else{
					map.put("ItemTitle", "Camera Option");
					map.put("ItemText", "Resolution, Focus, Stabilizer....");
				}
				mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						// The offset is saved before leaving so the layout listener can restore it
						// when main_option_sub rebuilds this page. Every row's click handler
						// repeats these two lines. A new row must do the same, or returning from
						// its sub page lands on whatever offset was saved last.
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						camera_option_sub();
					}
				   });
			
		    }catch(Exception e){
		   }
		
		//////////////////////////////////Rec control//////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_rec_control);
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "錄影/照相 控制");
				map.put("ItemText", "媒體儲存路徑, 浮動視窗....");
			}else{
				map.put("ItemTitle", "Rec Control");
				map.put("ItemText", "Storage path, Float window size....");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						rec_control_sub();
					}
				   });
			
			}catch(Exception e){
			 }
		
		//////////////////////////////////Gesture option//////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_gesture_option );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "觸控手勢");
				map.put("ItemText", "觸控各項設定");
			}else{
				map.put("ItemTitle", "Touch Gesture");
				map.put("ItemText", "Touch Setting");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						gesture_option_sub();
					}
				   });
			
		    }catch(Exception e){
		   }

		//////////////////////////////////Proximity option//////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_prox_option);
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "近接感測器");
				map.put("ItemText", "短遮, 長遮功能設定");
			}else{
				map.put("ItemTitle", "Proximity Option");
				map.put("ItemText", "Short, Long cover Setting");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						prox_option_sub();
					}
				   });
			
		    }catch(Exception e){
		   }	
		
		//////////////////////////////////stop location//////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_stop_location );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "停車記錄");
				map.put("ItemText", "記錄停車的 時間 / 座標 / 錄影片段");
			}else{
				map.put("ItemTitle", "Stop information");
				map.put("ItemText", "Record the time / coordinates / video clips of the parking");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						stop_location_option_sub();
					}
				   });
			
		    }catch(Exception e){
		   }

		//////////////////////////////////start speedcam//////////////////////////
		try{
			// This row and the active info, FTP and panel position rows are built even when the
			// time-zone check above has hidden them.
			ListView list_item=(ListView) findViewById( R.id.ListView_speedcam );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "測速照相");
				map.put("ItemText", "輔助用於導航的測速照相");
			}else{
				map.put("ItemTitle", "Speed camera(Beta)");
				map.put("ItemText", "Speed camera....");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						speedcam_sub();
					}
				   });
			
		    }catch(Exception e){
		   }
		
		//////////////////////////////////start active infobar//////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_active_infobar );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "主動資訊視窗");
				map.put("ItemText", "主動顯示鄰近物件");
			}else{
				map.put("ItemTitle", "Active Information(Beta)");
				map.put("ItemText", "Active display near objects");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						active_infobar_sub();
					}
				   });
			
		    }catch(Exception e){
		   }	
		 
		//////////////////////////////////start track record subscreen//////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_track );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "軌跡");
				map.put("ItemText", "記錄 Google map(KML)軌跡");
			}else{
				map.put("ItemTitle", "Track");
				map.put("ItemText", "Records Google map (KML) tracks");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						track_record_sub();
					}
				   });
			
		    }catch(Exception e){
		   }		
	
		//////////////////////////////////start follow options//////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_follow_option );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "跟隨模式");
				map.put("ItemText", "跟隨所選擇的程式一起動作");
			}else{
				map.put("ItemTitle", "Follow Option");
				map.put("ItemText", "Select Follow APP, Control mode....");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						follow_option_sub();
					}
				   });
			
		    }catch(Exception e){
		   }	
		
		/////////////////////////////Force option///////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_force_option );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "觸發選項");
				map.put("ItemText", "觸發行動數據, 觸發螢幕旋轉....");
			}else{
				map.put("ItemTitle", "Force Option");
				map.put("ItemText", "Force mobile data, Force rotate....");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						force_option_sub();
					}
				   });
			
		    }catch(Exception e){
		   }	
		
		/////////////////////////////control_panel_option///////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_control_panel_option);
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "控制選單設定");
				map.put("ItemText", "自定義捷徑, 自動關閉選單時間");
			}else{
				map.put("ItemTitle", "Control Panel Option");
				map.put("ItemText", "Define Shortcut");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						control_panel_option_sub();
					}
				   });
			
		    }catch(Exception e){
		   }	
		
		/////////////////////////////protect///////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_protect );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "保護設定");
				map.put("ItemText", "保護影片是否同時保護照片, 保護照片是否包含資訊");
			}else{
				map.put("ItemTitle", "Protection settings");
				map.put("ItemText", "Protection video is simultaneously protect photos, protect photos contain information");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						protect_settings_sub();
					}
				   });
			
		    }catch(Exception e){
		   }	
		
		/////////////////////////////contact///////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_contact_option );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "快速撥號設定");
				map.put("ItemText", "快速撥號");
			}else{
				map.put("ItemTitle", "Speed Dial Option");
				map.put("ItemText", "Speed Dial");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						set_contact();
					}
				   });
			
		    }catch(Exception e){
		 	}
		
		/////////////////////////////條件觸發模式///////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_condition_trigger);
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "條件觸發模式");
				map.put("ItemText", "符合觸發條件, 啟動導航程式");
			}else{
				map.put("ItemTitle", "Condition Trigger Option");
				map.put("ItemText", "Meet the trigger conditions, start navigation program");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						condition_trigger_option_sub();
					}
				   });
			
		    }catch(Exception e){
		   }		
		
		//////////////////////////////////start ftp//////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_ftp );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "FTP備份");
				map.put("ItemText", "透過FTP備份\"保護\"中的檔案");
			}else{
				map.put("ItemTitle", "FTP backup");
				map.put("ItemText", "Backup \"Protect file\" to FTP server");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						ftp_sub();
					}
				   });
			
		    }catch(Exception e){
		   }

		////////////////////////////////////////////////調整浮動視窗位置///////////////////////////
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_adj_panel_position );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "調整浮動視窗位置");
				map.put("ItemText", "調整各個浮動視窗位置");
			}else{
				map.put("ItemTitle", "Adj panel position");
				map.put("ItemText", "Adjust the position of a floating window");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						adj_panel_position_sub();
					}
				   });
			
		    }catch(Exception e){
		   }
		
		/////////////////////////////////////////////simulate/////////////////////////	
		try{
			ListView list_item=(ListView) findViewById( R.id.ListView_custom_simulate );
			ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();			
			HashMap<String, String> map = new HashMap<String, String>();	 		        
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				map.put("ItemTitle", "模擬");
				map.put("ItemText", "模擬各項資訊....");
			}else{
				map.put("ItemTitle", "Simulation");
				map.put("ItemText", "Simulation of the information ....");
			}
			mylist.add(map);
			
			SimpleAdapter mSchedule = new SimpleAdapter(this, 
				            mylist,
				            R.layout.listview_item,
				            new String[] {"ItemTitle", "ItemText"}, 
				            new int[] {R.id.ItemTitle , R.id.ItemText}  
				            );
				    list_item.setAdapter(mSchedule);   
				    
			list_item.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,	int arg2, long arg3) {
						scrollX = mscrollview.getScrollX();
						scrollY = mscrollview.getScrollY();
						custom_simulate_sub();
					}
				   });
			
		    }catch(Exception e){
		   }
	 }

	// protect setting

	// Gesture auto detectd action(move up/down/left/right)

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
				speedcam_gps_wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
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

    public void create_active_infobar()
    {
        try
        {
            // A non-null active_infobar_wm means the window was already added, so this check stops
            // a second addView.
            if((active_infobar>0)&&(active_infobar_wm==null))
            {
                // create the layout
                active_infobar_wm=(WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE);
                active_infobar_li=LayoutInflater.from(this);
                active_infobar_fw =active_infobar_li.inflate(R.layout.active_infobar, null);
                active_infobar_lp = new WindowManager.LayoutParams();

                active_infobar_lp.gravity= Gravity.LEFT|Gravity.TOP;
                active_infobar_lp.type=WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                active_infobar_lp.format= PixelFormat.RGBA_8888;
                active_infobar_lp.flags=WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                active_infobar_lp.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN;
                // load user data

                load_user_data_active_infobar();
                LinearLayout active_infobar_layout_icon =(LinearLayout)active_infobar_fw.findViewById(R.id.LinearLayout_active_infobar_icon);
                LinearLayout active_infobar_layout_unit =(LinearLayout)active_infobar_fw.findViewById(R.id.LinearLayout_active_infobar_unit);
                TextView active_infobar_button = (TextView)active_infobar_fw.findViewById(R.id.textView_active_infobar);
                TextView active_infobar_unit=(TextView)active_infobar_fw.findViewById(R.id.TextView_active_infobar_unit);
                TextView active_infobar_icon=(TextView)active_infobar_fw.findViewById(R.id.TextView_active_infobar_icon);
                active_infobar_layout_icon.setBackgroundResource(R.drawable.oil);
                // calculate window size
                get_window_size();
                // Landscape bases the size on window_size_height and portrait on
                // window_size_width. Each branch divides by active_infobar_size and then scales by
                // the level. Example: 1080 / 6 = 180, so level 4 gives 180x180, level 1 gives
                // (int)(180 / 2.5) = 72 and level 7 gives 450. The first division is integer
                // division, so 1000 / 6 = 166.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    if(active_infobar==1)
                    {
                        active_infobar_lp.width =(int)((window_size_height/active_infobar_size)/2.5);
                        active_infobar_lp.height =(int)((window_size_height/active_infobar_size)/2.5);
                    }
                    else if(active_infobar==2)
                    {
                        active_infobar_lp.width =((window_size_height/active_infobar_size)/2);
                        active_infobar_lp.height =((window_size_height/active_infobar_size)/2);
                    }
                    else if(active_infobar==3)
                    {
                        active_infobar_lp.width =(int)((window_size_height/active_infobar_size)/1.5);
                        active_infobar_lp.height =(int)((window_size_height/active_infobar_size)/1.5);
                    }
                    else if(active_infobar==4)
                    {
                        active_infobar_lp.width =(window_size_height/active_infobar_size);
                        active_infobar_lp.height =(window_size_height/active_infobar_size);
                    }
                    else if(active_infobar==5)
                    {
                        active_infobar_lp.width =(int)((window_size_height/active_infobar_size)*1.5);
                        active_infobar_lp.height =(int)((window_size_height/active_infobar_size)*1.5);
                    }
                    else if(active_infobar==6)
                    {
                        active_infobar_lp.width =((window_size_height/active_infobar_size)*2);
                        active_infobar_lp.height =((window_size_height/active_infobar_size)*2);
                    }
                    else if(active_infobar==7)
                    {
                        active_infobar_lp.width =(int)((window_size_height/active_infobar_size)*2.5);
                        active_infobar_lp.height =(int)((window_size_height/active_infobar_size)*2.5);
                    }

                }
                else
                {

                    if(active_infobar==1)
                    {
                        active_infobar_lp.width =(int)((window_size_width/active_infobar_size)/2.5);
                        active_infobar_lp.height =(int)((window_size_width/active_infobar_size)/2.5);
                    }
                    else if(active_infobar==2)
                    {
                        active_infobar_lp.width =((window_size_width/active_infobar_size)/2);
                        active_infobar_lp.height =((window_size_width/active_infobar_size)/2);
                    }
                    else if(active_infobar==3)
                    {
                        active_infobar_lp.width =(int)((window_size_width/active_infobar_size)/1.5);
                        active_infobar_lp.height =(int)((window_size_width/active_infobar_size)/1.5);
                    }
                    else if(active_infobar==4)
                    {
                        active_infobar_lp.width =(window_size_width/active_infobar_size);
                        active_infobar_lp.height =(window_size_width/active_infobar_size);
                    }
                    else if(active_infobar==5)
                    {
                        active_infobar_lp.width =(int)((window_size_width/active_infobar_size)*1.5);
                        active_infobar_lp.height =(int)((window_size_width/active_infobar_size)*1.5);
                    }
                    else if(active_infobar==6)
                    {
                        active_infobar_lp.width =((window_size_width/active_infobar_size)*2);
                        active_infobar_lp.height =((window_size_width/active_infobar_size)*2);
                    }
                    else if(active_infobar==7)
                    {
                        active_infobar_lp.width =(int)((window_size_width/active_infobar_size)*2.5);
                        active_infobar_lp.height =(int)((window_size_width/active_infobar_size)*2.5);
                    }


                }
                // The number text gets 7/8 of the width and the icon 1/8. Example: 180 gives 157
                // and 22. The layout listener resizes both later.
                active_infobar_button.setWidth((active_infobar_lp.width*7)/8);
                active_infobar_icon.setWidth((active_infobar_lp.width*1)/8);

                active_infobar_button.setTypeface(null, Typeface.BOLD);
                active_infobar_unit.setShadowLayer(1.0f, 0.0f, 0.0f, Color.BLACK);
                active_infobar_unit.setTextColor(Color.WHITE);
                active_infobar_button.setShadowLayer(1.0f, 0.0f, 0.0f, Color.BLACK);
                active_infobar_button.setTextColor(Color.WHITE);
                // 0x88888888 is ARGB with alpha 0x88, a half-transparent grey behind the unit. Any
                // other setting makes it fully transparent.
                if(active_infobar_background_color==1)
                    active_infobar_layout_unit.setBackgroundColor((0x88888888));
                else
                    active_infobar_layout_unit.setBackgroundColor((0x00000000));
                // The window must be attached before the layout listener can fire. The listener
                // then fits the font to the measured widths.
                active_infobar_wm.addView(active_infobar_fw, active_infobar_lp);
                final View activityRootView = active_infobar_fw.findViewById(R.id.LinearLayout_active_infobar);
                // This listener is never removed, so the block runs again on every later layout
                // pass, including those caused by its own updateViewLayout.
                activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        try
                        {
                            if (active_infobar_wm!=null)
                            {
                                TextView active_infobar_button = (TextView) active_infobar_fw.findViewById(R.id.textView_active_infobar);
                                TextView active_infobar_unit = (TextView) active_infobar_fw.findViewById(R.id.TextView_active_infobar_unit);
                                TextView active_infobar_icon = (TextView) active_infobar_fw.findViewById(R.id.TextView_active_infobar_icon);
                                Paint mTestPaint;
                                int targetWidth = active_infobar_button.getWidth();
                                float hi = 1000;
                                float lo = 2;
                                mTestPaint = new Paint();
                                mTestPaint.set(active_infobar_button.getPaint());
                                // do a binary search
                                while (hi - lo > 0.5f) {
                                    float size = (hi + lo) / 2;
                                    mTestPaint.setTextSize(size);
                                    // The ">=" test keeps lo strictly below the width that just
                                    // fits.
                                    if (mTestPaint.measureText("000.0") >= targetWidth)
                                    {
                                        hi = size; // too big
                                    }
                                    else
                                    {
                                        lo = size; // too small
                                    }
                                }
                                // Use lo so that we undershoot rather than overshoot
                                active_infobar_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo-1);
                                // The unit text is about 1/2.5 of the number size. Example: lo =
                                // 60 gives 24 - 1 = 23 px.
                                active_infobar_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int)(lo/2.5))-1);

                                Rect bounds = new Rect();
                                // These bounds use mTestPaint at the last size the search tried,
                                // not at lo - 1.
                                mTestPaint.getTextBounds("0123456789", 0, 10, bounds);
                                // pad is half the gap between the view height and the digit glyph
                                // height. The negative margins trim that padding from the top, and
                                // only half of it from the bottom.
                                int pad=(active_infobar_button.getHeight()-bounds.height())/2;
                                LinearLayout.LayoutParams temp_layout_params=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                                temp_layout_params.setMargins(0,-pad,0,-(pad/2));
                                active_infobar_button.setLayoutParams(temp_layout_params);
                                active_infobar_unit.setText("M");
                                active_infobar_button.setText("000");
                                // The icon becomes a square as tall as the number plus the unit.
                                // The window width becomes the text width plus that square's side.
                                active_infobar_icon.setHeight(active_infobar_button.getHeight()+active_infobar_unit.getHeight());
                                active_infobar_lp.width=active_infobar_button.getWidth()+active_infobar_icon.getHeight();
                                active_infobar_icon.setWidth(active_infobar_icon.getHeight());
                                active_infobar_wm.updateViewLayout(active_infobar_fw, active_infobar_lp);
                            }

                        }
                        catch (Exception e)
                        {

                        }
                    }
                });

                // All three child views share one handler, so a drag can start on any part of the
                // bar.
                active_infobar_unit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return active_infobar_motion(event);
                    }
                });
                active_infobar_icon.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return active_infobar_motion(event);
                    }
                });
                active_infobar_button.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return active_infobar_motion(event);

                    }

                });

            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Handles a drag of the overlay. ACTION_DOWN records the start point, ACTION_MOVE moves the
     * window inside the screen, and ACTION_UP stores the position. Those three actions return true
     * to keep receiving the gesture. Any other action, or an exception outside the inner blocks,
     * returns false.
     */
    public boolean active_infobar_motion(MotionEvent event)
    {
        try
        {
            // The position is saved only on release, not on each move.
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                try
                {
                    save_user_data_active_infobar();
                    this.move_touch_active_infobar = false;
                    touch_hold_time_active_infobar=0;
                    gesture_now_active_infobar=-1;
                    touch_dir_active_infobar=-1;
                    touch_state_active_infobar=0;
                }
                catch (Exception e)
                {

                }
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_DOWN)
            {

                try
                {
                    this.x_touch_org_active_infobar = event.getRawX();
                    this.y_touch_org_active_infobar = event.getRawY();
                    layout_x_org_active_infobar=event.getRawX();
                    layout_y_org_active_infobar=event.getRawY();
                    layout_x_active_infobar=active_infobar_lp.x;
                    layout_y_active_infobar=active_infobar_lp.y;
                    this.touch_hold_time_active_infobar=0;
                    this.move_touch_active_infobar = false;
                    this.gesture_now_active_infobar = -1;
                    this.touch_dir_active_infobar=-1;
                    this.touch_state_active_infobar=1;
                }
                catch (Exception e)
                {

                }
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                try
                {
                    // x_temp/y_temp are rotated deltas used only to classify the direction. The
                    // window move below always uses the unrotated raw delta.
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        if (create_window_angle == 2) // up and down
                        {
                            y_temp_active_infobar = event.getRawX() - this.x_touch_org_active_infobar;
                            x_temp_active_infobar = this.y_touch_org_active_infobar - event.getRawY();

                        }
                        else
                        {
                            y_temp_active_infobar = event.getRawX() - this.x_touch_org_active_infobar;
                            x_temp_active_infobar = this.y_touch_org_active_infobar - event.getRawY();
                        }
                    }
                    else
                    {
                        if (create_window_angle == 2) // up and down
                        {
                            x_temp_active_infobar = this.x_touch_org_active_infobar - event.getRawX();
                            y_temp_active_infobar = this.y_touch_org_active_infobar - event.getRawY();

                        }
                        else
                        {
                            x_temp_active_infobar = event.getRawX() - this.x_touch_org_active_infobar;
                            y_temp_active_infobar = event.getRawY() - this.y_touch_org_active_infobar;
                        }
                    }
                    // check direction
                    if ((this.touch_dir_active_infobar == -1))
                    {
                        if (this.touch_hold_time_active_infobar <5)
                        {
                            // The division is float division. Example: a 25 px delta gives 2.5 >
                            // 2, so the direction is fixed at 0 (mostly horizontal) or 1 (mostly
                            // vertical). Once fixed, it is not rechecked until the next
                            // ACTION_DOWN.
                            if ((Math.abs(x_temp_active_infobar) / touch_length_active_infobar > touch_hold_length_value_active_infobar) || (Math.abs(y_temp_active_infobar) / touch_length_active_infobar > touch_hold_length_value_active_infobar))
                            {
                                if (Math.abs(x_temp_active_infobar) > Math.abs(y_temp_active_infobar))
                                {
                                    this.touch_dir_active_infobar = 0;
                                    this.move_touch_active_infobar = true;
                                }
                                else
                                {
                                    this.touch_dir_active_infobar = 1;
                                    this.move_touch_active_infobar = true;
                                }
                            }
                        }
                        else
                        {
                            // Direction 2 is chosen without any distance check once
                            // touch_hold_time reaches 5.
                            this.touch_dir_active_infobar = 2;
                            this.move_touch_active_infobar = true;
                        }
                    }
                    move_touch_active_infobar=true;
                    // The clamp reads window_size_width/height, so they are taken again here
                    // before each move.
                    get_window_size();
                    // Example: lp.x was 100 at DOWN and rawX went from 300 to 340, so the new x is
                    // 140 before clamping.
                    int pos_x_active_infobar = (int) (layout_x_active_infobar + (event.getRawX() - layout_x_org_active_infobar));
                    int pos_y_active_infobar = (int) (layout_y_active_infobar + (event.getRawY() - layout_y_org_active_infobar));
                    limit_window_fit_screen_active_infobar(pos_x_active_infobar, pos_y_active_infobar);

                    return true;
                }
                catch (Exception e)
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return false;
    }
    /**
     * Resets the stored position to 0,0 for the current orientation only. The other orientation's
     * keys stay as they are.
     */
    public void reset_user_data_active_infobar()
    {
        SharedPreferences settings;
        try
        {
           settings = this.getSharedPreferences("DATA", this.MODE_PRIVATE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                settings.edit().putInt("active_infobar_x_l", 0).commit();
                settings.edit().putInt("active_infobar_y_l", 0).commit();
            }
            else
            {
                settings.edit().putInt("active_infobar_x_p", 0).commit();
                settings.edit().putInt("active_infobar_y_p", 0).commit();
            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Stores the window position under the keys for the current orientation, writing each value
     * only when it differs from the stored one. A missing key reads as 0, so a position of 0 with
     * no key writes nothing.
     */
    public void save_user_data_active_infobar()
    {
        SharedPreferences settings;
        try
        {

            settings = this.getSharedPreferences("DATA", this.MODE_PRIVATE);
            if(active_infobar_lp!=null)
            {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (settings.getInt("active_infobar_x_l", 0) != active_infobar_lp.x) {
                        settings.edit().putInt("active_infobar_x_l", active_infobar_lp.x).commit();
                    }
                    if (settings.getInt("active_infobar_y_l", 0) != active_infobar_lp.y) {
                        settings.edit().putInt("active_infobar_y_l", active_infobar_lp.y).commit();
                    }
                } else {
                    if (settings.getInt("active_infobar_x_p", 0) != active_infobar_lp.x) {
                        settings.edit().putInt("active_infobar_x_p", active_infobar_lp.x).commit();
                    }
                    if (settings.getInt("active_infobar_y_p", 0) != active_infobar_lp.y) {
                        settings.edit().putInt("active_infobar_y_p", active_infobar_lp.y).commit();
                    }
                }
            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Restores the saved position for the current orientation into active_infobar_lp. A missing
     * key gives 0, the top-left corner. Does nothing while active_infobar_lp is null.
     */
    public void load_user_data_active_infobar()
    {
        if(active_infobar_lp!=null)
            try
            {
                SharedPreferences settings;
                settings = this.getSharedPreferences("DATA", this.MODE_PRIVATE);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    active_infobar_lp.x = settings.getInt("active_infobar_x_l",0);
                    active_infobar_lp.y = settings.getInt("active_infobar_y_l",0);
                }
                else
                {
                    active_infobar_lp.x = settings.getInt("active_infobar_x_p",0);
                    active_infobar_lp.y = settings.getInt("active_infobar_y_p",0);

                }


            }
            catch (Exception e)
            {

            }
    }
    /**
     * Clamps the requested position so the whole window stays on screen, then applies it. Example:
     * width 1080, window 180, pos_x 950 gives 950 + 180 >= 1080, so x becomes 900. A window wider
     * than the screen gets a negative x.
     */
    public void limit_window_fit_screen_active_infobar(int pos_x,int pos_y)
    {
        try
        {
            // Kept at 0, so the clamp uses the full window_size_height.
            int statusBarHeight=0;


           if((pos_x>=0)&&(pos_x+active_infobar_lp.width<window_size_width))
                active_infobar_lp.x=pos_x;
            else
            {
                if(pos_x<0)
                    active_infobar_lp.x=0;
                else
                    active_infobar_lp.x=window_size_width-active_infobar_lp.width;

            }
            // With "<", a window that exactly touches the bottom edge goes to the else branch,
            // which gives the same y.
            if((pos_y>=0)&&(pos_y+active_infobar_lp.height<window_size_height-statusBarHeight))
            {
                active_infobar_lp.y=pos_y;
            }
            else
            {
                if(pos_y<0)
                    active_infobar_lp.y=0;
                else
                    active_infobar_lp.y=(window_size_height-active_infobar_lp.height)-statusBarHeight;
            }
            // The params are still updated when no window exists, so the next addView uses them.
            if(active_infobar_wm!=null)
                active_infobar_wm.updateViewLayout(active_infobar_fw, active_infobar_lp);
        }
        catch (Exception e)
        {

        }

    }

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

    public void create_speed_distance() {
        try {
            if (speedcam_show_distance > 0) {
                // A non-null manager marks the overlay as created, so repeated calls add it only
                // once. It is assigned before anything else can throw, so a later exception in
                // this block still leaves it non-null, and no retry happens.
                if (speed_speed_wm == null) {
                    // Get an instance of the WindowManager

                    speed_speed_wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    // Get an instance of the LayoutInflater
                    speed_speed_li = LayoutInflater.from(this);
                    speed_speed_fw = speed_speed_li.inflate(R.layout.speed_speed, null);

                    // Set up the window layout
                    speed_speed_lp = new WindowManager.LayoutParams();
                    speed_speed_lp.gravity = Gravity.TOP | Gravity.LEFT;
                    speed_speed_lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                    speed_speed_lp.format = PixelFormat.RGBA_8888;
                    speed_speed_lp.flags =
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    speed_speed_lp.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_FULLSCREEN;


                    // This must run after speed_speed_lp exists, because loading does nothing
                    // while it is null. Without it, the saved position is never restored.
                    load_user_data_speed_speed();

                    final LinearLayout speed_distance_layout = (LinearLayout) speed_speed_fw.findViewById(R.id.LinearLayout_speed_speed);
                    final TextView speed_speed_button = (TextView) speed_speed_fw.findViewById(R.id.textView_speed_speed);
                    final TextView speed_speed_unit = (TextView) speed_speed_fw.findViewById(R.id.TextView_speed_speed_unit);
                    // The sizing below reads window_size_width and window_size_height, so this
                    // call has to come first.
                    get_window_size();
                    // Landscape sizes from the height and portrait from the width. Levels 1 to 7
                    // scale that base from /2.5 up to *2.5. For example, level 4 on a 1080 px
                    // width gives 180 px and level 7 gives 450 px. Any other level leaves width
                    // and height at the LayoutParams defaults.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        if (speedcam_show_distance == 1) {
                            // Integer division runs first, then the double factor. With height
                            // 1080 and size 6, 1080 / 6 = 180, then / 2.5 = 72 px square.
                            speed_speed_lp.width = (int) (window_size_height / speed_distance_size / 2.5);
                            speed_speed_lp.height = (int) (window_size_height / speed_distance_size / 2.5);
                        } else if (speedcam_show_distance == 2) {
                            speed_speed_lp.width = window_size_height / speed_distance_size / 2;
                            speed_speed_lp.height = window_size_height / speed_distance_size / 2;
                        } else if (speedcam_show_distance == 3) {
                            speed_speed_lp.width = (int) (window_size_height / speed_distance_size / 1.5);
                            speed_speed_lp.height = (int) (window_size_height / speed_distance_size / 1.5);
                        } else if (speedcam_show_distance == 4) {
                            speed_speed_lp.width = window_size_height / speed_distance_size;
                            speed_speed_lp.height = window_size_height / speed_distance_size;
                        } else if (speedcam_show_distance == 5) {
                            speed_speed_lp.width = (int) (window_size_height / speed_distance_size * 1.5);
                            speed_speed_lp.height = (int) (window_size_height / speed_distance_size * 1.5);
                        } else if (speedcam_show_distance == 6) {
                            speed_speed_lp.width = window_size_height / speed_distance_size * 2;
                            speed_speed_lp.height = window_size_height / speed_distance_size * 2;
                        } else if (speedcam_show_distance == 7) {
                            speed_speed_lp.width = (int) (window_size_height / speed_distance_size * 2.5);
                            speed_speed_lp.height = (int) (window_size_height / speed_distance_size * 2.5);
                        }


                    } else {
                        if (speedcam_show_distance == 1) {
                            speed_speed_lp.width = (int) (window_size_width / speed_distance_size / 2.5);
                            speed_speed_lp.height = (int) (window_size_width / speed_distance_size / 2.5);
                        } else if (speedcam_show_distance == 2) {
                            speed_speed_lp.width = window_size_width / speed_distance_size / 2;
                            speed_speed_lp.height = window_size_width / speed_distance_size / 2;
                        } else if (speedcam_show_distance == 3) {
                            speed_speed_lp.width = (int) (window_size_width / speed_distance_size / 1.5);
                            speed_speed_lp.height = (int) (window_size_width / speed_distance_size / 1.5);
                        } else if (speedcam_show_distance == 4) {
                            speed_speed_lp.width = window_size_width / speed_distance_size;
                            speed_speed_lp.height = window_size_width / speed_distance_size;
                        } else if (speedcam_show_distance == 5) {
                            speed_speed_lp.width = (int) (window_size_width / speed_distance_size * 1.5);
                            speed_speed_lp.height = (int) (window_size_width / speed_distance_size * 1.5);
                        } else if (speedcam_show_distance == 6) {
                            speed_speed_lp.width = window_size_width / speed_distance_size * 2;
                            speed_speed_lp.height = window_size_width / speed_distance_size * 2;
                        } else if (speedcam_show_distance == 7) {
                            speed_speed_lp.width = (int) (window_size_width / speed_distance_size * 2.5);
                            speed_speed_lp.height = (int) (window_size_width / speed_distance_size * 2.5);
                        }
                    }

                    if (show_speedcam_distance_unit == true) {
                        // The width splits 7/8 for digits and 1/8 for the unit. A 180 px width
                        // gives 157 px and 22 px, with integer division.
                        speed_speed_button.setWidth(speed_speed_lp.width * 7 / 8);
                        speed_speed_unit.setVisibility(View.VISIBLE);
                        speed_speed_unit.setWidth(speed_speed_lp.width * 1 / 8);
                        speed_speed_button.setTypeface(null, Typeface.BOLD);
                        int targetF = speed_speed_lp.width * 7 / 8;


                        float size = 1000;

                        float min = 2;

                        int targetWidth = targetF;
                        float max = 1000f;
                        // The view's paint is copied, so changing the test size during the search
                        // never resizes the shown text.
                        Paint mTestPaint = new Paint();
                        mTestPaint.set(speed_speed_button.getPaint());
                        // do a binary search

                        while (max - min > 0.5) {

                            size = (max + min) / 2;

                            mTestPaint.setTextSize(size);

                            if (mTestPaint.measureText("000") >= targetWidth)

                                max = (size);

                            else

                                min = size;

                        }

                        // One pixel is taken off as a margin. If the target is too narrow for any
                        // size, min stays 2 and the text is set to 1 px.
                        speed_speed_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, min - 1);
                        speed_speed_button.setText("100");
                        speed_speed_button.setShadowLayer(1.0f, 0, 0, Color.BLACK);
                        speed_speed_button.setTextColor(Color.WHITE);

                        speed_speed_unit.setTypeface(null, Typeface.BOLD);

                        int targetF1 = speed_speed_lp.width * 1 / 8;


                        float size1 = 1000;

                        float min1 = 2;

                        int targetWidth1 = targetF1;
                        float max1 = 1000f;
                        Paint mTestPaint1 = new Paint();
                        mTestPaint1.set(speed_speed_unit.getPaint());
                        // do a binary search

                        while (max1 - min1 > 0.5) {

                            size1 = (max1 + min1) / 2;

                            mTestPaint1.setTextSize(size1);

                            if (mTestPaint1.measureText("M") >= targetWidth1)

                                max1 = (size1);

                            else

                                min1 = size1;

                        }

                        speed_speed_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, min1 - 1);
                        speed_speed_unit.setText("M");
                        speed_speed_unit.setShadowLayer(1.0f, 0, 0, Color.BLACK);
                        speed_speed_unit.setTextColor(Color.WHITE);

                        if (show_speedcam_distance_background_color == true) {
                            // The ARGB value 0x88888888 is a gray with alpha 0x88, which is partly
                            // transparent.
                            speed_distance_layout.setBackgroundColor(0x88888888);
                        }
                    } else {
                        speed_speed_button.setWidth(speed_speed_lp.width);
                        speed_speed_unit.setVisibility(View.GONE);
                        speed_speed_button.setTypeface(null, Typeface.BOLD);
                        int targetF = speed_speed_lp.width;


                        float size = 1000;

                        float min = 2;

                        int targetWidth = targetF;
                        float max = 1000f;
                        Paint mTestPaint = new Paint();
                        mTestPaint.set(speed_speed_button.getPaint());
                        // do a binary search

                        while (max - min > 0.5) {

                            size = (max + min) / 2;

                            mTestPaint.setTextSize(size);

                            if (mTestPaint.measureText("000") >= targetWidth)

                                max = (size);

                            else

                                min = size;

                        }

                        speed_speed_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, min - 1);
                        speed_speed_button.setText("100");
                        speed_speed_button.setShadowLayer(1.0f, 0, 0, Color.BLACK);
                        speed_speed_button.setTextColor(Color.WHITE);

                        if (show_speedcam_distance_background_color == true) {
                            speed_distance_layout.setBackgroundColor(0x88888888);
                        }


                    }
                    // The view must be added before the layout listener can resize it through
                    // updateViewLayout.
                    speed_speed_wm.addView(speed_speed_fw, speed_speed_lp);
                    View activityRootView = speed_speed_fw.findViewById(R.id.LinearLayout_speed_speed);
                    activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            if (speed_speed_wm != null) {
                                TextView speed_speed_button = (TextView) speed_speed_fw.findViewById(R.id.textView_speed_speed);
                                TextView speed_speed_unit = (TextView) speed_speed_fw.findViewById(R.id.TextView_speed_speed_unit);
                                // After every layout pass, the window height follows the digit
                                // view's height so the window hugs the text. The width is left as
                                // computed.
                                speed_speed_lp.height = speed_speed_button.getHeight();
                                speed_speed_wm.updateViewLayout(speed_speed_fw, speed_speed_lp);
                            }
                        }
                    });

                    // Both text views forward to one handler, so the overlay can be dragged from
                    // either.
                    speed_speed_unit.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return speedcam_distance_motion(event);
                        }
                    });
                    speed_speed_button.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return speedcam_distance_motion(event);
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * This handles dragging the overlay. It returns true for down, move and up, and false for any
     * other action. Exceptions are swallowed, so a failed step just ends that event.
     */
    public boolean speedcam_distance_motion(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    // The position is persisted on every release, under keys for the current
                    // orientation.
                    save_user_data_speed_speed();
                    move_touch_speed_speed = false;
                    touch_hold_time_speed_speed = 0;
                    gesture_now_speed_speed = -1;
                    touch_dir_speed_speed = -1;
                    touch_state_speed_speed = 0;
                } catch (Exception e) {

                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    // Both the finger start and the window start are captured here. Every move is
                    // measured from these values, not from the previous move.
                    x_touch_org_speed_speed = event.getRawX();
                    y_touch_org_speed_speed = event.getRawY();
                    layout_x_org_speed_speed = event.getRawX();
                    layout_y_org_speed_speed = event.getRawY();
                    layout_x_speed_speed = speed_speed_lp.x;
                    layout_y_speed_speed = speed_speed_lp.y;
                    touch_hold_time_speed_speed = 0;
                    move_touch_speed_speed = false;
                    gesture_now_speed_speed = -1;
                    touch_dir_speed_speed = -1;
                    touch_state_speed_speed = 1;
                } catch (Exception e) {

                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                try {
                    // x_temp and y_temp are only used to classify direction. In landscape, both
                    // rotation branches map raw X travel to y_temp and inverted raw Y travel to
                    // x_temp.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        if (create_window_angle == 2) {
                            y_temp_speed_speed = event.getRawX() - x_touch_org_speed_speed;
                            x_temp_speed_speed = y_touch_org_speed_speed - event.getRawY();
                        } else {
                            y_temp_speed_speed = event.getRawX() - x_touch_org_speed_speed;
                            x_temp_speed_speed = y_touch_org_speed_speed - event.getRawY();
                        }


                    } else {
                        if (create_window_angle == 2) {
                            x_temp_speed_speed = x_touch_org_speed_speed - event.getRawX();
                            y_temp_speed_speed = y_touch_org_speed_speed - event.getRawY();
                        } else {
                            x_temp_speed_speed = event.getRawX() - x_touch_org_speed_speed;
                            y_temp_speed_speed = event.getRawY() - y_touch_org_speed_speed;
                        }
                    }

                    // A direction is fixed only once per gesture, and only after the finger
                    // travels more than 10 * 2 = 20 px on either axis. The larger axis wins: 0 for
                    // horizontal, 1 for vertical.
                    if ((touch_dir_speed_speed == -1) && (touch_hold_time_speed_speed < 5) && ((Math.abs(x_temp_speed_speed) / touch_length_speed_speed > touch_hold_length_value_speed_speed) || (Math.abs(y_temp_speed_speed) / touch_length_speed_speed > touch_hold_length_value_speed_speed))) {
                        if (Math.abs(x_temp_speed_speed) > Math.abs(y_temp_speed_speed)) {
                            touch_dir_speed_speed = 0;
                            move_touch_speed_speed = true;
                        } else {
                            touch_dir_speed_speed = 1;
                            move_touch_speed_speed = true;
                        }
                    } else if ((touch_dir_speed_speed == -1) && (touch_hold_time_speed_speed >= 5)) {
                        touch_dir_speed_speed = 2;
                        move_touch_speed_speed = true;
                    }

                    // Dragging happens whatever direction was classified, because the position
                    // below ignores touch_dir_speed_speed.
                    move_touch_speed_speed = true;
                    // The screen size is read again before clamping, so a rotation during a drag
                    // clamps against the current size.
                    get_window_size();
                    // Raw screen coordinates are used because the window moves under the finger,
                    // so view-relative coordinates would shift on every move. The new position is
                    // the start position plus the finger's travel, for example 100 + (540 - 500) =
                    // 140.
                    int pos_x_speed_speed = (int) (layout_x_speed_speed + (event.getRawX() - layout_x_org_speed_speed));
                    int pos_y_speed_speed = (int) (layout_y_speed_speed + (event.getRawY() - layout_y_org_speed_speed));
                    limit_window_fit_screen_speed_speed(pos_x_speed_speed, pos_y_speed_speed);
                } catch (Exception e) {

                }
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Only the current orientation's saved position is reset to 0, 0. The live window is not
     * moved.
     */
    public void reset_user_data_speed_speed() {
        try {
            SharedPreferences settings = getSharedPreferences("DATA", 0);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                settings.edit().putInt("speed_speed_x_l", 0).commit();
                settings.edit().putInt("speed_speed_y_l", 0).commit();
            } else {
                settings.edit().putInt("speed_speed_x_p", 0).commit();
                settings.edit().putInt("speed_speed_y_p", 0).commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each coordinate is written only when it differs from the stored value, which avoids needless
     * synchronous commits.
     */
    public void save_user_data_speed_speed() {
        try {
            SharedPreferences settings = getSharedPreferences("DATA", 0);
            if (speed_speed_lp != null) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (settings.getInt("speed_speed_x_l", 0) != speed_speed_lp.x) {
                        settings.edit().putInt("speed_speed_x_l", speed_speed_lp.x).commit();
                    }
                    if (settings.getInt("speed_speed_y_l", 0) != speed_speed_lp.y) {
                        settings.edit().putInt("speed_speed_y_l", speed_speed_lp.y).commit();
                    }
                } else {
                    if (settings.getInt("speed_speed_x_p", 0) != speed_speed_lp.x) {
                        settings.edit().putInt("speed_speed_x_p", speed_speed_lp.x).commit();
                    }
                    if (settings.getInt("speed_speed_y_p", 0) != speed_speed_lp.y) {
                        settings.edit().putInt("speed_speed_y_p", speed_speed_lp.y).commit();
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Positions are stored separately for landscape (_l) and portrait (_p). An orientation with
     * nothing saved starts at 0, 0, the top-left corner given the TOP | LEFT gravity.
     */
    public void load_user_data_speed_speed() {
        try {
            if (speed_speed_lp != null) {
                SharedPreferences settings = getSharedPreferences("DATA", 0);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    speed_speed_lp.x = settings.getInt("speed_speed_x_l", 0);
                    speed_speed_lp.y = settings.getInt("speed_speed_y_l", 0);
                } else {
                    speed_speed_lp.x = settings.getInt("speed_speed_x_p", 0);
                    speed_speed_lp.y = settings.getInt("speed_speed_y_p", 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * This clamps the overlay so it stays fully on screen. For example, on a 1080 px width with a
     * 180 px window, pos_x 950 becomes 900, and a negative value becomes 0. If the window is wider
     * than the screen, x ends up negative.
     */
    public void limit_window_fit_screen_speed_speed(int pos_x, int pos_y) {
        try {
            // This stays 0, so the vertical limit is the full window height.
            int statusBarHeight = 0;
            if (pos_x >= 0 && pos_x + speed_speed_lp.width < window_size_width) {
                speed_speed_lp.x = pos_x;
            } else if (pos_x < 0) {
                speed_speed_lp.x = 0;
            } else {
                speed_speed_lp.x = window_size_width - speed_speed_lp.width;
            }
            if (pos_y >= 0 && pos_y + speed_speed_lp.height < window_size_height - statusBarHeight) {
                speed_speed_lp.y = pos_y;
            } else if (pos_y < 0) {
                speed_speed_lp.y = 0;
            } else {
                speed_speed_lp.y = window_size_height - speed_speed_lp.height - statusBarHeight;
            }
            if (speed_speed_wm != null) {
                speed_speed_wm.updateViewLayout(speed_speed_fw, speed_speed_lp);
            }
        } catch (Exception e) {
        }
    }

	// size step of the speed limit icon (1..7), 0 disables it.

	public void create_speed_limit_icon(){
		try{

			// A non-null window manager marks the icon as created, so later calls do nothing. A
			// step of 0 or less never creates it.
			if(speedcam_speed_limit>0 && speed_limit_icon_wm == null){

				speed_limit_icon_wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
				speed_limit_icon_li = LayoutInflater.from(this);

				speed_limit_icon_fw = speed_limit_icon_li.inflate(R.layout.speed_limit, null);

				speed_limit_icon_lp = new WindowManager.LayoutParams();
				speed_limit_icon_lp.gravity = Gravity.LEFT | Gravity.TOP;

				speed_limit_icon_lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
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
						speed_limit_icon_lp.width = (int)(window_size_height / speed_panel_size / 2.5);
						speed_limit_icon_lp.height = (int)(window_size_height / speed_panel_size / 2.5);
					}else if(this.speedcam_speed_limit == 2){
						speed_limit_icon_lp.width = window_size_height / speed_panel_size / 2;
						speed_limit_icon_lp.height = window_size_height / speed_panel_size / 2;
					}else if(this.speedcam_speed_limit == 3){
						speed_limit_icon_lp.width = (int)(window_size_height / speed_panel_size / 1.5);
						speed_limit_icon_lp.height = (int)(window_size_height / speed_panel_size / 1.5);
					}else if(this.speedcam_speed_limit == 4){
						speed_limit_icon_lp.width = window_size_height / speed_panel_size;
						speed_limit_icon_lp.height = window_size_height / speed_panel_size;

					}else if(this.speedcam_speed_limit == 5){
						speed_limit_icon_lp.width = (int)(window_size_height / speed_panel_size * 1.5);
						speed_limit_icon_lp.height = (int)(window_size_height / speed_panel_size * 1.5);
					}else if(this.speedcam_speed_limit == 6){
						speed_limit_icon_lp.width = window_size_height / speed_panel_size * 2;
						speed_limit_icon_lp.height = window_size_height / speed_panel_size * 2;
					}else if(this.speedcam_speed_limit == 7){
						speed_limit_icon_lp.width = (int)(window_size_height / speed_panel_size * 2.5);
						speed_limit_icon_lp.height = (int)(window_size_height / speed_panel_size * 2.5);
					}

				}else{

					if(this.speedcam_speed_limit == 1){
						speed_limit_icon_lp.width = (int)(window_size_width / speed_panel_size / 2.5);
						speed_limit_icon_lp.height = (int)(window_size_width / speed_panel_size / 2.5);
					}else if(this.speedcam_speed_limit == 2){
						speed_limit_icon_lp.width = window_size_width / speed_panel_size / 2;
						speed_limit_icon_lp.height = window_size_width / speed_panel_size / 2;
					}else if(this.speedcam_speed_limit == 3){
						speed_limit_icon_lp.width = (int)(window_size_width / speed_panel_size / 1.5);
						speed_limit_icon_lp.height = (int)(window_size_width / speed_panel_size / 1.5);
					}else if(this.speedcam_speed_limit == 4){
						speed_limit_icon_lp.width = window_size_width / speed_panel_size;
						speed_limit_icon_lp.height = window_size_width / speed_panel_size;

					}else if(this.speedcam_speed_limit == 5){
						speed_limit_icon_lp.width = (int)(window_size_width / speed_panel_size * 1.5);
						speed_limit_icon_lp.height = (int)(window_size_width / speed_panel_size * 1.5);
					}else if(this.speedcam_speed_limit == 6){
						speed_limit_icon_lp.width = window_size_width / speed_panel_size * 2;
						speed_limit_icon_lp.height = window_size_width / speed_panel_size * 2;
					}else if(this.speedcam_speed_limit == 7){
						speed_limit_icon_lp.width = (int)(window_size_width / speed_panel_size * 2.5);
						speed_limit_icon_lp.height = (int)(window_size_width / speed_panel_size * 2.5);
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

	// speed limit icon position, stored per orientation

	
	/**
	 * Clears only the current orientation's pair; the other orientation's saved position stays.
	 * Each put is its own synchronous commit.
	 */
	public void reset_user_data_speed_limit_icon(){
		try{
			// "DATA" with mode 0 (private) is the same file that save and load use; the key names
			// must match across all three.
			SharedPreferences settings = getSharedPreferences("DATA", 0);
			int getorientation = this.getResources().getConfiguration().orientation;
			// Any orientation other than landscape, including undefined, uses the "_p" keys.
			if(getorientation == Configuration.ORIENTATION_LANDSCAPE){ // landscape
				settings.edit().putInt("speed_limit_icon_x_l", 0).commit();
				settings.edit().putInt("speed_limit_icon_y_l", 0).commit();
			}else{	// portrait
				settings.edit().putInt("speed_limit_icon_x_p", 0).commit();
				settings.edit().putInt("speed_limit_icon_y_p", 0).commit();
			}
		}catch(Exception npe){
			
		}		
	}
	
	/**
	 * Writes the current icon position under the current orientation's keys. A key is committed
	 * only when it differs from the stored value (absent counts as 0), which skips synchronous
	 * disk writes for unchanged positions. Does nothing when the layout params are not yet set;
	 * any exception is swallowed.
	 */
	public void save_user_data_speed_limit_icon(){
		try{
			SharedPreferences settings = getSharedPreferences("DATA", 0);
			if(speed_limit_icon_lp != null){
				int getorientation = this.getResources().getConfiguration().orientation;
				if(getorientation == Configuration.ORIENTATION_LANDSCAPE){ // landscape
					if(settings.getInt("speed_limit_icon_x_l", 0) != speed_limit_icon_lp.x) settings.edit().putInt("speed_limit_icon_x_l", speed_limit_icon_lp.x).commit();
					if(settings.getInt("speed_limit_icon_y_l", 0) != speed_limit_icon_lp.y) settings.edit().putInt("speed_limit_icon_y_l", speed_limit_icon_lp.y).commit();
				}else{	// portrait
					if(settings.getInt("speed_limit_icon_x_p", 0) != speed_limit_icon_lp.x) settings.edit().putInt("speed_limit_icon_x_p", speed_limit_icon_lp.x).commit();
					if(settings.getInt("speed_limit_icon_y_p", 0) != speed_limit_icon_lp.y) settings.edit().putInt("speed_limit_icon_y_p", speed_limit_icon_lp.y).commit();
				}
			}
		}catch(Exception npe){
			
		}		
	}
	
	/**
	 * Must run after speed_limit_icon_lp exists, otherwise it is a no-op. Missing keys give 0, the
	 * same value reset writes.
	 */
	public void load_user_data_speed_limit_icon(){
		try{
			if(speed_limit_icon_lp != null){
				SharedPreferences settings = getSharedPreferences("DATA", 0);
				int getorientation = this.getResources().getConfiguration().orientation;
				if(getorientation == Configuration.ORIENTATION_LANDSCAPE){ // landscape
					speed_limit_icon_lp.x = settings.getInt("speed_limit_icon_x_l", 0);
					speed_limit_icon_lp.y = settings.getInt("speed_limit_icon_y_l", 0);
				}else{	// portrait
					speed_limit_icon_lp.x = settings.getInt("speed_limit_icon_x_p", 0);
					speed_limit_icon_lp.y = settings.getInt("speed_limit_icon_y_p", 0);
				}
			}
		}catch(Exception npe){
			
		}
	}

	/**
	 * Shows option page 15 and binds each control to its field. Controls are set from the fields
	 * before their listeners are attached, so restoring state does not fire them. Listeners only
	 * update the fields; nothing is persisted here.
	 */
	public void active_infobar_sub(){	
		setpage = 15;		
		setContentView(R.layout.active_infobar_option);
		// getDisplayLanguage() names the language in the default locale, so this matches only when
		// the device language is Chinese. Other languages keep the layout's own text.
		if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
			((TextView)findViewById(R.id.TextView_active_infobar_label)).setText("主動資訊視窗");
			((TextView)findViewById(R.id.TextView_active_infobar_size)).setText("浮動圖標顯示尺寸");
			((TextView)findViewById(R.id.textView_active_infobar_background_color)).setText("浮動圖標顯示背景色");
			((TextView)findViewById(R.id.TextView_active_infobar_database)).setText("加油站資料來源");
			((CheckBox)findViewById(R.id.checkBox_active_infobar_database_1)).setText("台灣中油");
			((CheckBox)findViewById(R.id.checkBox_active_infobar_database_2)).setText("速邁樂");
			((TextView)findViewById(R.id.textView_active_infobar_auto_off)).setText("選擇視窗自動關閉");
			((TextView)findViewById(R.id.TextView_active_infobar_select_panel_font_size)).setText("選擇視窗字型大小");
		}
		
		// ---- switch active_infobar_sw
		((Switch)findViewById(R.id.switch_active_infobar)).setChecked(active_infobar_sw);
		
		((CheckBox)findViewById(R.id.checkBox_active_infobar_database_1)).setChecked(active_infobar_database_1);
		
		((CheckBox)findViewById(R.id.checkBox_active_infobar_database_2)).setChecked(active_infobar_database_2);
		
		
		((Switch)findViewById(R.id.switch_active_infobar)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {		
				active_infobar_sw = isChecked;						
			}
		});	
		
		// ---- switch active_infobar_database_1
		((CheckBox)findViewById(R.id.checkBox_active_infobar_database_1)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {		
				active_infobar_database_1 = isChecked;			
			}
		});	
		
		// ---- switch active_infobar_database_2
		((CheckBox)findViewById(R.id.checkBox_active_infobar_database_2)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {		
				active_infobar_database_2 = isChecked;						
			}
		});	
		
		// -----------spinner active_infobar_size
		try{
			Spinner spinner_active_infobar_size = (Spinner)findViewById(R.id.Spinner_active_infobar_size);
			String [] item_active_infobar_size;
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				item_active_infobar_size = ("否,是-極小,是-更小,是-小,是-一般,是-大,是-更大,是-極大").split(",");
			}else{
				item_active_infobar_size = ("No,Yes-Minimal,Yes-Smaller,Yes-Small,Yes-Normal,Yes-Big,Yes-Bigger,Yes-Great").split(",");
			}				
			ArrayAdapter<String> lunchList_active_infobar_size = new ArrayAdapter<String>(MainActivity.this, spinner_item_style, item_active_infobar_size);
			spinner_active_infobar_size.setAdapter(lunchList_active_infobar_size);
			
			// Only an in-range index is applied; anything else resets the field to 0, the first
			// entry ("No"), so a stale stored value can never select past the end of the list.
			if((active_infobar >= 0) && (active_infobar <= item_active_infobar_size.length - 1)){
				spinner_active_infobar_size.setSelection(active_infobar);
			}else{
				active_infobar = 0;  // set to default if over range
			}
			
			// Attached after setSelection, so the callback Android delivers on first layout
			// reports the restored index rather than overwriting it with 0.
			spinner_active_infobar_size.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				// The field holds the list position itself, so both language lists must keep the
				// same length and order. Reordering entries changes the meaning of already stored
				// values. Index 0 is "No"; 1 to 7 are sizes, e.g. the default 4 is "Yes-Normal".
				active_infobar = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}});				
		}catch(Exception e){}		

    	// -----------spinner active_infobar_background_color
		try{
			Spinner spinner_active_infobar_background_color = (Spinner)findViewById(R.id.spinner_active_infobar_background_color);
			String [] item_active_infobar_background_color;
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				item_active_infobar_background_color = ("否,是").split(",");
			}else{
				item_active_infobar_background_color = ("No,Yes").split(",");
			}				
			ArrayAdapter<String> lunchList_active_infobar_background_color = new ArrayAdapter<String>(MainActivity.this, spinner_item_style, item_active_infobar_background_color);
			spinner_active_infobar_background_color.setAdapter(lunchList_active_infobar_background_color);
			
			if((active_infobar_background_color >= 0) && (active_infobar_background_color <= item_active_infobar_background_color.length - 1)){
				spinner_active_infobar_background_color.setSelection(active_infobar_background_color);
			}else{
				active_infobar_background_color = 0;  // set to default if over range
			}			
			spinner_active_infobar_background_color.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				// Position 0 is "No" and 1 is "Yes"; the default 1 selects "Yes".
				active_infobar_background_color = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}});
		}catch(Exception e){}
		
    	// -----------spinner active_infobar_auto_off
		try{
			Spinner spinner_active_infobar_auto_off = (Spinner)findViewById(R.id.spinner_active_infobar_auto_off);
			String [] item_active_infobar_auto_off;
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				item_active_infobar_auto_off = ("否,是 (閒置3秒後),是 (閒置5秒後),是 (閒置10秒後),是 (閒置15秒後),是 (閒置30秒後),是 (閒置60秒後)").split(",");
			}else{
				item_active_infobar_auto_off = ("No,Yes (Idle 3 Second),Yes (Idle 5 Second),Yes (Idle 10 Second),Yes (Idle 15 Second),Yes (Idle 30 Second),Yes (Idle 60 Second)").split(",");
			}				
			ArrayAdapter<String> lunchList_active_infobar_auto_off = new ArrayAdapter<String>(MainActivity.this, spinner_item_style, item_active_infobar_auto_off);
			spinner_active_infobar_auto_off.setAdapter(lunchList_active_infobar_auto_off);
			
			if((active_infobar_select_panel_auto_off_flag >= 0) && (active_infobar_select_panel_auto_off_flag <= item_active_infobar_auto_off.length - 1)){
				spinner_active_infobar_auto_off.setSelection(active_infobar_select_panel_auto_off_flag);
			}else{
				active_infobar_select_panel_auto_off_flag = 0;  // set to default if over range
			}			
			
			spinner_active_infobar_auto_off.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				// Position maps to the idle delay, e.g. the default 3 is "Idle 10 Second" and 0
				// turns auto-off off.
				active_infobar_select_panel_auto_off_flag = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}});
		}catch(Exception e){}
		
    	// -----------spinner active_infobar_select_panel_font_size
		try{
			Spinner spinner_active_infobar_select_panel_font_size = (Spinner)findViewById(R.id.Spinner_active_infobar_select_panel_font_size);
			String [] item_active_infobar_select_panel_font_size;
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
				item_active_infobar_select_panel_font_size = ("極小,更小,小,一般,大,更大,極大").split(",");
			}else{
				item_active_infobar_select_panel_font_size = ("Minimal,Smaller,Small,Normal,Big,Bigger,Great").split(",");
			}				
			ArrayAdapter<String> lunchList_active_infobar_select_panel_font_size = new ArrayAdapter<String>(MainActivity.this, spinner_item_style, item_active_infobar_select_panel_font_size);
			spinner_active_infobar_select_panel_font_size.setAdapter(lunchList_active_infobar_select_panel_font_size);
			
			if((active_infobar_select_panel_select_panel_font_size_flag >= 0) && (active_infobar_select_panel_select_panel_font_size_flag <= item_active_infobar_select_panel_font_size.length - 1)){
				spinner_active_infobar_select_panel_font_size.setSelection(active_infobar_select_panel_select_panel_font_size_flag);
			}else{
				active_infobar_select_panel_select_panel_font_size_flag = 0;  // set to default if over range
			}			
			
			spinner_active_infobar_select_panel_font_size.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				// No "No" entry here: 0 is "Minimal", so the default 3 is "Normal".
				active_infobar_select_panel_select_panel_font_size_flag = position;
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}});
		}catch(Exception e){}		

	}
	
	/**
	 * Shows option page 16; the switch edits track_record_sw only, with no persistence here.
	 */
	public void track_record_sub(){		
		setpage = 16;	
		
		setContentView(R.layout.track_record_option);
		
		if(Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1){
			((TextView)findViewById(R.id.TextView_track_record_label)).setText("記錄軌跡");
			((TextView)findViewById(R.id.TextView_track_notice)).setText("每段軌跡檔從Road recorder啟動後即開始記錄, 結束於Road recorder停止後, 並以日期時間為檔案名稱存放於KML子目錄下."+"\n"+"\n"+"KML檔案可經由Google map匯入或修改.");
		}
		
		// -----switch track record switch
		((Switch)findViewById(R.id.switch_track_record)).setChecked(track_record_sw);
		((Switch)findViewById(R.id.switch_track_record)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			// Attached after setChecked, so restoring the saved state does not trigger it.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {		
				track_record_sw = isChecked;			
			}
		});	
		
	}

    /** BEGINNING OF DECLARATIONS FOR speedcam ==> 12 **/
    /** Function used to build speedcam page contents **/
    public void speedcam_sub() {
        // 12 matches the speedcam page number in the declarations header above.
        setpage = 12;

        // setContentView replaces the whole view tree, so every findViewById below must run after
        // it; views and listeners from the previous page are dropped with it.
        setContentView(R.layout.speedcam); //Assign page to use from resourses

        /** Language-related texts **/

        if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
            ((TextView) findViewById(R.id.TextView_speedcam_label)).setText("測速照相");

            ((TextView) findViewById(R.id.textView_speedcam_prompt_sound)).setText("提示音\n(偵測到測速相機會"+'"'+"嗶"+'"'+"1聲,即將到\u9039時會"+'"'+"嗶"+'"'+"2聲)");
            ((TextView) findViewById(R.id.TextView_speedcam_alarm_sound)).setText("超速警告音\n(車速超過偵測到的測速相機速限會有連續警告音)");

            ((TextView) findViewById(R.id.TextView_speedcam_speed_limit)).setText("速限及顯示尺寸");
            ((TextView) findViewById(R.id.TextView_speedcam_dir_arrow)).setText("指示小尖頭(指向測速相機)");

            ((TextView) findViewById(R.id.TextView_speedcam_speed_now)).setText("車速及顯示尺寸");
            ((CheckBox) findViewById(R.id.checkBox_speedcam_speed_now_unit)).setText("單位");
            ((CheckBox) findViewById(R.id.CheckBox_speedcam_speed_now_background_color)).setText("背景色");
            ((TextView) findViewById(R.id.TextView_speedcam_gps)).setText("GPS狀態及顯示尺寸");
            ((CheckBox) findViewById(R.id.CheckBox_speedcam_gps_background_color)).setText("背景色");
            ((TextView) findViewById(R.id.TextView_speedcam_distance)).setText("測速相機剩餘距離及顯示尺寸");
            ((CheckBox) findViewById(R.id.checkBox_speedcam_distance_unit)).setText("單位");
            ((CheckBox) findViewById(R.id.CheckBox_speedcam_distance_background_color)).setText("背景色");


            ((TextView) findViewById(R.id.TextView_speedcam_location)).setText("所在地區");

            ((TextView) findViewById(R.id.TextView_speedcam_notice)).setText("注意 :\n測速照相功能僅供參考; 由於沒有附加地圖及路線於程式內, 所以僅能針對行車方向來作為偵測的參考, 因此可能會有誤判的情況發生, 請輔助用於其它導航程式使用....");
            ((TextView) findViewById(R.id.TextView_speedcam_simulate)).setText("模擬");
        }


        /** Load current settings for speedcam **/
        ((Switch) findViewById(R.id.switch_speedcam)).setChecked(speedcam_sw);
        ((CheckBox) findViewById(R.id.checkBox_speedcam_speed_now_unit)).setChecked(show_speedcam_speed_now_unit);
        ((CheckBox) findViewById(R.id.checkBox_speedcam_distance_unit)).setChecked(show_speedcam_distance_unit);
        ((CheckBox) findViewById(R.id.CheckBox_speedcam_speed_now_background_color)).setChecked(show_speedcam_speed_now_background_color);
        ((CheckBox) findViewById(R.id.CheckBox_speedcam_gps_background_color)).setChecked(show_speedcam_gps_background_color);
        ((CheckBox) findViewById(R.id.CheckBox_speedcam_distance_background_color)).setChecked(show_speedcam_distance_background_color);

        /** Switch and CheckBox declarations **/
        ((Switch) findViewById(R.id.switch_speedcam)).setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Listeners are attached only after setChecked has loaded the saved values, so
                // loading does not fire them; the fresh views from setContentView carry no earlier
                // listener.
                speedcam_sw = isChecked; //Gets new setting state of speedcam switch
            }
        });

        ((CheckBox) findViewById(R.id.checkBox_speedcam_speed_now_unit)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                show_speedcam_speed_now_unit = isChecked; //Gets new setting state of speedcam_speed_now CheckBox
            }
        });

        ((CheckBox) findViewById(R.id.checkBox_speedcam_distance_unit)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                show_speedcam_distance_unit = isChecked; //Gets new setting state of speedcam_distance_unit CheckBox
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_speedcam_speed_now_background_color)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                show_speedcam_speed_now_background_color = isChecked; //Gets new setting state of speedcam_speed_now_background_color CheckBox
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_speedcam_gps_background_color)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                show_speedcam_gps_background_color = isChecked; //Gets new setting state of speedcam_gps_background_color CheckBox
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_speedcam_distance_background_color)).setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                show_speedcam_distance_background_color = isChecked; //Gets new setting state of speedcam_distance_background_color CheckBox
            }
        });


        /** Dropdown menu declarations **/
        Spinner spinner_speedcam_prompt_sound;
        // Each dropdown has its own try block, so an exception in one (for example a missing view
        // giving a null Spinner) skips only that dropdown and the rest are still built.
        try {
            spinner_speedcam_prompt_sound  = (Spinner) findViewById(R.id.spinner_speedcam_prompt_sound);
            // Overwritten in both branches below; the empty start value is never split.
            String item_speedcam_prompt_sound_string = "";

            // A display language containing "中文" selects the Chinese labels, otherwise English;
            // both lists must keep the same order because the stored value is a position, not a
            // label.
            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
                item_speedcam_prompt_sound_string = "否,是";
            }
            else {
                item_speedcam_prompt_sound_string = "No,Yes";
            }

            // Entries are comma separated, so no label may contain a comma; "No,Yes" gives index 0
            // = No and 1 = Yes.
            String[] item_speedcam_prompt_sound = item_speedcam_prompt_sound_string.split(",");

            ArrayAdapter<String> lunchList_speedcam_prompt_sound = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcam_prompt_sound);
            spinner_speedcam_prompt_sound.setAdapter( lunchList_speedcam_prompt_sound );
            // Out-of-range stored values fall back to 0, and the spinner is left on its default
            // first entry, which matches. With two entries, a stored 2 becomes 0.
            if (speedcam_prompt_sound>=0 && speedcam_prompt_sound<=item_speedcam_prompt_sound.length-1)
                spinner_speedcam_prompt_sound.setSelection( speedcam_prompt_sound );
            else
                speedcam_prompt_sound = 0;
            // Attached after setSelection, so the initial selection does not reach the field
            // through the listener before the range check; if it fires on first layout it writes
            // back the same index.
            spinner_speedcam_prompt_sound.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcam_prompt_sound = position;  //It is used to select setting; Example 0:no; 1:yes && so on
                }

                // Nothing is cleared here; the field keeps its last selected position.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}

        // This spinner writes to speedcm_alarm_sound, whose default 0 shows "No".
        Spinner Spinner_speedcam_alarm_sound;
        try{
            Spinner_speedcam_alarm_sound = (Spinner) findViewById(R.id.Spinner_speedcam_alarm_sound);
            String item_speedcm_alarm_sound_string = "";

            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
                item_speedcm_alarm_sound_string = "否,是";
            }
            else {
                item_speedcm_alarm_sound_string = "No,Yes";
            }

            String[] item_speedcm_alarm_sound = item_speedcm_alarm_sound_string.split(",");

            ArrayAdapter<String> lunchList_speedcm_alarm_sound = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcm_alarm_sound);
            Spinner_speedcam_alarm_sound.setAdapter( lunchList_speedcm_alarm_sound );
            // Same rule as the prompt sound list: indexes outside 0..1 are stored back as 0.
            if (speedcm_alarm_sound>=0 && speedcm_alarm_sound<=item_speedcm_alarm_sound.length-1)
                Spinner_speedcam_alarm_sound.setSelection( speedcm_alarm_sound );
            else
                speedcm_alarm_sound = 0;
            Spinner_speedcam_alarm_sound.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcm_alarm_sound = position;  //It is used to select setting; Example 0:no; 1:yes && so on
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}

        Spinner spinner_speedcam_speed_limit;
        try{
            // This and the speed, GPS and distance lists share one eight-entry scale: 0 turns the
            // item off, and 1 to 7 are sizes from smallest to largest.
            spinner_speedcam_speed_limit = (Spinner) findViewById(R.id.Spinner_speedcam_speed_limit);
            String item_speedcam_speed_limit_string = "";

            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
                item_speedcam_speed_limit_string = "否,是-極小,是-更小,是-小,是-一般,是-大,是-更大,是-極大";
            else
                item_speedcam_speed_limit_string = "No,Yes-Minimal,Yes-Smaller,Yes-Small,Yes-Normal,Yes-Big,Yes-Bigger,Yes-Great";

            // Splits into 8 entries, so valid values are 0..7; the default 4 shows "Yes-Normal".
            String[] item_speedcam_speed_limit = item_speedcam_speed_limit_string.split(",");

            ArrayAdapter<String> lunchList_speedcam_speed_limit = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcam_speed_limit);
            spinner_speedcam_speed_limit.setAdapter( lunchList_speedcam_speed_limit );
            // A value of 8 or more, or a negative one, becomes 0, which turns the speed limit
            // display off rather than picking a size.
            if (speedcam_speed_limit>=0 && speedcam_speed_limit<=item_speedcam_speed_limit.length-1)
                spinner_speedcam_speed_limit.setSelection( speedcam_speed_limit );
            else
                speedcam_speed_limit = 0;
            spinner_speedcam_speed_limit.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcam_speed_limit = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}

        Spinner spinner_speedcam_dir_arrow;
        try {
            // Two entries; the default speedcam_dir_arrow of 1 shows "Yes".
            spinner_speedcam_dir_arrow = (Spinner) findViewById(R.id.Spinner_speedcam_dir_arrow);
            String item_speedcam_dir_arrow_string = "";

            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
                item_speedcam_dir_arrow_string = "否,是";
            else
                item_speedcam_dir_arrow_string = "No,Yes";

            String[] item_speedcam_dir_arrow = item_speedcam_dir_arrow_string.split(",");
            ArrayAdapter<String> lunchList_speedcam_dir_arrow = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcam_dir_arrow);
            spinner_speedcam_dir_arrow.setAdapter( lunchList_speedcam_dir_arrow );
            if (speedcam_dir_arrow>=0 && speedcam_dir_arrow<=item_speedcam_dir_arrow.length-1)
                spinner_speedcam_dir_arrow.setSelection( speedcam_dir_arrow );
            else
                speedcam_dir_arrow = 0;
            spinner_speedcam_dir_arrow.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcam_dir_arrow = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}

        Spinner spinner_speedcam_speed_now;
        try{
            // Same eight-entry size scale; the default speedcam_speed_now of 4 shows "Yes-Normal".
            spinner_speedcam_speed_now = (Spinner) findViewById(R.id.Spinner_speedcam_speed_now);
            String item_speedcam_speed_now_string = "";

            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
                item_speedcam_speed_now_string = "否,是-極小,是-更小,是-小,是-一般,是-大,是-更大,是-極大";
            else
                item_speedcam_speed_now_string = "No,Yes-Minimal,Yes-Smaller,Yes-Small,Yes-Normal,Yes-Big,Yes-Bigger,Yes-Great";

            String[] item_speedcam_speed_now = item_speedcam_speed_now_string.split(",");

            ArrayAdapter<String> lunchList_speedcam_speed_now = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcam_speed_now);
            spinner_speedcam_speed_now.setAdapter( lunchList_speedcam_speed_now );
            if (speedcam_speed_now>=0  &&  speedcam_speed_now<=item_speedcam_speed_now.length-1)
                spinner_speedcam_speed_now.setSelection( speedcam_speed_now );
            else
                speedcam_speed_now = 0;
            spinner_speedcam_speed_now.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcam_speed_now = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}

        Spinner spinner_speedcam_gps;
        try {
            // Same eight-entry size scale; the default speedcam_gps of 4 shows "Yes-Normal".
            spinner_speedcam_gps = (Spinner) findViewById(R.id.Spinner_speedcam_gps);
            String item_speedcam_gps_string = "";

            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
                item_speedcam_gps_string = "否,是-極小,是-更小,是-小,是-一般,是-大,是-更大,是-極大";
            else
                item_speedcam_gps_string = "No,Yes-Minimal,Yes-Smaller,Yes-Small,Yes-Normal,Yes-Big,Yes-Bigger,Yes-Great";

            String[] item_speedcam_gps = item_speedcam_gps_string.split(",");

            ArrayAdapter<String> lunchList_speedcam_gps = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcam_gps);
            spinner_speedcam_gps.setAdapter( lunchList_speedcam_gps );
            if (speedcam_gps>=0 && speedcam_gps<=item_speedcam_gps.length-1)
                spinner_speedcam_gps.setSelection( speedcam_gps );
            else
                speedcam_gps = 0;
            spinner_speedcam_gps.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcam_gps = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}

        Spinner spinner_speedcam_distance;
        try{
            spinner_speedcam_distance = (Spinner) findViewById(R.id.Spinner_speedcam_distance);
            String item_speedcam_distance_string = "";

            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
                item_speedcam_distance_string = "否,是-極小,是-更小,是-小,是-一般,是-大,是-更大,是-極大";
            else
                item_speedcam_distance_string = "No,Yes-Minimal,Yes-Smaller,Yes-Small,Yes-Normal,Yes-Big,Yes-Bigger,Yes-Great";

            String[] item_speedcam_distance = item_speedcam_distance_string.split(",");

            ArrayAdapter<String> lunchList_speedcam_distance = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcam_distance);
            spinner_speedcam_distance.setAdapter( lunchList_speedcam_distance );
            // Bounded by the distance list length, which is also 8, so speedcam_show_distance must
            // stay within 0..7.
            if (speedcam_show_distance>=0  && speedcam_show_distance<=item_speedcam_distance.length-1)
                spinner_speedcam_distance.setSelection( speedcam_show_distance );
            else
                speedcam_show_distance = 0;
            spinner_speedcam_distance.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcam_show_distance = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}

        Spinner spinner_speedcam_location;
        try{
            spinner_speedcam_location = (Spinner) findViewById(R.id.Spinner_speedcam_location);
            String item_speedcam_location_string = "";

            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
                item_speedcam_location_string = "台灣";
            else
                item_speedcam_location_string = "Taiwan";

            // With no comma the split gives a single element, so 0 is the only position this
            // spinner can report.
            String[] item_speedcam_location = item_speedcam_location_string.split(",");

            ArrayAdapter<String> lunchList_speedcam_location = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcam_location);
            spinner_speedcam_location.setAdapter( lunchList_speedcam_location );
            // Any stored value other than 0 fails this check and is reset to 0.
            if (speedcam_location>=0 && speedcam_location<=item_speedcam_location.length-1)
                spinner_speedcam_location.setSelection( speedcam_location );
            else
                speedcam_location = 0;
            spinner_speedcam_location.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcam_location = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}

        // Simulation is reset while its row is hidden (GONE)
        if (((LinearLayout) findViewById(R.id.LinearLayout_speedcam_simulate)).getVisibility() == View.GONE) {
            // Reset before the simulate spinner is built, so a hidden row always shows "No" and
            // never restores Record or Play from an earlier visit.
            speedcam_simulate = 0;
        }
        Spinner Spinner_speedcam_simulate;
        try{
            Spinner_speedcam_simulate = (Spinner) findViewById(R.id.Spinner_speedcam_simulate);
            String item_speedcam_simulate_string = "";

            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
                item_speedcam_simulate_string = "否,記錄,播放";
            else
                item_speedcam_simulate_string = "No,Record,Play";

            // Three entries: 0 No, 1 Record, 2 Play.
            String[] item_speedcam_simulate = item_speedcam_simulate_string.split(",");

            ArrayAdapter<String> lunchList_speedcam_simulate = new ArrayAdapter<String>( MainActivity.this, spinner_item_style, item_speedcam_simulate);
            Spinner_speedcam_simulate.setAdapter( lunchList_speedcam_simulate );
            // Covers values left over from an earlier visit while the row is visible; anything
            // outside 0..2 becomes 0.
            if (speedcam_simulate>=0 && speedcam_simulate<=item_speedcam_simulate.length-1)
                Spinner_speedcam_simulate.setSelection( speedcam_simulate );
            else
                speedcam_simulate = 0;

            Spinner_speedcam_simulate.setOnItemSelectedListener( new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    speedcam_simulate = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });

        }catch (Exception exc) {}
    }

	//   ****  notice page parameter ****


    //   ****  spinner  ****


	//   ****  page parameter  ****
    // sub-funcution parameter 


    //                ****  notice_page ****
    public void notice_page_sub()
    {
    	// Exceptions while loading the layout or setting Chinese texts are ignored. The texts from
    	// the layout file then stay as they are.
    	try{
        	// 11 marks the notice page, matching the setpage codes listed at the field.
        	setpage =11;
        	setContentView(R.layout.notice);
        	// Chinese texts are applied only when the default locale's display language name
        	// contains "中文". For any other language the layout's own texts are used.
        	if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
           {
               ((TextView) findViewById(R.id.textView_notice)).setText("注意:\n在開車期間, 請勿操作裝置, 並遵守交通規則, 以免造成危險事故....");
               ((CheckBox) findViewById(R.id.checkBox_notice)).setText("不再顯示訊息");
               ((Button) findViewById(R.id.button_notice)).setText("確認");
               
            }
    	}catch(Exception e){}

        ((CheckBox) findViewById(R.id.checkBox_notice)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
            	// notice_page is the opposite of the checkbox. A checked "don't show again" stores
            	// false.
            	notice_page=!isChecked;  // if check, not show dialog agin

            } 
          });
        
        ((Button) findViewById(R.id.button_notice)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
            	// save_sub runs before main_option_sub replaces this page, so the checkbox choice
            	// is handled before the page is left.
            	save_sub();  // save data
            	main_option_sub();  // into main page
            } 
          });
    }

    // ****  ftp option  ****
    // **  create FTP init value

    /**
     * Builds the FTP page from the ftp_* fields. Each control then writes its changes straight
     * back into its field.
     */
    public void ftp_sub()
    {

        // 10 marks the FTP page.
        setpage =10;
        setContentView(R.layout.ftp_backup);
        //  test language
        if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
        {
            ((TextView) findViewById(R.id.TextView_ftp)).setText("FTP客戶端");
            ((TextView) findViewById(R.id.textView_ftp_ip)).setText("主機位址 :");
            ((TextView) findViewById(R.id.TextView_ftp_port)).setText("主機端口 :");
            ((TextView) findViewById(R.id.TextView_ftp_user_name)).setText("使用者 :");
            ((TextView) findViewById(R.id.TextView_ftp_password)).setText("密碼 :");
            ((CheckBox) findViewById(R.id.checkBox_ftp_anonymous)).setText("匿名");
            ((TextView) findViewById(R.id.textView_ftp_mode)).setText("傳輸模式");
            ((TextView) findViewById(R.id.textView_ftp_trasfer_option)).setText("FTP傳送設定");
            ((CheckBox) findViewById(R.id.checkBox_ftp_mobile_on)).setText("同時打開行動數據(傳送完畢後關閉)");
            ((CheckBox) findViewById(R.id.CheckBox_ftp_trans_video)).setText("傳送\"保護\"的影像");
            ((CheckBox) findViewById(R.id.CheckBox_ftp_trans_pic)).setText("傳送\"保護\"的照片");
            ((TextView) findViewById(R.id.TextView_ftp_folder_name)).setText("FTP資料夾名稱 :");
        }

        ((EditText) findViewById(R.id.editText_ftp_ip)).setText(ftp_ip);
        ((EditText) findViewById(R.id.EditText_ftp_port)).setText(String.valueOf(ftp_port));
        ((EditText) findViewById(R.id.EditText_ftp_user_name)).setText(ftp_name);
        // The real password is never put into the field. Only one '*' per character is shown, so
        // "abc" shows "***" and an empty password leaves the field empty.
        String pw_string = "";
        for (int i = 0; i < ftp_pass.length(); i++)
        {
            pw_string += "*";
        }
        ((EditText) findViewById(R.id.EditText_password)).setText(pw_string);
        ((EditText) findViewById(R.id.EditText_ftp_folder_name)).setText(ftp_folder_name);

        ((CheckBox) findViewById(R.id.checkBox_ftp_anonymous)).setChecked(ftp_anonymous);
        // The enabled state of the user name and password fields must match the rule in the
        // anonymous listener below: anonymous disables both, otherwise both are enabled.
        if (ftp_anonymous)
        {
            ((EditText) findViewById(R.id.EditText_ftp_user_name)).setEnabled(false);
            ((EditText) findViewById(R.id.EditText_password)).setEnabled(false);
        }
        else
        {
            ((EditText) findViewById(R.id.EditText_ftp_user_name)).setEnabled(true);
            ((EditText) findViewById(R.id.EditText_password)).setEnabled(true);
        }

        ((CheckBox) findViewById(R.id.checkBox_ftp_mobile_on)).setChecked(ftp_mobile_data_on);
        ((CheckBox) findViewById(R.id.CheckBox_ftp_trans_video)).setChecked(ftp_video_enable);
        ((CheckBox) findViewById(R.id.CheckBox_ftp_trans_pic)).setChecked(ftp_pic_enable);

        ((Switch) findViewById(R.id.switch_ftp)).setChecked(ftp_sw);
        ((Switch) findViewById(R.id.switch_ftp)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            // All listeners here are attached after the stored values are pushed into the views.
            // setChecked therefore fires no listener on page build, and it only runs on user
            // changes.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                ftp_sw = isChecked;

            }


        });

        ((CheckBox) findViewById(R.id.checkBox_ftp_anonymous)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                ftp_anonymous = isChecked;
                // This runs on every toggle, so the user name and password fields follow the
                // checkbox immediately without rebuilding the page.
                if (ftp_anonymous)
                {
                    ((EditText) findViewById(R.id.EditText_ftp_user_name)).setEnabled(false);
                    ((EditText) findViewById(R.id.EditText_password)).setEnabled(false);
                }
                else
                {
                    ((EditText) findViewById(R.id.EditText_ftp_user_name)).setEnabled(true);
                    ((EditText) findViewById(R.id.EditText_password)).setEnabled(true);
                }

            }
        });
        ((CheckBox) findViewById(R.id.checkBox_ftp_mobile_on)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                ftp_mobile_data_on = isChecked;


            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_ftp_trans_video)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                ftp_video_enable = isChecked;


            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_ftp_trans_pic)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {

                ftp_pic_enable = isChecked;

            }
        });

        //       ****************      spinner for FTP mode
        try
        {
            // Any exception while building the mode spinner is swallowed. The page then shows
            // without a working mode choice, and ftp_mode keeps its current value.
            final ArrayAdapter<String> lunchList_ftp_mode;     // array list for spinner
            final Spinner spinner_ftp_mode = (Spinner) findViewById(R.id.spinner_ftp_mode);
            String  item_ftp_mode_string="";
            if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
            {
                item_ftp_mode_string="被動模式,主動模式";

            }
            else
            {
                item_ftp_mode_string="Passive mode, Active mode";

            }

            // Split on "," only, so the English list gives "Passive mode" and " Active mode" with
            // a leading space. Both languages must keep passive at index 0 and active at index 1,
            // because ftp_mode stores the index, not the text.
            final String[] item_ftp_mode = item_ftp_mode_string.split(",");

            lunchList_ftp_mode = new ArrayAdapter<String>(this, spinner_item_style, item_ftp_mode);
            spinner_ftp_mode.setAdapter(lunchList_ftp_mode);

            // Only an index inside the item list is applied; anything else falls back to 0.
            // Example: two items give valid 0..1, so a stored 2 or -1 becomes 0 and the spinner
            // stays on its first item.
            if(ftp_mode>=0 && ftp_mode<= (item_ftp_mode.length-1) )
            { spinner_ftp_mode.setSelection(ftp_mode);}else{ ftp_mode=0;}

            spinner_ftp_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3)
                {
                    // position is the index into item_ftp_mode, so 0 means passive and 1 means
                    // active in either language.
                    ftp_mode = position;
                }

                public void onNothingSelected(AdapterView<?> arg0)
                {
                }
            });
        }
        catch (Exception e)
        { }

    }


    //  ****  define trigger parameter  ****
    //  condition start //

    //  condition stop //

    /**
     * Builds the condition trigger page (setpage 9). Checkboxes are loaded from the
     * condition_trigger_* fields, and the sub-options are enabled from the two power checkboxes.
     */
    public void condition_trigger_option_sub()
    {

        //   ****  condition trigger option page  ****
        setpage=9;
        // setContentView replaces every view. All findViewById calls and listener hookups below
        // refer to this new layout and must be redone on each call.
        setContentView(R.layout.condition_trigger_option);
        //  **  check language   **
        if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1)
        {
            ((TextView) findViewById(R.id.TextView_condition_trigger_option)).setText("條件觸發模式");
            ((TextView) findViewById(R.id.TextView_condition_trigger_start)).setText("條件觸發項目(啟動)");
            ((TextView) findViewById(R.id.TextView_condition_trigger_stop)).setText("條件觸發項目(停止)\n(需要有Root權限, 這個項目才會正常動作)");
            ((TextView) findViewById(R.id.TextView_condition_trigger_app)).setText("觸發程式");
            ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_power_in)).setText("當電源插入時");
            ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_left_side)).setText("裝置轉向左側時");
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_right_side)).setText("裝置轉向右側時");
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_cover_prox)).setText("近接感測器被遮住時");
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_power_out)).setText("當電源拔出時");
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_left_side)).setText("裝置轉向左側時");
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_right_side)).setText("裝置轉向右側時");
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_cover_prox)).setText("近接感測器被遮住時");
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_force_power_off)).setText("觸發螢幕關閉");
        }

        //  ****  set value  ****
        //  ***  condition start
        ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_power_in)).setChecked(condition_trigger_start_power_in);
        ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_left_side)).setChecked(condition_trigger_start_left_side);
        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_right_side)).setChecked(condition_trigger_start_right_side);
        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_cover_prox)).setChecked(condition_trigger_start_cover_prox);
        //  ***  condition stop
        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_power_out)).setChecked(condition_trigger_stop_power_out);
        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_left_side)).setChecked(condition_trigger_stop_left_side);
        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_right_side)).setChecked(condition_trigger_stop_right_side);
        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_cover_prox)).setChecked(condition_trigger_stop_cover_porx);
        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_force_power_off)).setChecked(condition_trigger_stop_force_power_off);

        //   **** enable condition boolean
        if (((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_power_in)).isChecked())
        {
            ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_left_side)).setEnabled(true);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_right_side)).setEnabled(true);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_cover_prox)).setEnabled(true);
        }
        else
        {
            ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_left_side)).setEnabled(false);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_right_side)).setEnabled(false);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_cover_prox)).setEnabled(false);
        }

        // The stored value was just pushed into the checkbox, so its state here equals
        // condition_trigger_stop_power_out. The four stop sub-options can be edited only while
        // power-out is checked.
        if (((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_power_out)).isChecked())
        {
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_left_side)).setEnabled(true);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_right_side)).setEnabled(true);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_cover_prox)).setEnabled(true);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_force_power_off)).setEnabled(true);
        }
        else
        {
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_left_side)).setEnabled(false);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_right_side)).setEnabled(false);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_cover_prox)).setEnabled(false);
            ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_force_power_off)).setEnabled(false);
        }

        //  ***** condition trigger start //
        ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_power_in)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            // Turning power-in off only disables the three start sub-options. Their stored values
            // are kept, not cleared, and they return as they were when power-in is checked again.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_start_power_in = isChecked;
                //  **** enable other condition power in when power trigger be check
                if (isChecked)
                {
                    ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_left_side)).setEnabled(true);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_right_side)).setEnabled(true);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_cover_prox)).setEnabled(true);
                }
                else
                {
                    ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_left_side)).setEnabled(false);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_right_side)).setEnabled(false);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_cover_prox)).setEnabled(false);
                }

            }
        });

        ((CheckBox) findViewById(R.id.checkBox_condition_trigger_start_left_side)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_start_left_side = isChecked;
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_right_side)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_start_right_side = isChecked;
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_start_cover_prox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_start_cover_prox = isChecked;
            }
        });

        ///  **** condition trigger stop //
        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_power_out)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            // As with power-in, unchecking power-out disables the four stop sub-options but leaves
            // their stored values untouched.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_stop_power_out = isChecked;

                //  ***** enable other stop conditions when stop power out be check

                if (isChecked)
                {
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_left_side)).setEnabled(true);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_right_side)).setEnabled(true);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_cover_prox)).setEnabled(true);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_force_power_off)).setEnabled(true);
                }
                else
                {
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_left_side)).setEnabled(false);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_right_side)).setEnabled(false);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_cover_prox)).setEnabled(false);
                    ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_force_power_off)).setEnabled(false);
                }
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_left_side)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_stop_left_side = isChecked;
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_right_side)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_stop_right_side = isChecked;
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_cover_prox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_stop_cover_porx = isChecked;
            }
        });

        ((CheckBox) findViewById(R.id.CheckBox_condition_trigger_stop_force_power_off)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                condition_trigger_stop_force_power_off = isChecked;
            }
        });

        ///  ***** trigger app list //
        ((Button) findViewById(R.id.button_codition_trigger_app)).setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // save_sub runs before list_condition_trigger_sub leaves this page, in the same
                // order as on the notice page.
                save_sub();
                list_condition_trigger_sub();
            }
        });

    }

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

	// Builds the recording control settings page: localized labels, storage path spinner and option spinners.
	public void rec_control_sub(){
		// Records that the recording control page is the one being shown.
		setpage=5;
		setContentView(R.layout.rec_control_option);
		// Chinese labels are used when the display language name contains "中文". Otherwise the
		// layout text is left as it is.
		if (Locale.getDefault().getDisplayLanguage().indexOf("中文")  !=-1){
			((TextView)findViewById(R.id.TextView_rec_control_option)).setText("錄影/照相 控制");
			((TextView)findViewById(R.id.textView_storage_path)).setText("媒體儲存路徑");
			((TextView)findViewById(R.id.TextView_storage_size_limit)).setText("循環錄影容量限制 (MB) : (0 = 無限制)");
			((TextView)findViewById(R.id.textView_show_window)).setText("顯示浮動視窗");
		    ((TextView)findViewById(R.id.textView_window_size)).setText("浮動視窗尺寸");
		    ((TextView)findViewById(R.id.textView_rec_time)).setText("每段錄影時間長度");
			((TextView)findViewById(R.id.TextView_increase_brightness)).setText("錄影時增加螢幕亮度");
			((TextView)findViewById(R.id.TextView_rec_audio)).setText("錄影包含聲音");
			((TextView)findViewById(R.id.textView_rec_sub_rec_item)).setText("錄影");
			((TextView)findViewById(R.id.TextView_rec_sub_take_pic_item)).setText("照相");
			((TextView)findViewById(R.id.TextView_take_pic_loop)).setText("錄影同時照相 (選取同時照相會增加執行時的耗電量,"
			+"時間愈密集耗電會愈明顯/有些機種可能無法使用錄影同時照相功能)");
			((TextView)findViewById(R.id.TextView_storage_size_take_pic)).setText("循環照相容量限制 (MB) : (0 = 無限制)");
		}
		
	    // ext_sd_flag 0 means primary storage. Any other index shows the external card root
	    // instead.
	    if (ext_sd_flag==0){
		    ((TextView)findViewById(R.id.textView_storage_path_real_path)).setText(storage_path);
	    }
	    else{
	    	((TextView)findViewById(R.id.textView_storage_path_real_path)).setText(extsd_root_path);
	    }
	    
	    // If reading SDK_INT fails, sdk_api stays 0 and the pre-21 list is used.
	    int sdk_api = 0;
		try {
			sdk_api = Build.VERSION.SDK_INT;
		} 
		catch (Exception e) {}  
		// The limit fields are checked before the spinner is built and again after every storage
		// change, because the free space depends on the chosen path.
		check_storage_free_limit_size();
		check_storage_free_limit_size_take_pic();
	    
		try{  //storage path
			Spinner spinner_storage_path = (Spinner) findViewById(R.id.spinner_storage_path);
			// Candidates are joined with ":" and split on it below, so a path that itself contains
			// a colon ends up split into pieces.
			String getstorage_count = Environment.getExternalStorageDirectory().getAbsolutePath()+":"+System.getenv("SECONDARY_STORAGE");
			File[] getroot ={};
			File rootfile = new File("/storage");
			if (rootfile.exists()) getroot = rootfile.listFiles();
		    if (getroot!=null){
			    for (int i = 0; i < getroot.length; i++) {
			        // This is a substring test on the joined text, not an exact match: a /storage
			        // entry is skipped when its path appears anywhere in the list so far, for
			        // example "/storage/emulated" inside "/storage/emulated/0".
			        if (getstorage_count.indexOf(getroot[i].toString())==-1){
						getstorage_count = getstorage_count+":"+getroot[i].getAbsolutePath();
			        }
			    }
		    }
			String[] getstorage = getstorage_count.split(":");
		    
			if (getstorage.length > 0){
				((TextView)findViewById(R.id.textView_storage_path)).setVisibility(View.VISIBLE);
				((Spinner) findViewById(R.id.spinner_storage_path)).setVisibility(View.VISIBLE);
				String item_temp = "";
				for (int i = 0; i < getstorage.length; i++) {
					boolean same_space = false;
					// An entry reporting the same free space as any earlier entry counts as the
					// same volume seen under another path. Index 0 is never compared, so the first
					// candidate is always kept if it is writable.
					if (i>0){try{ //skip a path that reports the same free space as an earlier one
						File myDataPath_s = new File(getstorage[i].trim());
					    for (int j = i-1; j >= 0; j--) {
					    	File myDataPath_t = new File(getstorage[j].trim());
					    	if(myDataPath_s.getFreeSpace() == myDataPath_t.getFreeSpace()) same_space = true;
					    }
					 }
				     catch (Exception e){}
				    }
					if (same_space==false){
					    File myDataPath = new File(getstorage[i].trim());
						try{      //keep only paths where a test file can be written
							// A path is kept only if a one-byte test file can be created in it.
							// Any exception drops the path without a message. The test file is
							// deleted afterwards.
							try (FileOutputStream fp = new FileOutputStream(myDataPath.getPath() +"/"+ "void.rvd")) {
							fp.write(255);
							fp.flush();
							}
							File myDataPath_temp = new File(myDataPath.getPath() +"/"+ "void.rvd");
							if (myDataPath_temp.exists()){
								item_temp = item_temp+getstorage[i].trim()+";";
							}
						    myDataPath_temp.delete();
						}
					    catch (Exception e){}
				  }
				}
				String[] item_storage ={};
				// On API 21 and above the list comes from FileUtil instead, and the write-tested
				// list is not used. The primary card path is put at index 0 because the listener
				// treats position 0 as primary storage.
				if (sdk_api >= 21){
					ArrayList<String> col_sd_path = FileUtil.getExtSdCardPaths(MainActivity.this);
					col_sd_path.add(0,FileUtil.getSdCardPath());
					item_storage = col_sd_path.toArray(new String[col_sd_path.size()]);
				}
				else{
				    item_storage = item_temp.split(";");
					ArrayAdapter<String> lunchList_storage = new ArrayAdapter<String>(MainActivity.this, spinner_item_style, item_storage);
				}
					ArrayAdapter<String> lunchList_storage = new ArrayAdapter<String>(MainActivity.this, spinner_item_style, item_storage);
				
							
				spinner_storage_path.setAdapter(lunchList_storage);
			    // ext_sd_flag doubles as the spinner index. A stored index outside the list falls
			    // back to 0.
			    if (ext_sd_flag >=0 && ext_sd_flag<=item_storage.length-1){
				    spinner_storage_path.setSelection(ext_sd_flag);
			    }
			    else{
			    	ext_sd_flag = 0;
			    }
			    // Spinner also reports its initial selection to this listener once it is laid out,
			    // so this code runs when the page opens as well as on user choice.
			    spinner_storage_path.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> arg0,
					View arg1, int position, long arg3) {
				    ext_sd_flag = position;
				    storage_path=arg0.getItemAtPosition(position).toString();
				    
				    // Choosing primary storage removes every stored tree URI, so a later external
				    // choice has to ask for access again.
				    if (position==0){
				    	extsd_uri_string = "";
				    	extsd_root_path = "";
				   	    SharedPreferences settings = getSharedPreferences("DATA", 0);
				   	    SharedPreferences.Editor editor = settings.edit();
				   	    editor.remove("extsd_root_Uri");
				   	    editor.remove("extsd_RoadRecorder_Uri");
				   	    editor.remove("extsd_Video_Uri");
				   	    editor.remove("extsd_Picture_Uri");
				   	    editor.remove("extsd_KML_Uri");
				   	    editor.remove("extsd_Video_important_Uri");
				   	    editor.remove("extsd_Stop_location_Uri");
				   	    editor.remove("extsd_Custom_Uri");
				   	    editor.commit();
	
				    	try{
				    	   ((TextView)findViewById(R.id.textView_storage_path_real_path)).setText(storage_path);
				    	}
					    catch (Exception e){}
				    }
					else{
					    if (Build.VERSION.SDK_INT >= 21){
					    	Uri extsd_root_Uri = null;
					    	try{
				   	            SharedPreferences settings = getSharedPreferences("DATA", 0);
					            // A missing key gives Uri.parse(""), which is not null. The null
					            // branch is reached only when reading or parsing throws.
					            extsd_root_Uri = Uri.parse(settings.getString("extsd_root_Uri", ""));
				    		}
				    		catch (Exception e){}
				    		boolean check_has_extsd_pers = false;
				    		if (extsd_root_Uri==null){
				    			check_has_extsd_pers = false;
				    		}
				    		else{
				    			try{
				    				// Access counts only when both in-memory values are non-empty
				    				// and FileUtil confirms the permission. After they are cleared
				    				// below, this stays false until they are set again.
				    				if (extsd_root_path.trim().length() > 0 && extsd_uri_string.trim().length() > 0 && FileUtil.check_extsd_perssmision(getContentResolver(),extsd_root_Uri) ==true){
				    					check_has_extsd_pers = true;
				    				}
				    				else{
				    					check_has_extsd_pers = false;
				    				}
				    			}
				    		    catch (Exception e){
				    		    }
				    		}
				    	    if (check_has_extsd_pers ==false){ //ask the user to pick the external SD card root
						    	 try{
							        // The flag and request code 42 mark the tree picker result as
							        // coming from this page. The path values are cleared so the
							        // old card root is not shown while the picker is open.
							        onactivityresult_flag =1;
							    	extsd_uri_string = "";
							    	extsd_root_path = "";
									Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
									startActivityForResult(intent, 42);
					    	 	    }
						    	catch (Exception e){}
				    	    }
					    }
					    else{ //below API 21
					    	try{
				    	        ((TextView)findViewById(R.id.textView_storage_path_real_path)).setText(storage_path);
					    	}
						    catch (Exception e){}
					    }
				    }
				    
				    try{  //warn when free space is below about 1 GB
				    	File mfilepath = new File(storage_path);
				    	// This uses decimal megabytes: 900,000,000 free bytes gives 900, which is
				    	// below 1024 and shows the warning.
				    	int available_space = (int) (mfilepath.getFreeSpace() /1000000);
						if (available_space < 1024) {
							if (Locale.getDefault().getDisplayLanguage().indexOf("中文")  !=-1){
								FileUtil.pop_message_dialogBox(MainActivity.this
									, "儲存媒體容量", "請檢查儲存媒體剩餘容量, 需要大於1GB才能正常動作.", false);
							}
							else{
								FileUtil.pop_message_dialogBox(MainActivity.this
										, "Free space", "Please check the remaining capacity of the storage media, need to be greater than 1GB to normal action."
										, false);
							}
						}
				    }
					catch (Exception e){}
				    check_storage_free_limit_size();
					check_storage_free_limit_size_take_pic();
				}
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			    });
		      }
			else{
				((TextView)findViewById(R.id.textView_storage_path)).setVisibility(View.GONE);
				((Spinner) findViewById(R.id.spinner_storage_path)).setVisibility(View.GONE);
				// -1 marks that no storage choice is shown.
				ext_sd_flag =-1;
			}
		}
	    catch (Exception e){}
		
		
		try{  //brightness
			Spinner spinner_inc_brightness = (Spinner) findViewById(R.id.Spinner_increase_brightness);
			String item_inc_brightness_string = "Yes,No";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文")  !=-1){
				item_inc_brightness_string = "是,否";
			}
			String[] item_inc_brightness = item_inc_brightness_string.split(",");
			ArrayAdapter<String> lunchList_inc_brightness = new ArrayAdapter<String>(
					MainActivity.this, spinner_item_style, item_inc_brightness);
					
			spinner_inc_brightness.setAdapter(lunchList_inc_brightness);
		    // An out-of-range stored index falls back to 0. Every option spinner here follows this
		    // same rule.
		    if (inc_brightness_flag >=0 && inc_brightness_flag<=item_inc_brightness.length-1){
		    	spinner_inc_brightness.setSelection(inc_brightness_flag);
		    }
		    else{
		    	inc_brightness_flag = 0;
			}
		    spinner_inc_brightness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,
				View arg1, int position, long arg3) {
				inc_brightness_flag = position;
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		    });
		}
	    catch (Exception e){}
		
		try{
			//rec time option
			Spinner spinner_time = (Spinner) findViewById(R.id.spinner_rec_time);
			// The order of these entries must match rec_time_flag indices 0 to 5. The Chinese list
			// keeps the same order.
			String item_time_string = "30 Second,1 Minute,2 Minute,5 Minute,10 Minute,30 Minute";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文")  !=-1){
				item_time_string = "30秒,1分鐘,2分鐘,5分鐘,10分鐘,30分鐘";
			}
			String[] item_time = item_time_string.split(",");
			ArrayAdapter<String> lunchList_time = new ArrayAdapter<String>(
					MainActivity.this, spinner_item_style, item_time);
			spinner_time.setAdapter(lunchList_time);
		    if (rec_time_flag >=0 && rec_time_flag<=item_time.length-1){
		    	spinner_time.setSelection(rec_time_flag);
		    }
		    else{
		    	rec_time_flag = 0;
			}
		    spinner_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,
				View arg1, int position, long arg3) {
				rec_time_flag = position;
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		    });
		}
	    catch (Exception e){}
	    try{
			//show window option
			Spinner spinner_window = (Spinner) findViewById(R.id.spinner_show_window);
			String item_window_string = "Yes,No(Background)";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文")  !=-1){
				item_window_string = "是,否(背景執行)";
			}
			String[] item_window = item_window_string.split(",");
			ArrayAdapter<String> lunchList_window = new ArrayAdapter<String>(
					MainActivity.this, spinner_item_style, item_window);
			spinner_window.setAdapter(lunchList_window);
		    if (window_flag >=0 && window_flag<=item_window.length-1){
		    	spinner_window.setSelection(window_flag);
		    }
		    else{
		    	window_flag = 0;
			}
		    spinner_window.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,
				View arg1, int position, long arg3) {
			    window_flag = position;
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		    });
		}
	    catch (Exception e){}
		set_rec_window_sub();
		try{
			//rec audio option
			Spinner spinner_rec_audio = (Spinner) findViewById(R.id.Spinner_rec_audio);
			String item_rec_audio_string = "Yes,No";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文")  !=-1){
				item_rec_audio_string = "是,否";
			}
			String[] item_rec_audio = item_rec_audio_string.split(",");
			ArrayAdapter<String> lunchList_rec_audio = new ArrayAdapter<String>(
					MainActivity.this, spinner_item_style, item_rec_audio);
					
			spinner_rec_audio.setAdapter(lunchList_rec_audio);
		    if (rec_audio_flag >=0 && rec_audio_flag<=item_rec_audio.length-1){
		    	spinner_rec_audio.setSelection(rec_audio_flag);
		    }
		    else{
		    	rec_audio_flag = 0;
			}
		    spinner_rec_audio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,
				View arg1, int position, long arg3) {
				rec_audio_flag=position;
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		    });
		}
	    catch (Exception e){}
	    
		try{
			Spinner spinner_take_pic_loop = (Spinner) findViewById(R.id.Spinner_take_pic_loop);
			// The index order matters: 0 is off and the rest go up in loop time. Both language
			// lists must stay aligned.
			String item_take_pic_loop_string = "No,Yes (Loop Time : 2Sec),Yes (Loop Time : 3Sec),"
			+"Yes (Loop Time : 5Sec),Yes (Loop Time : 10Sec),Yes (Loop Time : 30Sec),Yes (Loop Time : 60Sec)";
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文")  !=-1){
				item_take_pic_loop_string = "否,是 (循環時間 : 2秒),是 (循環時間 : 3秒),"
						+"是 (循環時間 : 5秒),是 (循環時間 : 10秒),是 (循環時間 : 30秒),是 (循環時間 : 60秒)";
			}
			String[] item_take_pic_loop = item_take_pic_loop_string.split(",");
			ArrayAdapter<String> lunchList_take_pic_loop = new ArrayAdapter<String>(
					MainActivity.this, spinner_item_style, item_take_pic_loop);
					
			spinner_take_pic_loop.setAdapter(lunchList_take_pic_loop);
		    if (take_pic_loop_flag >=0 && take_pic_loop_flag<=item_take_pic_loop.length-1){
		    	spinner_take_pic_loop.setSelection(take_pic_loop_flag);
		    }
		    else{
		    	take_pic_loop_flag = 0;
			}
		    spinner_take_pic_loop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0,
				View arg1, int position, long arg3) {
				take_pic_loop_flag = position;
				
				if (take_pic_loop_flag > 0){
				    SharedPreferences settings = getSharedPreferences("DATA", 0);
				    int takepic_loop_info = settings.getInt("takepic_loop_info", 0);
				    // The preference is written before the dialog is shown, so the notice appears
				    // once per install even if it is dismissed.
				    if (takepic_loop_info <=0){ //show the compatibility notice only once
				    	settings.edit().putInt("takepic_loop_info", 1).commit();
					    if (Locale.getDefault().getDisplayLanguage().indexOf("中文")  !=-1){
					    	FileUtil.pop_message_dialogBox(MainActivity.this
								, "裝置相容性確認", "有些機種可能無法使用錄影同時照相功能, "
							+ "若未使用過Road recorder, 建議先取消同時照相功能, 稍後再試.", false);
					    }
					    else{
					    	FileUtil.pop_message_dialogBox(MainActivity.this
							        , "Device compatibility", "Some models may not be able to use "
							        +"the video at the same time take picture function, "
							        +"it is recommended for the first time to cancel the take picture function.", false);
					    }
				    }
				}
				
			}
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		    });
		}
	    catch (Exception e){}
	    
	    
	}

	/**
	 * Shows the follow option page with the current fields and writes each change straight back to
	 * them. A follow_mode_choice other than 0 or 1 leaves both radio buttons unchecked and the
	 * field unchanged until the user picks one.
	 */
	public void follow_option_sub() {

	        setpage=4;
			setContentView(R.layout.follow_option);
			
			// getDisplayLanguage names the language in the default locale's own language, so a
			// Chinese locale gives a name containing "中文". Other languages keep the layout's
			// texts.
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
				((TextView)findViewById(R.id.TextView_follow_mode)).setText("跟隨程式(跟隨所選擇的程式一起動作)");
				((TextView)findViewById(R.id.TextView_follow_action)).setText("跟隨動作");
				((RadioButton)findViewById(R.id.radio_follow_onoff)).setText("跟隨選擇的程式控制 啟動/停止");
				((RadioButton)findViewById(R.id.radio_follow_swith_only)).setText("跟隨選擇的程式控制浮動視窗 顯示/隱藏");
				
				((CheckBox)findViewById(R.id.checkBox_change_angle_stop)).setText("停止錄影\n當跟隨程式停止且裝置角度有變換時");
				((CheckBox)findViewById(R.id.checkBox_follow_power_in)).setText("當接入電源時才跟隨啟動");
				((CheckBox)findViewById(R.id.checkBox_follow_left_right)).setText("當裝置轉向左邊或右邊才跟隨啟動");
				
			}

			((CheckBox)findViewById(R.id.checkBox_change_angle_stop)).setChecked(change_angle_stop_check);
			((CheckBox)findViewById(R.id.checkBox_follow_power_in)).setChecked(check_follow_power_in);
			((CheckBox)findViewById(R.id.checkBox_follow_left_right)).setChecked(check_follow_left_right);
			
			((CheckBox)findViewById(R.id.checkBox_change_angle_stop)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    	change_angle_stop_check=isChecked;
			     }
			    });
			
			((CheckBox)findViewById(R.id.checkBox_follow_power_in)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    	check_follow_power_in=isChecked;
			     }
			    });
			
			((CheckBox)findViewById(R.id.checkBox_follow_left_right)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			    	check_follow_left_right=isChecked;
			     }
			    });

							((Switch)findViewById(R.id.switch_follow_mode)).setChecked(follow_check);
							((Switch)findViewById(R.id.switch_follow_mode)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

								    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
								    	
								    		follow_check=isChecked;

								     }

								    });
							((Button)findViewById(R.id.button_follow_mode)).setOnClickListener(new View.OnClickListener(){
							    public void onClick(View v) {
							    	save_sub();
									list_sub();

							     }
							  });
							/////////選擇程式取代動作///////////////////////////////////////

							if(follow_mode_choice==0)
								((RadioButton)findViewById(R.id.radio_follow_onoff)).setChecked(true);
							else if(follow_mode_choice==1)
								((RadioButton)findViewById(R.id.radio_follow_swith_only)).setChecked(true);
								
							((RadioButton)findViewById(R.id.radio_follow_swith_only)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

							    // Unchecking this button stands for the other mode, so both
							    // branches keep the field at 0 or 1. Both radio listeners write
							    // the same value for the same state.
							    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							    	if(isChecked){
							    		follow_mode_choice=1; 
							    	}

							    	else {
							    		 follow_mode_choice=0; 
							    	} 
							     }

							    });

							((RadioButton)findViewById(R.id.radio_follow_onoff)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

							    // Mirror of the listener above with the values swapped. Both
							    // listeners must change together.
							    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							    	if(isChecked){
							    		follow_mode_choice=0; 
							    	}
							    	else {
							    		follow_mode_choice=1; 
							    	}
							     }

							    });
	}
	
	/**
	 * Shows the proximity page with three spinners, each selecting the item at its stored flag
	 * position.
	 */
	public void prox_option_sub() {

        // setpage records which page is shown: 3 here, 4 for follow and 18 for stop location.
        setpage=3;
		setContentView(R.layout.prox_option);
		
		if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
			((TextView)findViewById(R.id.TextView_prox_option)).setText("近接感測器");
			((TextView) findViewById(R.id.textView_window_prox)).setText("近接感測器控制浮動視窗");
			((TextView)findViewById(R.id.TextView_prox_short_cover)).setText("短遮近接感測器動作");
			((TextView)findViewById(R.id.TextView_prox_long_cover)).setText("長遮近接感測器動作");
		}

        // Each spinner is built in its own try, so an exception in one still lets the following
        // ones be set up.
        try{

            Spinner spinner_window_prox = (Spinner)findViewById(R.id.spinner_window_prox);
            String[] item_window_prox;
            if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
                item_window_prox = "是,否".split(",");
            }
            else {
                item_window_prox = "Yes,No".split(",");
            }
    	    // The flag stores the item position, not the text. Both language lists must keep the
    	    // same length and order, or a saved flag will point at a different choice.
    	    ArrayAdapter<String> lunchList_window_prox = new ArrayAdapter<String>(this,spinner_item_style,item_window_prox);
            spinner_window_prox.setAdapter(lunchList_window_prox);
            
            	// An out-of-range saved value falls back to the first item
            	if(window_prox_flag>=0 && window_prox_flag<=item_window_prox.length-1)
            		spinner_window_prox.setSelection(window_prox_flag);
            	else {
            		// Resetting keeps the field in step with the spinner, which shows item 0 when
            		// no selection is set.
            		window_prox_flag=0;
            	}

            spinner_window_prox.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                        int position, long arg3) {
                	// A Spinner also reports its initial selection once laid out, so this runs
                	// without user action and stores the position shown.
                	window_prox_flag=position;
              

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch(Exception e){
        	
        }
        ///////////////短遮//////////////////////////////
        try{

            Spinner spinner_prox_short_cover = (Spinner)findViewById(R.id.Spinner_prox_short_cover);
            String[] item_prox_short_cover;
            if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
                // Labels are split on commas, so no label may contain one; the "\n" only breaks
                // the shown line. This list has 12 items, positions 0 to 11.
                item_prox_short_cover = "無,照相,保護這段影片,暫停/重新開始,停止,顯示/隱藏,控制選單,旋轉開關,行動數據開關\n(需有Root權限),主頁,快速撥號,自定義捷徑".split(",");
            }
            else {
                item_prox_short_cover = "None,Take Pic,Protect This Video,Pause/Restart,Stop,Show/Hide Toggle,Pop Menu,Rotate Toggle,Mobile Data Toggle,Home,Speed Dial,Define Shortcut".split(",");
            }
    	    ArrayAdapter<String> lunchList_prox_short_cover = new ArrayAdapter<String>(this,spinner_item_style,item_prox_short_cover);
    	    
    	    spinner_prox_short_cover.setAdapter(lunchList_prox_short_cover);
    	    
            	if(prox_short_cover_flag>=0 && prox_short_cover_flag<=item_prox_short_cover.length-1)
            		spinner_prox_short_cover.setSelection(prox_short_cover_flag);
            	else {
            		prox_short_cover_flag=0;
            	}

            	spinner_prox_short_cover.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                        int position, long arg3) {
                	prox_short_cover_flag=position;
              

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch(Exception e){
        	
        }
        ////////////////長遮/////////////////////////////
        try{

            Spinner spinner_prox_long_cover = (Spinner)findViewById(R.id.Spinner_prox_long_cover);
            String[] item_prox_long_cover;
            if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
                // These are the same first 12 items as the short-cover list plus the backlight
                // toggle at 12. A given position therefore means the same action in both lists,
                // and only the long cover accepts 12.
                item_prox_long_cover = "無,照相,保護這段影片,暫停/重新開始,停止,顯示/隱藏,控制選單,旋轉開關,行動數據開關\n(需有Root權限),主頁,快速撥號,自定義捷徑,背光變暗 開/關".split(",");
            }
            else {
                item_prox_long_cover = "None,Take Pic,Protect This Video,Pause/Restart,Stop,Show/Hide Toggle,Pop Menu,Rotate Toggle,Mobile Data Toggle,Home,Speed Dial,Define Shortcut,Backlight toggle".split(",");
            }
    	    ArrayAdapter<String> lunchList_prox_long_cover = new ArrayAdapter<String>(this,spinner_item_style,item_prox_long_cover);
    	    
            spinner_prox_long_cover.setAdapter(lunchList_prox_long_cover);
    	    
            	
            	if(prox_long_cover_flag>=0 && prox_long_cover_flag<=item_prox_long_cover.length-1)
            		spinner_prox_long_cover.setSelection(prox_long_cover_flag);
            	else {
            		prox_long_cover_flag=0;
            	}

            	spinner_prox_long_cover.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                        int position, long arg3) {
                	prox_long_cover_flag=position;

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch(Exception e){
        	
        }

    }

	/**
	 * Shows the stop-location page. Both spinners are ordered No, Yes, so flag 1 means Yes and an
	 * out-of-range flag falls back to No.
	 */
	public void stop_location_option_sub(){
        setpage=18;
    	setContentView(R.layout.stop_location_option);

    	if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
  		((TextView)findViewById(R.id.TextView_stop_location_option)).setText("停車記錄");
  		((TextView)findViewById(R.id.TextView_stop_location_statusbar)).setText("在狀態列上顯示開啟捷徑");
  		((TextView)findViewById(R.id.TextView_stop_location_sound)).setText("觀看停車記錄時是否播放聲音");
  		}
    	
        try{

            Spinner spinner_stop_location_statusbar = (Spinner)findViewById(R.id.Spinner_stop_location_statusbar);
            String[] item_stop_location_statusbar;
            if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
                item_stop_location_statusbar = "否,是".split(",");
            }
            else {
                item_stop_location_statusbar = "No,Yes".split(",");
            }

    	    ArrayAdapter<String> lunchList_stop_location_statusbar = new ArrayAdapter<String>(this,spinner_item_style,item_stop_location_statusbar);
    	    
    	    spinner_stop_location_statusbar.setAdapter(lunchList_stop_location_statusbar);
    	    
            	// The default stop_location_statusbar_flag of 1 selects "Yes" here.
            	if(stop_location_statusbar_flag>=0 && stop_location_statusbar_flag<=item_stop_location_statusbar.length-1)
            		spinner_stop_location_statusbar.setSelection(stop_location_statusbar_flag);
            	else {
            		stop_location_statusbar_flag=0;
            	}

            	spinner_stop_location_statusbar.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                        int position, long arg3) {
                	stop_location_statusbar_flag=position;
              

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        } catch(Exception e){
        	
        }
        
        try{

        Spinner spinner_stop_location_sound = (Spinner)findViewById(R.id.Spinner_stop_location_sound);
        String[] item_stop_location_sound;
        if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
            item_stop_location_sound = "否,是".split(",");
        }
        else {
            item_stop_location_sound = "No,Yes".split(",");
        }

        ArrayAdapter<String> lunchList_stop_location_sound = new ArrayAdapter<String>(this,spinner_item_style,item_stop_location_sound);

        spinner_stop_location_sound.setAdapter(lunchList_stop_location_sound);

        	if(stop_location_sound_flag>=0 && stop_location_sound_flag<=item_stop_location_sound.length-1)
        		spinner_stop_location_sound.setSelection(stop_location_sound_flag);
        	else {
        		stop_location_sound_flag=0;
        	}

        	spinner_stop_location_sound.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                    int position, long arg3) {
            	stop_location_sound_flag=position;
          

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    } catch(Exception e){
    	
    }


	}

    /**
     * Shows the gesture option page: sets up the labels and the five spinners for short touch
     * and the four swipe gestures, and stores the chosen index of each spinner in its flag field.
     */
    public void gesture_option_sub () {
		setpage = 2;
	    	setContentView(R.layout.gesture_option);
		// The Chinese labels replace the layout's texts only when the default locale's display
		// language name contains 中文. Any other language keeps the layout's own texts.
		if (Locale.getDefault().getDisplayLanguage().indexOf("中文") !=-1) {
			TextView TextView_gesture_option = (TextView) findViewById(R.id.TextView_gesture_option);
			TextView_gesture_option.setText("觸控手勢");

			TextView TextView_short_touch = (TextView) findViewById(R.id.TextView_short_touch);
			TextView_short_touch.setText("觸控螢幕輕點動作");

			TextView TextView_gesture_up = (TextView) findViewById(R.id.TextView_gesture_up);
			TextView_gesture_up.setText("觸控螢幕上滑動作");

			TextView TextView_gesture_down = (TextView) findViewById(R.id.TextView_gesture_down);
			TextView_gesture_down.setText("觸控螢幕下滑動作");

			TextView TextView_gesture_left = (TextView) findViewById(R.id.TextView_gesture_left);
			TextView_gesture_left.setText("觸控螢幕左滑動作");		

			TextView TextView_gesture_right = (TextView) findViewById(R.id.TextView_gesture_right);
			TextView_gesture_right.setText("觸控螢幕右滑動作");
		}
		try{ //--------------------------------------------------------------------- Spinner_short_touch
			final Spinner spinner_short_touch = (Spinner)findViewById(R.id.Spinner_short_touch);
			String items_short_touch;
			// The Chinese and English lists must keep the same items in the same order. The stored
			// flag is the same index whichever language is showing. This list has 13 items,
			// indices 0 to 12.
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") !=-1)
				items_short_touch = "無,照相,保護這段影片,暫停/重新開始,停止,隱藏,控制選單,對焦,旋轉開關,行動數據開關\n(需有Root權限),主頁,快速撥號,自定義捷徑";
			else
				items_short_touch = "None,Take Pic,Protect This Video,Pause/Restart,Stop,Hide,Pop Menu,Focus,Rotate Toggle,Mobile Data Toggle,Home,Speed Dial,Define Shortcut";
				// The comma is the item separator, so no label may contain one. The newline in the
				// Chinese mobile data label stays inside a single item.
				String[] item_short_touch = items_short_touch.split(",");
				ArrayAdapter<String> lunchList_short_touch = new ArrayAdapter<String>(this,spinner_item_style, item_short_touch);
				spinner_short_touch.setAdapter(lunchList_short_touch);
				// Any flag outside 0 to 12 is reset to 0 (None). The spinner is then left on its
				// first item, so the field and the screen agree.
				if (short_touch_flag >= 0 && short_touch_flag <=item_short_touch.length-1)
					spinner_short_touch.setSelection(short_touch_flag);
				else
					short_touch_flag = 0;
			spinner_short_touch.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					// Only a selection made after the adapter is set updates the field. If nothing
					// is ever selected, the flag keeps its earlier value.
					short_touch_flag = position;
				}	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});  	
		} catch (Exception e) { } //--------------------------------------------------------------------- Spinner_short_touch end

		// Each spinner sits in its own try block, so an exception while setting up one spinner
		// still lets the others below it be set up.
		try{ //--------------------------------------------------------------------- Spinner_gesture_up
			final Spinner spinner_gesture_up = (Spinner)findViewById(R.id.Spinner_gesture_up);
			String items_gesture_up;
			// The four swipe spinners share one 16-item list, indices 0 to 15. It differs from the
			// short touch list from index 7 on. Index 7 is Zoom In here but Focus for short touch,
			// so the same number means different actions across the two lists.
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") !=-1)
				items_gesture_up = "無,照相,保護這段影片,暫停/重新開始,停止,隱藏,控制選單,放大,縮小,增加曝光,減少曝光,旋轉開關,行動數據開關\n(需有Root權限),主頁,快速撥號,自定義捷徑";
			else
				items_gesture_up = "None,Take Pic,Protect This Video,Pause/Restart,Stop,Hide,Pop Menu,Zoom In,Zoom Out,+Exposure,-Exposure,Rotate Toggle,Mobile Data Toggle,Home,Speed Dial,Define Shortcut";
				String[] item_gesture_up = items_gesture_up.split(",");
				ArrayAdapter<String> lunchList_gesture_up = new ArrayAdapter<String>(this,spinner_item_style, item_gesture_up);
				spinner_gesture_up.setAdapter(lunchList_gesture_up);
				// A flag outside 0 to 15 is reset to 0 (None) instead of being passed to
				// setSelection. The same rule holds for the down, left and right spinners.
				if (gesture_up_flag >= 0 && gesture_up_flag <=item_gesture_up.length-1)
					spinner_gesture_up.setSelection(gesture_up_flag);
				else
					gesture_up_flag = 0;
			spinner_gesture_up.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					gesture_up_flag = position;
				}	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});  	
		} catch (Exception e) { } //--------------------------------------------------------------------- Spinner_gesture_up end

		try{ //--------------------------------------------------------------------- Spinner_gesture_down
			final Spinner spinner_gesture_down = (Spinner)findViewById(R.id.Spinner_gesture_down);
			String items_gesture_down;
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") !=-1)
				items_gesture_down = "無,照相,保護這段影片,暫停/重新開始,停止,隱藏,控制選單,放大,縮小,增加曝光,減少曝光,旋轉開關,行動數據開關\n(需有Root權限),主頁,快速撥號,自定義捷徑";
			else
				items_gesture_down = "None,Take Pic,Protect This Video,Pause/Restart,Stop,Hide,Pop Menu,Zoom In,Zoom Out,+Exposure,-Exposure,Rotate Toggle,Mobile Data Toggle,Home,Speed Dial,Define Shortcut";
				String[] item_gesture_down = items_gesture_down.split(",");
				ArrayAdapter<String> lunchList_gesture_down = new ArrayAdapter<String>(this,spinner_item_style, item_gesture_down);
				spinner_gesture_down.setAdapter(lunchList_gesture_down);
				if (gesture_down_flag >= 0 && gesture_down_flag <=item_gesture_down.length-1)
					spinner_gesture_down.setSelection(gesture_down_flag);
				else
					gesture_down_flag = 0;
			spinner_gesture_down.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					gesture_down_flag = position;
				}	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});  	
		} catch (Exception e) { } //--------------------------------------------------------------------- Spinner_gesture_down end

		try{ //--------------------------------------------------------------------- Spinner_gesture_left
			final Spinner spinner_gesture_left = (Spinner)findViewById(R.id.Spinner_gesture_left);
			String items_gesture_left;
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") !=-1)
				items_gesture_left = "無,照相,保護這段影片,暫停/重新開始,停止,隱藏,控制選單,放大,縮小,增加曝光,減少曝光,旋轉開關,行動數據開關\n(需有Root權限),主頁,快速撥號,自定義捷徑";
			else
				items_gesture_left = "None,Take Pic,Protect This Video,Pause/Restart,Stop,Hide,Pop Menu,Zoom In,Zoom Out,+Exposure,-Exposure,Rotate Toggle,Mobile Data Toggle,Home,Speed Dial,Define Shortcut";
				String[] item_gesture_left = items_gesture_left.split(",");
				ArrayAdapter<String> lunchList_gesture_left = new ArrayAdapter<String>(this,spinner_item_style, item_gesture_left);
				spinner_gesture_left.setAdapter(lunchList_gesture_left);
				if (gesture_left_flag >= 0 && gesture_left_flag <=item_gesture_left.length-1)
					spinner_gesture_left.setSelection(gesture_left_flag);
				else
					gesture_left_flag = 0;
			spinner_gesture_left.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					gesture_left_flag = position;
				}	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});  	
		} catch (Exception e) { } //--------------------------------------------------------------------- Spinner_gesture_left end

		try{ //--------------------------------------------------------------------- Spinner_gesture_right
			final Spinner spinner_gesture_right = (Spinner)findViewById(R.id.Spinner_gesture_right);
			String items_gesture_right;
			if (Locale.getDefault().getDisplayLanguage().indexOf("中文") !=-1)
				items_gesture_right = "無,照相,保護這段影片,暫停/重新開始,停止,隱藏,控制選單,放大,縮小,增加曝光,減少曝光,旋轉開關,行動數據開關\n(需有Root權限),主頁,快速撥號,自定義捷徑";
			else
				items_gesture_right = "None,Take Pic,Protect This Video,Pause/Restart,Stop,Hide,Pop Menu,Zoom In,Zoom Out,+Exposure,-Exposure,Rotate Toggle,Mobile Data Toggle,Home,Speed Dial,Define Shortcut";
				String[] item_gesture_right = items_gesture_right.split(",");
				ArrayAdapter<String> lunchList_gesture_right = new ArrayAdapter<String>(this,spinner_item_style, item_gesture_right);
				spinner_gesture_right.setAdapter(lunchList_gesture_right);
				if (gesture_right_flag >= 0 && gesture_right_flag <=item_gesture_right.length-1)
					spinner_gesture_right.setSelection(gesture_right_flag);
				else
					gesture_right_flag = 0;
			spinner_gesture_right.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
					gesture_right_flag = position;
				}	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});  	
		} catch (Exception e) { } //--------------------------------------------------------------------- Spinner_gesture_right end
		
    } // end of gesture_option_sub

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
		Button button_pwhitelist = (Button) findViewById(R.id.button_pwhitelist);
		button_pwhitelist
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

    public void list_condition_trigger_sub() {
        setContentView(R.layout.list);

        setpage = 102;

        switch_result_flag = 3;

        // Chinese labels are used only when the locale's display language name contains 中文.
        if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
            ((Button) findViewById(R.id.button_pwhitelist)).setText("  新增  ");
            ((TextView) findViewById(R.id.textView_wblacklist)).setText("跟隨程式名單  : ");
            
        } else {
            ((Button) findViewById(R.id.button_pwhitelist)).setText("  Add  ");
            ((TextView) findViewById(R.id.textView_wblacklist)).setText("Condition Trigger APP list : ");
            
        }

        if (whitelist_condition_trigger != null) {
            // The adapter gets a shallow copy, so later adds to whitelist_condition_trigger show
            // only after this method rebuilds it. If the list is null, the previous adapter is
            // kept.
            wblist_condition_trigger_adap = new ArrayAdapter<String> (this, android.R.layout.simple_list_item_activated_1, (ArrayList<String>) whitelist_condition_trigger.clone());
        }

        ((ListView) findViewById(R.id.listView_pwhitelist)).setAdapter(wblist_condition_trigger_adap);
        ((ListView) findViewById(R.id.listView_pwhitelist)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    wblist_condition_trigger_select_pos = position;
                    contextmenu_flag = 1;
                    // openContextMenu builds the menu through onCreateContextMenu with
                    // contextmenu_flag 1.
                    registerForContextMenu(findViewById(R.id.listView_pwhitelist));
                    openContextMenu(view);

                }
            });

        ((Button) findViewById(R.id.button_pwhitelist)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
                    Intent mainIntent = new Intent();
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
                    pickIntent.putExtra(Intent.EXTRA_TITLE, "Choose shortcut");
                    // Request 3 is handled by completeAddApplication.
                    startActivityForResult(pickIntent, 3);
                }
            });

    }

    /**
     * Opens a shortcut picker with an extra "Applications" entry. The result arrives as request 1.
     */
    public void shortcut_box() {

        req_shortcut_flag = 2;
        Intent pickIntent;

        Bundle bundle = new Bundle(); 
        ArrayList<String> shortcutNames = new ArrayList<String>(); 
        shortcutNames.add("Applications");

        bundle.putStringArrayList(Intent.EXTRA_SHORTCUT_NAME, shortcutNames); 
        ArrayList<Intent.ShortcutIconResource> shortcutIcons = new ArrayList<Intent.ShortcutIconResource>(); 
        shortcutIcons.add(Intent.ShortcutIconResource.fromContext(this, R.drawable.app));

        bundle.putParcelableArrayList(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIcons); 
        pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        Intent extraIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        pickIntent.putExtra(Intent.EXTRA_INTENT, extraIntent);
        pickIntent.putExtra(Intent.EXTRA_TITLE, "Choose shortcut");
        pickIntent.putExtras(bundle);

        startActivityForResult(pickIntent, 1);

    }

    protected void list_in_intent(String cp_temp, String data) {

        // Duplicate names are skipped, which keeps whitelist and whitelist_intent index-aligned.
        if (whitelist.indexOf(cp_temp) == -1) {
            whitelist.add(cp_temp);
            whitelist_intent.add(data);
        }

        list_sub();

    }

    protected void list_condition_trigger_in_intent(String cp_temp, String data) {

        // Duplicate names are skipped, which keeps the two condition-trigger lists index-aligned.
        if (whitelist_condition_trigger.indexOf(cp_temp) == -1) {
            whitelist_condition_trigger.add(cp_temp);
            whitelist_condition_trigger_intent.add(data);
        }

        list_condition_trigger_sub();

    }

    /**
     * Returns the MediaStore Uri for the file's path, for example id 42 gives ".../42". If no row
     * is found and the file exists, a row is inserted. If the file does not exist, null is
     * returned.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Video.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    
    public void clear_setting_value() {

        try {

            SharedPreferences settings = getSharedPreferences("DATA", MainActivity.this.MODE_PRIVATE);
            settings.edit().remove("extsd_root_Uri").commit();
            settings.edit().remove("extsd_RoadRecorder_Uri").commit();
            settings.edit().remove("extsd_Video_Uri").commit();
            settings.edit().remove("extsd_Picture_Uri").commit();
            settings.edit().remove("extsd_KML_Uri").commit();

            settings.edit().remove("extsd_Video_important_Uri").commit();
            settings.edit().remove("extsd_Stop_location_Uri").commit();
            settings.edit().remove("extsd_Custom_Uri").commit();

            settings.edit().remove("rec_video_name").commit();
            settings.edit().remove("rec_video_name_before").commit();

            settings.edit().remove("vidview_try_error_cnt").commit();
            settings.edit().remove("vidview2_try_error_cnt").commit();
            settings.edit().remove("vidview_error_file_length").commit();
            settings.edit().remove("vidview2_error_file_length").commit();

            settings.edit().remove("stop_location_path").commit();
            settings.edit().remove("stop_location_custom_pic").commit();

        } catch (Exception e) {}

        try {

            if (ext_sd_flag > 0) {

                if (Build.VERSION.SDK_INT >= 21) {

                    String test_file_string = "access_9213";
                    // The probe file is created in the picked tree only so that its document Uri
                    // can be turned into the RoadRecorder folder's Uri by swapping the name in the
                    // string. This works only while the document id carries the display name.
                    // replace() swaps every occurrence of the probe name.
                    Uri test_createfile_uri = DocumentsContract.createDocument(getContentResolver(), Uri.parse(extsd_uri_string), "*/*", test_file_string);
                    String folder_string = "RoadRecorder";
                    String replace_uri = test_createfile_uri.toString().replace(test_file_string, folder_string);

                    // The RoadRecorder folder goes first and the probe after it. A failure on the
                    // first delete, such as a missing folder, still lets the probe go.
                    try { DocumentsContract.deleteDocument(getContentResolver(), Uri.parse(replace_uri)); } catch (Exception e) {}
                    DocumentsContract.deleteDocument(getContentResolver(), test_createfile_uri);

                }
            }

        } catch (Exception e) {}

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (onactivityresult_flag == 1) {

                try {

                    Uri treeUri = data.getData();
                    grantUriPermission(getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // A persistable grant keeps access to the tree after the app restarts.
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    String toast_data = FileUtil.getFullPathFromTreeUri(treeUri, MainActivity.this) + "\n" + FileUtil.getExtSdCardPaths(MainActivity.this) + "\n" + FileUtil.getSdCardPath();

                    // The tree Uri is turned into the document Uri of its root, which
                    // createDocument in clear_setting_value needs as a parent.
                    Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));

                    extsd_uri_string = uri.toString();

                    extsd_root_path = FileUtil.getFullPathFromTreeUri(uri, MainActivity.this);

                    try {

                        if (ext_sd_flag > 0) {
                            ((TextView) findViewById(R.id.textView_storage_path_real_path)).setText(extsd_root_path);
                        }
                        
                    } catch (Exception e) {}


                    // This must run after extsd_uri_string is set above, so the probe and the
                    // folder removal act on the newly picked tree, not the previous one.
                    clear_setting_value();

                    SharedPreferences settings = getSharedPreferences("DATA", MainActivity.this.MODE_PRIVATE);
                    settings.edit().putString("extsd_root_Uri", uri.toString()).commit();

                } catch (Exception e) {}

                // Cleared so the next result goes through the request-code switch.
                onactivityresult_flag = 0;
                return;

            } 

        } else if (resultCode == RESULT_CANCELED) {

            if (onactivityresult_flag == 1) {

                try {
                    ((Spinner) findViewById(R.id.spinner_storage_path)).setSelection(0);
                } catch (Exception e) {}

            }

            // Any cancel returns here, so the request-code switch below never sees data from a
            // canceled pick.
            onactivityresult_flag = 0;
            return;

        }

        switch (requestCode) {
            case 1:

                String label = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                if (label == null) label = "Shortcut";

                // "Applications" is the extra entry added in shortcut_box. Choosing it opens the
                // launcher app picker instead of creating a shortcut.
                if (label.equals("Applications")) {

                    Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
                    Intent mainIntent = new Intent();
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
                    pickIntent.putExtra(Intent.EXTRA_TITLE, "Choose shortcut");
                    startActivityForResult(pickIntent, 3);

                } else {

                    // The returned intent starts the chosen shortcut-creating activity, and its
                    // result arrives as request 2.
                    startActivityForResult(data, 2);
                }

                break;
            case 2:

                completeAddShortCut(data);
                break;

            case 3:

                completeAddApplication(data);
                break;

            case 4:

                Uri contactData = data.getData();
                Cursor c = getContentResolver().query(contactData, null, null, null, null);
                if (c.moveToFirst()) {

                    cname = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    cimage = c.getString(c.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));

                    String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasPhone = c.getString((c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                    // HAS_PHONE_NUMBER is read as a string, "0" or "1".
                    if (Integer.parseInt(hasPhone) > 0) {
                        Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                        while (pCur.moveToNext()) {

                            String contactNumberType = String.valueOf(pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)));
                            String contactNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Each number adds "type,number;", so type 2 and 0912 give "2,0912;".
                            // It appends until onWindowFocusChanged empties cnumber.
                            cnumber += contactNumberType + "," + contactNumber + ";";      
                        }
                        pCur.close();
                    }
                }
                c.close();

                break;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The contact result is handled here after the picker closes, since a context menu needs
        // the window focused.
        if (cnumber.trim().length() > 0) {

            if (hasFocus) {

                tnumber = cnumber;
                cnumber = "";

                // split drops the trailing empty item, so "2,0912;1,02;" gives 2 items and a menu,
                // and "2,0912;" gives 1 item and direct use.
                String[] sitem = tnumber.split(";");

                if (sitem.length > 1) {

                    contextmenu_flag = 0; 

                    registerForContextMenu(ctest);
                    openContextMenu(ctest);

                } else if (sitem.length == 1) {

                    String stype = "";
                    String[] sasstype = sitem[0].split(",");

                    // Cleared before ass_contact so no later menu is built from this number.
                    tnumber = "";

                    stype = trans_phone_type(Integer.valueOf(sasstype[0]));

                    // For example "0912(MOBILE)".
                    ass_contact(sasstype[1] + "(" + stype + ")");

                }

            }
        }
    }

    private void completeAddShortCut(Intent data) {
        Intent shortcut_intent = (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The intent is stored as its toUri(0) string. The class name minus its last segment is
        // used as the list key.
        process_shortcut_result(shortcut_intent.toUri(0), shortcut_intent.getComponent() == null ? null : shortcut_intent.getComponent().getClassName());
    }

    private void completeAddApplication(Intent data) {
        Intent launchIntent = data;

        // The bounds are set before toUri, so the stored string is built from the intent with
        // them.
        launchIntent.setSourceBounds(new Rect(0, 0, 300, 300));

        process_shortcut_result(launchIntent.toUri(0), launchIntent.getComponent().getClassName());
    }

    private void process_shortcut_result(String intent, String classname) {
        // Stays "void" when the class name has no '.', because substring(0, -1) throws and the
        // catch leaves the default. "com.a.b.Main" gives "com.a.b".
        String cp_temp = "void";

        label_name = "void";
        label_intent = "";

        try {
            cp_temp = classname.substring(0, classname.lastIndexOf("."));
        } catch (Exception e) {}

        if (switch_result_flag == 1) {

            list_in_intent(cp_temp, intent);

        } else if (switch_result_flag == 2) {
            cp_shortcut_path = intent;

            cp_shortcut_label = cp_temp;

            // The edit text is only set on page 7.
            if (setpage == 7) {
                ((EditText) findViewById(R.id.editText_cp_shortcut)).setText(cp_shortcut_label);
            }

        } else if (switch_result_flag == 3) {

            list_condition_trigger_in_intent(cp_temp, intent);

        }
    }

    /**
     * Maps ContactsContract Phone TYPE codes to names. Any other code, such as 0, gives "".
     */
    public String trans_phone_type(int type_num) {

        String stype = "";
        if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT) {
            stype = "ASSISTANT";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK) {
            stype = "CALLBACK";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_CAR) {
            stype = "CAR";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN) {
            stype = "COMPANY_MAIN";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME) {
            stype = "FAX_HOME";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK) {
            stype = "FAX_WORK";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_HOME) {
            stype = "HOME";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_ISDN) {
            stype = "ISDN";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_MAIN) {
            stype = "MAIN";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_MMS) {
            stype = "MMS";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
            stype = "MOBILE";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER) {
            stype = "OTHER";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX) {
            stype = "OTHER_FAX";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_PAGER) {
            stype = "PAGER";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_RADIO) {
            stype = "RADIO";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_TELEX) {
            stype = "TELEX";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD) {
            stype = "TTY_TDD";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_WORK) {
            stype = "WORK";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
            stype = "WORK_MOBILE";
        } else if (type_num == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER) {
            stype = "WORK_PAGER";
        }

        return stype;

    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(contextMenu, v, menuInfo);

        // An exception stops adding items, and the menu keeps whatever was added so far.
        try {

            if (contextmenu_flag == 0) {

                // Each item is "type,number". One entry is added per number, and tnumber is then
                // cleared.
                String[] sitem = tnumber.split(";");

                for(int i = 0; i < sitem.length; i++) {
                    String stype = "";
                    String[] sasstype = sitem[i].split(",");

                    stype = trans_phone_type(Integer.valueOf(sasstype[0]));

                    contextMenu.add(sasstype[1] + "(" + stype + ")");

                }

                tnumber = "";


            } else if (contextmenu_flag == 1) {

                if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {

                    // When switch_result_flag is 2, no item is added here.
                    if (switch_result_flag == 1) {
                        contextMenu.add("刪除");
                        contextMenu.add("刪除全部");
                    } else if (switch_result_flag == 3) {
                        contextMenu.add("上移");
                        contextMenu.add("下移");
                        contextMenu.add("刪除");
                        contextMenu.add("刪除全部");
                    } 

                } else {

                    if (switch_result_flag == 1) {
                        contextMenu.add("Delete");
                        contextMenu.add("Delete All");
                    } else if (switch_result_flag == 3) {
                        contextMenu.add("Move Up");
                        contextMenu.add("Move Down");
                        contextMenu.add("Delete");
                        contextMenu.add("Delete All");
                    } 

                }


            } else if (contextmenu_flag == 2) {

                if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
                    contextMenu.add("刪除");
                } else {
                    contextMenu.add("Delete");
                }

            }


        } catch (Exception e) {}


    }

	// Whitelist

	// Speed-dial slots, each stored as "name,number,image,type"

	// Assign contact
	public void ass_contact(String gnum) {
		try {
			if (gnum.trim().length() > 0){
				// The text between the first "(" and the last ")" becomes the type, and the text
				// before the first "(" becomes the number. For example, "0912345678(Mobile)" gives
				// type "Mobile" and number "0912345678". Without both brackets, substring throws,
				// the empty catch below swallows it, and the slot is left unchanged.
				ctype = gnum.substring(gnum.indexOf("(") + 1,
						gnum.lastIndexOf(")"));
				gnum = gnum.substring(0, gnum.indexOf("("));	
			}else{	
				ctype = "";
			}
			if (contact_number == 1) {
				if (gnum.trim().length() > 0){
					// Fields are joined with bare commas, so a comma inside the name or image
					// shifts every later field.
					storage_contact_1 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_1 = "";
				}
				// An image string that starts with "null" falls back to the default drawable, the
				// same as a real null.
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p1))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p1))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p1)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p1))
							.setText("Speed Dial");
				}
			} 
			else if (contact_number == 2) {
				if (gnum.trim().length() > 0){
					storage_contact_2 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_2 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p2))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p2))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p2)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p2))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 3) {
				if (gnum.trim().length() > 0){
					storage_contact_3 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_3 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p3))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p3))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p3)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p3))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 4) {
				if (gnum.trim().length() > 0){
					storage_contact_4 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_4 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p4))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p4))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p4)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p4))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 5) {
				if (gnum.trim().length() > 0){
					storage_contact_5 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_5 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p5))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p5))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p5)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p5))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 6) {
				if (gnum.trim().length() > 0){
					storage_contact_6 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_6 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p6))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p6))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p6)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p6))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 7) {
				if (gnum.trim().length() > 0){
					storage_contact_7 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_7 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p7))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p7))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p7)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p7))
							.setText("Speed Dial");
				}
			}

		} catch (Exception e) {
		}
		// These run after the try block, even when it throws, so callers must set cname and cimage
		// again before every call.
		cname = "";
		cimage = "";
	}	

	// Whitelist context item select
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Any title containing "(" is treated as a "number(type)" entry. This check comes before
		// the fixed titles, so a menu label with a bracket would never reach the branches below.
		if (item.getTitle().toString().indexOf("(")!=-1) {
			ass_contact(item.getTitle().toString());
		} else if (item.getTitle().toString().equals("Move Up")||item.getTitle().toString().equals("上移")) {

			if(switch_result_flag==1){
				// At position 0 there is no row above, and the starting -1 also fails this test.
				if (wblist_select_pos > 0) {
					String alist_temp = whitelist.get(wblist_select_pos - 1);
					whitelist.set(wblist_select_pos - 1,
							whitelist.get(wblist_select_pos));
					whitelist.set(wblist_select_pos, alist_temp);

					String alist_temp1 = whitelist_intent
							.get(wblist_select_pos - 1);
					whitelist_intent.set(wblist_select_pos - 1,
							whitelist_intent.get(wblist_select_pos));
					whitelist_intent.set(wblist_select_pos, alist_temp1);
				}			

				list_sub();	
			}else if(switch_result_flag==3){
				if (wblist_condition_trigger_select_pos > 0) {
					String alist_condition_trigger_temp = whitelist_condition_trigger.get(wblist_condition_trigger_select_pos - 1);
					whitelist_condition_trigger.set(wblist_condition_trigger_select_pos - 1,
							whitelist_condition_trigger.get(wblist_condition_trigger_select_pos));
					whitelist_condition_trigger.set(wblist_condition_trigger_select_pos, alist_condition_trigger_temp);

					String alist_condition_trigger_temp1 = whitelist_condition_trigger_intent
							.get(wblist_condition_trigger_select_pos - 1);
					whitelist_condition_trigger_intent.set(wblist_condition_trigger_select_pos - 1,
							whitelist_condition_trigger_intent.get(wblist_condition_trigger_select_pos));
					whitelist_condition_trigger_intent.set(wblist_condition_trigger_select_pos, alist_condition_trigger_temp1);
				}			

				list_condition_trigger_sub();
			}
			
		} else if (item.getTitle().toString().equals("Move Down")||item.getTitle().toString().equals("下移")) {
			if(switch_result_flag==1){
				// The last row has no row below, so the swap is skipped.
				if (wblist_select_pos < whitelist.size() - 1) {
					String alist_temp = whitelist.get(wblist_select_pos + 1);
					whitelist.set(wblist_select_pos + 1,
							whitelist.get(wblist_select_pos));
					whitelist.set(wblist_select_pos, alist_temp);

					String alist_temp1 = whitelist_intent
							.get(wblist_select_pos + 1);
					whitelist_intent.set(wblist_select_pos + 1,
							whitelist_intent.get(wblist_select_pos));
					whitelist_intent.set(wblist_select_pos, alist_temp1);
				}

				list_sub();
			}else if(switch_result_flag==3){
				if (wblist_condition_trigger_select_pos < whitelist_condition_trigger.size() - 1) {
					String alist_condition_trigger_temp = whitelist_condition_trigger.get(wblist_condition_trigger_select_pos + 1);
					whitelist_condition_trigger.set(wblist_condition_trigger_select_pos + 1,
							whitelist_condition_trigger.get(wblist_condition_trigger_select_pos));
					whitelist_condition_trigger.set(wblist_condition_trigger_select_pos, alist_condition_trigger_temp);

					String alist_condition_trigger_temp1 = whitelist_condition_trigger_intent
							.get(wblist_condition_trigger_select_pos + 1);
					whitelist_condition_trigger_intent.set(wblist_condition_trigger_select_pos + 1,
							whitelist_condition_trigger_intent.get(wblist_condition_trigger_select_pos));
					whitelist_condition_trigger_intent.set(wblist_condition_trigger_select_pos, alist_condition_trigger_temp1);
				}

				list_condition_trigger_sub();
			}			
		} else if (item.getTitle().toString().equals("Delete")||item.getTitle().toString().equals("刪除")) {
			if (contextmenu_flag==1){
				if(switch_result_flag==1){
					whitelist.remove(wblist_select_pos);
					whitelist_intent.remove(wblist_select_pos);

					list_sub();	
				}else if(switch_result_flag==3){
					whitelist_condition_trigger.remove(wblist_condition_trigger_select_pos);
					whitelist_condition_trigger_intent.remove(wblist_condition_trigger_select_pos);

					list_condition_trigger_sub();
				}				
			}else if (contextmenu_flag==2){
				// A null name and image make ass_contact show the default picture and the "Speed
				// Dial" label. The empty number also empties the slot string and the type.
				cname = null;
				cimage = null;

				ass_contact("");
			}			

		} else if (item.getTitle().toString().equals("Delete All")||item.getTitle().toString().equals("刪除全部")) {
			if(contextmenu_flag==1){
				if(switch_result_flag==1){
					whitelist.clear();
					whitelist_intent.clear();

					// The adapter is emptied separately from the backing lists before the list is
					// rebuilt.
					wblist_adap.clear();
					wblist_adap.notifyDataSetChanged();

					list_sub();
				}else if(switch_result_flag==3){
					whitelist_condition_trigger.clear();
					whitelist_condition_trigger_intent.clear();

					wblist_condition_trigger_adap.clear();
					wblist_condition_trigger_adap.notifyDataSetChanged();

					list_condition_trigger_sub();
				}
			}		

		} 
		// Each branch falls through to the platform handler, whose result is returned.
		return super.onContextItemSelected(item);
	}
	//App開始時間

	//存檔
	public void save_sub(){
		try {
			// Mode 0 is Context.MODE_PRIVATE, so each save replaces the whole app-private file
			// rather than appending. Every setting must be written again on every save, or it is
			// lost from the file.
			OutputStreamWriter out = new OutputStreamWriter(openFileOutput("fcsetting.txt", 0));
			// Each setting is one line of the form "#**key,value". Booleans are written as "true"
			// or "false" and ints in decimal, so enable_all_service=true gives "#**service,true".
			// A string value holding a newline would split into two lines.
			out.write("#**service,"+ enable_all_service+"\n");
			out.write("#**foreground,"+ run_in_foreground+"\n");
			out.write("#**sensor,"+sensor_mode +"\n");
			out.write("#**ext_sd,"+ext_sd_flag+"\n");
			out.write("#**camera_resolution,"+resolution_flag+"\n");
			out.write("#**camera_encoder,"+encoder_flag+"\n");
			out.write("#**camera_rec_time,"+rec_time_flag +"\n");
			out.write("#**camera_rec_size,"+rec_size_flag +"\n");
			out.write("#**camera_show_window,"+window_flag +"\n");
			out.write("#**camera_mute,"+mute_flag +"\n");
			out.write("#**camera_window_size,"+window_size_flag +"\n");
			out.write("#**camera_window_position,"+window_position_flag +"\n");
			out.write("#**camera_antibanding,"+antibanding_flag +"\n");
			out.write("#**camera_scene,"+scene_flag +"\n");
			out.write("#**camera_window_prox,"+window_prox_flag +"\n");
			out.write("#**camera_stable,"+stable_flag +"\n");
			out.write("#**camera_window_size_string,"+window_size_string +"\n");
			// A blank or whitespace-only path is replaced in the field itself, not just in the
			// output. The external storage root then stays in memory after saving and is what gets
			// written.
			if(storage_path.trim().length()<=0)storage_path=Environment.getExternalStorageDirectory().getAbsolutePath();
			out.write("#**camera_storage_path,"+storage_path +"\n");
			out.write("#**camera_show_control_button,"+show_control_button_flag +"\n");
			out.write("#**camera_inc_brightness,"+inc_brightness_flag +"\n");
			out.write("#**camera_storage_size_limit,"+storage_size_limit +"\n");
			// Each entry is followed by ";;;;", including the last. For example, ["a","b"] becomes
			// "a;;;;b;;;;". A null or empty list writes an empty value, as in "#**whitelist,". An
			// entry containing ";;;;" would look like two entries.
			String list_temp = "";
			if (whitelist != null) {
				for (int i = 0; i < whitelist.size(); i++) {
					list_temp = list_temp + whitelist.get(i).toString() + ";;;;";
				}
			}
			out.write("#**whitelist,"+list_temp +"\n");
			// The buffer is reset so the intent list does not carry the whitelist entries along
			// with it.
			list_temp = "";
			if (whitelist_intent != null) {
				for (int i = 0; i < whitelist_intent.size(); i++) {
					list_temp = list_temp + whitelist_intent.get(i).toString() + ";;;;";
				}
			}
			out.write("#**whitelist_intent,"+list_temp +"\n");
			out.write("#**follow_mode_check,"+follow_check +"\n");
			out.write("#**follow_mode_choice,"+follow_mode_choice +"\n");
			out.write("#**short_touch_flag,"+short_touch_flag +"\n");
			out.write("#**gesture_up_flag,"+gesture_up_flag +"\n");
			out.write("#**gesture_down_flag,"+gesture_down_flag +"\n");
			out.write("#**gesture_left_flag,"+gesture_left_flag +"\n");
			out.write("#**gesture_right_flag,"+gesture_right_flag +"\n");
			out.write("#**prox_short_cover_flag,"+prox_short_cover_flag +"\n");
			out.write("#**prox_long_cover_flag,"+prox_long_cover_flag +"\n");
			out.write("#**stop_location_statusbar_flag,"+stop_location_statusbar_flag +"\n");
			out.write("#**stop_location_sound_flag,"+stop_location_sound_flag +"\n");
			out.write("#**force_mobile_data_flag,"+force_mobile_data_flag +"\n");
			out.write("#**force_rotate_flag,"+force_rotate_flag +"\n");
			out.write("#**change_angle_stop_check,"+change_angle_stop_check +"\n");
			out.write("#**focus_mode_flag,"+focus_mode_flag +"\n");
			out.write("#**phone_call_mask_flag,"+phone_call_mask_flag +"\n");
			out.write("#**phone_call_speaker_flag,"+phone_call_speaker_flag +"\n");
			out.write("#**framerate_flag,"+framerate_flag +"\n");
			out.write("#**bitrate_flag,"+bitrate_flag +"\n");
			out.write("#**real_resolution,"+real_resolution +"\n");
			out.write("#**cp_shortcut_label,"+cp_shortcut_label +"\n");
			out.write("#**cp_shortcut_path,"+cp_shortcut_path +"\n");
			out.write("#**check_follow_power_in,"+check_follow_power_in +"\n");
			out.write("#**check_follow_left_right,"+check_follow_left_right +"\n");
			out.write("#**rec_audio_flag,"+rec_audio_flag +"\n");
			out.write("#**bluetooth_flag,"+bluetooth_flag +"\n");
			out.write("#**force_bright_flag,"+force_bright_flag +"\n");
			out.write("#**force_media_volume,"+force_media_volume +"\n");
			out.write("#**force_phone_call_volume,"+force_phone_call_volume +"\n");
			out.write("#**take_pic_loop_flag,"+take_pic_loop_flag +"\n");
			// The key text and the field name do not always match, as here and in "service",
			// "sensor" and the "camera_" keys. Changing a key string changes the file format, even
			// when the field keeps its name.
			out.write("#**camera_storage_limit_size_take_pic,"+storage_size_limit_take_pic +"\n");
			out.write("#**storage_contact_1,"+storage_contact_1 +"\n");
			out.write("#**storage_contact_2,"+storage_contact_2 +"\n");
			out.write("#**storage_contact_3,"+storage_contact_3 +"\n");
			out.write("#**storage_contact_4,"+storage_contact_4 +"\n");
			out.write("#**storage_contact_5,"+storage_contact_5 +"\n");
			out.write("#**storage_contact_6,"+storage_contact_6 +"\n");
			out.write("#**storage_contact_7,"+storage_contact_7 +"\n");
			out.write("#**storage_contact_8,"+storage_contact_8 +"\n");
			out.write("#**auto_off_flag,"+auto_off_flag +"\n");
			out.write("#**condition_trigger_start_power_in,"+condition_trigger_start_power_in +"\n");
			out.write("#**condition_trigger_start_left_side,"+condition_trigger_start_left_side +"\n");
			out.write("#**condition_trigger_start_right_side,"+condition_trigger_start_right_side +"\n");
			out.write("#**condition_trigger_start_cover_prox,"+condition_trigger_start_cover_prox +"\n");
			out.write("#**condition_trigger_stop_power_out,"+condition_trigger_stop_power_out +"\n");
			out.write("#**condition_trigger_stop_left_side,"+condition_trigger_stop_left_side +"\n");
			out.write("#**condition_trigger_stop_right_side,"+condition_trigger_stop_right_side +"\n");
			out.write("#**condition_trigger_stop_cover_porx,"+condition_trigger_stop_cover_porx +"\n");
			// This uses the same ";;;;" rule as the whitelist lines, including the trailing
			// separator and the empty value for a null or empty list.
			String list_condition_trigger_temp = "";
			if (whitelist_condition_trigger != null) {
				for (int i = 0; i < whitelist_condition_trigger.size(); i++) {
					list_condition_trigger_temp = list_condition_trigger_temp + whitelist_condition_trigger.get(i).toString() + ";;;;";
				}
			}
			out.write("#**whitelist_condition_trigger,"+list_condition_trigger_temp +"\n");
			// The buffer is reset so the trigger intent line holds only its own entries.
			list_condition_trigger_temp = "";
			if (whitelist_condition_trigger_intent != null) {
				for (int i = 0; i < whitelist_condition_trigger_intent.size(); i++) {
					list_condition_trigger_temp = list_condition_trigger_temp + whitelist_condition_trigger_intent.get(i).toString() + ";;;;";
				}
			}
			out.write("#**whitelist_condition_trigger_intent,"+list_condition_trigger_temp +"\n");
			out.write("#**condition_trigger_stop_force_power_off,"+condition_trigger_stop_force_power_off +"\n");
			out.write("#**ftp_mobile_data_on,"+ftp_mobile_data_on+"\n");
			out.write("#**ftp_video_enable,"+ftp_video_enable+"\n");
			out.write("#**ftp_pic_enable,"+ftp_pic_enable+"\n");
			out.write("#**ftp_ip,"+ftp_ip+"\n");
			out.write("#**ftp_port,"+ftp_port+"\n");
			out.write("#**ftp_name,"+ftp_name+"\n");
			out.write("#**ftp_pass,"+ftp_pass+"\n");
			out.write("#**ftp_mode,"+ftp_mode+"\n");
			out.write("#**notice_page,"+notice_page+"\n");
			out.write("#**ftp_sw,"+ftp_sw+"\n");
			out.write("#**speedcam_sw,"+speedcam_sw+"\n");
			out.write("#**speedcam_prompt_sound,"+speedcam_prompt_sound+"\n");
			out.write("#**speedcam_dir_arrow,"+speedcam_dir_arrow+"\n");
			out.write("#**speedcam_simulate,"+speedcam_simulate+"\n");
			out.write("#**speedcam_location,"+speedcam_location+"\n");
			out.write("#**speedcam_show_distance,"+speedcam_show_distance+"\n");
			out.write("#**ftp_anonymous,"+ftp_anonymous+"\n");
			out.write("#**debug_speedcam,"+debug_speedcam+"\n");
			out.write("#**first_use_date,"+first_use_date+"\n");
			out.write("#**protect_take_pic,"+protect_take_pic+"\n");
			out.write("#**protect_info,"+protect_info+"\n");
			out.write("#**protect_text_size,"+protect_text_size+"\n");
			out.write("#**protect_text_space,"+protect_text_space+"\n");
			out.write("#**protect_info_position,"+protect_info_position+"\n");
			out.write("#**speedcam_speed_limit,"+speedcam_speed_limit+"\n");
			out.write("#**speedcam_speed_now,"+speedcam_speed_now+"\n");
			out.write("#**speedcam_gps,"+speedcam_gps+"\n");
			out.write("#**show_speedcam_speed_now_unit,"+show_speedcam_speed_now_unit+"\n");//顯示車速單位
			out.write("#**show_speedcam_distance_unit,"+show_speedcam_distance_unit+"\n");//顯示距離單位
			out.write("#**speedcm_alarm_sound,"+speedcm_alarm_sound+"\n");//警報聲音來源
			out.write("#**ftp_folder_name,"+ftp_folder_name+"\n");//ftp資料夾名稱
			out.write("#**active_infobar_sw,"+active_infobar_sw+"\n");//顯示全部資訊列
			out.write("#**active_infobar_database_1,"+active_infobar_database_1+"\n");
			out.write("#**active_infobar_database_2,"+active_infobar_database_2+"\n");
			out.write("#**active_infobar_database_3,"+active_infobar_database_3+"\n");
			out.write("#**active_infobar_database_4,"+active_infobar_database_4+"\n");
			out.write("#**active_infobar_database_5,"+active_infobar_database_5+"\n");
			out.write("#**active_infobar_database_6,"+active_infobar_database_6+"\n");
			out.write("#**active_infobar_database_7,"+active_infobar_database_7+"\n");
			out.write("#**active_infobar_database_8,"+active_infobar_database_8+"\n");
			out.write("#**active_infobar_background_color,"+active_infobar_background_color+"\n");
			out.write("#**active_infobar,"+active_infobar+"\n");
			out.write("#**show_speedcam_speed_now_background_color,"+show_speedcam_speed_now_background_color+"\n");//顯示車速背景顏色
			out.write("#**show_speedcam_gps_background_color,"+show_speedcam_gps_background_color+"\n");
			out.write("#**show_speedcam_distance_background_color,"+show_speedcam_distance_background_color+"\n");//顯示距離背景顏色
			out.write("#**active_infobar_select_panel_auto_off_flag,"+active_infobar_select_panel_auto_off_flag+"\n");
			out.write("#**track_record_sw,"+track_record_sw+"\n");//紀錄行車軌跡
			out.write("#**active_infobar_select_panel_select_panel_font_size_flag,"+active_infobar_select_panel_select_panel_font_size_flag+"\n");
			out.write("#**extsd_uri_string,"+extsd_uri_string+"\n");
			out.write("#**extsd_root_path,"+extsd_root_path+"\n");
			// Closing flushes the writer. Lines still buffered are not in the file until this call
			// returns.
			out.close();
		} catch (IOException e) {
			// Only an IOException shows a message. Other exceptions end the save without any
			// message, leaving whatever lines were already flushed.
			Toast.makeText(getApplicationContext(), "Save file error!", Toast.LENGTH_SHORT).show();
		}catch(Exception e){

		}
	}

	//=====================================================================================================loadthesettingtxt================================================================================================
	// Reads the saved settings file line by line and stores each value in its field.
	public void load_sub()
	{
		// Every failure is swallowed. A missing file leaves all defaults in place. A malformed
		// number throws partway through, so lines already read keep their new values and all later
		// lines are skipped, leaving those fields unchanged.
		try{
			// openFileInput reads from the app's private files directory. When the file does not
			// exist it throws FileNotFoundException, an IOException caught below, instead of
			// returning null.
			InputStream ilayout = openFileInput("fcsetting.txt");
			if(ilayout != null)
			{
				InputStreamReader inputReader = new InputStreamReader(ilayout);
				BufferedReader bufferedReader = new BufferedReader(inputReader);
				if (bufferedReader!=null)
				{
					// The file holds one setting per line, and line order only matters for
					// duplicates. If a key appears twice, the later line wins, and that includes
					// the list keys, which clear their list first.
					while(true)
					{
						// readLine strips the line terminator and returns null at end of file,
						// which is the only way out of the loop.
						String receiveString = bufferedReader.readLine();
						if(receiveString == null)
						{
							break;
						}
						// A line matches a key only when it starts at column 0 with "#**", the key
						// name and its comma. The trailing comma keeps "#**whitelist," from also
						// matching "#**whitelist_intent," and "#**active_infobar," from matching
						// "#**active_infobar_sw,". The value is everything after the first comma,
						// trimmed, so a value may itself contain commas. For example,
						// "#**camera_rec_time, 5 " sets rec_time_flag to 5. Boolean.valueOf gives
						// true only for "true" in any letter case; any other text, including an
						// empty value, gives false. Integer.valueOf throws on empty or non-numeric
						// text, which ends the whole load (see the catch clauses). Lines matching
						// no key, and the "#**debug_speedcam," line, change nothing. Some file
						// keys differ from their field names:
						// "#**camera_storage_limit_size_take_pic," fills
						// storage_size_limit_take_pic. The key text is what must match the file.
						if(receiveString.indexOf("#**service,")==0){enable_all_service=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**foreground,")==0){run_in_foreground=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**sensor,")==0){sensor_mode=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ext_sd,")==0){ext_sd_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_resolution,")==0){resolution_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_encoder,")==0){encoder_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_rec_time,")==0){rec_time_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_rec_size,")==0){rec_size_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_show_window,")==0){window_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_mute,")==0){mute_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_window_size,")==0){window_size_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_window_position,")==0){window_position_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_antibanding,")==0){antibanding_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_scene,")==0){scene_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_window_prox,")==0){window_prox_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_stable,")==0){stable_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_window_size_string,")==0){window_size_string=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_storage_path,")==0){storage_path=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_show_control_button,")==0){show_control_button_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_inc_brightness,")==0){inc_brightness_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**camera_storage_size_limit,")==0){storage_size_limit=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**whitelist,")==0)
						{
							// The value is one string with entries separated by ";;;;". Example:
							// "a;;;;;;;;b" splits into "a", "", "b", and only "a" and "b" are
							// kept.
							String wtemp =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());
							// Clearing first makes this line replace the list rather than append
							// to it, so a repeated key does not duplicate entries.
							if(whitelist!=null){whitelist.clear();}
							// The same adapter is cleared for both "#**whitelist," and
							// "#**whitelist_intent,", so the second of these lines clears it
							// again.
							if(wblist_adap!=null){wblist_adap.clear();wblist_adap.notifyDataSetChanged();}
							// split drops trailing empty strings, so a trailing ";;;;" adds no
							// entry. An empty value gives one empty string, which the check below
							// skips.
							String[] list_temp=wtemp.trim().split(";;;;");
							if(list_temp!=null)
							{
								for(int x=0;x<list_temp.length;x++)
								{
									// Blank or whitespace-only entries are skipped. Kept entries
									// are added untrimmed, with any inner spaces intact.
									if(list_temp[x]!=null && list_temp[x].trim().length()>0)
									{
										whitelist.add(list_temp[x]);
									}
								}
							}
						}
						else if(receiveString.indexOf("#**whitelist_intent,")==0)
						{
							// Same format and rules as "#**whitelist,", but fills
							// whitelist_intent. Entry i here is expected to line up with entry i
							// in whitelist only if the saved lines had matching blank entries,
							// since blanks are dropped from each list independently.
							String wtemp =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());
							if(whitelist_intent!=null){whitelist_intent.clear();}
							// This clears the same adapter as the whitelist branch.
							if(wblist_adap!=null){wblist_adap.clear();wblist_adap.notifyDataSetChanged();}
							String[] list_temp=wtemp.trim().split(";;;;");
							if(list_temp!=null)
							{
								for(int x=0;x<list_temp.length;x++)
								{
									if(list_temp[x]!=null && list_temp[x].trim().length()>0)
									{
										whitelist_intent.add(list_temp[x]);
									}
								}
							}
						}

						else if(receiveString.indexOf("#**follow_mode_check,")==0){follow_check=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**follow_mode_choice,")==0){follow_mode_choice=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**short_touch_flag,")==0){short_touch_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**gesture_up_flag,")==0){gesture_up_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**gesture_down_flag,")==0){gesture_down_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**gesture_left_flag,")==0){gesture_left_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**gesture_right_flag,")==0){gesture_right_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**prox_short_cover_flag,")==0){prox_short_cover_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**prox_long_cover_flag,")==0){prox_long_cover_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**stop_location_statusbar_flag,")==0){stop_location_statusbar_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**stop_location_sound_flag,")==0){stop_location_sound_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**force_mobile_data_flag,")==0){force_mobile_data_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**force_rotate_flag,")==0){force_rotate_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**change_angle_stop_check,")==0){change_angle_stop_check=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**focus_mode_flag,")==0){focus_mode_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**phone_call_mask_flag,")==0){phone_call_mask_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**phone_call_speaker_flag,")==0){phone_call_speaker_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**framerate_flag,")==0){framerate_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**bitrate_flag,")==0){bitrate_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**real_resolution,")==0){real_resolution=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**cp_shortcut_label,")==0){cp_shortcut_label=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**cp_shortcut_path,")==0){cp_shortcut_path=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**check_follow_power_in,")==0){check_follow_power_in=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**check_follow_left_right,")==0){check_follow_left_right=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**rec_audio_flag,")==0){rec_audio_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**bluetooth_flag,")==0){bluetooth_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**force_bright_flag,")==0){force_bright_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**force_media_volume,")==0){force_media_volume=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**force_phone_call_volume,")==0){force_phone_call_volume=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**take_pic_loop_flag,")==0){take_pic_loop_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**camera_storage_limit_size_take_pic,")==0){storage_size_limit_take_pic=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**storage_contact_1,")==0){storage_contact_1 =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**storage_contact_2,")==0){storage_contact_2 =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**storage_contact_3,")==0){storage_contact_3 =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**storage_contact_4,")==0){storage_contact_4 =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**storage_contact_5,")==0){storage_contact_5 =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**storage_contact_6,")==0){storage_contact_6 =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**storage_contact_7,")==0){storage_contact_7 =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**storage_contact_8,")==0){storage_contact_8 =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**auto_off_flag,")==0){auto_off_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**condition_trigger_start_power_in,")==0){condition_trigger_start_power_in=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**condition_trigger_start_left_side,")==0){condition_trigger_start_left_side=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**condition_trigger_start_right_side,")==0){condition_trigger_start_right_side=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**condition_trigger_start_cover_prox,")==0){condition_trigger_start_cover_prox=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**condition_trigger_stop_power_out,")==0){condition_trigger_stop_power_out=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**condition_trigger_stop_left_side,")==0){condition_trigger_stop_left_side=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**condition_trigger_stop_right_side,")==0){condition_trigger_stop_right_side=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**condition_trigger_stop_cover_porx,")==0){condition_trigger_stop_cover_porx=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**whitelist_condition_trigger,")==0)
						{
							// Same ";;;;" format as the whitelist line, but fills
							// whitelist_condition_trigger.
							String wtemp_condition_trigger =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());
							if(whitelist_condition_trigger!=null){whitelist_condition_trigger.clear();}
							// wblist_condition_trigger_adap is shared with the
							// "#**whitelist_condition_trigger_intent," branch and is cleared by
							// both.
							if(wblist_condition_trigger_adap!=null){wblist_condition_trigger_adap.clear();wblist_condition_trigger_adap.notifyDataSetChanged();}
							String[] list_condition_trigger_temp=wtemp_condition_trigger.trim().split(";;;;");
							if(list_condition_trigger_temp!=null)
							{
								for(int x=0;x<list_condition_trigger_temp.length;x++)
								{
									// Blank entries are dropped and kept entries stay untrimmed,
									// as in the whitelist branch.
									if(list_condition_trigger_temp[x]!=null && list_condition_trigger_temp[x].trim().length()>0)
									{
										whitelist_condition_trigger.add(list_condition_trigger_temp[x]);
									}
								}
							}
						}
						else if(receiveString.indexOf("#**whitelist_condition_trigger_intent,")==0)
						{
							// Same rules again, filling whitelist_condition_trigger_intent. Blanks
							// are dropped independently of the paired list.
							String wtemp_condition_trigger =  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());
							if(whitelist_condition_trigger_intent!=null){whitelist_condition_trigger_intent.clear();}
							// This clears the adapter a second time when both condition-trigger
							// lines are present.
							if(wblist_condition_trigger_adap!=null){wblist_condition_trigger_adap.clear();wblist_condition_trigger_adap.notifyDataSetChanged();}
							String[] list_condition_trigger_temp=wtemp_condition_trigger.trim().split(";;;;");
							if(list_condition_trigger_temp!=null)
							{
								for(int x=0;x<list_condition_trigger_temp.length;x++)
								{
									if(list_condition_trigger_temp[x]!=null && list_condition_trigger_temp[x].trim().length()>0)
									{
										whitelist_condition_trigger_intent.add(list_condition_trigger_temp[x]);
									}
								}
							}
						}

						else if(receiveString.indexOf("#**condition_trigger_stop_force_power_off,")==0){condition_trigger_stop_force_power_off=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**ftp_mobile_data_on,")==0){ftp_mobile_data_on=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ftp_video_enable,")==0){ftp_video_enable=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ftp_pic_enable,")==0){ftp_pic_enable=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ftp_ip,")==0){ftp_ip=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ftp_port,")==0){ftp_port=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ftp_name,")==0){ftp_name=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ftp_pass,")==0){ftp_pass=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ftp_mode,")==0){ftp_mode=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**notice_page,")==0){notice_page=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**ftp_sw,")==0){ftp_sw=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}


						else if(receiveString.indexOf("#**speedcam_sw,")==0){speedcam_sw=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**speedcam_prompt_sound,")==0){speedcam_prompt_sound=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**speedcam_dir_arrow,")==0){speedcam_dir_arrow=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**speedcam_simulate,")==0){speedcam_simulate=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**speedcam_location,")==0){speedcam_location=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**speedcam_show_distance,")==0){speedcam_show_distance=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**ftp_anonymous,")==0){ftp_anonymous=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**debug_speedcam,")==0)
						{
							// line is skipped
						}

						else if(receiveString.indexOf("#**first_use_date,")==0){first_use_date =String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**protect_take_pic,")==0){protect_take_pic=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**protect_info,")==0){protect_info=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**protect_text_size,")==0){protect_text_size=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**protect_text_space,")==0){protect_text_space=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**protect_info_position,")==0){protect_info_position=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**speedcam_speed_limit,")==0){speedcam_speed_limit=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**speedcam_speed_now,")==0){speedcam_speed_now=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**speedcam_gps,")==0){speedcam_gps=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**show_speedcam_speed_now_unit,")==0){show_speedcam_speed_now_unit=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**show_speedcam_distance_unit,")==0){show_speedcam_distance_unit=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**speedcm_alarm_sound,")==0){speedcm_alarm_sound=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**ftp_folder_name,")==0){ftp_folder_name=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**active_infobar_sw,")==0){active_infobar_sw=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**active_infobar_database_1,")==0){active_infobar_database_1=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**active_infobar_database_2,")==0){active_infobar_database_2=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**active_infobar_database_3,")==0){active_infobar_database_3=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**active_infobar_database_4,")==0){active_infobar_database_4=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**active_infobar_database_5,")==0){active_infobar_database_5=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**active_infobar_database_6,")==0){active_infobar_database_6=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**active_infobar_database_7,")==0){active_infobar_database_7=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**active_infobar_database_8,")==0){active_infobar_database_8=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**active_infobar_background_color,")==0){active_infobar_background_color=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**active_infobar,")==0){active_infobar=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**show_speedcam_speed_now_background_color,")==0){show_speedcam_speed_now_background_color=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**show_speedcam_gps_background_color,")==0){show_speedcam_gps_background_color=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**show_speedcam_distance_background_color,")==0){show_speedcam_distance_background_color=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**active_infobar_select_panel_auto_off_flag,")==0){active_infobar_select_panel_auto_off_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**track_record_sw,")==0){track_record_sw=Boolean.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**active_infobar_select_panel_select_panel_font_size_flag,")==0){active_infobar_select_panel_select_panel_font_size_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}

						else if(receiveString.indexOf("#**extsd_uri_string,")==0){extsd_uri_string=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
						else if(receiveString.indexOf("#**extsd_root_path,")==0){extsd_root_path=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());}
					}
					// These close calls run only when the loop reaches end of file. Any exception
					// jumps past them to the catch clauses.
					bufferedReader.close();
				}
				// Closing the BufferedReader above already closes this reader and the stream
				// beneath it, so this call and the next one are repeats that do nothing further.
				inputReader.close();
			}
			// This is reached only when openFileInput succeeded and nothing threw while reading.
			ilayout.close();
		}
		catch(IOException e)
		{

		}
		catch(Exception e)
		{

		}
	}
}
