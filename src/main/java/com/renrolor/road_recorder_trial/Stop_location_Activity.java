/*
 * Shows where and when recording last stopped: it reads the first lines of time.txt and
 * location.txt from a stop folder, plays the two most recent recordings, lets the user take photos
 * with a camera preview kept at 1x1 pixels, and keeps a free-text note. onCreate asks
 * road_recorder_service to stop, reads fcsetting.txt and the "DATA" preferences, checks the trial
 * period and builds the screen. onDestroy saves the note, restores screen brightness and asks the
 * service to start again. A main-looper timer refreshes the elapsed time and polls the proximity
 * reading, and photo paths build up as a semicolon-joined list in the "stop_location_custom_pic"
 * preference.
 */
package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Stop_location_Activity extends Activity implements SurfaceHolder.Callback{

 /**
  * Defaults to the external storage root. load_sub replaces it with camera_storage_path from
  * fcsetting.txt, and because the field is static the new value is kept by later instances in the
  * same process. mCall falls back to the root again if the value is blank.
  */
 static String storage_path=Environment.getExternalStorageDirectory().getAbsolutePath();
 /**
  * Obtained once in onCreate and used for the 25 ms buzz after a capture, after a scale, and when
  * the proximity sensor reports near.
  */
 Vibrator vt=null;
 /**
  * Stop folder read from the "stop_location_path" preference. time.txt, location.txt and the note
  * are resolved against it, so an empty value makes those lookups start at the filesystem root.
  */
 String stop_location_path="";
 
 //for ext sd
 String extsd_root_path="";
 /**
  * Tree URI string from fcsetting.txt. It is parsed only when the RoadRecorder folder on the card
  * has to be created again.
  */
 String extsd_uri_string="";
 /**
  * Any value above 0 sends pictures and the note to the external card, through the document API on
  * Lollipop and later or through plain paths under extsd_root_path on older releases. 0 uses
  * storage_path.
  */
 int ext_sd_flag=0;
 /**
  * Filled by load_sub from "#**first_use_date,". When it is blank, onCreate sets it to today in
  * memory only and does not write it back.
  */
 String first_use_date="";
 /**
  * Only becomes false in trial mode when the day count is out of range. show_stop_location then
  * hides the videos and shows only the expiry dialog.
  */
 boolean on_trial_and_full=true;
 /**
  * Document URIs of the RoadRecorder folders on the external card, restored from preferences in
  * onCreate. extsd_Stop_location_Uri is the parent under which new pictures are created.
  */
 Uri extsd_RoadRecorder_Uri=null;
 Uri extsd_Video_Uri=null;
 Uri extsd_Picture_Uri=null;
 Uri extsd_KML_Uri=null;
 Uri extsd_Video_important_Uri=null;
 Uri extsd_Stop_location_Uri=null;
 Uri extsd_Custom_Uri=null;

 
 @Override
 protected void onCreate(Bundle savedInstanceState){
  // The order matters: settings and the trial state must be loaded before show_stop_location reads
  // them, and the saved brightness must be read before the first proximity change can overwrite
  // it.
  super.onCreate(savedInstanceState);
  
  // Sends "stop" to the recording service. onDestroy sends the matching "start", so the two
  // requests must stay paired. A failure is ignored so the screen still opens.
  try{
   Intent req_intent=new Intent(getApplicationContext(),road_recorder_service.class);
   req_intent.putExtra("REQ_service", "stop");
   startService(req_intent);
  }catch(Exception e){}
  
  if(vt==null){vt=(Vibrator)getSystemService(Context.VIBRATOR_SERVICE);}
  
  //<初始化>
  SharedPreferences settings = getSharedPreferences("DATA", 0);
  stop_location_path=settings.getString("stop_location_path", "");
  
  // Created only once. The first tick runs 10 ms after the handler is made, and timerRun then
  // reposts itself every 100 ms until onDestroy removes it.
  if(mHandlerTime==null){
   mHandlerTime=new Handler(Looper.getMainLooper());
   mHandlerTime.postDelayed(timerRun, 10);
  }
  
  //讀取設定檔部分資料
  load_sub();

  //for ext sd
  try{
   // A missing key parses to an empty Uri rather than null, so these fields are non-null after
   // this block unless parsing throws.
   extsd_RoadRecorder_Uri=Uri.parse(settings.getString("extsd_RoadRecorder_Uri", ""));
   extsd_Video_Uri=Uri.parse(settings.getString("extsd_Video_Uri", ""));
   extsd_Picture_Uri=Uri.parse(settings.getString("extsd_Picture_Uri", ""));
   extsd_KML_Uri=Uri.parse(settings.getString("extsd_KML_Uri", ""));
   extsd_Video_important_Uri=Uri.parse(settings.getString("extsd_Video_important_Uri", ""));
   extsd_Stop_location_Uri=Uri.parse(settings.getString("extsd_Stop_location_Uri", ""));
   extsd_Custom_Uri=Uri.parse(settings.getString("extsd_Custom_Uri", ""));
  }catch(Exception e){}
  
  // The day count runs from first_use_date to today. It grants full use only when 0 <= days <
  // can_trial_days. With a limit of 30, a first use 29 days ago passes, 30 days ago fails, and a
  // future date (negative count) also fails.
  if(MainActivity.trial_mode){
   if(first_use_date.trim().length()>0){
    long after_day=FileUtil.calc_time_day(first_use_date, FileUtil.sdf.format(Calendar.getInstance().getTime()));
    if(after_day<MainActivity.can_trial_days && after_day>=0){
     on_trial_and_full=true;
    }else{on_trial_and_full=false;}
   }else{
    first_use_date=FileUtil.sdf.format(Calendar.getInstance().getTime());
    on_trial_and_full=true;
   }
  }else{on_trial_and_full=true;}
    
  
  //事件處理
  show_stop_location();
  
  // Registration of the proximity listener happens on helper threads started from here. onDestroy
  // unregisters it.
  if(proxi_SensorManager==null){
   proxi_start_sub();
  }
  
  // mCamera is set only in surfaceCreated. If the surface is not ready yet, the call throws and
  // the exception is ignored.
  try{take_picture_autofocus();}catch(Exception e){}
  
  // The original brightness value and mode are kept so process_proxi_action and onDestroy can put
  // them back. If reading fails, both stay 0, and later restores then apply manual mode at
  // brightness 0.
  try{
   adj_bright_org_value=android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
   adj_bright_org_mode=android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE); 
  }catch(Exception e){}
  
 }
 
 //----------------------------------------------------------------------
 @Override
 public boolean dispatchKeyEvent(KeyEvent event) {
     // Both volume keys go to process_key_event_sub, which ignores key-up events and repeats, so
     // one press takes at most one picture. All other keys take the default dispatch.
     try{
      // Returning true consumes both the press and the release, so the volume does not change
      // while this screen is open.
      if(event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_UP){
       process_key_event_sub(event);
       return true;
       }else if(event.getKeyCode()==KeyEvent.KEYCODE_VOLUME_DOWN){
      process_key_event_sub(event);
      return true;
      }
     }catch(Exception e){}
     return super.dispatchKeyEvent(event);
 }
 
 
 /**
  * Negotiates the picture size in up to three stages, then captures. Stage one asks for twice the
  * size computed in surfaceCreated (640x360 becomes 1280x720). If the camera rejects it, stage two
  * takes the first supported non-square size with a width from 800 to 1920. If that also fails,
  * stage three keeps the current size and only sets the rotation. Rotation 90 is requested when
  * the picture is wider than tall and the device is not in landscape.
  */
 public void process_key_event_sub(KeyEvent event){
     if(event.getAction() == KeyEvent.ACTION_DOWN) {
           // A repeat count of 0 limits a held key to its first press.
           if (event.getRepeatCount() == 0) {
            try{   
               Camera.Parameters sp=mCamera.getParameters();
               perf_takepic_width=take_pic_width*2;
               perf_takepic_height=take_pic_height*2;
               sp.setPictureSize(perf_takepic_width, perf_takepic_height);
               if(sp.getPictureSize().width>sp.getPictureSize().height){
                if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){sp.setRotation(90);}
               } 
                 mCamera.setParameters(sp);                                               
            }catch(Exception e){
             // Zeros are the signal for the next stage to try another size.
             perf_takepic_width=0;
             perf_takepic_height=0;
            }
            
            try{
             if(perf_takepic_width==0 || perf_takepic_height==0){
              Camera.Parameters sp=mCamera.getParameters();
              List<Camera.Size> sp_size= sp.getSupportedPictureSizes();
                for(int i=0;i<sp_size.size();i++){
                 // Sizes are scanned in the order the camera reports them. For example, with
                 // [4000x3000, 1920x1080, 1280x720] the first match is 1920x1080, and 4000x3000 is
                 // skipped for being wider than 1920.
                 if(sp_size.get(i).width>=800 && sp_size.get(i).width<=1920 &&  sp_size.get(i).width!=sp_size.get(i).height ){
                  perf_takepic_width=sp_size.get(i).width;
                  perf_takepic_height=sp_size.get(i).height;
                  break;
                 }                          
                }
                sp.setPictureSize(perf_takepic_width, perf_takepic_height);
                
                if(sp.getPictureSize().width>sp.getPictureSize().height){
                 if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){sp.setRotation(90);}
                } 
                 mCamera.setParameters(sp);                 
                } 
            }catch(Exception e){
             perf_takepic_width=0;
             perf_takepic_height=0;
            }
            
            try{
             if(perf_takepic_width==0 || perf_takepic_height==0){
              Camera.Parameters sp=mCamera.getParameters();
              if(sp.getPictureSize().width>sp.getPictureSize().height){
               if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){sp.setRotation(90);}
                mCamera.setParameters(sp); 
              }
             }
            }catch(Exception e){}

            try{
               // Only the JPEG callback is given, so mCall receives the encoded bytes. The camera
               // stops its preview after a capture, and mCall restarts it.
               mCamera.takePicture(null, null, mCall);   
               vt.vibrate(25);
            }catch(Exception e){}
           }
          }
 }
 //--------------------------------------------------------------------------
 
 
 Thread tload_image;
 /**
  * Starts a new worker only when none exists or the previous one has finished, so two loads never
  * run at once.
  */
 public void load_image(){
   if(tload_image==null){
    tload_image=new Thread(load_image_thread);
    tload_image.start();
   }else if(tload_image.getState()==Thread.State.TERMINATED){
    tload_image=new Thread(load_image_thread);
    tload_image.start();   
   }
 }

 
 /**
  * Rebuilds the image list from the stored path list, keeping only files that still exist. Each
  * image is inserted at index 0, so the last listed path ends up on top. For example,
  * "a.jpg;b.jpg;" shows b above a.
  */
 public Runnable load_image_thread= new Runnable(){
  public void run(){
   try{
    SharedPreferences settings = getSharedPreferences("DATA", 0);
    String stop_location_custom_pic=settings.getString("stop_location_custom_pic", "");
    
    if(stop_location_custom_pic.trim().length()>0){
     String[] stop_location_custom_pic_split=stop_location_custom_pic.split(";");
     String col_exists_file="";
     
     for(int x=0;x<stop_location_custom_pic_split.length;x++){
      try{
       if(new File(stop_location_custom_pic_split[x]).exists()){
        // Collects only the paths that still exist, so the rewritten preference drops deleted
        // pictures. For example, "a.jpg;gone.jpg;b.jpg" becomes "a.jpg;b.jpg;".
        col_exists_file=col_exists_file+stop_location_custom_pic_split[x]+";";  
             ImageView iimage=new ImageView(Stop_location_Activity.this);
             iimage.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));     
             iimage.setImageURI(Uri.parse(stop_location_custom_pic_split[x]));

             if(linearlayout_image_group==null){linearlayout_image_group=(LinearLayout) findViewById(R.id.linearlayout_stop_location_image_group);}
             linearlayout_image_group.addView(iimage,0);
             // The tag carries the file path so the click handler can open the right picture.
             linearlayout_image_group.getChildAt(0).setTag(stop_location_custom_pic_split[x]);
   
             linearlayout_image_group.getChildAt(0).setOnClickListener(new View.OnClickListener(){
              public void onClick(View v) {
               intent_open_image(String.valueOf(v.getTag()));
              }
             
             });        
       }
      }catch(Exception e){}
     }
     settings.edit().putString("stop_location_custom_pic",col_exists_file).commit();
    }
   }catch(Exception e){}
  }
 };
  
 /**
  * Asks the package manager which activity would open an image URI by default. Any failure,
  * including no match (the null result makes the field access throw), returns "". When no default
  * is set, the system chooser resolves instead, and its package name starts with "android";
  * intent_open_image handles that case separately.
  */
 public String get_default_open_app_name(Uri uri_string){
  String aname="";
  
  try{
   PackageManager pm = getPackageManager();
   Intent intent=new Intent(Intent.ACTION_VIEW);
   intent.setDataAndType(uri_string,"image/*");

   ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
   aname=info.activityInfo.packageName;
  }catch(Exception e){}
  
  return aname;
 }
 
 
 /**
  * Opens a picture in an outside viewer. The app cached in "default_image_app_name" is compared
  * with the current default; a different default is adopted and saved when it is installed and has
  * a dotted name, or when it starts with "android". The intent then targets the cached package if
  * that package is installed; otherwise it falls back to a chooser and clears the cache unless the
  * name starts with "android".
  */
 public void intent_open_image(String file_string){
  try{
   SharedPreferences settings = getSharedPreferences("DATA", 0);
   String aname=settings.getString("default_image_app_name", "");
   
   Uri uri_string=Uri.fromFile(new File(String.valueOf(file_string)).getAbsoluteFile());
   
   // indexOf(...)!=0 means the name does not start with "android", which includes the empty name.
   if(aname.indexOf("android")!=0){  
    String def_aname = get_default_open_app_name(uri_string);   
    if ((def_aname.trim().length()>0 && def_aname.indexOf(".")!=-1 && renrolor_class.isAppInstalled(this,def_aname)==true) || def_aname.indexOf("android")==0) {
     if(def_aname.equals(aname)==false){
      aname=def_aname;
      settings.edit().putString("default_image_app_name", aname).commit();
     }
    }   
   }
   
   Intent intent=new Intent();
   intent.setAction(android.content.Intent.ACTION_VIEW);
   String mime = "*/*";
   MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
   if (mimeTypeMap.hasExtension(MimeTypeMap.getFileExtensionFromUrl(uri_string.toString()))) {
    mime = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri_string.toString()));
   }
   intent.setDataAndType(uri_string,mime);   
   // Required when an intent may start an activity outside this task.
   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
   
   
   // setPackage sends the intent straight to the cached app, skipping the chooser.
   if(aname.trim().length()>0 && aname.indexOf(".")!=-1 && renrolor_class.isAppInstalled(this,aname)==true){
    intent.setPackage(aname);  
   }else{
    if(aname.indexOf("android")!=0){
     settings.edit().putString("default_image_app_name", "").commit();
    }
   }
   startActivity(intent); 
  }catch(Exception e){}
 }
 
 /**
  * Plays the file named in the "rec_video_name" preference. vidView2 plays
  * "rec_video_name_before".
  */
 VideoView vidView=null;  
 VideoView vidView2=null;
 /**
  * Stays -1 until the first global layout sets up both videos. It is then set to 1 so later layout
  * passes do not reload or restart them.
  */
 int lcs=-1;
 /**
  * Sets the layout, then takes one of three paths: an expired trial shows only a dialog; missing
  * time or location data shows a data-source dialog; otherwise it loads the note, pictures and
  * videos and wires all listeners.
  */
 public void show_stop_location(){
  setContentView(R.layout.stop_location);
  
  try{
   
   previewSurfaceView=(SurfaceView)findViewById(R.id.surfaceView_stop_location_takepic);
   previewSurfaceHolder=previewSurfaceView.getHolder();
   // Registers this activity's surfaceCreated, surfaceChanged and surfaceDestroyed, which open,
   // start and release the camera.
   previewSurfaceHolder.addCallback(this);
   previewSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
   // A 1x1 surface keeps the preview practically invisible until a near reading from the proximity
   // sensor enlarges it.
   previewSurfaceView.getHolder().setFixedSize(1, 1);
   previewSurfaceView.requestLayout();
   previewSurfaceView.invalidate();   
   
  }catch(Exception e){}

  if(on_trial_and_full==false){

   try{
    vidView=(VideoView) findViewById(R.id.videoView_stop_video);
    vidView2=(VideoView) findViewById(R.id.VideoView_stop_video_before);
    vidView.setVisibility(View.GONE);
    vidView2.setVisibility(View.GONE);
   }catch(Exception e){}
   
  // The message language follows the device locale: Chinese when the display language name
  // contains 中文, English otherwise.
  if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1) {   
   FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"試用期滿","您已超過試用期限.\n若您使用滿意, 懇請購買正式版, 謝謝.",true);
  }else{
   FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"Trial expires","You have tried more than the trial period.\nIf you are satisfied with the use, please purchase the official version, thank you.",true);
  }
   
  }else{
  
  // Counts the two missing inputs. Either a failed time.txt read or a failed location.txt read
  // leads to the data-source dialog instead of the normal screen.
  int check_error=0;
  
  // calc_stop_time also fills textView_stop_time, so a successful call has already updated the
  // screen.
  if(calc_stop_time()==false){check_error=check_error+1;}
  
  try{
   FileReader ilatlon=new FileReader(stop_location_path+"/location.txt");
   BufferedReader blatlon_Reader = new BufferedReader(ilatlon);
   // Only the first line is read, and it is shown as written.
   String slatlon=blatlon_Reader.readLine();
   
   TextView tlatlon=(TextView) findViewById(R.id.textView_stop_latlon);
   tlatlon.setText("Lat, Lon : "+slatlon);
   
   blatlon_Reader.close();
   ilatlon.close(); 
  }catch(Exception e){
   check_error=check_error+1;
  }
  
  if(check_error>0){

   try{
    vidView=(VideoView) findViewById(R.id.videoView_stop_video);
    vidView2=(VideoView) findViewById(R.id.VideoView_stop_video_before);
    vidView.setVisibility(View.GONE);
    vidView2.setVisibility(View.GONE);
   }catch(Exception e){}
   
   if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1) {
    FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"資料來源","目前目錄中並未有相關資訊.\n請先執行Road recorder, 並錄製一段影片後再試.",true);
   }else{
    FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"Data source","There is no information in the current directory.\nPlease perform the Road recorder and record a video and try again.",true);
   }
  

  }else{
    
  try{
   String snote=stop_location.load_stop_location_note(stop_location_path);
   EditText editText_stop_user_info=(EditText) findViewById(R.id.editText_stop_user_info);
   editText_stop_user_info.setText(snote);
  }catch(Exception e){}
  
  
  
  
  // Same pruning as load_image_thread, but done on the calling thread through show_jpg_file, which
  // decodes and rotates each picture.
  try{
   SharedPreferences settings = getSharedPreferences("DATA", 0);
   String stop_location_custom_pic=settings.getString("stop_location_custom_pic", "");
   
   if(stop_location_custom_pic.trim().length()>0){
    String[] stop_location_custom_pic_split=stop_location_custom_pic.split(";");
    String col_exists_file="";
    
    for(int x=0;x<stop_location_custom_pic_split.length;x++){
     try{
      if(new File(stop_location_custom_pic_split[x]).exists()){
       col_exists_file=col_exists_file+stop_location_custom_pic_split[x]+";";  
      
       show_jpg_file(stop_location_custom_pic_split[x]);
      }
     }catch(Exception e){}
    }
    settings.edit().putString("stop_location_custom_pic",col_exists_file).commit();
   }
  }catch(Exception e){}

  
  vidView=(VideoView) findViewById(R.id.videoView_stop_video);
  vidView2=(VideoView) findViewById(R.id.VideoView_stop_video_before);
  
  
  LinearLayout lscroll=(LinearLayout) findViewById(R.id.linearlayout_stop_scroll); 
  // Runs on every layout pass. It scrolls back to the top each time, while the video setup inside
  // runs only on the first pass because of lcs.
  lscroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
   @Override
   public void onGlobalLayout() {
    try{
     ScrollView sscroll=(ScrollView) findViewById(R.id.scrollView_stop_location);
     sscroll.scrollTo(0, 0);     
    }catch(Exception e){}

    try{
     if(lcs==-1){

      SharedPreferences settings = getSharedPreferences("DATA", 0);
      String rec_video_name_temp=settings.getString("rec_video_name", "");
      String rec_video_name_before_temp=settings.getString("rec_video_name_before", "");
   
      int lscroll_width=((LinearLayout) findViewById(R.id.linearlayout_stop_scroll)).getLayoutParams().width;
      // Both players get a square size, using the scroll layout's declared width for each side.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(lscroll_width, lscroll_width);
      lcs=1;
   
      try{
       // An empty stored name hides that player instead of leaving an empty frame.
       if(rec_video_name_temp.trim().length()>0){
        vidView.setVideoPath(rec_video_name_temp);
        vidView.setTag(rec_video_name_temp);
        vidView.setLayoutParams(lp);
        vidView.start();
        vidView.requestFocus();
       }else{vidView.setVisibility(View.GONE);}
      }catch(Exception e){}
   
      try{   
       if(rec_video_name_before_temp.trim().length()>0){
        vidView2.setVideoPath(rec_video_name_before_temp); 
        vidView2.setTag(rec_video_name_before_temp);
        vidView2.setLayoutParams(lp);
        vidView2.start();  
        vidView2.requestFocus();
       }else{vidView2.setVisibility(View.GONE);}
      }catch(Exception e){}
        
     }    
    }catch(Exception e){}
   }
  });
  
  // Mutes playback unless stop_location_sound_flag is nonzero. Clips longer than 10 s start at 70
  // %: a 60000 ms clip seeks to 42000 ms, while a 9000 ms clip plays from the start.
  vidView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
   public void onPrepared(MediaPlayer mp){
    if(stop_location_sound_flag==0){mp.setVolume(0, 0);}
       
    int vd_value=mp.getDuration();
    if(vd_value>10000){mp.seekTo(vd_value*7/10);}
   }
  });
  
  vidView2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
   public void onPrepared(MediaPlayer mp){ 
    if(stop_location_sound_flag==0){mp.setVolume(0, 0);}
    
    int vd_value=mp.getDuration();
    if(vd_value>10000){mp.seekTo(vd_value*7/10);}  
   }
  });
    
  
  
  // Sets play_fail so the completion listener stops looping. When the file length differs from the
  // one saved at the last error, the new length is saved, the counter resets and the "try later"
  // dialog shows. With an unchanged length the counter increases and the dialog shows only while
  // the old count is below 3, so one unchanged file shows at most four dialogs.
  vidView.setOnErrorListener(new MediaPlayer.OnErrorListener(){
   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {
    play_fail=true;
    
    try{
     SharedPreferences settings = getSharedPreferences("DATA", 0); 
     String rec_video_name=settings.getString("rec_video_name", "");
     int vidview_try_error_cnt=settings.getInt("vidview_try_error_cnt", 0);

     long vidview_error_file_length=settings.getLong("vidview_error_file_length",0);  
     long vidview_file_length=new File(rec_video_name).getAbsoluteFile().length();
     
     
    if(!(vidview_file_length==vidview_error_file_length)){
     settings.edit().putLong("vidview_error_file_length", vidview_file_length).commit();
     settings.edit().putInt("vidview_try_error_cnt", 0).commit();  
     
     if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1) {
      FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"稍後再試","由於錄影檔案較大, 目前正在處理中, 請稍後再試....",true);
     }else{
      FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"Try again later","As the video file is large, is currently being processed, please try again later....",true);
     }

    }else{  
     settings.edit().putInt("vidview_try_error_cnt", vidview_try_error_cnt+1).commit();
 
     if(vidview_try_error_cnt<3){
      if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1) {
       FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"稍後再試","由於錄影檔案較大, 目前正在處理中, 請稍後再試....",true);
      }else{
       FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"Try again later","As the video file is large, is currently being processed, please try again later....",true);
      }
     }
    }    
    }catch(Exception e){}  
    // Returning true marks the error as handled, so VideoView does not show its own error dialog.
    return true; 
   }
  });

  
  // Same logic as the first player's error listener, but with separate preference keys, so the two
  // files are tracked independently.
  vidView2.setOnErrorListener(new MediaPlayer.OnErrorListener(){
   @Override
   public boolean onError(MediaPlayer mp, int what, int extra) {    
    play_fail2=true;
    
    try{
     SharedPreferences settings = getSharedPreferences("DATA", 0); 
     String rec_video_name_before=settings.getString("rec_video_name_before", "");
     int vidview2_try_error_cnt=settings.getInt("vidview2_try_error_cnt", 0);
     
     long vidview2_error_file_length=settings.getLong("vidview2_error_file_length",0); 
     long vidview2_file_length=new File(rec_video_name_before).getAbsoluteFile().length();
     
    if(!(vidview2_file_length==vidview2_error_file_length)){
     settings.edit().putLong("vidview2_error_file_length", vidview2_file_length).commit();
     settings.edit().putInt("vidview2_try_error_cnt", 0).commit();  
     
     if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1) {
      FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"稍後再試","由於錄影檔案較大, 目前正在處理中, 請稍後再試....",true);
     }else{
      FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"Try again later","As the video file is large, is currently being processed, please try again later....",true);
     }
     
    }else{   
     settings.edit().putInt("vidview2_try_error_cnt", vidview2_try_error_cnt+1).commit();

     if(vidview2_try_error_cnt<3){
      if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1) {
       FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"稍後再試","由於錄影檔案較大, 目前正在處理中, 請稍後再試....",true);
      }else{
       FileUtil.pop_message_dialogBox(Stop_location_Activity.this,"Try again later","As the video file is large, is currently being processed, please try again later....",true);
      }
     }
    }   
    }catch(Exception e){}  
    return true; 
   }
  });
  
  
  // Restarts playback on completion, giving a loop that stops once an error has set play_fail.
  vidView.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
   @Override
   public void onCompletion(MediaPlayer mp) {  
    try{
     if(play_fail==false){
      mp.start();
     }
    }catch(Exception e){} 
   }
  });
  
  vidView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
   @Override
   public void onCompletion(MediaPlayer mp) {  
    try{
     if(play_fail2==false){
      mp.start();
     }
    }catch(Exception e){} 
   }
  });
  
  // A touch counts as a tap when the finger moves less than width/15 on both axes between down and
  // up; a 600-pixel-wide view allows under 40 pixels. A tap opens the tagged file in an outside
  // player as application/mp4. Returning true consumes every touch event.
  vidView.setOnTouchListener(new View.OnTouchListener(){
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    try{
     if(event.getAction() == MotionEvent.ACTION_DOWN){
      x_touch_org=event.getRawX();
      y_touch_org=event.getRawY();
     }else if(event.getAction() == MotionEvent.ACTION_UP){
      int move_limit=vidView.getWidth()/15;
      
      float move_value_x=Math.abs(x_touch_org-event.getRawX());
      float move_value_y=Math.abs(y_touch_org-event.getRawY());
  
      if(move_value_x<move_limit && move_value_y<move_limit){
       String vpath=(String) vidView.getTag();
       Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(vpath)); 
       intent.setDataAndType(Uri.parse(vpath),"application/mp4");
       startActivity(intent);
      }
     }
    }catch(Exception e){}
    
    return true;   
   }
  });
  
  vidView2.setOnTouchListener(new View.OnTouchListener(){
   @Override
   public boolean onTouch(View v, MotionEvent event) {
    try{
     if(event.getAction() == MotionEvent.ACTION_DOWN){
      x_touch_org=event.getRawX();
      y_touch_org=event.getRawY();
     }else if(event.getAction() == MotionEvent.ACTION_UP){
      // The start point is shared with the first player's listener through x_touch_org and
      // y_touch_org.
      int move_limit=vidView2.getWidth()/15;
    
      float move_value_x=Math.abs(x_touch_org-event.getRawX());
      float move_value_y=Math.abs(y_touch_org-event.getRawY());
    
      if(move_value_x<move_limit && move_value_y<move_limit){
       String vpath=(String) vidView2.getTag();
       Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(vpath)); 
       intent.setDataAndType(Uri.parse(vpath),"application/mp4");
       startActivity(intent);
      }
     }
    }catch(Exception e){}
      
    return true;   
   }
  });
  
  // Splits the first line of location.txt at commas: index 0 is the latitude and index 1 the
  // longitude. If reading fails, the map query is still sent with empty values. The intent is
  // directed to the Google Maps package.
  Button button_stop_latlon_googlemap=(Button) findViewById(R.id.button_stop_latlon_googlemap);
  button_stop_latlon_googlemap.setOnClickListener(new View.OnClickListener(){
   @Override
   public void onClick(View v) {    
    String slat="";
    String slon="";  
    try{
     FileReader ilatlon=new FileReader(stop_location_path+"/location.txt");
     BufferedReader blatlon_Reader = new BufferedReader(ilatlon);
     String slatlon_split[];
     String slatlon=blatlon_Reader.readLine();
     blatlon_Reader.close();
     ilatlon.close(); 
     slatlon_split=slatlon.split(",");
     slat=slatlon_split[0];
     slon=slatlon_split[1];
    }catch(Exception e){} 
     
    String directionsUrl = "http://maps.google.com/maps?q=loc:"+slat+","+slon;
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionsUrl));
    intent.setPackage("com.google.android.apps.maps");
    startActivity(intent); 
   }
  });
  
  
  Button button_stop_location_takepic=(Button) findViewById(R.id.button_stop_location_takepic);
  // The button and the preview surface only trigger autofocus, because afcb does nothing with the
  // result. Pictures are captured only from the volume keys.
  button_stop_location_takepic.setOnClickListener(new View.OnClickListener(){
   public void onClick(View v) {   
    take_picture_autofocus();
   }  
  });
  
  SurfaceView surfaceView_stop_location_takepic=(SurfaceView) findViewById(R.id.surfaceView_stop_location_takepic);
  surfaceView_stop_location_takepic.setOnClickListener(new View.OnClickListener(){
   public void onClick(View v) {   
    take_picture_autofocus();
    }  
  });
  
  
   
  }//if(check_error>0)...else...  
 }//if(on_trial_and_full==false)...else...
  // Set at the end of every branch. process_proxi_action acts only while it is true, though
  // proxi_temp_flag still follows each change before that.
  setting_finish_flag=true; 
 }
 
 /**
  * Start point of the latest touch, shared by both video touch listeners.
  */
 float x_touch_org=0,y_touch_org=0;
 /**
  * Set by the error listeners. It stops the completion listeners from restarting a clip that
  * failed to play.
  */
 boolean play_fail=false;
 boolean play_fail2=false;
 
 boolean setting_finish_flag=false;
 
 public void take_picture_autofocus(){
  try{mCamera.autoFocus(afcb);}catch(Exception e){}
 }
 
 /**
  * The focus result is ignored. Focusing is requested only for its effect on the next capture and
  * the visible preview.
  */
 Camera.AutoFocusCallback afcb=new Camera.AutoFocusCallback(){ 
    @Override
public void onAutoFocus(boolean success, Camera camera) {};
 };
 
 
 
 /**
  * File names are precise only to the second, so two captures in the same second get the same
  * name.
  */
 DateFormat take_pic_format=new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
 String take_pic_file_name="";
 LinearLayout linearlayout_image_group=null;  
 
 /**
  * Builds the target name under RoadRecorder/Stop_location on the card or in storage_path and
  * writes the JPEG bytes. It then appends the path to the stored list and shows the picture. The
  * preview is restarted on both success and failure, because capturing stopped it.
  */
 Camera.PictureCallback mCall=new Camera.PictureCallback(){
  public void onPictureTaken(byte[] data,Camera camera){ 
   try{
    
    String take_pic_file_name_temp="";
    if(storage_path.trim().length()<=0){
     storage_path=Environment.getExternalStorageDirectory().getAbsolutePath();
    } 

    //for ext sd 
    if(ext_sd_flag>0){
     if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){ 
      take_pic_file_name_temp=take_pic_format.format(Calendar.getInstance().getTime())+".jpg";
      // The path kept for display is a file path under extsd_root_path, even though the bytes are
      // written through the document URI. show_jpg_file later decodes that file path directly.
      take_pic_file_name=extsd_root_path+"/RoadRecorder/Stop_location/"+take_pic_file_name_temp;
     }else{
      take_pic_file_name=storage_path+"/RoadRecorder/Stop_location/"+take_pic_format.format(Calendar.getInstance().getTime())+".jpg";
     }
    }else{
     take_pic_file_name=storage_path+"/RoadRecorder/Stop_location/"+take_pic_format.format(Calendar.getInstance().getTime())+".jpg";
    }

    //for ext sd 
    if(ext_sd_flag>0){
     if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){   
      if(data!=null){
        // A failed write goes to the catch at the end, so the picture is not listed.
        Uri ttext = DocumentsContract.createDocument(getContentResolver(), extsd_Stop_location_Uri,"image/jpeg",take_pic_file_name_temp);
      
        FileUtil.check_extsd_file_canread(take_pic_file_name);
        try(OutputStream outStream = getContentResolver().openOutputStream(ttext)){
        outStream.write(data); 
        outStream.flush();}
      }
     }else{
      if(data!=null){
       try(FileOutputStream outStream = new FileOutputStream(take_pic_file_name)){
        outStream.write(data); 
        outStream.flush();}
      }
     }   
    }else{
     if(data!=null){
      try(FileOutputStream outStream = new FileOutputStream(take_pic_file_name)){
       outStream.write(data); 
       outStream.flush();}
     }
    }
    
    
    // The new path is appended after the existing list, and show_jpg_file inserts it at the top of
    // the image group.
    SharedPreferences settings = getSharedPreferences("DATA", 0);
    String tp_temp=settings.getString("stop_location_custom_pic", "");
    tp_temp=tp_temp+take_pic_file_name+";";
    settings.edit().putString("stop_location_custom_pic",tp_temp).commit();
    show_jpg_file(take_pic_file_name);
   }catch(Exception e){
    try{mCamera.startPreview();}catch(Exception e2){}
    return;
   }
   try{mCamera.startPreview();}catch(Exception e){} 
  }
 };
 
 
 SensorManager proxi_SensorManager=null;
 
 /**
  * Brightness value and mode captured in onCreate. Mode 0 is the manual mode.
  */
 int adj_bright_org_value=0;
 int adj_bright_org_mode=0;
 
 /**
  * Picture size chosen by process_key_event_sub. 0x0 marks that a stage failed.
  */
 int perf_takepic_width=0;
 int perf_takepic_height=0;
 
 /**
  * Decodes the whole file at 2 bytes per pixel (RGB_565), so 1280x720 takes about 1.8 MB. It
  * rotates the image by its EXIF orientation and inserts it at the top of the group. The view's
  * tag holds the path, and a click opens it through intent_open_image.
  */
 public void show_jpg_file(String take_pic_file_name){
  try{
   ImageView iimage=new ImageView(Stop_location_Activity.this);
   LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
   lp.topMargin=4;
   lp.bottomMargin=4;
   lp.gravity=Gravity.CENTER_HORIZONTAL;
   iimage.setLayoutParams(lp);
   
   BitmapFactory.Options options = new BitmapFactory.Options();
   options.inJustDecodeBounds = true;
   options.inJustDecodeBounds = false;
   options.inPreferredConfig = Bitmap.Config.RGB_565; 
   options.inDither = true;
   Bitmap tb=BitmapFactory.decodeFile(take_pic_file_name, options);   
   int degree=0;
   
   try{
    ExifInterface exif = new ExifInterface(take_pic_file_name);
    // EXIF orientation 6 maps to 90 degrees, 8 to 270 and 3 to 180. A missing tag returns null and
    // throws, which is caught, so the rotation stays 0.
    if(exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")){
     degree=90;
    }else if(exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")){
     degree=270;
    }else if(exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")){
     degree=180;
    }
   }catch(Exception e){}
   
   Matrix mtx=new Matrix();
   mtx.postRotate(degree);
   
   // The result has the rotation applied, with width and height swapped for 90 and 270.
   iimage.setImageBitmap(Bitmap.createBitmap(tb, 0, 0, tb.getWidth(), tb.getHeight(), mtx, true));  
  
   if(linearlayout_image_group==null){linearlayout_image_group=(LinearLayout) findViewById(R.id.linearlayout_stop_location_image_group);}
   linearlayout_image_group.addView(iimage,0);
   linearlayout_image_group.getChildAt(0).setTag(take_pic_file_name);
   
   linearlayout_image_group.getChildAt(0).setOnClickListener(new View.OnClickListener(){
    public void onClick(View v) {
      intent_open_image(String.valueOf(v.getTag()));
     }
    });
  }catch(Exception e){}
 }

 
 SurfaceHolder previewSurfaceHolder;
 SurfaceView previewSurfaceView;
 boolean previewing = false;
 /**
  * Runs after the surface is created and again whenever process_proxi_action changes its fixed
  * size. It stops any running preview, reattaches the holder, restarts the preview and
  * autofocuses.
  */
 public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3){
     // 停止預覽
  try{
   if(previewing){mCamera.stopPreview();previewing = false;}
  }catch(Exception e){}
 
     try{
      mCamera.setPreviewDisplay(arg0);
      mCamera.startPreview();
      mCamera.autoFocus(afcb);
      previewing = true;
    }catch(Exception e){}
  
 }

 /**
  * Opens the default camera and turns the display by 90 outside landscape. take_pic_width becomes
  * 640, and the height follows the preview's aspect: a 1920x1080 preview gives 0.5625, so the
  * height is 360. If opening fails, the 640x480 defaults stay.
  */
 public void surfaceCreated(SurfaceHolder arg0){
     // 開啟相機
  try{
   mCamera = Camera.open();
   if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){mCamera.setDisplayOrientation(90);}
  }catch(Exception e){}
  
  try{
   Camera.Parameters sp=mCamera.getParameters();
   int take_pic_width_temp=sp.getPreviewSize().width;
   int take_pic_height_temp=sp.getPreviewSize().height;
   float take_pic_scale_ratio=(float)take_pic_height_temp/(float)take_pic_width_temp;
   take_pic_width=640;   
   take_pic_height=(int)(take_pic_width*take_pic_scale_ratio);   
  }catch(Exception e){}
  
 }

 /**
  * Releases the camera when the surface goes away. With mCamera null, later camera calls throw and
  * are caught.
  */
 public void surfaceDestroyed(SurfaceHolder arg0){
  try{
   mCamera.stopPreview();
   mCamera.release();
   mCamera = null;
   previewing = false;
  }catch(Exception e){}
 }
 
 /**
  * Tries to open the camera: a RuntimeException means it is busy and returns true. The finally
  * block releases a camera that opened, and is a no-op when c is still null.
  */
 public boolean isCameraInUse(){  
  Camera c=null;
  try{
      c = Camera.open();
  }catch(RuntimeException e){   
      return true;
  }finally{  
      if(c!=null){c.release();}
  }      
  return false;
 }

 private Camera mCamera;
 
 /**
  * Preview-based size, also used to enlarge the surface. surfaceCreated overwrites it.
  */
 int take_pic_width=640;
 int take_pic_height=480;
 
 /**
  * Source picture path for onActivityResult and scale_image_thread. When it is blank, both do
  * nothing.
  */
 String takepic_name="";
 /**
  * Request code that onActivityResult must match before it processes a result.
  */
 int CAMERA_REQUEST=818;
  
 /**
  * Set from fcsetting.txt. A sound flag of 0 mutes both players.
  */
 int stop_location_statusbar_flag=1;
 int stop_location_sound_flag=0;
 
 /**
  * For an OK result with CAMERA_REQUEST, scales the picture to 60 % (4000x3000 becomes 2400x1800)
  * and re-encodes it as JPEG quality 70. Without an external card it overwrites the original in
  * place. With a card, the target is a new dated file there. Unlike mCall, the preference is then
  * set to this single path instead of being appended.
  */
 @Override
 protected void onActivityResult(int requestCode, int resultCode, Intent data){
  if(resultCode==Activity.RESULT_OK && requestCode==CAMERA_REQUEST){
   try{   
    if (takepic_name.trim().length()>0) {
     String stop_location_custom_pic=takepic_name;
     SharedPreferences settings = getSharedPreferences("DATA", 0);
       
     //圖形縮放
     if(stop_location_custom_pic.trim().length()>0 && new File(stop_location_custom_pic).exists()){

      BitmapFactory.Options optionsSignature=new BitmapFactory.Options();
      Bitmap bitmapSignature=BitmapFactory.decodeFile(stop_location_custom_pic,optionsSignature);  
      int nwidth=bitmapSignature.getWidth()*60/100;
      int nheight=bitmapSignature.getHeight()*60/100;
      Bitmap resizedSignature = Bitmap.createScaledBitmap(bitmapSignature, nwidth,nheight, true);
      bitmapSignature.recycle();
      
      //for ext sd
      
      if(ext_sd_flag>0){
       String stop_location_custom_pic_temp=FileUtil.Date_format_.format(Calendar.getInstance().getTime())+".jpg";
       stop_location_custom_pic=extsd_root_path+"/RoadRecorder/Stop_location/"+stop_location_custom_pic_temp;
       
       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        try{
         // Recreates the folder documents when a URI is null or the folder is missing as seen
         // through File. Both URIs are then saved back to preferences.
         if(extsd_RoadRecorder_Uri==null || (new File(extsd_root_path+"/RoadRecorder").exists()==false)){
          extsd_RoadRecorder_Uri=FileUtil.make_extsd_dir(getContentResolver(),Uri.parse(extsd_uri_string),"RoadRecorder");
         }      

         if(extsd_Stop_location_Uri==null || (new File(extsd_root_path+"/RoadRecorder/Stop_location").exists()==false)){
          extsd_Stop_location_Uri=FileUtil.make_extsd_dir(getContentResolver(),extsd_RoadRecorder_Uri,"Stop_location");
         }

         settings.edit().putString("extsd_RoadRecorder_Uri", extsd_RoadRecorder_Uri.toString()).commit(); 
         settings.edit().putString("extsd_Stop_location_Uri", extsd_Stop_location_Uri.toString()).commit();
        }catch(Exception e){} 
        
        try{
         Uri ttext = DocumentsContract.createDocument(getContentResolver(), extsd_Stop_location_Uri,"image/jpeg",stop_location_custom_pic_temp);
         OutputStream outStream = getContentResolver().openOutputStream(ttext);
         resizedSignature.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
         resizedSignature.recycle();
         outStream.close();
         
         //delete file
         FileUtil.delete_extsd_file(getContentResolver(),extsd_Stop_location_Uri,"image/jpeg",new File(takepic_name));
         
        }catch(Exception e){} 
       }else{      
        FileOutputStream out = null;
        try{
         out = new FileOutputStream(new File(stop_location_custom_pic));  
         resizedSignature.compress(Bitmap.CompressFormat.JPEG, 70, out);
         resizedSignature.recycle();
        }catch(Exception e){}finally{
         if(out!=null){ 
          try{out.close();}catch(IOException e){}
         }
        }
       }
      }else{      
       FileOutputStream out = null;
       try{
        out = new FileOutputStream(new File(stop_location_custom_pic));
        resizedSignature.compress(Bitmap.CompressFormat.JPEG, 70, out);
        resizedSignature.recycle();
       }catch(Exception e){}finally{
        if(out!=null){ 
         try{out.close();}catch(IOException e){}
        }
       }
      }
      
      settings.edit().putString("stop_location_custom_pic", stop_location_custom_pic).commit();
     }
    }
   }catch(Exception e){}
  }
 }
 
 
 Thread tscale_image;
 /**
  * Does the same scaling and saving as onActivityResult on a worker thread, then vibrates and
  * stores the single new path in the preference.
  */
 public Runnable scale_image_thread= new Runnable(){
   public void run(){
    try{ 
     if (takepic_name.trim().length()>0) {
      String stop_location_custom_pic=takepic_name;
      SharedPreferences settings = getSharedPreferences("DATA", 0);
        
      //圖形縮放
      if(stop_location_custom_pic.trim().length()>0 && new File(stop_location_custom_pic).exists()){

       BitmapFactory.Options optionsSignature=new BitmapFactory.Options();
       Bitmap bitmapSignature=BitmapFactory.decodeFile(stop_location_custom_pic,optionsSignature);  
       int nwidth=bitmapSignature.getWidth()*60/100;
       int nheight=bitmapSignature.getHeight()*60/100;
       Bitmap resizedSignature = Bitmap.createScaledBitmap(bitmapSignature, nwidth,nheight, true);
       bitmapSignature.recycle();
       
       //for ext sd
       if(ext_sd_flag>0){
        String stop_location_custom_pic_temp=FileUtil.Date_format_.format(Calendar.getInstance().getTime())+".jpg";
        stop_location_custom_pic=extsd_root_path+"/RoadRecorder/Stop_location/"+stop_location_custom_pic_temp;
                
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
         try{
          if(extsd_RoadRecorder_Uri==null || (new File(extsd_root_path+"/RoadRecorder").exists()==false)){
           extsd_RoadRecorder_Uri=FileUtil.make_extsd_dir(getContentResolver(),Uri.parse(extsd_uri_string),"RoadRecorder");
          }      

          if(extsd_Stop_location_Uri==null || (new File(extsd_root_path+"/RoadRecorder/Stop_location").exists()==false)){
           extsd_Stop_location_Uri=FileUtil.make_extsd_dir(getContentResolver(),extsd_RoadRecorder_Uri,"Stop_location");
          }

          settings.edit().putString("extsd_RoadRecorder_Uri", extsd_RoadRecorder_Uri.toString()).commit(); 
          settings.edit().putString("extsd_Stop_location_Uri", extsd_Stop_location_Uri.toString()).commit();
         }catch(Exception e){} 
         
         try{
          Uri ttext = DocumentsContract.createDocument(getContentResolver(), extsd_Stop_location_Uri,"image/jpeg",stop_location_custom_pic_temp);
          OutputStream outStream = getContentResolver().openOutputStream(ttext);
          resizedSignature.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
          resizedSignature.recycle();
          outStream.close();
          
          //delete file
          FileUtil.delete_extsd_file(getContentResolver(),extsd_Stop_location_Uri,"image/jpeg",new File(takepic_name));
         }catch(Exception e){} 
        }else{
        
         FileOutputStream out = null;
         try{
          out = new FileOutputStream(new File(stop_location_custom_pic));  
          resizedSignature.compress(Bitmap.CompressFormat.JPEG, 70, out);
          resizedSignature.recycle();
         }catch(Exception e){}finally{
          if(out!=null){ 
           try{out.close();}catch(IOException e){}
          }
         }
        }
       }else{      
        FileOutputStream out = null;
        try{
         out = new FileOutputStream(new File(stop_location_custom_pic));
         resizedSignature.compress(Bitmap.CompressFormat.JPEG, 70, out);
         resizedSignature.recycle();
        }catch(Exception e){}
        finally{
         if(out!=null){ 
          try{out.close();}catch(IOException e){}
         }
        }
       }
       
       vt.vibrate(25);
       settings.edit().putString("stop_location_custom_pic",stop_location_custom_pic).commit();
      }
     }
    }catch(Exception e){}
   }
  };
  
  /**
   * Like load_image, it starts a worker only when none is running.
   */
  public void scale_image(){
   if(tscale_image==null){
    tscale_image=new Thread(scale_image_thread);
    tscale_image.start();
   }else if(tscale_image.getState()==Thread.State.TERMINATED){
    tscale_image=new Thread(scale_image_thread);
    tscale_image.start();   
   }
  }
  
 @Override
 protected void onStop(){
  // Pausing on stop and restarting in onStart keeps playback tied to the screen being visible.
  try{if(vidView!=null){vidView.pause();}}catch(Exception e){}
  try{if(vidView2!=null){vidView2.pause();}}catch(Exception e){}
  super.onStop();
 }
  
 @Override
 protected void onStart(){
  try{if(vidView!=null){vidView.start();}}catch(Exception e){}
  try{if(vidView2!=null){vidView2.start();}}catch(Exception e){}
  super.onStart();
 }
  
 @Override
 protected void onDestroy(){
  // Teardown order: pause the videos, stop the timer, unregister the sensor, save the note,
  // restore brightness, then ask the recording service to start again.
  try{if(vidView!=null){vidView.pause();}}catch(Exception e){}
  try{if(vidView2!=null){vidView2.pause();}}catch(Exception e){}

  try{
   // Removing timerRun stops the self-reposting loop.
   if(mHandlerTime!=null){mHandlerTime.removeCallbacks(timerRun);}
    mHandlerTime=null;
   }catch(Exception e){}
  
  try{
   if(proxi_SensorManager!=null){
    proxi_SensorManager.unregisterListener(proximitySensorEventListener);
   }
   proxi_SensorManager=null;   
  }catch(Exception e){}
  
  try{
   EditText efashion_note=(EditText) findViewById(R.id.editText_stop_user_info);
   String snote=String.valueOf(efashion_note.getText());
   
   //for ext sd
   if(ext_sd_flag>0){
    // On Lollipop and later with the card, any file in the stop folder whose name contains
    // note.txt is deleted first. The helper then writes the note through the document URIs.
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
     //儲存備註 & delete file
     try{
      File ddir=new File(extsd_root_path+"/RoadRecorder/Stop_location");
      File[] files=ddir.listFiles();
      if(files!=null){
       for(File f:files){
        if(f.getName().indexOf("note.txt")!=-1){FileUtil.delete_extsd_file(getContentResolver(),extsd_Stop_location_Uri,"*/*",f);}
       }
      }
     }catch(Exception e){} 
     
     stop_location.save_stop_location_note_lollipop(
      getApplicationContext(),
      getContentResolver(),  
      extsd_uri_string,
      extsd_RoadRecorder_Uri,
      extsd_Stop_location_Uri,
      extsd_root_path,
      snote
      );
    }else{
     stop_location.save_stop_location_note(stop_location_path,snote);
    }
   }else{
    stop_location.save_stop_location_note(stop_location_path,snote);
   }
  }catch(Exception e){}
   
  try{
   // Puts back the mode and value captured in onCreate. Mode 0 restores manual brightness, and any
   // other value restores automatic.
   if(adj_bright_org_mode==0){
    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, adj_bright_org_value);
   }else{
    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, adj_bright_org_value);
   }
  }catch(Exception e){}
  
  try{
   // Matches the "stop" request sent in onCreate.
   Intent intent=new Intent(getApplicationContext(),road_recorder_service.class);
   intent.putExtra("REQ_service", "start");
   startService(intent);
  }catch(Exception e){}
  
  
  super.onDestroy();
 }
 
 //---------------------------
 Thread tproxi_stop;
 /**
  * Last proximity state acted on. It starts at -1, the same value as far, so only a change to near
  * (0) and back triggers anything.
  */
 int proxi_temp_flag=-1;
 /**
  * Starts a low-priority thread that unregisters any existing listener and then calls proxi_sub,
  * which registers on a second thread. A thread that is still running is not started twice.
  */
 public void proxi_start_sub(){
  if(tproxi_stop==null){
   tproxi_stop=new Thread(proxi_stop_thread);
   tproxi_stop.setPriority(2);
   tproxi_stop.start();         
  }else if(tproxi_stop.getState()==Thread.State.TERMINATED){
   tproxi_stop=new Thread(proxi_stop_thread);
   tproxi_stop.setPriority(2);
   tproxi_stop.start();        
  }
 }
 
 public Runnable proxi_stop_thread=new Runnable(){
  public void run(){
   try{
    if(proxi_SensorManager!=null){
     proxi_SensorManager.unregisterListener(proximitySensorEventListener);
     proxi_SensorManager=null;
    }
   
    proxi_sub();
   }catch(Exception e){}
  }
 };
   
 /**
  * Set to 0 when the sensor reports exactly 0 (near) and to -1 otherwise. process_proxi_action
  * polls it on every timer tick.
  */
 int proxi_cnt=-1;
 SensorEventListener proximitySensorEventListener=new SensorEventListener(){
  public void onAccuracyChanged(Sensor sensor,int accuracy){};
  public void onSensorChanged(SensorEvent event){
   try{  
    if(event.sensor.getType()==Sensor.TYPE_PROXIMITY){
     if(event.values[0]==0){proxi_cnt=0;}else{proxi_cnt=-1;}
    }
   }catch(Exception e){}
  }
 };
 
 
 Thread tproxie;
 public void proxi_sub(){
  if(tproxie==null){
   tproxie=new Thread(proxi_thread);
   tproxie.setPriority(2);
   tproxie.start();         
  }else if(tproxie.getState()==Thread.State.TERMINATED){
   tproxie=new Thread(proxi_thread);
   tproxie.setPriority(2);
   tproxie.start();        
  }
 }
 
 public Runnable proxi_thread=new Runnable(){
  public void run(){ 
   try{
    if(proxi_SensorManager==null){
     proxi_SensorManager=(SensorManager)getSystemService(Context.SENSOR_SERVICE);
     // Registers only when no manager is held, so repeated calls do not add a second registration.
     proxi_SensorManager.registerListener(proximitySensorEventListener,proxi_SensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),SensorManager.SENSOR_DELAY_NORMAL);
    }
   }catch(Exception e){}  
  }
 };
   
 //***************************************************************
 public void process_proxi_action(){
  // Edge-triggered. On a change to near: vibrate, enlarge the preview to the capture size,
  // autofocus, and force manual brightness. On a change to far: shrink the preview back to 1x1 and
  // restore the original mode and value. In portrait the dimensions are swapped, so 640x360
  // becomes 360x640.
  if(proxi_cnt==0){
  if(proxi_temp_flag!=proxi_cnt){
   proxi_temp_flag=proxi_cnt;
   if(setting_finish_flag==true){   
    vt.vibrate(25);

    //show preview
    try{
     SurfaceView surfaceView=(SurfaceView) findViewById(R.id.surfaceView_stop_location_takepic); 
     if(this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
      surfaceView.getHolder().setFixedSize(take_pic_width, take_pic_height);
     }else{
      surfaceView.getHolder().setFixedSize(take_pic_height, take_pic_width);      
     }
     surfaceView.requestLayout();
     surfaceView.invalidate();

     take_picture_autofocus();
    }catch(Exception e){}
    
    try{   
     android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
     
     // An original value under 5 would leave the preview almost dark, so 128 is used instead. For
     // example, an original of 3 gives 128, and an original of 200 stays 200.
     if(adj_bright_org_value<5){
      android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
     }else{
      android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, adj_bright_org_value);
     }   
    }catch(Exception e){}
    
   }
  }
 }else{ 
  if(proxi_temp_flag!=proxi_cnt){
   proxi_temp_flag=proxi_cnt;
   if(setting_finish_flag==true){
    
    //hide preview
    try{
     SurfaceView surfaceView=(SurfaceView) findViewById(R.id.surfaceView_stop_location_takepic); 
     surfaceView.getHolder().setFixedSize(1, 1);
     surfaceView.requestLayout();
     surfaceView.invalidate();    
    }catch(Exception e){}
   
    try{
     if(adj_bright_org_mode==0){
      android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
      android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, adj_bright_org_value);
     }else{
      android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
      android.provider.Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, adj_bright_org_value);
     }   
    }catch(Exception e){}
    
   }
  }
 }
 }  
 //---------------------------------------------------------------
 
 Handler mHandlerTime=null;
 /**
  * Tick counter for the 100 ms timer. Elapsed time is recalculated on tick 0 and every tenth tick
  * after it, about once a second.
  */
 int timer_cnt=0;
 public Runnable timerRun=new Runnable(){
  public void run(){
   try{
    if((timer_cnt % 10)==0){
     calc_stop_time();
    }
    // A shared static flag in FileUtil. When it is set, it is cleared and this screen finishes.
    if(FileUtil.finish_falg==true){FileUtil.finish_falg=false;finish();}
    
    process_proxi_action();   
    timer_cnt++;
   }catch(Exception e){}
     // The repost sits outside the try, so an exception in one tick does not stop the timer.
     mHandlerTime.postDelayed(timerRun, 100);
  }
 };
 
 /**
  * Each line has the form "#**key,value", and the value is the text after the first comma,
  * trimmed. For example, "#**ext_sd, 1" sets ext_sd_flag to 1. Unknown lines are ignored. A
  * missing file keeps every default, and a non-numeric flag throws, which ends reading of the
  * remaining lines.
  */
 public void load_sub(){
  try{
   InputStream ilayout = openFileInput("fcsetting.txt");
   if ( ilayout != null ) {
    InputStreamReader inputStreamReader =new InputStreamReader(ilayout);
    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
    String receiveString="";
    if(bufferedReader!=null){
     while ( (receiveString = bufferedReader.readLine()) != null ) {
      // Matching at index 0 with the trailing comma makes each key an exact prefix test, so keys
      // do not collide.
      if(receiveString.indexOf("#**stop_location_statusbar_flag,")==0){   
       stop_location_statusbar_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());
      }else if (receiveString.indexOf("#**stop_location_sound_flag,")==0){
       stop_location_sound_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());
      }else if (receiveString.indexOf("#**first_use_date,")==0){
       first_use_date=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());
      }else if (receiveString.indexOf("#**camera_storage_path,")==0){
       storage_path=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());       
      }else if (receiveString.indexOf("#**ext_sd,")==0){
       ext_sd_flag=Integer.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());      
      }else if (receiveString.indexOf("#**extsd_uri_string,")==0){
       extsd_uri_string=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim()); 
      }else if (receiveString.indexOf("#**extsd_root_path,")==0){
       extsd_root_path=String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim()); 
      }
     }
     bufferedReader.close();
    }
    inputStreamReader.close();
   }
   ilayout.close();
   
  }catch(IOException e){
    
  }catch(Exception e){
    
  }
 }
 
 /**
  * Reads the first line of time.txt and measures the time from it to now with FileUtil.calc_time.
  * The result is treated as minutes: 135 gives 2 hours 15 minutes, shown in English as "2 : 15".
  * Chinese text omits the hours part when it is 0. It returns true only when the file was read;
  * display errors do not change the result.
  */
 public boolean calc_stop_time(){
  boolean return_flag=false;
  long calc_v;  
  FileReader istop_time;
  BufferedReader istop_time_Reader;
  String stime;
  
  try{
   istop_time=new FileReader(new File(stop_location_path+"/time.txt"));
   istop_time_Reader = new BufferedReader(istop_time);
   stime=istop_time_Reader.readLine();
   calc_v=FileUtil.calc_time(stime,FileUtil.sdf.format(Calendar.getInstance().getTime()));
    
   long calc_h=calc_v/60;
   long calc_m=calc_v%60;
    
   try{
    if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1) {
     String show_elapsed_time="\n經過時間 : "; 
     if(calc_h>0){
      show_elapsed_time=show_elapsed_time+String.valueOf(calc_h)+"小時 ";
     }
     show_elapsed_time=show_elapsed_time+String.valueOf(calc_m)+"分";
     ((TextView) findViewById(R.id.textView_stop_time)).setText(stime+show_elapsed_time);
    }else{
     ((TextView) findViewById(R.id.textView_stop_time)).setText(stime+"\nElapsed time : "+String.valueOf(calc_h)+" : "+String.valueOf(calc_m));
    }       
   }catch(Exception e){} 
    
   istop_time_Reader.close();
   istop_time.close();
   return_flag=true;
              
  }catch(Exception e){}
  return return_flag;
 }
  
 
}
