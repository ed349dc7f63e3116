package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Holds every user setting as a plain field with its default value. load_sub overwrites a field
 * only when the settings file has a line for it, so a key missing from the file keeps the value
 * set here.
 */
public class MainActivity extends Activity
{
	/**
	 * Either adapter may still be null when load_sub runs, so it checks before use. load_sub only
	 * empties them; it never refills them from the lists.
	 */
	ArrayAdapter<String>wblist_adap;
	ArrayAdapter<String>wblist_condition_trigger_adap;


	String first_use_date="";

	boolean enable_all_service=true;

	boolean run_in_foreground=false;

	/**
	 * load_sub stores this text exactly as read and does not parse it.
	 */
	String window_size_string="320x180";
	int inc_brightness_flag=1;
	int show_control_button_flag=1;

	int ext_sd_flag=0;

	int encoder_flag=3;

	int rec_time_flag=2;
	int rec_size_flag=0;

	int window_flag=0;
	int mute_flag=0;
	int rec_audio_flag=0;

	int take_pic_loop_flag=0;

	/**
	 * The defaults below are the values used when fcsetting.txt is absent or has no line for the
	 * key.
	 */
	int window_size_flag=5;
	int window_position_flag=4;

	int antibanding_flag=0;

	int focus_mode_flag=1;

	int scene_flag=0;

	int window_prox_flag=0;

	int stable_flag=1;

	int storage_size_limit=0;
	int storage_size_limit_take_pic=0;
	/**
	 * Values are trimmed when loaded, so leading or trailing spaces in a saved path or password
	 * are lost.
	 */
	String storage_path="";

	boolean follow_check=false;
	boolean change_angle_stop_check=true;
	boolean check_follow_power_in=false;
	boolean check_follow_left_right=false;
	int follow_mode_choice=1;

	int short_touch_flag=6;

	int gesture_up_flag=2;
	int gesture_down_flag=3;

	int gesture_left_flag=13;
	int gesture_right_flag=14;

	int prox_short_cover_flag=5;
	int prox_long_cover_flag=6;

	int force_rotate_flag=0;

	int force_mobile_data_flag=0;

	int stop_location_statusbar_flag=1;
	int stop_location_sound_flag=0;

	int protect_take_pic=0;

	int protect_info=0;
	int protect_text_size=3;
	int protect_info_position=0;
	int protect_text_space=3;

	boolean active_infobar_sw=false;

	boolean active_infobar_database_1=true;boolean active_infobar_database_2=true;boolean active_infobar_database_3=true;boolean active_infobar_database_4=true;
	boolean active_infobar_database_5=true;boolean active_infobar_database_6=true;boolean active_infobar_database_7=true;boolean active_infobar_database_8=true;

	int active_infobar_background_color=1;

	int active_infobar=4;
	int active_infobar_select_panel_auto_off_flag=3;
	int active_infobar_select_panel_select_panel_font_size_flag=3;

	boolean track_record_sw=true;

	boolean speedcam_sw=false;
	int speedcam_simulate=0;
	int speedcam_location=0;
	int speedcam_speed_limit=4;
	int speedcam_speed_now=4;
	int speedcam_gps=4;
	int speedcam_prompt_sound=1;
	int speedcm_alarm_sound=0;

	boolean show_speedcam_speed_now_unit=true;
	boolean show_speedcam_distance_unit=true;
	boolean show_speedcam_speed_now_background_color=false;
	boolean show_speedcam_gps_background_color=false;
	boolean show_speedcam_distance_background_color=false;

	int speedcam_dir_arrow=1;
	int speedcam_show_distance=4;

	boolean notice_page=true;

	boolean ftp_anonymous=false;
	boolean ftp_mobile_data_on=false;
	boolean ftp_video_enable=false;
	boolean ftp_pic_enable=true;
	String ftp_ip="";
	/**
	 * 21 is the standard FTP control port, used until a "#**ftp_port," line overrides it.
	 */
	int ftp_port=21;
	String ftp_name="";
	String ftp_pass="";
	int ftp_mode=0;
	boolean ftp_sw=false;
	String ftp_folder_name="roadrecorder";

	boolean condition_trigger_start_power_in=false;
	boolean condition_trigger_start_left_side=true;
	boolean condition_trigger_start_right_side=true;
	boolean condition_trigger_start_cover_prox=true;
	boolean condition_trigger_stop_power_out=false;
	boolean condition_trigger_stop_left_side=true;
	boolean condition_trigger_stop_right_side=true;
	boolean condition_trigger_stop_cover_porx=true;
	boolean condition_trigger_stop_force_power_off=false;

	String cp_shortcut_label="";
	String cp_shortcut_path="";
	int auto_off_flag=3;
	int phone_call_mask_flag=1;
	int phone_call_speaker_flag=1;
	int bluetooth_flag=1;
	int force_bright_flag=0;
	int force_media_volume=0;
	int force_phone_call_volume=0;
	int bitrate_flag=2;
	int framerate_flag=0;
	String real_resolution="1280x720";

	int resolution_flag=1;
	/**
	 * Stays -1 unless the file has a "#**sensor," line.
	 */
	int sensor_mode=-1;

	/**
	 * These lists start empty and non-null. Each one is replaced as a whole by its own "#**...,"
	 * line in load_sub.
	 */
	ArrayList<String> whitelist=new ArrayList<String>();
	ArrayList<String> whitelist_intent=new ArrayList<String>();
	ArrayList<String> whitelist_condition_trigger=new ArrayList<String>();
	ArrayList<String> whitelist_condition_trigger_intent=new ArrayList<String>();

	/**
	 * Both values are loaded as text and not checked here.
	 */
	String extsd_uri_string="";
	String extsd_root_path="";

	String storage_contact_1= "";
	String storage_contact_2= "";
	String storage_contact_3= "";
	String storage_contact_4= "";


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
