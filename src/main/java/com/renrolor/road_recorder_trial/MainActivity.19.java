package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity{
    int ext_sd_flag = 0;
    
    String cp_shortcut_label = "";
    String cp_shortcut_path = "";
    
    int setpage = 0;

    ArrayList<String> whitelist = new ArrayList<String>();
    ArrayList<String> whitelist_intent = new ArrayList<String>();
    ArrayList<String> whitelist_condition_trigger = new ArrayList<String>();
    ArrayList<String> whitelist_condition_trigger_intent = new ArrayList<String>();

    ArrayAdapter<String> wblist_condition_trigger_adap;
    /**
     * -1 means no row is selected.
     */
    int wblist_condition_trigger_select_pos = -1;

    /**
     * Picks where a chosen app or shortcut is stored: 1 is whitelist, 2 is cp_shortcut_path/label,
     * 3 is the condition-trigger list. It also picks the list context menu items.
     */
    int switch_result_flag = 0;
    int req_shortcut_flag = 0;

    String cnumber = "";
    String cname = "";
    String cimage = "";

    String extsd_uri_string = "";
    String extsd_root_path = "";

    /**
     * 1 means the pending result is a storage tree pick. That result is handled before the
     * request-code switch, whatever its code.
     */
    int onactivityresult_flag = 0;

    String tnumber = "";
    String label_name = "";
    String label_intent = "";

    View ctest;
    /**
     * 0 builds a menu of phone numbers from tnumber, 1 builds the list item menu, and 2 builds a
     * single Delete.
     */
    int contextmenu_flag = 0;

    public void list_condition_trigger_sub() {
        setContentView(R.layout.list);

        setpage = 102;

        switch_result_flag = 3;

        // Chinese labels are used only when the locale's display language name contains 中文.
        if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
            ((Button) findViewById(R.id.button_pwhitelist)).setText("  新增  ");
            ((TextView) findViewById(R.id.textView_wblacklist)).setText("跟隨程式名單  : ");
            
        } else {
            ((Button) findViewById(R.id.button_pwhitelist)).setText("  Add  ");
            ((TextView) findViewById(R.id.textView_wblacklist)).setText("Condition Trigger APP list : ");
            
        }

        if (whitelist_condition_trigger != null) {
            // The adapter gets a shallow copy, so later adds to whitelist_condition_trigger show
            // only after this method rebuilds it. If the list is null, the previous adapter is
            // kept.
            wblist_condition_trigger_adap = new ArrayAdapter<String> (this, android.R.layout.simple_list_item_activated_1, (ArrayList<String>) whitelist_condition_trigger.clone());
        }

        ((ListView) findViewById(R.id.listView_pwhitelist)).setAdapter(wblist_condition_trigger_adap);
        ((ListView) findViewById(R.id.listView_pwhitelist)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    wblist_condition_trigger_select_pos = position;
                    contextmenu_flag = 1;
                    // openContextMenu builds the menu through onCreateContextMenu with
                    // contextmenu_flag 1.
                    registerForContextMenu(findViewById(R.id.listView_pwhitelist));
                    openContextMenu(view);

                }
            });

        ((Button) findViewById(R.id.button_pwhitelist)).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
                    Intent mainIntent = new Intent();
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
                    pickIntent.putExtra(Intent.EXTRA_TITLE, "Choose shortcut");
                    // Request 3 is handled by completeAddApplication.
                    startActivityForResult(pickIntent, 3);
                }
            });

    }

    /**
     * Opens a shortcut picker with an extra "Applications" entry. The result arrives as request 1.
     */
    public void shortcut_box() {

        req_shortcut_flag = 2;
        Intent pickIntent;

        Bundle bundle = new Bundle(); 
        ArrayList<String> shortcutNames = new ArrayList<String>(); 
        shortcutNames.add("Applications");

        bundle.putStringArrayList(Intent.EXTRA_SHORTCUT_NAME, shortcutNames); 
        ArrayList<Intent.ShortcutIconResource> shortcutIcons = new ArrayList<Intent.ShortcutIconResource>(); 
        shortcutIcons.add(Intent.ShortcutIconResource.fromContext(this, R.drawable.app));

        bundle.putParcelableArrayList(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIcons); 
        pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
        Intent extraIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        pickIntent.putExtra(Intent.EXTRA_INTENT, extraIntent);
        pickIntent.putExtra(Intent.EXTRA_TITLE, "Choose shortcut");
        pickIntent.putExtras(bundle);

        startActivityForResult(pickIntent, 1);

    }

    protected void list_in_intent(String cp_temp, String data) {

        // Duplicate names are skipped, which keeps whitelist and whitelist_intent index-aligned.
        if (whitelist.indexOf(cp_temp) == -1) {
            whitelist.add(cp_temp);
            whitelist_intent.add(data);
        }

        list_sub();

    }

    protected void list_condition_trigger_in_intent(String cp_temp, String data) {

        // Duplicate names are skipped, which keeps the two condition-trigger lists index-aligned.
        if (whitelist_condition_trigger.indexOf(cp_temp) == -1) {
            whitelist_condition_trigger.add(cp_temp);
            whitelist_condition_trigger_intent.add(data);
        }

        list_condition_trigger_sub();

    }

    /**
     * Returns the MediaStore Uri for the file's path, for example id 42 gives ".../42". If no row
     * is found and the file exists, a row is inserted. If the file does not exist, null is
     * returned.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Video.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Video.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }
    
    public void clear_setting_value() {

        try {

            SharedPreferences settings = getSharedPreferences("DATA", MainActivity.this.MODE_PRIVATE);
            settings.edit().remove("extsd_root_Uri");
            settings.edit().remove("extsd_RoadRecorder_Uri");
            settings.edit().remove("extsd_Video_Uri");
            settings.edit().remove("extsd_Picture_Uri");
            settings.edit().remove("extsd_KML_Uri");

            settings.edit().remove("extsd_Video_important_Uri");
            settings.edit().remove("extsd_Stop_location_Uri");
            settings.edit().remove("extsd_Custom_Uri");

            settings.edit().remove("rec_video_name");
            settings.edit().remove("rec_video_name_before");

            settings.edit().remove("vidview_try_error_cnt");
            settings.edit().remove("vidview2_try_error_cnt");
            settings.edit().remove("vidview_error_file_length");
            settings.edit().remove("vidview2_error_file_length");

            settings.edit().remove("stop_location_path");
            settings.edit().remove("stop_location_custom_pic");

        } catch (Exception e) {}

        try {

            if (ext_sd_flag > 0) {

                if (Build.VERSION.SDK_INT >= 21) {

                    // A probe document yields a Uri whose name can be swapped for the RoadRecorder folder's
                    String test_file_string = "access_9213";
                    // The probe file is created in the picked tree only so that its document Uri
                    // can be turned into the RoadRecorder folder's Uri by swapping the name in the
                    // string. This works only while the document id carries the display name.
                    // replace() swaps every occurrence of the probe name.
                    Uri test_createfile_uri = DocumentsContract.createDocument(getContentResolver(), Uri.parse(extsd_uri_string), "*/*", test_file_string);
                    String uuid_string = "RoadRecorder";
                    String replace_uri = test_createfile_uri.toString().replace(test_file_string, uuid_string);

                    // The RoadRecorder folder goes first and the probe after it. A failure on the
                    // first delete skips the second, because both share one catch.
                    DocumentsContract.deleteDocument(getContentResolver(), Uri.parse(replace_uri));
                    DocumentsContract.deleteDocument(getContentResolver(), test_createfile_uri);

                }
            }

        } catch (Exception e) {}

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK and 0 is RESULT_CANCELED.
        if (resultCode == -1) {

            if (onactivityresult_flag == 1) {

                try {

                    Uri treeUri = data.getData();
                    grantUriPermission(getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // A persistable grant keeps access to the tree after the app restarts.
                    getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    String toast_data = FileUtil.getFullPathFromTreeUri(treeUri, MainActivity.this) + "\n" + FileUtil.getExtSdCardPaths(MainActivity.this) + "\n" + FileUtil.getSdCardPath();

                    // The tree Uri is turned into the document Uri of its root, which
                    // createDocument in clear_setting_value needs as a parent.
                    Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));

                    extsd_uri_string = uri.toString();

                    extsd_root_path = FileUtil.getFullPathFromTreeUri(uri, MainActivity.this);

                    try {

                        if (ext_sd_flag > 0) {
                            ((TextView) findViewById(R.id.textView_storage_path_real_path)).setText(extsd_root_path);
                        }
                        
                    } catch (Exception e) {}


                    // This must run after extsd_uri_string is set above, so the probe and the
                    // folder removal act on the newly picked tree, not the previous one.
                    clear_setting_value();

                    SharedPreferences settings = getSharedPreferences("DATA", MainActivity.this.MODE_PRIVATE);
                    settings.edit().putString("extsd_root_Uri", uri.toString()).commit();

                } catch (Exception e) {}

                // Cleared so the next result goes through the request-code switch.
                onactivityresult_flag = 0;
                return;

            } 

        } else if (resultCode == 0) {

            if (onactivityresult_flag == 1) {

                try {
                    ((Spinner) findViewById(R.id.spinner_storage_path)).setSelection(0);
                } catch (Exception e) {}

            }

            // Any cancel returns here, so the request-code switch below never sees data from a
            // canceled pick.
            onactivityresult_flag = 0;
            return;

        }

        switch (requestCode) {
            case 1:

                String label = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                if (label == null) label = "Shortcut";

                // "Applications" is the extra entry added in shortcut_box. Choosing it opens the
                // launcher app picker instead of creating a shortcut.
                if (label.equals("Applications")) {

                    Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);
                    Intent mainIntent = new Intent();
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    pickIntent.putExtra(Intent.EXTRA_INTENT, mainIntent);
                    pickIntent.putExtra(Intent.EXTRA_TITLE, "Choose shortcut");
                    startActivityForResult(pickIntent, 3);

                } else {

                    // The returned intent starts the chosen shortcut-creating activity, and its
                    // result arrives as request 2.
                    startActivityForResult(data, 2);
                }

                break;
            case 2:

                completeAddShortCut(data);
                break;

            case 3:

                completeAddApplication(data);
                break;

            case 4:

                Uri contactData = data.getData();
                Cursor c = getContentResolver().query(contactData, null, null, null, null);
                if (c.moveToFirst()) {

                    cname = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    cimage = c.getString(c.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));

                    String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                    String hasPhone = c.getString((c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));
                    // HAS_PHONE_NUMBER is read as a string, "0" or "1".
                    if (Integer.parseInt(hasPhone) > 0) {
                        Cursor pCur = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);

                        while (pCur.moveToNext()) {

                            String contactNumberType = String.valueOf(pCur.getInt(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)));
                            String contactNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Each number adds "type,number;", so type 2 and 0912 give "2,0912;".
                            // It appends until onWindowFocusChanged empties cnumber.
                            cnumber += contactNumberType + "," + contactNumber + ";";      
                        }
                        pCur.close();
                    }
                }

                break;
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The contact result is handled here after the picker closes, since a context menu needs
        // the window focused.
        if (cnumber.trim().length() > 0) {

            if (hasFocus) {

                tnumber = cnumber;
                cnumber = "";

                // split drops the trailing empty item, so "2,0912;1,02;" gives 2 items and a menu,
                // and "2,0912;" gives 1 item and direct use.
                String[] sitem = tnumber.split(";");

                if (sitem.length > 1) {

                    contextmenu_flag = 0; 

                    registerForContextMenu(ctest);
                    openContextMenu(ctest);

                } else if (sitem.length == 1) {

                    String stype = "";
                    String[] sasstype = sitem[0].split(",");

                    // Cleared before ass_contact so no later menu is built from this number.
                    tnumber = "";

                    stype = trans_phone_type(Integer.valueOf(sasstype[0]));

                    // For example "0912(MOBILE)".
                    ass_contact(sasstype[1] + "(" + stype + ")");

                }

            }
        }
    }

    private void completeAddShortCut(Intent data) {
        Intent shortcut_intent = (Intent) data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The intent is stored as its toUri(0) string. The class name minus its last segment is
        // used as the list key.
        process_shortcut_result(shortcut_intent.toUri(0), shortcut_intent.getComponent().getClassName());
    }

    private void completeAddApplication(Intent data) {
        Intent launchIntent = data;

        // The bounds are set before toUri, so the stored string is built from the intent with
        // them.
        launchIntent.setSourceBounds(new Rect(0, 0, 300, 300));

        process_shortcut_result(launchIntent.toUri(0), launchIntent.getComponent().getClassName());
    }

    private void process_shortcut_result(String intent, String classname) {
        // Stays "void" when the class name has no '.', because substring(0, -1) throws and the
        // catch leaves the default. "com.a.b.Main" gives "com.a.b".
        String cp_temp = "void";

        label_name = "void";
        label_intent = "";

        try {
            cp_temp = classname.substring(0, classname.lastIndexOf("."));
        } catch (Exception e) {}

        if (switch_result_flag == 1) {

            list_in_intent(cp_temp, intent);

        } else if (switch_result_flag == 2) {
            cp_shortcut_path = intent;

            cp_shortcut_label = cp_temp;

            // The edit text is only set on page 7.
            if (setpage == 7) {
                ((EditText) findViewById(R.id.editText_cp_shortcut)).setText(cp_shortcut_label);
            }

        } else if (switch_result_flag == 3) {

            list_condition_trigger_in_intent(cp_temp, intent);

        }
    }

    /**
     * Maps ContactsContract Phone TYPE codes to names. Any other code, such as 0, gives "".
     */
    public String trans_phone_type(int type_num) {

        String stype = "";
        if (Integer.valueOf(type_num) == 19) {
            stype = "ASSISTANT";
        } else if (Integer.valueOf(type_num) == 8) {
            stype = "CALLBACK";
        } else if (Integer.valueOf(type_num) == 9) {
            stype = "CAR";
        } else if (Integer.valueOf(type_num) == 10) {
            stype = "COMPANY_MAIN";
        } else if (Integer.valueOf(type_num) == 5) {
            stype = "FAX_HOME";
        } else if (Integer.valueOf(type_num) == 4) {
            stype = "FAX_WORK";
        } else if (Integer.valueOf(type_num) == 1) {
            stype = "HOME";
        } else if (Integer.valueOf(type_num) == 11) {
            stype = "ISDN";
        } else if (Integer.valueOf(type_num) == 12) {
            stype = "MAIN";
        } else if (Integer.valueOf(type_num) == 20) {
            stype = "MMS";
        } else if (Integer.valueOf(type_num) == 2) {
            stype = "MOBILE";
        } else if (Integer.valueOf(type_num) == 7) {
            stype = "OTHER";
        } else if (Integer.valueOf(type_num) == 13) {
            stype = "OTHER_FAX";
        } else if (Integer.valueOf(type_num) == 6) {
            stype = "PAGER";
        } else if (Integer.valueOf(type_num) == 14) {
            stype = "RADIO";
        } else if (Integer.valueOf(type_num) == 15) {
            stype = "TELEX";
        } else if (Integer.valueOf(type_num) == 16) {
            stype = "TTY_TDD";
        } else if (Integer.valueOf(type_num) == 3) {
            stype = "WORK";
        } else if (Integer.valueOf(type_num) == 17) {
            stype = "WORK_MOBILE";
        } else if (Integer.valueOf(type_num) == 18) {
            stype = "WORK_PAGER";
        }

        return stype;

    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(contextMenu, v, menuInfo);

        // An exception stops adding items, and the menu keeps whatever was added so far.
        try {

            if (contextmenu_flag == 0) {

                // Each item is "type,number". One entry is added per number, and tnumber is then
                // cleared.
                String[] sitem = tnumber.split(";");

                for(int i = 0; i < sitem.length; i++) {
                    String stype = "";
                    String[] sasstype = sitem[i].split(",");

                    stype = trans_phone_type(Integer.valueOf(sasstype[0]));

                    contextMenu.add(sasstype[1] + "(" + stype + ")");

                }

                tnumber = "";


            } else if (contextmenu_flag == 1) {

                if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {

                    // When switch_result_flag is 2, no item is added here.
                    if (switch_result_flag == 1) {
                        contextMenu.add("刪除");
                        contextMenu.add("刪除全部");
                    } else if (switch_result_flag == 3) {
                        contextMenu.add("上移");
                        contextMenu.add("下移");
                        contextMenu.add("刪除");
                        contextMenu.add("刪除全部");
                    } 

                } else {

                    if (switch_result_flag == 1) {
                        contextMenu.add("Delete");
                        contextMenu.add("Delete All");
                    } else if (switch_result_flag == 3) {
                        contextMenu.add("Move Up");
                        contextMenu.add("Move Down");
                        contextMenu.add("Delete");
                        contextMenu.add("Delete All");
                    } 

                }


            } else if (contextmenu_flag == 2) {

                if (Locale.getDefault().getDisplayLanguage().indexOf("中文") != -1) {
                    contextMenu.add("刪除");
                } else {
                    contextMenu.add("Delete");
                }

            }


        } catch (Exception e) {}


    }

}
