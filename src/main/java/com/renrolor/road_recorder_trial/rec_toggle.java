/*
 * Trampoline for the Rec Toggle shortcut: sends road_recorder_service the REQ_service command
 * "rec_toggle", starting the service if needed, then finishes at once.
 */
package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class rec_toggle extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent req_intent =  new Intent(this,road_recorder_service.class);
        req_intent.putExtra("REQ_service","rec_toggle");
        startService(req_intent);
        finish();
    }
}
