/*
 * Wakes the device, shows over or dismisses the keyguard, then closes. onCreate builds and
 * acquires a full wake lock that turns the screen on. onAttachedToWindow runs once the window
 * exists and can take flags; it acquires the lock again only if needed, adds the keyguard flags,
 * releases the lock and finishes. Without ON_AFTER_RELEASE, the screen follows its normal timeout
 * after the release.
 */
package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

public class only_unlock_temp extends Activity  {
	KeyguardManager keyguardManager;
	PowerManager pm;
	PowerManager.WakeLock wakeLock;
	int upi_flag = (WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON  ) ;	   	  
	  @SuppressWarnings("deprecation")
		@Override
	  protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);		 
		    keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP , "TAG");
		  if (!wakeLock.isHeld()) { wakeLock.acquire(); } ;
	  }
	    @SuppressWarnings("deprecation")
		@Override
	    public void onAttachedToWindow()
	    {
	        super.onAttachedToWindow();     
	        // The isHeld guard avoids a second acquire on the lock already taken in onCreate. Wake
	        // locks are reference counted by default, so a single release would not free a lock
	        // acquired twice.
	        if (!wakeLock.isHeld()) { wakeLock.acquire(); } ;
		   getWindow().addFlags(upi_flag);	
		   if (wakeLock.isHeld()) { wakeLock.release(); };
		   finish();
	    }
}
