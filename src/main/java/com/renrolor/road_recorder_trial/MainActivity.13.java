package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import java.util.Locale;

/**
 * Single activity that swaps whole pages with setContentView; setpage records which page is
 * showing, and the settings live in fields so they outlive each page swap.
 */
public class MainActivity extends Activity {

	//   ****  notice page parameter ****
	boolean notice_page = true;

    //   ****  spinner  ****
	int spinner_item_style = android.R.layout.simple_list_item_1;

	//   ****  page parameter  ****
    // sub-funcution parameter 
	int setpage=0;   //  9:condition trigger,  10:ftp,  11:notice page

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
    boolean ftp_anonymous=false;
    /**
     * Defaults used until other values are loaded. Port 21 is the standard FTP control port, and
     * ftp_mode 0 is the first spinner item, passive mode.
     */
    boolean ftp_mobile_data_on=false;
    boolean ftp_video_enable=false;
    boolean ftp_pic_enable=true;
    String ftp_ip="";
    int ftp_port=21;
    String ftp_name="";
    String ftp_pass="";
    int ftp_mode=0;
    boolean ftp_sw=false;
    /**
     * Default folder name shown in the folder field.
     */
    String ftp_folder_name="roadrecorder";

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
    boolean condition_trigger_start_power_in = false;
    /**
     * Start sub-conditions default to true but are only enabled in the UI while power-in is
     * checked. Power-in itself defaults to false.
     */
    boolean condition_trigger_start_left_side = true;
    boolean condition_trigger_start_right_side = true;
    boolean condition_trigger_start_cover_prox = true;
    //  condition stop //
    boolean condition_trigger_stop_power_out = false;
    /**
     * Stop sub-conditions follow the same rule under power-out, which defaults to false.
     * force_power_off is the only sub-option that defaults to false.
     */
    boolean condition_trigger_stop_left_side = true;
    boolean condition_trigger_stop_right_side = true;
    boolean condition_trigger_stop_cover_porx = true;
    boolean condition_trigger_stop_force_power_off = false;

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

}
