/*
 * Answers a launcher's request to create a home-screen shortcut: returns RESULT_OK with an intent
 * whose shortcut target opens rec_stop, labelled "Rec Stop", then finishes without showing any
 * screen.
 */
package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class create_stop_shortcut extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent isa = new Intent(this,rec_stop.class);
        Intent addShortcut = new Intent();
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, isa);
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, "Rec Stop");
        // The icon is passed as a package-and-resource reference for the launcher to resolve, not
        // as a bitmap.
        addShortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.car_recorder_shortcut_stop));
        setResult(RESULT_OK,addShortcut);
        finish();
    }
}
