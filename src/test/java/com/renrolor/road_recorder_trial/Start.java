/*
 * Starts one activity of the app, named by the activity system property, and then plays the host's
 * part. Each queued service start is built and run before any queued activity start, and activity
 * starts inside the app's package are set up too. This repeats until both queues are empty or 50
 * rounds have passed. The text of every shown TextView in the window and in the latest showing
 * dialog is then printed, and the decor view is drawn and saved as target/NAME.png.
 */
package com.renrolor.road_recorder_trial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launcher, not a test: does the host's part of starting the app in Robolectric.
 * mvn -q test -Dtest=Start -Dactivity=NAME (MainActivity when none is given); the picture of the
 * screen needs -Drobolectric.graphicsMode=NATIVE, which Robolectric has on x86_64 only.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String name = System.getProperty("activity", "MainActivity");
        // The name is resolved in this class's package, so it must be a simple class name such as
        // MainActivity.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(getClass().getPackage().getName() + "." + name);
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Started components can queue further starts, so the loop is capped at 50 rounds.
        for (int handed = 0; handed < 50; handed++) {
            Intent i = app.getNextStartedService();
            if (i != null) {
                System.out.println("service: " + i.getComponent() + " " + i.getExtras());
                // Runs the service with flags 0 and start id 1. The continue goes back to the
                // service queue first, so services always drain before the next activity.
                Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i).create().startCommand(0, 1);
                continue;
            }
            i = app.getNextStartedActivity();
            if (i == null) break;
            System.out.println("activity: " + i);
            // Starts with no component, or aimed at another package, are only printed.
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(activity.getPackageName()))
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
        }
        View decor = activity.getWindow().getDecorView();
        print(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) print(dialog.getWindow().getDecorView());
        // createBitmap rejects a zero width or height, and an unlaid-out decor view can measure 0,
        // so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void print(View v) {
        // isShown is false when the view or any ancestor is hidden, so returning skips the whole
        // hidden subtree.
        if (!v.isShown()) return;
        // Empty texts are skipped so the printout lists only visible words.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
