package com.renrolor.road_recorder_trial;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity {
	
	public static boolean trial_mode=true;
	public static int can_trial_days=3;	//trial version
	
	boolean on_trial_and_full=true;
	String first_use_date="";
	DateFormat df ;
	
	AudioManager audioManager;
	
	public static int OVERLAY_PERMISSION_REQ_CODE = 1234;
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
    		UsageStatsManager mUsageStatsManager =(UsageStatsManager)this.getSystemService("usagestats");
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
    
    
    /**controller*/
    Vibrator vt;
    
    boolean notice_page=true;
    
    /**camera*/
    String real_resolution="1280x720";
   
    /** orie sensor set*/

	
    SensorManager 	mySensorManager_orie; 	
	
    
    int sensor_mode=-1;
    Sensor	myorie,
			myorie1;
   
	
	float 	orie_cnt_x=0,
			orie_cnt_y=0,
			orie_cnt_z=0;
	
	
	int 	sensor_flag=0,
			sensor_flag_temp=0;
	
	int		orie_acc=0,
			orie_mag=0;
    
	
    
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
    
    
	int setpage=0;
	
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
	
	ArrayList<String> whitelist_condition_trigger=new ArrayList<String>();				
	
	ArrayList<String> whitelist_condition_trigger_intent=new ArrayList<String>(); //aply or close set

	int  wblist_condition_trigger_select_pos=-1;
	
	int switch_result_flag=0;
	int req_shortcut_flag=0;
	String cnumber="",cname="",cimage="";
	
	String extsd_uri_string="",extsd_root_path="";
	
	int onactivityresult_flag=0;
	
	String tnumber="";
	String ctype="";
	
	String label_name="";
	String label_intent="";
	
	int contextmenu_flag=0;
	
	/**for file-drop*/
	String storage_path="";
	int storage_size_limit=0;
	int storage_size_limit_take_pic=0;
	int has_rotate_flag=0;
	String window_size_string="320x180";
	int window_size_flag=5;
	int spinner_item_style=android.R.layout.simple_list_item_1;
	
	
	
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
	
	
	private WindowManager mWindowManager;
	private View mFloatView;
	private WindowManager active_infobar_wm,
							speedcam_gps_wm,
							speedcam_speed_now_wm,
							speed_speed_wm,
							speed_limit_icon_wm;
	
	private View active_infobar_fw,
				 speedcam_gps_fw,
				 speedcam_speed_now_fw,
				 speed_speed_fw,
				 speed_limit_icon_fw;
	    
	    
	    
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
	    
	    
}
