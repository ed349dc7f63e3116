package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Static helpers shared by the screens: date formats and spans, storage paths, documents on an
 * SD card tree, and a message dialog that can ask its screen to close (finish_falg).
 */
public class FileUtil {
	// dates stored in fcsetting.txt (first_use_date) and Stop_location/time.txt
	public static DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	// picture file names
	public static DateFormat Date_format_ = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
	// set by the dialog's OK when the screen that asked is to close
	public static boolean finish_falg = false;

	// whole calendar days from "from" to "to", negative when "from" is later
	public static long calc_time_day(String from, String to) {
		try {
			Calendar c_from = Calendar.getInstance(), c_to = Calendar.getInstance();
			c_from.setTime(sdf.parse(from));
			c_to.setTime(sdf.parse(to));
			for (Calendar c : new Calendar[] { c_from, c_to }) {
				c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
			}
			return Math.round((c_to.getTimeInMillis() - c_from.getTimeInMillis()) / 86400000.0);
		} catch (Exception e) {
			return -1;
		}
	}

	// whole minutes from "from" to "to"
	public static long calc_time(String from, String to) {
		try {
			return (sdf.parse(to).getTime() - sdf.parse(from).getTime()) / 60000;
		} catch (Exception e) {
			return 0;
		}
	}

	public static void pop_message_dialogBox(Activity activity, String title, String message, final boolean finish_activity) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (finish_activity) finish_falg = true;
					}
				}).show();
	}

	public static String getSdCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	// roots of the removable volumes, from each volume's app folder ".../Android/data/<package>/files"
	public static ArrayList<String> getExtSdCardPaths(Context context) {
		ArrayList<String> paths = new ArrayList<String>();
		File[] dirs = context.getExternalFilesDirs("external");
		for (int i = 1; i < dirs.length; i++) {
			if (dirs[i] == null) continue;
			String path = dirs[i].getAbsolutePath();
			int index = path.lastIndexOf("/Android/data");
			if (index > 0) paths.add(path.substring(0, index));
		}
		return paths;
	}

	// "volume:path" of a tree (or tree document) Uri -> volume root + "/" + path
	public static String getFullPathFromTreeUri(Uri treeUri, Context context) {
		String[] id = DocumentsContract.getTreeDocumentId(treeUri).split(":", 2);
		String root = "/storage/" + id[0];
		if (id[0].equals("primary")) {
			root = getSdCardPath();
		} else {
			for (String path : getExtSdCardPaths(context)) {
				if (path.endsWith("/" + id[0])) root = path;
			}
		}
		return (id.length < 2 || id[1].length() == 0) ? root : root + "/" + id[1];
	}

	public static boolean check_extsd_perssmision(ContentResolver resolver, Uri uri) {
		for (UriPermission permission : resolver.getPersistedUriPermissions()) {
			if (uri.toString().startsWith(permission.getUri().toString()) && permission.isReadPermission() && permission.isWritePermission()) {
				return true;
			}
		}
		return false;
	}

	public static Uri make_extsd_dir(ContentResolver resolver, Uri parent, String name) {
		try {
			return DocumentsContract.createDocument(resolver, parent, DocumentsContract.Document.MIME_TYPE_DIR, name);
		} catch (Exception e) {
			return null;
		}
	}

	// deletes the document named as "file" among the children of "folder" ("*/*": of any type)
	public static boolean delete_extsd_file(ContentResolver resolver, Uri folder, String mime, File file) {
		Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(folder, DocumentsContract.getDocumentId(folder));
		String[] columns = { DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE };
		try (Cursor cursor = resolver.query(children, columns, null, null, null)) {
			while (cursor != null && cursor.moveToNext()) {
				if (cursor.getString(1).equals(file.getName()) && (mime.equals("*/*") || mime.equals(cursor.getString(2)))) {
					return DocumentsContract.deleteDocument(resolver, DocumentsContract.buildDocumentUriUsingTree(folder, cursor.getString(0)));
				}
			}
		} catch (Exception e) {}
		return false;
	}

	public static boolean check_extsd_file_canread(String path) {
		return new File(path).canRead();
	}
}
