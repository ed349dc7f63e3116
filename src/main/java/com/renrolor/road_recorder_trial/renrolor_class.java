/*
 * Reports whether a package is installed: getApplicationInfo succeeds for an installed package and
 * throws NameNotFoundException otherwise, which is turned into false.
 */
package com.renrolor.road_recorder_trial;

import android.content.Context;
import android.content.pm.PackageManager;

public class renrolor_class {
	public static boolean isAppInstalled(Context context, String packageName) { 
		boolean installed = false; 
		try { 
			context.getPackageManager().getApplicationInfo(packageName, 0); 
			installed = true; 
		} catch (PackageManager.NameNotFoundException e){ 
			installed = false; 
		} 
		return installed; 
	} 
}
