/*
 * Shows eight speed-dial image buttons that each call a stored number and then close the screen.
 * onCreate first calls load_sub, which fills the eight storage_contact fields from the app's
 * private settings file. It then inflates a landscape or portrait layout and uses those fields
 * twice: the third comma-separated field of each record becomes the button image, and each click
 * handler splits the same record again and dials its second field. The fields are the only state
 * shared by loading, image setup and clicking, so load_sub must finish before any of them is read.
 */
package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class contact extends Activity  {
	String storage_contact_1 = "";
	String storage_contact_2= "";
	String storage_contact_3= "";
	String storage_contact_4= "";
	String storage_contact_5= "";
	String storage_contact_6= "";
	String storage_contact_7= "";
	String storage_contact_8= "";
	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
	super.onCreate(savedInstanceState);
	// Loads the records before the button images use them; called later, every split below would
	// see only the empty defaults and no image would be set.
	load_sub();
	if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
	   // land
		setContentView(R.layout.dial_lanscape);
	}
	else
	{
		setContentView(R.layout.dial);
	};
	String[] restore_contact ;	
	restore_contact = storage_contact_1.split(",");
	if(restore_contact.length>=3 && restore_contact[2] != null ) {
		((ImageButton) findViewById(R.id.ImageButton_p1)).setImageURI(Uri.parse(restore_contact[2]));
	};
	restore_contact = storage_contact_2.split(",");
	if(restore_contact.length>=3 && restore_contact[2] != null ) {
		((ImageButton) findViewById(R.id.ImageButton_p2)).setImageURI(Uri.parse(restore_contact[2]));
	};
	restore_contact = storage_contact_3.split(",");
	if(restore_contact.length>=3 && restore_contact[2] != null ) {
		((ImageButton) findViewById(R.id.ImageButton_p3)).setImageURI(Uri.parse(restore_contact[2]));
	};
	restore_contact = storage_contact_4.split(",");
	if(restore_contact.length>=3 && restore_contact[2] != null ) {
		((ImageButton) findViewById(R.id.ImageButton_p4)).setImageURI(Uri.parse(restore_contact[2]));
	};
	restore_contact = storage_contact_5.split(",");
	if(restore_contact.length>=3 && restore_contact[2] != null ) {
		((ImageButton) findViewById(R.id.ImageButton_p5)).setImageURI(Uri.parse(restore_contact[2]));
	};
	restore_contact = storage_contact_6.split(",");
	if(restore_contact.length>=3 && restore_contact[2] != null ) {
		((ImageButton) findViewById(R.id.ImageButton_p6)).setImageURI(Uri.parse(restore_contact[2]));
	};
	restore_contact = storage_contact_7.split(",");
	if(restore_contact.length>=3 && restore_contact[2] != null ) {
		((ImageButton) findViewById(R.id.ImageButton_p7)).setImageURI(Uri.parse(restore_contact[2]));
	};
	restore_contact = storage_contact_8.split(",");
	// Slot 8's button id is spelled with a lowercase i, unlike slots 1 to 7, and the same id is
	// used again when its click handler is attached.
	if(restore_contact.length>=3 && restore_contact[2] != null ) {
		((ImageButton) findViewById(R.id.imageButton_p8)).setImageURI(Uri.parse(restore_contact[2]));
	};	
	((ImageButton) findViewById(R.id.ImageButton_p1)).setOnClickListener( new View.OnClickListener() { 
		// Splits the record again at click time and dials its second field directly with
		// ACTION_CALL. trim removes surrounding blanks and Uri.encode percent-escapes the rest, so
		// the tel: URI stays valid. Example: record "Ann, 555 123 ,img" gives dcontact[1] " 555
		// 123 ", which is trimmed to "555 123" and encoded to "555%20123".
		public void onClick(View v) {
		   String[] dcontact = storage_contact_1.split(",");
			try
		     {
				// A record with fewer than two fields makes dcontact[1] throw. Any failure in
				// building or starting the call intent is caught and ignored, so nothing is
				// dialed, and the finish() below still closes the screen.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+
				  Uri.encode(dcontact[1].trim())));
				// FLAG_ACTIVITY_NEW_TASK asks for the call screen to start in a task of its own
				// rather than in this activity's task, which finish() closes right after.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	            startActivity(intent);
		     }
		     catch (Exception ex)
		     {
		     }
		    finish();
		}
	});
	((ImageButton) findViewById(R.id.ImageButton_p2)).setOnClickListener( new View.OnClickListener() { 
		// Same dial-and-close steps as slot 1, reading storage_contact_2; the handlers for slots 3
		// to 8 below follow the same pattern, each with its own field.
		public void onClick(View v) {
		   String[] dcontact = storage_contact_2.split(",");
			try
		     {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+
				  Uri.encode(dcontact[1].trim())));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            startActivity(intent);
		     }
		     catch (Exception ex)
		     {
		     }
		    finish();
		}
	}); 
	((ImageButton) findViewById(R.id.ImageButton_p3)).setOnClickListener( new View.OnClickListener() { 
		public void onClick(View v) {
		   String[] dcontact = storage_contact_3.split(",");
			try
		     {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+
				  Uri.encode(dcontact[1].trim())));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            startActivity(intent);
		     }
		     catch (Exception ex)
		     {
		     }
		    finish();
		}
	}); 
	((ImageButton) findViewById(R.id.ImageButton_p4)).setOnClickListener( new View.OnClickListener() { 
		public void onClick(View v) {
		   String[] dcontact = storage_contact_4.split(",");
			try
		     {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+
				  Uri.encode(dcontact[1].trim())));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            startActivity(intent);
		     }
		     catch (Exception ex)
		     {
		     }
		    finish();
		}
	}); 
	((ImageButton) findViewById(R.id.ImageButton_p5)).setOnClickListener( new View.OnClickListener() { 
		public void onClick(View v) {
		   String[] dcontact = storage_contact_5.split(",");
			try
		     {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+
				  Uri.encode(dcontact[1].trim())));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            startActivity(intent);
		     }
		     catch (Exception ex)
		     {
		     }
		    finish();
		}
	}); 
	((ImageButton) findViewById(R.id.ImageButton_p6)).setOnClickListener( new View.OnClickListener() { 
		public void onClick(View v) {
		   String[] dcontact = storage_contact_6.split(",");
			try
		     {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+
				  Uri.encode(dcontact[1].trim())));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            startActivity(intent);
		     }
		     catch (Exception ex)
		     {
		     }
		    finish();
		}
	}); 
	((ImageButton) findViewById(R.id.ImageButton_p7)).setOnClickListener( new View.OnClickListener() { 
		public void onClick(View v) {
		   String[] dcontact = storage_contact_7.split(",");
			try
		     {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+
				  Uri.encode(dcontact[1].trim())));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            startActivity(intent);
		     }
		     catch (Exception ex)
		     {
		     }
		    finish();
		}
	}); 
	((ImageButton) findViewById(R.id.imageButton_p8)).setOnClickListener( new View.OnClickListener() { 
		public void onClick(View v) {
		   String[] dcontact = storage_contact_8.split(",");
			try
		     {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+
				  Uri.encode(dcontact[1].trim())));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
	            startActivity(intent);
		     }
		     catch (Exception ex)
		     {
		     }
		    finish();
		}
	}); 
}

	   	/**
	   	 * Reads fcsetting.txt from the app's private files line by line. For each line that starts
	   	 * with "#**storage_contact_N," (N from 1 to 8), it stores the trimmed text after the
	   	 * line's first comma in field N. Lines with other keys are skipped, and a later line for
	   	 * the same slot overwrites an earlier one. If the file is missing, openFileInput throws
	   	 * FileNotFoundException, which the IOException catch swallows, so all eight fields keep
	   	 * their previous values.
	   	 */
	   	public void load_sub() {
	        String receiveString ;
	        try {
	            InputStream ilayout = openFileInput("fcsetting.txt");
	            if (ilayout != null) {
	                InputStreamReader inputStreamReader = new InputStreamReader(ilayout);
	                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	                if (bufferedReader != null) {
	                    while ((receiveString = bufferedReader.readLine()) != null) {
	                        // indexOf(...) == 0 is a prefix test. The comma inside each key stops
	                        // "#**storage_contact_1," from also matching a line for a longer key
	                        // such as "#**storage_contact_10,".
	                        if (receiveString.indexOf("#**storage_contact_1,") == 0) {
	                        	// The first comma in the line is the one that ends the key, so the
	                        	// record itself may contain commas: "#**storage_contact_1,
	                        	// Ann,555,img " yields "Ann,555,img".
	                        	storage_contact_1=  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());		        					        			
	        	            }	
	        	            else
	        	            if (receiveString.indexOf("#**storage_contact_2,") == 0) {
	        	            	storage_contact_2=  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());		        					        			
		        	        }	                        
	        	            else
	        	            if (receiveString.indexOf("#**storage_contact_3,") == 0) {
	        	            	storage_contact_3=  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());		        					        			
		        	        }	                        

	        	            else
	        	            if (receiveString.indexOf("#**storage_contact_4,") == 0) {
	        	            	storage_contact_4=  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());		        					        			
		        	        }	  	                        
	        	            else
	        	            if (receiveString.indexOf("#**storage_contact_5,") == 0) {
	        	            	storage_contact_5=  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());		        					        			
		        	        }	                        
	        	            else
	        	            if (receiveString.indexOf("#**storage_contact_6,") == 0) {
	        	            	storage_contact_6=  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());		        					        			
		        	        }	                        
	        	            else
	        	            if (receiveString.indexOf("#**storage_contact_7,") == 0) {
	        	            	storage_contact_7=  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());		        					        			
		        	        }	                        
	        	            else
	        	            if (receiveString.indexOf("#**storage_contact_8,") == 0) {
	        	            	storage_contact_8=  String.valueOf(receiveString.substring(receiveString.indexOf(",")+1).trim());		        					        			
		        	        }	                        
	                    }
	                    bufferedReader.close();
	                }
	                inputStreamReader.close();
	            }
	            ilayout.close();
	        } catch (IOException e) {
	   	        
	        } catch (Exception e) {
	  	        
	        }
	    }

}
