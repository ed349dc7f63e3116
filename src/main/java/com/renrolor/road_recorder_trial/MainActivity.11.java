package com.renrolor.road_recorder_trial;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import java.util.Locale;

public class MainActivity extends Activity {
	/**
	 * Row layout shared by every spinner adapter in this activity.
	 */
	int spinner_item_style = android.R.layout.simple_list_item_1;

	int setpage = 0;

	// speed limit icon position, stored per orientation
	private WindowManager.LayoutParams speed_limit_icon_lp;
	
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
	
	
	boolean active_infobar_sw = false;    //----default active infobar switch  (false)
	boolean active_infobar_database_1 = true; //---- default gas station data source 1 (true)
	boolean active_infobar_database_2 = true; //---- default gas station data source 2 (true)
	int active_infobar_background_color = 1; //---- default active infobar background color style (1)
	
	int active_infobar = 4;  //---- default infobar size (4)
	/**
	 * Index into the auto-off list; 3 there is the 10 second entry.
	 */
	int active_infobar_select_panel_auto_off_flag = 3; //---- active infobar auto off switch and delay (10 idle second)
	int active_infobar_select_panel_select_panel_font_size_flag = 3; //---- default active infobar select panel font size (3)
	
	boolean track_record_sw = true;      //---- default track record switch (true)
	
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
}
