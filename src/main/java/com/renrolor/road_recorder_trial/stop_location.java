/*
 * Saves a stop location, its time and a note, either as plain files under a storage path or as
 * documents on an external SD card through the Storage Access Framework. The methods whose names
 * end in lollipop first make sure the RoadRecorder directory and its Stop_location or Custom
 * subdirectory have document URIs. They recreate a directory when its URI is null or its matching
 * file path is gone, and store the URIs in the "DATA" preferences for later calls. Every method
 * swallows its exceptions, so callers never see a failed write.
 */
package com.renrolor.road_recorder_trial;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class stop_location {
	/**
	 * Writes location.txt and time.txt under storage_path/RoadRecorder/Stop_location, creating the
	 * directories first.
	 */
	public static void save_stop_location_information(String storage_path, double lat, double lon, String time) {
    	
    	try
    	{
        	File myDataPath = new File(storage_path+"/RoadRecorder/Stop_location");
        	if (!myDataPath.exists()) {
        		myDataPath.mkdirs();
        	}
        	// A FileWriter without the append flag replaces earlier content, so only the latest
        	// stop is kept; lat 25.5 and lon 121.5 become "25.5, 121.5".
        	FileWriter rec_location = new FileWriter(storage_path+"/RoadRecorder/Stop_location/"+"location.txt");
            rec_location.append( String.valueOf(lat)+", "+ String.valueOf(lon) );
            rec_location.flush();
            rec_location.close();
            
        	FileWriter rec_time = new FileWriter(storage_path+"/RoadRecorder/Stop_location/"+"time.txt");
            rec_time.append(time);
            rec_time.flush();
            rec_time.close();
    	} catch (Exception e) {}
	}

    /**
     * Returns the Stop_location URI, which may be newly created, so the caller can pass it back on
     * the next call.
     */
    public static Uri save_stop_location_information_lollipop(Context con, ContentResolver resolver, String extsd_uri_string, Uri extsd_RoadRecorder_Uri, Uri extsd_Stop_location_Uri, String extsd_root_path, double lat, double lon, String time) {
    	try {
	    	// A saved URI is reused only while the directory still exists at the matching
	    	// file-system path under extsd_root_path.
	    	if ( extsd_RoadRecorder_Uri == null || !(new File(extsd_root_path+"/RoadRecorder").exists()) ) {
	        	/// Creating an extsd root directory
	        	extsd_RoadRecorder_Uri = FileUtil.make_extsd_dir(resolver, Uri.parse(extsd_uri_string), "RoadRecorder");
	    	}
	    	if ( extsd_Stop_location_Uri == null || !(new File(extsd_root_path+"/RoadRecorder/Stop_location").exists()) ) {
	        	// This directory is built under the RoadRecorder URI, so that URI must be resolved
	        	// first.
	        	extsd_Stop_location_Uri = FileUtil.make_extsd_dir(resolver, extsd_RoadRecorder_Uri, "Stop_location");
	    	}
        	/// 記下uri
        	SharedPreferences settings = con.getSharedPreferences("DATA", 0);
            // Each edit commits on its own and writes synchronously; the stored URIs let later
            // calls skip creating the directories.
            settings.edit().putString( "extsd_RoadRecorder_Uri", extsd_RoadRecorder_Uri.toString() ).commit();
        	settings.edit().putString( "extsd_Stop_location_Uri", extsd_Stop_location_Uri.toString() ).commit();
    	} catch (Exception e) {}
    	
    	try {
    		// Creates a new text document named "location" under Stop_location on every call, then
    		// writes the coordinates through the resolver's output stream.
    		Uri ttext = DocumentsContract.createDocument(resolver, extsd_Stop_location_Uri, "text/plain", "location");
            FileUtil.check_extsd_file_canread(extsd_root_path+"/RoadRecorder/Stop_location/"+"location.txt");
            // The try-with-resources block closes the writer, and with it the stream, even when
            // append fails.
            try (OutputStreamWriter slatlon = new OutputStreamWriter(resolver.openOutputStream(ttext))) {
            slatlon.append( String.valueOf(lat)+", "+ String.valueOf(lon) );
            slatlon.flush();
            }
        } catch (IOException e) {
		} catch (Exception e) {}
        try {
    		// Follows the same steps as the location document, with the time string as the only
    		// content.
    		Uri ttext = DocumentsContract.createDocument(resolver, extsd_Stop_location_Uri, "text/plain", "time");
            FileUtil.check_extsd_file_canread(extsd_root_path+"/RoadRecorder/Stop_location/"+"time.txt");
            try (OutputStreamWriter stime = new OutputStreamWriter(resolver.openOutputStream(ttext))) {
            stime.append(time);
            stime.flush();
            }
        } catch (IOException e) {
		} catch (Exception e) {}
    	return extsd_Stop_location_Uri;
	}
	
	/**
	 * Unlike the Stop_location writers, storage_path here is the note's own directory, and
	 * note.txt is overwritten.
	 */
	public static void save_stop_location_note(String storage_path, String note) {
    	
    	try
    	{
        	File myDataPath = new File(storage_path);
        	if (!myDataPath.exists()) {
        		myDataPath.mkdirs();
        	}
            FileWriter rec_note = new FileWriter(storage_path+"/note.txt");
            rec_note.append(note);
            rec_note.flush();
            rec_note.close();
    	} catch (Exception e){}
	}
	
    /**
     * Mirrors the location variant but writes a single "note" document and returns nothing, so a
     * newly created directory URI reaches the caller only through the preferences.
     */
    public static void save_stop_location_note_lollipop(Context con, ContentResolver resolver, String extsd_uri_string, Uri extsd_RoadRecorder_Uri, Uri extsd_Stop_location_Uri, String extsd_root_path, String note) {
    	try {
	    	if (extsd_RoadRecorder_Uri==null || !(new File(extsd_root_path+"/RoadRecorder").exists()) ) {
	        	/// Creating an extsd root directory
	    		extsd_RoadRecorder_Uri = FileUtil.make_extsd_dir(resolver, Uri.parse(extsd_uri_string), "RoadRecorder");
	    	}
	    	if (extsd_Stop_location_Uri==null || !(new File(extsd_root_path+"/RoadRecorder/Stop_location").exists()) ) {
	    		extsd_Stop_location_Uri = FileUtil.make_extsd_dir(resolver, extsd_RoadRecorder_Uri, "Stop_location");
	    	}
        	/// 記下uri
        	SharedPreferences settings = con.getSharedPreferences("DATA", 0);
            settings.edit().putString( "extsd_RoadRecorder_Uri", extsd_RoadRecorder_Uri.toString() ).commit();
        	settings.edit().putString( "extsd_Stop_location_Uri", extsd_Stop_location_Uri.toString() ).commit();
    	} catch (Exception e) {}
    	
    	try {
    		Uri ttext = DocumentsContract.createDocument(resolver, extsd_Stop_location_Uri, "text/plain", "note");
            FileUtil.check_extsd_file_canread(extsd_root_path+"/RoadRecorder/Stop_location/"+"note.txt");
            try (OutputStreamWriter snote = new OutputStreamWriter(resolver.openOutputStream(ttext))) {
            snote.append(note);
            snote.flush();
            }
        } catch (IOException e) {
		} catch (Exception e) {}
	}
	
	/**
	 * Returns the whole of note.txt from storage_path, or an empty string when the file is missing
	 * or reading fails.
	 */
	public static String load_stop_location_note(String storage_path) {
    	String readData = "";
    	try {
        	//// 請確認檔案是否已存在
    		if ( (new File(storage_path+"/note.txt")).exists() ) {
    	    	FileReader rec_note = new FileReader(storage_path+"/note.txt");
    	    	BufferedReader br = new BufferedReader(rec_note);
    	    	StringBuilder response = new StringBuilder();
	            // Reads one character at a time until read returns -1 at the end of the file.
	            while(true) {
	                	int c = br.read();
	                	if (c != -1) {
	    	            response.append((char) c);
	                	} else break;
	            }
	            readData = response.toString();
    			br.close();
    			rec_note.close();
    		}
            
    	} catch (Exception e){}
    	return readData;
	}
    
    /**
     * Makes sure RoadRecorder/Custom exists, as the other writers do, but the coordinates go to
     * the caller's info_uri rather than to a document in that directory.
     */
    public static void save_now_latlon_lollipop(Context con, ContentResolver resolver, String extsd_uri_string, Uri extsd_RoadRecorder_Uri, Uri extsd_Custom_Uri, String extsd_root_path, double lat, double lon, String time, Uri info_uri) {
    	try {
	    	if ( extsd_RoadRecorder_Uri == null || !(new File(extsd_root_path+"/RoadRecorder").exists()) ) {
	        	/// Creating an extsd root directory
	        	extsd_RoadRecorder_Uri = FileUtil.make_extsd_dir(resolver, Uri.parse(extsd_uri_string), "RoadRecorder");
	    	}
	    	if ( extsd_Custom_Uri == null || !(new File(extsd_root_path+"/RoadRecorder/Custom").exists()) ) {
	    		extsd_Custom_Uri = FileUtil.make_extsd_dir(resolver, extsd_RoadRecorder_Uri, "Custom");
	    	}
        	/// 記下uri
        	SharedPreferences settings = con.getSharedPreferences("DATA", 0);
            settings.edit().putString( "extsd_RoadRecorder_Uri", extsd_RoadRecorder_Uri.toString() ).commit();
        	settings.edit().putString( "extsd_Custom_Uri", extsd_Custom_Uri.toString() ).commit();
    	} catch (Exception e) {}
    	
        try {
            FileUtil.check_extsd_file_canread(extsd_root_path+"/RoadRecorder/Custom/"+"info_define.txt");
            // Mode "wa" opens the document for appending, so each call adds a line; lat 25.5, lon
            // 121.5 and time T give "25.5; 121.5; 使用者定位, T;" followed by a newline.
            try (OutputStreamWriter slatlon = new OutputStreamWriter(resolver.openOutputStream(info_uri, "wa"))) {
            slatlon.append( String.valueOf(lat)+"; "+ String.valueOf(lon)+"; "+ "使用者定位" + ", " + time + ";" + "\n" );
            slatlon.flush();
            }
        } catch (IOException e) {
		} catch (Exception e) {}
    	
	}
}
