package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import java.util.Locale;

// Screen setup for the follow, proximity and stop-location option pages: builds the controls,
// loads the current values and stores changes made by the user.
public class MainActivity extends Activity {
		int setpage=0;
		/**
		 * window_prox_flag is a position in a list ordered Yes, No, so 0 means Yes. This is the
		 * opposite of the stop-location flags.
		 */
		int window_prox_flag=0;
		/**
		 * The cover flags are positions in the cover-action lists built in prox_option_sub. In the
		 * English lists 5 is "Show/Hide Toggle" and 6 is "Pop Menu".
		 */
		int prox_short_cover_flag=5,prox_long_cover_flag=6,spinner_item_style=android.R.layout.simple_list_item_1;
		boolean follow_check=false,change_angle_stop_check=true,check_follow_power_in=false,check_follow_left_right=false;
		/**
		 * follow_mode_choice is 0 for start/stop and 1 for show/hide. The stop-location flags are
		 * list positions where 0 is "No" and 1 is "Yes".
		 */
		int follow_mode_choice=1,stop_location_statusbar_flag=1,stop_location_sound_flag=0;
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
}
