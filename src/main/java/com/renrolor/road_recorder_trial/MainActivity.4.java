package com.renrolor.road_recorder_trial;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Switch;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This is the settings activity. main_option_sub builds the top-level option page:
 * locale-dependent labels, time-zone-dependent rows, the service switches and one clickable row
 * for each sub page.
 */
public class MainActivity extends Activity {
	ScrollView mscrollview;
	ViewTreeObserver vto;
	/**
	 * true hides the trial notice and its purchase button; false shows them.
	 */
	boolean on_trial_and_full=true;  
	/**
	 * This field and run_in_foreground set the switches' initial state and are updated by the
	 * switch listeners. Nothing in this file writes them to storage, so they reset when the
	 * activity is recreated.
	 */
	boolean enable_all_service = true;  
	boolean run_in_foreground = false;  
	/**
	 * This is the offset of scrollView_main, saved when a sub page is opened and restored when
	 * this page is rebuilt. 0,0 means the top.
	 */
	int scrollX = 0, scrollY = 0;
	int setpage = 0;                            //setpage = 0:表示进入第一层网页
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
		  // This listener stays attached to the ScrollView, so every later layout pass scrolls
		  // back to scrollX/scrollY, not just the first one. A relayout after the user has
		  // scrolled jumps back to the last saved offset. Each call builds a new view tree, so a
		  // fresh listener is added to the new ScrollView every time.
		  vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
		    @Override
		    public void onGlobalLayout() {        
		            // ScrollView clamps scrollTo to its content, so an offset saved while more
		            // rows were visible still lands within range.
		            mscrollview.scrollTo(scrollX, scrollY);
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
	
  }
