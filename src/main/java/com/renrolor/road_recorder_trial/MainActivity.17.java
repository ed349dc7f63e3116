package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Locale;

public class MainActivity extends Activity {

	/**
	 * Each flag holds a spinner position, not an action code. The defaults are 6 = Pop Menu for
	 * short touch, 2 = Protect This Video for up, 3 = Pause/Restart for down, 13 = Home for left
	 * and 14 = Speed Dial for right, counting from 0 in the lists built in gesture_option_sub.
	 */
	int short_touch_flag = 6;
	int gesture_up_flag = 2;
	int gesture_down_flag = 3;
	int gesture_left_flag = 13;
	int gesture_right_flag = 14;
	int spinner_item_style = android.R.layout.simple_list_item_1;
	int setpage = 0;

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
			TextView_gesture_option.setText(""+"觸控手勢");

			TextView TextView_short_touch = (TextView) findViewById(R.id.TextView_short_touch);
			TextView_short_touch.setText(""+"觸控螢幕輕點動作");

			TextView TextView_gesture_up = (TextView) findViewById(R.id.TextView_gesture_up);
			TextView_gesture_up.setText(""+"觸控螢幕上滑動作");

			TextView TextView_gesture_down = (TextView) findViewById(R.id.TextView_gesture_down);
			TextView_gesture_down.setText(""+"觸控螢幕下滑動作");

			TextView TextView_gesture_left = (TextView) findViewById(R.id.TextView_gesture_left);
			TextView_gesture_left.setText(""+"觸控螢幕左滑動作");		

			TextView TextView_gesture_right = (TextView) findViewById(R.id.TextView_gesture_right);
			TextView_gesture_right.setText(""+"觸控螢幕右滑動作");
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
}
