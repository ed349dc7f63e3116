/*
 * Pop-up action menu for the recording service. onCreate fetches the vibrator, inflates the
 * layout, swaps in Traditional Chinese labels when the locale's language name contains 中文, and
 * wires six buttons. Five of them vibrate for 20 ms, send road_recorder_service a REQ_service
 * command naming their action, and finish; the exit button only vibrates and finishes.
 */
package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;
import java.util.Timer;

public class select extends Activity{
	Vibrator vt;
	int rotate = 0 ;
	Timer timer = new Timer(true);
	int mod = 0 ;
	TextView tring;
	boolean edit_mode = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (vt == null) { vt = (Vibrator) getSystemService(getApplicationContext().VIBRATOR_SERVICE);  };
        setContentView(R.layout.select);    	
		// getDisplayLanguage() names the default locale's language in that same language, so both
		// Traditional and Simplified Chinese locales give 中文 and take this branch. All other
		// locales keep the layout's own labels.
		if (java.util.Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1 )     
	        {
		        ((TextView) findViewById(R.id.textView_edit_label)).setText("選擇 使用模式");
				((Button) findViewById(R.id.Button_pop3)).setText("旋轉開關");
				((Button) findViewById(R.id.Button_pop4)).setText("行動數據開關");
				((Button) findViewById(R.id.Button_pop5)).setText("保護這段影片");
				((Button) findViewById(R.id.Button_pop6)).setText("照相");
				((Button) findViewById(R.id.button_pop7)).setText("停止");
				((Button) findViewById(R.id.button_pop8)).setText("暫停/重新開始");
				((Button) findViewById(R.id.Button_pop9)).setText("顯示/隱藏");
				((Button) findViewById(R.id.Button_pop_exit)).setText("離開");
	       };        
        ((Button) findViewById(R.id.button_pop7)).setOnClickListener( new View.OnClickListener() { 
		     public void onClick(View v) {
		   vt.vibrate(20);
		   // Commands go through startService, which starts the service if it is not running and
		   // hands it this intent in onStartCommand. This activity then closes and leaves the
		   // service to carry out the action.
		   Intent req_intent =  new Intent(getApplicationContext(),road_recorder_service.class);
		   req_intent.putExtra("REQ_service","pop_stop");
		   startService(req_intent);
		   finish();			 
		 }
	 }); 
	 ((Button) findViewById(R.id.button_pop8)).setOnClickListener( new View.OnClickListener() { 
		 public void onClick(View v) {
		 vt.vibrate(20);
		 Intent req_intent =  new Intent(getApplicationContext(),road_recorder_service.class);
		 req_intent.putExtra("REQ_service","pop_pause_restart");
		 startService(req_intent);						 
		 finish();
		 }
	}); 
	 
	((Button) findViewById(R.id.Button_pop5)).setOnClickListener( new View.OnClickListener() { 		
		 public void onClick(View v) {
			 vt.vibrate(20);
			 Intent req_intent =  new Intent(getApplicationContext(),road_recorder_service.class);
			 req_intent.putExtra("REQ_service","pop_protect_this_video");
			 startService(req_intent);
			 finish();						 
		 }
	 }); 
	  
	 ((Button) findViewById(R.id.Button_pop9)).setOnClickListener( new View.OnClickListener() { 
		 public void onClick(View v) {
			 vt.vibrate(20);
			 Intent req_intent =  new Intent(getApplicationContext(),road_recorder_service.class);
			 req_intent.putExtra("REQ_service","pop_show_hide");
			 startService(req_intent);							 
			 finish();
		 }
	}); 
	 
	 ((Button) findViewById(R.id.Button_pop6)).setOnClickListener( new View.OnClickListener() { 
		 public void onClick(View v) {
		 vt.vibrate(20);	
		 Intent req_intent =  new Intent(getApplicationContext(),road_recorder_service.class);
		 req_intent.putExtra("REQ_service","pop_take_pic");
		 startService(req_intent);
		 finish();									 
		 }
	}); 
	 ((Button) findViewById(R.id.Button_pop_exit)).setOnClickListener( new View.OnClickListener() { 
		 public void onClick(View v) {
		 vt.vibrate(20);
		 finish();		 
		 }
	}); 
	
}
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs each time the menu is about to be shown and removes the items inflated from
        // R.menu.main in onCreateOptionsMenu, so the options menu has no items.
        menu.clear();
        return super.onPrepareOptionsMenu(menu);
    }
	   @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	       // No item is handled here; every selection falls through to the default Activity
	       // handling.
	       return super.onOptionsItemSelected(item);
	    }
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        getMenuInflater().inflate(R.menu.main, menu);
	        return true;
	   }
}
