package com.renrolor.road_recorder_trial;
import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class MainActivity extends Activity {
	//App開始時間
	String first_use_date="";
	
	boolean debug_speedcam=false;//測速偵錯訊息
	boolean enable_all_service=true;//總開關
	boolean run_in_foreground=false;//是否在前景執行
	/**
	 * This is written verbatim as a "WxH" string, separate from window_size_flag.
	 */
	String window_size_string="320x180";//錄像視窗大小
	int inc_brightness_flag=1;
	int show_control_button_flag=1;//錄影操作介面
	int ext_sd_flag=0;//錄影輸出路徑
	int encoder_flag=3;//編碼器
	int rec_time_flag=2;//錄影時間
	int rec_size_flag=0;//錄影大小
	int window_flag=0;//顯示錄影視窗
	int mute_flag=0;//錄影靜音
	int rec_audio_flag=0;//錄影聲音標記
	int take_pic_loop_flag=0;//連續拍照開關
	int window_size_flag=5;//預覽視窗尺寸
	int window_position_flag=4;//預覽視窗位置
	int antibanding_flag=0;//抗閃爍
	int focus_mode_flag=1;//對焦模式
	int scene_flag=0;//攝影機場景
	int window_prox_flag=0;//預覽視窗接近模式
	int stable_flag=1;//錄影穩定
	int storage_size_limit=0;//錄影儲存空間上限
	int storage_size_limit_take_pic=0;//拍照儲存空間上限
	String storage_path="";//錄影儲存位置
	boolean follow_check=false;//追蹤模式
	boolean change_angle_stop_check=true;//角度大變動停止錄影
	boolean check_follow_power_in=false;//插上充電器自動開始錄影
	boolean check_follow_left_right=false;//感測器觸發錄影
	int follow_mode_choice=1;//追蹤模式選擇
	int short_touch_flag=6;//短點觸發
	int gesture_up_flag=2;//上滑觸發
	int gesture_down_flag=3;//下滑觸發
	int gesture_left_flag=13;//左滑觸發
	int gesture_right_flag=14;//右滑觸發
	int prox_short_cover_flag=5;//短時間靠近
	int prox_long_cover_flag=6;//長時間靠近
	int force_rotate_flag=0;//強制旋轉螢幕
	int force_mobile_data_flag=0;//強制手機數據
	int stop_location_statusbar_flag=1;//停止定位(狀態列圖示)
	int stop_location_sound_flag=0;//停止定位(發出聲音)
	int protect_take_pic=0;
	int protect_info=0;
	int protect_text_size=3;
	int protect_info_position=0;
	int protect_text_space=3;
	boolean active_infobar_sw=false;//顯示全部資訊列
	boolean active_infobar_database_1=true;//儲存資訊ID1
	boolean active_infobar_database_2=true;//儲存資訊ID2
	boolean active_infobar_database_3=true;//儲存資訊ID3
	boolean active_infobar_database_4=true;//儲存資訊ID4
	boolean active_infobar_database_5=true;//儲存資訊ID5
	boolean active_infobar_database_6=true;//儲存資訊ID6
	boolean active_infobar_database_7=true;//儲存資訊ID7
	boolean active_infobar_database_8=true;//儲存資訊ID8
	int active_infobar_background_color=1;//全部資訊列背景色
	int active_infobar=4;//全部資訊列
	int active_infobar_select_panel_auto_off_flag=3;
	int active_infobar_select_panel_select_panel_font_size_flag=3;
	boolean track_record_sw=true;//紀錄行車軌跡
	int speedcam_speed_limit=4;
	int speedcam_speed_now=4;
	int speedcam_gps=4;
	int speedcam_prompt_sound=1;
	int speedcm_alarm_sound=0;//警報聲音來源
	int speedcam_dir_arrow=1;
	boolean speedcam_sw=false;
	int speedcam_simulate=0;
	int speedcam_location=0;
	int speedcam_show_distance=4;
	boolean show_speedcam_speed_now_unit=true;//顯示車速單位
	boolean show_speedcam_distance_unit=true;//顯示距離單位
	boolean show_speedcam_speed_now_background_color=false;//顯示車速背景顏色
	boolean show_speedcam_gps_background_color=false;
	boolean show_speedcam_distance_background_color=false;//顯示距離背景顏色
	boolean notice_page=true;//開機公告
	boolean ftp_anonymous=false;//ftp登入為anonymous
	boolean ftp_mobile_data_on=false;//ftp上傳允許使用行動數據
	boolean ftp_video_enable=false;//ftp上傳影片
	boolean ftp_pic_enable=true;//ftp上傳照片
	String ftp_ip="";//ftp伺服器
	int ftp_port=21;//ftp伺服器埠號
	String ftp_name="";//ftp伺服器帳號
	String ftp_pass="";//ftp伺服器密碼
	int ftp_mode=0;//ftp傳輸模式
	boolean ftp_sw=false;//ftp自動上傳
	String ftp_folder_name="roadrecorder";//ftp資料夾名稱
	boolean condition_trigger_start_power_in=false;//插上電源觸發錄影
	boolean condition_trigger_start_left_side=true;//左側觸發錄影
	boolean condition_trigger_start_right_side=true;//右側觸發錄影
	boolean condition_trigger_start_cover_prox=true;//靠近觸發錄影
	boolean condition_trigger_stop_power_out=false;//拔除電源時停止
	boolean condition_trigger_stop_left_side=true;//左側觸發停止
	boolean condition_trigger_stop_right_side=true;//右側觸發停止
	boolean condition_trigger_stop_cover_porx=true;//靠近時停止
	boolean condition_trigger_stop_force_power_off=false;
	String cp_shortcut_label="";
	String cp_shortcut_path="";
	int auto_off_flag=3;
	int phone_call_mask_flag=1;//通話時遮住預覽視窗
	int phone_call_speaker_flag=1;//通話為擴音
	int bluetooth_flag=1;//藍牙為麥克風
	int force_bright_flag=0;//螢幕強制提高亮度
	int force_media_volume=0;//強制媒體音量
	int force_phone_call_volume=0;//強制通話音量
	int bitrate_flag=2;//位元速率
	int framerate_flag=0;//影格速率
	/**
	 * This is written verbatim as a "WxH" string, alongside resolution_flag. The two are saved as
	 * independent lines.
	 */
	String real_resolution="1280x720";//目前解析度
	int resolution_flag=1;//解析度
	/**
	 * The default of -1 is written as "-1" if it is never changed.
	 */
	int sensor_mode=-1;//感測器模式
	/**
	 * On save, each entry is joined with ";;;;" into a single line.
	 */
	ArrayList<String> whitelist = new ArrayList<String>();//白名單名單
	ArrayList<String> whitelist_intent = new ArrayList<String>();//白名單Intent名單
	ArrayList<String> whitelist_condition_trigger = new ArrayList<String>();//觸發錄影白名單名單
	ArrayList<String> whitelist_condition_trigger_intent = new ArrayList<String>();//觸發錄影白名單Intent名單
	String extsd_uri_string="";//外接SD卡位置
	String extsd_root_path="";//外接SD卡位置
	String storage_contact_1="";//預設傳送訊息1
	String storage_contact_2="";//預設傳送訊息2
	String storage_contact_3="";//預設傳送訊息3
	String storage_contact_4="";//預設傳送訊息4
	String storage_contact_5="";//預設傳送訊息5
	String storage_contact_6="";//預設傳送訊息6

	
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
}
