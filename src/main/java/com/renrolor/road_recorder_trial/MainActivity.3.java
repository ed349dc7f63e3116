package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import java.util.Locale;

/**
 * The activity swaps layouts with setContentView, and setpage records which page is currently
 * shown.
 */
public class MainActivity extends Activity {
	
	//	宣告介面相關
	View ctest;
	/**
	 * Holds the speed-dial slot, 1 to 7, that a pick or context menu applies to; -1 means none has
	 * been chosen yet.
	 */
	int contact_number = -1;
	AlertDialog uninstall_alertDialog = null;
	int setpage=0;
	
	int contextmenu_flag =0;
	/**
	 * Each slot holds one comma-separated record: field 0 is the name, field 2 an image URI
	 * string, and field 3 a type label.
	 */
	String storage_contact_1="",storage_contact_2="",storage_contact_3=""
		,storage_contact_4="",storage_contact_5="",storage_contact_6=""
		,storage_contact_7="",storage_contact_8="";

	//	設定快速撥號聯絡人
	public void set_contact(){
		// Page 8 marks the speed-dial screen as the current page.
		setpage=8;
		setContentView(R.layout.dial);
		//	中文介面文字
		try{
			// getDisplayLanguage names the language in the default locale, so any Chinese locale
			// yields "中文" and gets the Chinese labels.
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
				((TextView)findViewById(R.id.TextView_p1)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p2)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p3)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p4)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p5)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p6)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p7)).setText("快速撥號");
				((TextView)findViewById(R.id.TextView_p8)).setText("離開");
			}
		}catch(Exception e){}	
		
		//	顯示目前的聯絡人; 任一欄位出錯即停止顯示其後的聯絡人
		try{
			String stype;
			
			// p1
			String[] restore_contact=storage_contact_1.split(",");
			// An empty record splits into one element, so unset slots skip this block and keep the
			// layout's default image and label.
			if(restore_contact.length>=3){
				// The image is set only when field 2 does not start with "null", so a record whose
				// URI field begins with that text keeps the default button image.
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p1)).setImageURI(Uri.parse(restore_contact[2]));
				// This also reads index 3, so a record needs at least four comma-separated fields
				// before the type can be shown; any exception here stops the remaining slots from
				// being filled.
				stype=restore_contact[3];
				if(stype==null)stype="";
				else stype="("+stype+")";	
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p1)).setText(restore_contact[0]+stype );
			}
			
			// p2
			restore_contact=storage_contact_2.split(",");
			if(restore_contact.length>=3){
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p2)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact[3];
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p2)).setText(restore_contact[0]+stype );
			}
			
			// p3
			restore_contact=storage_contact_3.split(",");
			if(restore_contact.length>=3){
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p3)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact[3];
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p3)).setText(restore_contact[0]+stype );
			}
			
			// p4
			restore_contact=storage_contact_4.split(",");
			if(restore_contact.length>=3){
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p4)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact[3];
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p4)).setText(restore_contact[0]+stype );
			}
			
			// p5
			restore_contact=storage_contact_5.split(",");
			if(restore_contact.length>=3){				
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p5)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact[3];
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p5)).setText(restore_contact[0]+stype );
			}
			
			// p6
			restore_contact=storage_contact_6.split(",");
			if(restore_contact.length>=3){	
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p6)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact[3];
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p6)).setText(restore_contact[0]+stype );
			}
			
			// p7
			restore_contact=storage_contact_7.split(",");
			if(restore_contact.length>=3){	
				if(restore_contact[2]!=null && restore_contact[2].indexOf("null")!=0)
					((ImageButton)findViewById(R.id.ImageButton_p7)).setImageURI(Uri.parse(restore_contact[2]));
				stype=restore_contact[3];
				if(stype==null)stype="";
				else stype="("+stype+")";
				if(restore_contact[0]!=null)
					((TextView)findViewById(R.id.TextView_p7)).setText(restore_contact[0]+stype );	
			}
			
			// p8
			@SuppressWarnings("unused")int contact_index=storage_contact_8.split(",").length;
		}catch(Exception e){}
		
		((ImageButton)findViewById(R.id.ImageButton_p1)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=1;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		// contact_number is set before the picker starts so the returned contact can be
	    		// matched to this slot; request code 4 tags the result.
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p2)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=2;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p3)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=3;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p4)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=4;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p5)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=5;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p6)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=6;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.ImageButton_p7)).setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		contact_number=7;
	    		Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	    		startActivityForResult(intent,4);
	    		ctest=v;
	    	}});
    	((ImageButton)findViewById(R.id.imageButton_p8)).setOnClickListener(new View.OnClickListener() {	// 主選單按鈕
	    	public void onClick(View v) {
	    		// The register is refreshed before the main menu is shown.
	    		refresh_register();
	    		main_option_sub();
	    	}});
			
		((ImageButton)findViewById(R.id.ImageButton_p1)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Flag 2 marks the context menu as the speed-dial one.
				contextmenu_flag=2;
				contact_number=1;
				// The view must be registered before openContextMenu, or no menu is built for it.
				registerForContextMenu((View)v);
				openContextMenu((View)v);
				// Returning true consumes the long press, so the click listener does not also open
				// the contact picker.
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p2)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=2;
				registerForContextMenu((View)v);
				openContextMenu((View)v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p3)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=3;
				registerForContextMenu((View)v);
				openContextMenu((View)v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p4)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=4;
				registerForContextMenu((View)v);
				openContextMenu((View)v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p5)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=5;
				registerForContextMenu((View)v);
				openContextMenu((View)v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p6)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=6;
				registerForContextMenu((View)v);
				openContextMenu((View)v);
				return true;
			}
		});
		
		((ImageButton)findViewById(R.id.ImageButton_p7)).setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				contextmenu_flag=2;
				contact_number=7;
				registerForContextMenu((View)v);
				openContextMenu((View)v);
				return true;
			}
		});
	}
	
	//	解除安裝方式
	public void uninstall_dialogBox() {
		// Shows a dialog explaining how to remove the app by first revoking its device
		// administrator permission, then opens the system uninstall prompt on OK.
		try{	
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	
			if(Locale.getDefault().getDisplayLanguage().indexOf("中文")!=-1){
				alertDialogBuilder.setTitle("移除 Road recorder");
				alertDialogBuilder.setMessage("請注意 :\n如果未能順利移除程式, 請至系統設定\\系統安全\\裝置管理員下解除\"" +"Road recorder"+"\"的裝置權限, 即可手動移除程式.\n");
			}else{
				alertDialogBuilder.setTitle("Uninstall");
				alertDialogBuilder.setMessage("If you can not remove the program successfully, go to the system settings\\System Security\\Device Manager to remove the \"" +"Road recorder"+"\" permission, you can manually remove the program.\n");
			}
			
			// With cancel disabled, neither Back nor an outside touch closes the dialog on its
			// own; the key listener below handles Back.
			alertDialogBuilder.setCancelable(false);
			//設定為確定按鈕
			alertDialogBuilder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				//處理確認按鈕的動作
				public void onClick(DialogInterface arg0, int arg1) {
					// Any failure to start the uninstall screen is ignored, and the dialog just
					// closes.
					try{
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_DELETE);
						// The package: URI of this app makes the system uninstall prompt target
						// this app.
						intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
						startActivity(intent);
					}catch(Exception e){}
				}
			});
			//設定為取消按鈕
			alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface arg0, int arg1) {}
			});
	
			//建立並且顯示對話方塊
			uninstall_alertDialog=alertDialogBuilder.create();
			uninstall_alertDialog.show();
			uninstall_alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
		            @Override
		            public boolean onKey (DialogInterface dialog,int keyCode,KeyEvent event) {
		                // Key code 4 is Back; dismissing only on ACTION_UP closes the dialog once
		                // per press instead of on both down and up.
		                if (4 == keyCode) {
		                    if (event.getAction() == KeyEvent.ACTION_UP) 
		                        dialog.dismiss();
		                }
		                // Returning false leaves the key event to the dialog's normal handling.
		                return false;
		            }
		        });
		}catch(Exception e){}	
	}

}
