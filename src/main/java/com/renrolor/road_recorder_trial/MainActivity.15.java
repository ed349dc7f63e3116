package com.renrolor.road_recorder_trial;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity {


	/**
	 * Each flag is a spinner index: brightness 0 = Yes, 1 = No, so the default is No.
	 */
	int inc_brightness_flag=1;
	int ext_sd_flag=0;
	/**
	 * Index into the list of segment lengths. The default 2 selects "2 Minute", and the range is 0
	 * to 5 (30 seconds to 30 minutes).
	 */
	int rec_time_flag=2;
	int window_flag=0;
	int rec_audio_flag=0; 
	/**
	 * 0 means off, and 1 to 6 select a loop of 2, 3, 5, 10, 30 or 60 seconds.
	 */
	int take_pic_loop_flag=0;
	String storage_path ="";
	int spinner_item_style = android.R.layout.simple_list_item_1;
	int setpage=0;
	String extsd_uri_string = "";
	String extsd_root_path = "";
	int onactivityresult_flag = 0;
	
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
				((Spinner) findViewById(R.id.spinner_storage_path)).setVisibility(View.GONE);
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
							FileOutputStream fp = new FileOutputStream(myDataPath.getPath() +"/"+ "void.rvd");
							fp.write(255);
							fp.flush();
							fp.close();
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
	
}
