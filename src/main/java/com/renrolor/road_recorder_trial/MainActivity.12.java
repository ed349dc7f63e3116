package com.renrolor.road_recorder_trial;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import java.util.Locale;

/**
 * Activity that builds its settings pages in code and keeps each setting in a field, so values
 * survive moving between pages but are not persisted here.
 */
public class MainActivity extends Activity {

    /** Variables used for speedcam settings **/
    int speedcam_speed_limit = 4, speedcam_speed_now = 4, speedcam_gps = 4, speedcam_prompt_sound = 1,  speedcm_alarm_sound = 0, speedcam_dir_arrow = 1;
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
    int speedcam_location = 0, speedcam_show_distance = 4;
    boolean show_speedcam_speed_now_unit = true, show_speedcam_distance_unit = true;
    boolean show_speedcam_speed_now_background_color = false, show_speedcam_gps_background_color = false;
    boolean show_speedcam_distance_background_color = false;
    /**
     * Row layout used by every dropdown adapter on this page, so changing it restyles all of them
     * at once.
     */
    int spinner_item_style = android.R.layout.simple_list_item_1; //Choose styles available by android

    /**
     * Set by each page builder to that page's number; speedcam_sub() sets 12.
     */
    int setpage = 0;  //Number of the page currently shown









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

        // The field keeps its speedcm spelling; this spinner writes to speedcm_alarm_sound, whose
        // default 0 shows "No".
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
        if (((LinearLayout) findViewById(R.id.LinearLayout_speedcam_simulate)).getVisibility() == 8) {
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

}
