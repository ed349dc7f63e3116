/*
 * Records the screen's current brightness mode and level, sends them to road_recorder_service,
 * then applies the brightness requested by the launching intent and closes at once. The old values
 * go to the service as one string before the new value is written, so the request carries the
 * settings as they stood before the change.
 */
package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

public class set_brightness extends Activity {
	KeyguardManager keyguardManager;
	PowerManager.WakeLock wakeLock;
	PowerManager pm;
	String bright_value = "150";
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		Intent brightness = getIntent();
		Bundle b = brightness.getExtras();
		// The "bright_value" extra replaces the default "150"; unless it contains "auto", it must
		// parse as an integer further down.
		bright_value = b.getString("bright_value");
		
	    keyguardManager =(KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
	    pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
		
		
        int bright_mode = 0;
        int bright_val = 0;
        // If a setting is missing, the defaults of 0 stay; a missing mode also skips reading the
        // level.
        try {
        	bright_mode = android.provider.Settings.System.getInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);
        	bright_val = android.provider.Settings.System.getInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
    	Intent req_intent = new Intent(getApplicationContext(), road_recorder_service.class);
		// For example, manual mode 0 with level 120 gives "bright_0_120".
		req_intent.putExtra("REQ_service", "bright_"+String.valueOf(bright_mode)+"_"+String.valueOf(bright_val));
    	startService(req_intent);
        
    	// Any value containing "auto" switches to automatic mode and leaves the stored level
    	// alone; otherwise manual mode is set first and then the level is written.
    	if ( bright_value.indexOf("auto") != -1 ) {
            android.provider.Settings.System.putInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE , android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    	} else {
            android.provider.Settings.System.putInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE , android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            android.provider.Settings.System.putInt(this.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS,  Integer.parseInt(bright_value) );
    	}
    	
        finish();
    }
}
