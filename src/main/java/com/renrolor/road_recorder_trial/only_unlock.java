/*
 * Wakes the screen, dismisses the keyguard and closes itself. onCreate looks up the keyguard and
 * power services, builds a wake lock, creates two main-looper handlers and calls force_unlock.
 * force_unlock posts a runnable that adds the window flags and then calls force_unlock1.
 * force_unlock1 posts a second runnable on the same handler, which acquires and at once releases
 * the wake lock and then finishes. Both runnables run on the main thread after onCreate has
 * returned, in the order they were posted.
 */
package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.WindowManager;

public class only_unlock extends Activity  {
	KeyguardManager keyguardManager;
	PowerManager pm;
	PowerManager.WakeLock wakeLock;
    private Handler handler_lock,handler_lock1;
	int upi_parameter = -1;
	int upi_flag = (WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON );	   
	  @SuppressWarnings("deprecation")
	  @Override
protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);		 
			keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
			// FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and
			// ON_AFTER_RELEASE keeps it on for a short time after the release in force_unlock1.
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE , "TAG");
		  if (handler_lock ==null) {handler_lock = new Handler(Looper.getMainLooper());       };
		  if (handler_lock1 ==null) {handler_lock1 = new Handler(Looper.getMainLooper());       };
		  force_unlock();
	  }
	public void force_unlock(){	   	
			   handler_lock.post(new Runnable() {
			   @SuppressWarnings("deprecation")
			@Override
			   public void run() {
				   getWindow().addFlags(upi_flag);
				   force_unlock1();
				   // finish() only requests closing, so the runnable already queued by
				   // force_unlock1 still runs afterwards.
				   finish();
				   } 
			   });};
  public void  force_unlock1(){	   	
	   handler_lock.post(new Runnable() {
	   @Override
	   public void run() {
		   if (!wakeLock.isHeld()) { wakeLock.acquire(); } ;
		   if (wakeLock.isHeld()) { wakeLock.release(); };
		   finish();
		   } 
	   });};		  
	    @Override
	    public void onAttachedToWindow()
	    {
	        super.onAttachedToWindow();     
	    }
}
