/*
 * Decodes compressed image bytes and returns the centre pixel's RGB in hex, followed by the byte
 * count, width and height, e.g. "ff0000 - 5120 - 640 - 480".
 */
package com.renrolor.road_recorder_trial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class image_process {
  public static String  search_object(byte[] data)
  {
	  String return_string ;
	  Bitmap pimage = BitmapFactory.decodeByteArray(data, 0, data.length );
	  return_string = String.valueOf(data.length)+" - "+String.valueOf(pimage.getWidth())+" - "+String.valueOf(pimage.getHeight());
	  int gpixel;
	  gpixel =	pimage.getPixel(pimage.getWidth()/2, pimage.getHeight()/2);
	  // The mask drops the alpha byte, and toHexString does not pad, so a centre pixel of 0x0000ff
	  // gives "ff".
	  return_string = Integer.toHexString(gpixel & 0xFFFFFF) +" - "+return_string;
	  return return_string ;
  }
}
