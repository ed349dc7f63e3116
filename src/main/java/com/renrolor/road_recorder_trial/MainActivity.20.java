package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import java.util.ArrayList;

public class MainActivity extends Activity {

	// Whitelist
	int contact_number = -1;

	/**
	 * Kept index-aligned with whitelist_intent. Every swap and remove below touches both lists at
	 * the same position.
	 */
	ArrayList<String> whitelist = new ArrayList<String>();

	ArrayList<String> whitelist_intent = new ArrayList<String>();

	int wblist_select_pos = -1;

	/**
	 * Kept index-aligned with whitelist_condition_trigger_intent, the same way whitelist pairs
	 * with whitelist_intent.
	 */
	ArrayList<String> whitelist_condition_trigger = new ArrayList<String>();

	ArrayList<String> whitelist_condition_trigger_intent = new ArrayList<String>();

	int wblist_condition_trigger_select_pos = -1;

	ArrayAdapter<String> wblist_adap;

	ArrayAdapter<String> wblist_condition_trigger_adap;

	/**
	 * The menu acts on whitelist when this is 1 and on the condition-trigger list when it is 3.
	 * Other values make list actions do nothing.
	 */
	int switch_result_flag = 0;

	String cname = "";

	String cimage = "";

	String ctype = "";

	/**
	 * When this is 1, Delete and Delete All act on a list. When it is 2, Delete clears the
	 * speed-dial slot. Delete All does nothing when it is 2.
	 */
	int contextmenu_flag = 0;

	// Speed-dial slots, each stored as "name,number,image,type"
	String storage_contact_1 = "";

	String storage_contact_2 = "";

	String storage_contact_3 = "";

	String storage_contact_4 = "";

	String storage_contact_5 = "";

	String storage_contact_6 = "";

	String storage_contact_7 = "";
	
	// Assign contact
	public void ass_contact(String gnum) {
		try {
			if (gnum.trim().length() > 0){
				// The text between the first "(" and the last ")" becomes the type, and the text
				// before the first "(" becomes the number. For example, "0912345678(Mobile)" gives
				// type "Mobile" and number "0912345678". Without both brackets, substring throws,
				// the empty catch below swallows it, and the slot is left unchanged.
				ctype = gnum.substring(gnum.indexOf("(") + 1,
						gnum.lastIndexOf(")"));
				gnum = gnum.substring(0, gnum.indexOf("("));	
			}else{	
				ctype = "";
			}
			if (contact_number == 1) {
				if (gnum.trim().length() > 0){
					// Fields are joined with bare commas, so a comma inside the name or image
					// shifts every later field.
					storage_contact_1 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_1 = "";
				}
				// An image string that starts with "null" falls back to the default drawable, the
				// same as a real null.
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p1))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p1))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p1)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p1))
							.setText("Speed Dial");
				}
			} 
			else if (contact_number == 2) {
				if (gnum.trim().length() > 0){
					storage_contact_2 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_2 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p2))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p2))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p2)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p2))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 3) {
				if (gnum.trim().length() > 0){
					storage_contact_3 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_3 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p3))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p3))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p3)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p3))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 4) {
				if (gnum.trim().length() > 0){
					storage_contact_4 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_4 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p4))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p4))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p4)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p4))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 5) {
				if (gnum.trim().length() > 0){
					storage_contact_5 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_5 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p5))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p5))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p5)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p5))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 6) {
				if (gnum.trim().length() > 0){
					storage_contact_6 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_6 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p6))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p6))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p6)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p6))
							.setText("Speed Dial");
				}
			}
			else if (contact_number == 7) {
				if (gnum.trim().length() > 0){
					storage_contact_7 = cname + "," + gnum + "," + cimage + ","
							+ ctype;
				}else{
					storage_contact_7 = "";
				}
				if (cimage != null && cimage.indexOf("null") != 0) {
					((ImageButton) findViewById(R.id.ImageButton_p7))
							.setImageURI(Uri.parse(cimage));
				} else {
					((ImageButton) findViewById(R.id.ImageButton_p7))
							.setImageResource(R.drawable.contact);
				}
				if (cname != null) {
					((TextView) findViewById(R.id.TextView_p7)).setText(cname
							+ "(" + ctype + ")");
				} else {
					((TextView) findViewById(R.id.TextView_p7))
							.setText("Speed Dial");
				}
			}

			

		} catch (Exception e) {
		}
		// These run after the try block, even when it throws, so callers must set cname and cimage
		// again before every call.
		cname = "";
		cimage = "";
	}	

	// Whitelist context item select
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Any title containing "(" is treated as a "number(type)" entry. This check comes before
		// the fixed titles, so a menu label with a bracket would never reach the branches below.
		if (item.getTitle().toString().indexOf("(")!=-1) {
			ass_contact(item.getTitle().toString());
		} else if (item.getTitle().toString().equals("Move Up")||item.getTitle().toString().equals("上移")) {

			if(switch_result_flag==1){
				// At position 0 there is no row above, and the starting -1 also fails this test.
				if (wblist_select_pos > 0) {
					String alist_temp = whitelist.get(wblist_select_pos - 1);
					whitelist.set(wblist_select_pos - 1,
							whitelist.get(wblist_select_pos));
					whitelist.set(wblist_select_pos, alist_temp);

					String alist_temp1 = whitelist_intent
							.get(wblist_select_pos - 1);
					whitelist_intent.set(wblist_select_pos - 1,
							whitelist_intent.get(wblist_select_pos));
					whitelist_intent.set(wblist_select_pos, alist_temp1);
				}			

				list_sub();	
			}else if(switch_result_flag==3){
				if (wblist_condition_trigger_select_pos > 0) {
					String alist_condition_trigger_temp = whitelist_condition_trigger.get(wblist_condition_trigger_select_pos - 1);
					whitelist_condition_trigger.set(wblist_condition_trigger_select_pos - 1,
							whitelist_condition_trigger.get(wblist_condition_trigger_select_pos));
					whitelist_condition_trigger.set(wblist_condition_trigger_select_pos, alist_condition_trigger_temp);

					String alist_condition_trigger_temp1 = whitelist_condition_trigger_intent
							.get(wblist_condition_trigger_select_pos - 1);
					whitelist_condition_trigger_intent.set(wblist_condition_trigger_select_pos - 1,
							whitelist_condition_trigger_intent.get(wblist_condition_trigger_select_pos));
					whitelist_condition_trigger_intent.set(wblist_condition_trigger_select_pos, alist_condition_trigger_temp1);
				}			

				list_condition_trigger_sub();
			}
			
		} else if (item.getTitle().toString().equals("Move Down")||item.getTitle().toString().equals("下移")) {
			if(switch_result_flag==1){
				// The last row has no row below, so the swap is skipped.
				if (wblist_select_pos < whitelist.size() - 1) {
					String alist_temp = whitelist.get(wblist_select_pos + 1);
					whitelist.set(wblist_select_pos + 1,
							whitelist.get(wblist_select_pos));
					whitelist.set(wblist_select_pos, alist_temp);

					String alist_temp1 = whitelist_intent
							.get(wblist_select_pos + 1);
					whitelist_intent.set(wblist_select_pos + 1,
							whitelist_intent.get(wblist_select_pos));
					whitelist_intent.set(wblist_select_pos, alist_temp1);
				}

				list_sub();
			}else if(switch_result_flag==3){
				if (wblist_condition_trigger_select_pos < whitelist_condition_trigger.size() - 1) {
					String alist_condition_trigger_temp = whitelist_condition_trigger.get(wblist_condition_trigger_select_pos + 1);
					whitelist_condition_trigger.set(wblist_condition_trigger_select_pos + 1,
							whitelist_condition_trigger.get(wblist_condition_trigger_select_pos));
					whitelist_condition_trigger.set(wblist_condition_trigger_select_pos, alist_condition_trigger_temp);

					String alist_condition_trigger_temp1 = whitelist_condition_trigger_intent
							.get(wblist_condition_trigger_select_pos + 1);
					whitelist_condition_trigger_intent.set(wblist_condition_trigger_select_pos + 1,
							whitelist_condition_trigger_intent.get(wblist_condition_trigger_select_pos));
					whitelist_condition_trigger_intent.set(wblist_condition_trigger_select_pos, alist_condition_trigger_temp1);
				}

				list_condition_trigger_sub();
			}			
		} else if (item.getTitle().toString().equals("Delete")||item.getTitle().toString().equals("刪除")) {
			if (contextmenu_flag==1){
				if(switch_result_flag==1){
					whitelist.remove(wblist_select_pos);
					whitelist_intent.remove(wblist_select_pos);

					list_sub();	
				}else if(switch_result_flag==3){
					whitelist_condition_trigger.remove(wblist_condition_trigger_select_pos);
					whitelist_condition_trigger_intent.remove(wblist_condition_trigger_select_pos);

					list_condition_trigger_sub();
				}				
			}else if (contextmenu_flag==2){
				// A null name and image make ass_contact show the default picture and the "Speed
				// Dial" label. The empty number also empties the slot string and the type.
				cname = null;
				cimage = null;

				ass_contact("");
			}			

		} else if (item.getTitle().toString().equals("Delete All")||item.getTitle().toString().equals("刪除全部")) {
			if(contextmenu_flag==1){
				if(switch_result_flag==1){
					whitelist.clear();
					whitelist_intent.clear();

					// The adapter is emptied separately from the backing lists before the list is
					// rebuilt.
					wblist_adap.clear();
					wblist_adap.notifyDataSetChanged();

					list_sub();
				}else if(switch_result_flag==3){
					whitelist_condition_trigger.clear();
					whitelist_condition_trigger_intent.clear();

					wblist_condition_trigger_adap.clear();
					wblist_condition_trigger_adap.notifyDataSetChanged();

					list_condition_trigger_sub();
				}
			}		

		} 
		// Each branch falls through to the platform handler, whose result is returned.
		return super.onContextItemSelected(item);
	}

	
}
