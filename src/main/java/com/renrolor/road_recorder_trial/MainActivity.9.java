package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainActivity extends Activity {
    private WindowManager speed_speed_wm = null;
    private LayoutInflater speed_speed_li = null;
    private View speed_speed_fw = null;
    private WindowManager.LayoutParams speed_speed_lp = null;


    public void create_speed_distance() {
        try {
            if (speedcam_show_distance > 0) {
                // A non-null manager marks the overlay as created, so repeated calls add it only
                // once. It is assigned before anything else can throw, so a later exception in
                // this block still leaves it non-null, and no retry happens.
                if (speed_speed_wm == null) {
                    // Get an instance of the WindowManager

                    speed_speed_wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    // Get an instance of the LayoutInflater
                    speed_speed_li = LayoutInflater.from(this);
                    speed_speed_fw = speed_speed_li.inflate(R.layout.speed_speed, null);

                    // Set up the window layout
                    speed_speed_lp = new WindowManager.LayoutParams();
                    speed_speed_lp.gravity = Gravity.TOP | Gravity.LEFT;
                    speed_speed_lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                    speed_speed_lp.format = PixelFormat.RGBA_8888;
                    speed_speed_lp.flags =
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    speed_speed_lp.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_FULLSCREEN;


                    // This must run after speed_speed_lp exists, because loading does nothing
                    // while it is null. Without it, the saved position is never restored.
                    load_user_data_speed_speed();

                    final LinearLayout speed_distance_layout = (LinearLayout) speed_speed_fw.findViewById(R.id.LinearLayout_speed_speed);
                    final TextView speed_speed_button = (TextView) speed_speed_fw.findViewById(R.id.textView_speed_speed);
                    final TextView speed_speed_unit = (TextView) speed_speed_fw.findViewById(R.id.TextView_speed_speed_unit);
                    // The sizing below reads window_size_width and window_size_height, so this
                    // call has to come first.
                    get_window_size();
                    // Landscape sizes from the height and portrait from the width. Levels 1 to 7
                    // scale that base from /2.5 up to *2.5. For example, level 4 on a 1080 px
                    // width gives 180 px and level 7 gives 450 px. Any other level leaves width
                    // and height at the LayoutParams defaults.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        if (speedcam_show_distance == 1) {
                            // Integer division runs first, then the double factor. With height
                            // 1080 and size 6, 1080 / 6 = 180, then / 2.5 = 72 px square.
                            speed_speed_lp.width = (int) (window_size_height / speed_distance_size / 2.5);
                            speed_speed_lp.height = (int) (window_size_height / speed_distance_size / 2.5);
                        } else if (speedcam_show_distance == 2) {
                            speed_speed_lp.width = window_size_height / speed_distance_size / 2;
                            speed_speed_lp.height = window_size_height / speed_distance_size / 2;
                        } else if (speedcam_show_distance == 3) {
                            speed_speed_lp.width = (int) (window_size_height / speed_distance_size / 1.5);
                            speed_speed_lp.height = (int) (window_size_height / speed_distance_size / 1.5);
                        } else if (speedcam_show_distance == 4) {
                            speed_speed_lp.width = window_size_height / speed_distance_size;
                            speed_speed_lp.height = window_size_height / speed_distance_size;
                        } else if (speedcam_show_distance == 5) {
                            speed_speed_lp.width = (int) (window_size_height / speed_distance_size * 1.5);
                            speed_speed_lp.height = (int) (window_size_height / speed_distance_size * 1.5);
                        } else if (speedcam_show_distance == 6) {
                            speed_speed_lp.width = window_size_height / speed_distance_size * 2;
                            speed_speed_lp.height = window_size_height / speed_distance_size * 2;
                        } else if (speedcam_show_distance == 7) {
                            speed_speed_lp.width = (int) (window_size_height / speed_distance_size * 2.5);
                            speed_speed_lp.height = (int) (window_size_height / speed_distance_size * 2.5);
                        }


                    } else {
                        if (speedcam_show_distance == 1) {
                            speed_speed_lp.width = (int) (window_size_width / speed_distance_size / 2.5);
                            speed_speed_lp.height = (int) (window_size_width / speed_distance_size / 2.5);
                        } else if (speedcam_show_distance == 2) {
                            speed_speed_lp.width = window_size_width / speed_distance_size / 2;
                            speed_speed_lp.height = window_size_width / speed_distance_size / 2;
                        } else if (speedcam_show_distance == 3) {
                            speed_speed_lp.width = (int) (window_size_width / speed_distance_size / 1.5);
                            speed_speed_lp.height = (int) (window_size_width / speed_distance_size / 1.5);
                        } else if (speedcam_show_distance == 4) {
                            speed_speed_lp.width = window_size_width / speed_distance_size;
                            speed_speed_lp.height = window_size_width / speed_distance_size;
                        } else if (speedcam_show_distance == 5) {
                            speed_speed_lp.width = (int) (window_size_width / speed_distance_size * 1.5);
                            speed_speed_lp.height = (int) (window_size_width / speed_distance_size * 1.5);
                        } else if (speedcam_show_distance == 6) {
                            speed_speed_lp.width = window_size_width / speed_distance_size * 2;
                            speed_speed_lp.height = window_size_width / speed_distance_size * 2;
                        } else if (speedcam_show_distance == 7) {
                            speed_speed_lp.width = (int) (window_size_width / speed_distance_size * 2.5);
                            speed_speed_lp.height = (int) (window_size_width / speed_distance_size * 2.5);
                        }
                    }

                    if (show_speedcam_distance_unit == true) {
                        // The width splits 7/8 for digits and 1/8 for the unit. A 180 px width
                        // gives 157 px and 22 px, with integer division.
                        speed_speed_button.setWidth(speed_speed_lp.width * 7 / 8);
                        speed_speed_unit.setVisibility(View.VISIBLE);
                        speed_speed_unit.setWidth(speed_speed_lp.width * 1 / 8);
                        speed_speed_button.setTypeface(null, Typeface.BOLD);
                        int targetF = speed_speed_lp.width * 7 / 8;


                        float size = 1000;

                        float min = 2;

                        int targetWidth = targetF;
                        float max = 1000f;
                        // The view's paint is copied, so changing the test size during the search
                        // never resizes the shown text.
                        Paint mTestPaint = new Paint();
                        mTestPaint.set(speed_speed_button.getPaint());
                        // do a binary search

                        while (max - min > 0.5) {

                            size = (max + min) / 2;

                            mTestPaint.setTextSize(size);

                            if (mTestPaint.measureText("000") >= targetWidth)

                                max = (size);

                            else

                                min = size;

                        }

                        // One pixel is taken off as a margin. If the target is too narrow for any
                        // size, min stays 2 and the text is set to 1 px.
                        speed_speed_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, min - 1);
                        speed_speed_button.setText("100");
                        speed_speed_button.setShadowLayer(1.0f, 0, 0, Color.BLACK);
                        speed_speed_button.setTextColor(Color.WHITE);

                        speed_speed_unit.setTypeface(null, Typeface.BOLD);

                        int targetF1 = speed_speed_lp.width * 1 / 8;


                        float size1 = 1000;

                        float min1 = 2;

                        int targetWidth1 = targetF1;
                        float max1 = 1000f;
                        Paint mTestPaint1 = new Paint();
                        mTestPaint1.set(speed_speed_unit.getPaint());
                        // do a binary search

                        while (max1 - min1 > 0.5) {

                            size1 = (max1 + min1) / 2;

                            mTestPaint1.setTextSize(size1);

                            if (mTestPaint1.measureText("M") >= targetWidth1)

                                max1 = (size1);

                            else

                                min1 = size1;

                        }

                        speed_speed_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, min1 - 1);
                        speed_speed_unit.setText("M");
                        speed_speed_unit.setShadowLayer(1.0f, 0, 0, Color.BLACK);
                        speed_speed_unit.setTextColor(Color.WHITE);

                        if (show_speedcam_distance_background_color == true) {
                            // The ARGB value 0x88888888 is a gray with alpha 0x88, which is partly
                            // transparent.
                            speed_distance_layout.setBackgroundColor(0x88888888);
                        }
                    } else {
                        speed_speed_button.setWidth(speed_speed_lp.width);
                        speed_speed_unit.setVisibility(View.GONE);
                        speed_speed_button.setTypeface(null, Typeface.BOLD);
                        int targetF = speed_speed_lp.width;


                        float size = 1000;

                        float min = 2;

                        int targetWidth = targetF;
                        float max = 1000f;
                        Paint mTestPaint = new Paint();
                        mTestPaint.set(speed_speed_button.getPaint());
                        // do a binary search

                        while (max - min > 0.5) {

                            size = (max + min) / 2;

                            mTestPaint.setTextSize(size);

                            if (mTestPaint.measureText("000") >= targetWidth)

                                max = (size);

                            else

                                min = size;

                        }

                        speed_speed_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, min - 1);
                        speed_speed_button.setText("100");
                        speed_speed_button.setShadowLayer(1.0f, 0, 0, Color.BLACK);
                        speed_speed_button.setTextColor(Color.WHITE);

                        if (show_speedcam_distance_background_color == true) {
                            speed_distance_layout.setBackgroundColor(0x88888888);
                        }


                    }
                    // The view must be added before the layout listener can resize it through
                    // updateViewLayout.
                    speed_speed_wm.addView(speed_speed_fw, speed_speed_lp);
                    View activityRootView = speed_speed_fw.findViewById(R.id.LinearLayout_speed_speed);
                    activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            if (speed_speed_wm != null) {
                                TextView speed_speed_button = (TextView) speed_speed_fw.findViewById(R.id.textView_speed_speed);
                                TextView speed_speed_unit = (TextView) speed_speed_fw.findViewById(R.id.TextView_speed_speed_unit);
                                // After every layout pass, the window height follows the digit
                                // view's height so the window hugs the text. The width is left as
                                // computed.
                                speed_speed_lp.height = speed_speed_button.getHeight();
                                speed_speed_wm.updateViewLayout(speed_speed_fw, speed_speed_lp);
                            }
                        }
                    });

                    // Both text views forward to one handler, so the overlay can be dragged from
                    // either.
                    speed_speed_unit.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return speedcam_distance_motion(event);
                        }
                    });
                    speed_speed_button.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return speedcam_distance_motion(event);
                        }
                    });
                }
            }
        } catch (Exception e) {

        }
    }


    float x_temp_speed_speed = 0;
    float y_temp_speed_speed = 0;
    float layout_x_speed_speed = 0;
    float layout_y_speed_speed = 0;
    float layout_x_org_speed_speed = 0;
    float layout_y_org_speed_speed = 0;
    float x_touch_org_speed_speed = 0;
    float y_touch_org_speed_speed = 0;
    boolean move_touch_speed_speed = false;
    int touch_dir_speed_speed = -1; // 0 -> hor, 1 -> ver, 2 -> hold.
    int touch_length_speed_speed = 10;
    int touch_hold_time_speed_speed = 0;
    int touch_state_speed_speed = 0; // 0 -> up, 1 -> down.
    int touch_hold_length_value_speed_speed = 2;
    int gesture_now_speed_speed = -1;

    /**
     * This handles dragging the overlay. It returns true for down, move and up, and false for any
     * other action. Exceptions are swallowed, so a failed step just ends that event.
     */
    public boolean speedcam_distance_motion(MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    // The position is persisted on every release, under keys for the current
                    // orientation.
                    save_user_data_speed_speed();
                    move_touch_speed_speed = false;
                    touch_hold_time_speed_speed = 0;
                    gesture_now_speed_speed = -1;
                    touch_dir_speed_speed = -1;
                    touch_state_speed_speed = 0;
                } catch (Exception e) {

                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    // Both the finger start and the window start are captured here. Every move is
                    // measured from these values, not from the previous move.
                    x_touch_org_speed_speed = event.getRawX();
                    y_touch_org_speed_speed = event.getRawY();
                    layout_x_org_speed_speed = event.getRawX();
                    layout_y_org_speed_speed = event.getRawY();
                    layout_x_speed_speed = speed_speed_lp.x;
                    layout_y_speed_speed = speed_speed_lp.y;
                    touch_hold_time_speed_speed = 0;
                    move_touch_speed_speed = false;
                    gesture_now_speed_speed = -1;
                    touch_dir_speed_speed = -1;
                    touch_state_speed_speed = 1;
                } catch (Exception e) {

                }
                return true;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                try {
                    // x_temp and y_temp are only used to classify direction. In landscape, both
                    // rotation branches map raw X travel to y_temp and inverted raw Y travel to
                    // x_temp.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                        if (create_window_angle == Surface.ROTATION_180) {
                            y_temp_speed_speed = event.getRawX() - x_touch_org_speed_speed;
                            x_temp_speed_speed = y_touch_org_speed_speed - event.getRawY();
                        } else {
                            y_temp_speed_speed = event.getRawX() - x_touch_org_speed_speed;
                            x_temp_speed_speed = y_touch_org_speed_speed - event.getRawY();
                        }


                    } else {
                        if (create_window_angle == Surface.ROTATION_180) {
                            x_temp_speed_speed = x_touch_org_speed_speed - event.getRawX();
                            y_temp_speed_speed = y_touch_org_speed_speed - event.getRawY();
                        } else {
                            x_temp_speed_speed = event.getRawX() - x_touch_org_speed_speed;
                            y_temp_speed_speed = event.getRawY() - y_touch_org_speed_speed;
                        }
                    }

                    // A direction is fixed only once per gesture, and only after the finger
                    // travels more than 10 * 2 = 20 px on either axis. The larger axis wins: 0 for
                    // horizontal, 1 for vertical.
                    if ((touch_dir_speed_speed == -1) && (touch_hold_time_speed_speed < 5) && ((Math.abs(x_temp_speed_speed) / touch_length_speed_speed > touch_hold_length_value_speed_speed) || (Math.abs(y_temp_speed_speed) / touch_length_speed_speed > touch_hold_length_value_speed_speed))) {
                        if (Math.abs(x_temp_speed_speed) > Math.abs(y_temp_speed_speed)) {
                            touch_dir_speed_speed = 0;
                            move_touch_speed_speed = true;
                        } else {
                            touch_dir_speed_speed = 1;
                            move_touch_speed_speed = true;
                        }
                    } else if ((touch_dir_speed_speed == -1) && (touch_hold_time_speed_speed >= 5)) {
                        touch_dir_speed_speed = 2;
                        move_touch_speed_speed = true;
                    }

                    // Dragging happens whatever direction was classified, because the position
                    // below ignores touch_dir_speed_speed.
                    move_touch_speed_speed = true;
                    // The screen size is read again before clamping, so a rotation during a drag
                    // clamps against the current size.
                    get_window_size();
                    // Raw screen coordinates are used because the window moves under the finger,
                    // so view-relative coordinates would shift on every move. The new position is
                    // the start position plus the finger's travel, for example 100 + (540 - 500) =
                    // 140.
                    int pos_x_speed_speed = (int) (layout_x_speed_speed + (event.getRawX() - layout_x_org_speed_speed));
                    int pos_y_speed_speed = (int) (layout_y_speed_speed + (event.getRawY() - layout_y_org_speed_speed));
                    limit_window_fit_screen_speed_speed(pos_x_speed_speed, pos_y_speed_speed);
                } catch (Exception e) {

                }
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Only Surface.ROTATION_180 is told apart from the other rotations.
     */
    int create_window_angle = 0;

    int window_size_width = 0;
    int window_size_height = 0;

    /**
     * Only the current orientation's saved position is reset to 0, 0. The live window is not
     * moved.
     */
    public void reset_user_data_speed_speed() {
        try {
            SharedPreferences settings = getSharedPreferences("DATA", 0);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                settings.edit().putInt("speed_speed_x_l", 0).commit();
                settings.edit().putInt("speed_speed_y_l", 0).commit();
            } else {
                settings.edit().putInt("speed_speed_x_p", 0).commit();
                settings.edit().putInt("speed_speed_y_p", 0).commit();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each coordinate is written only when it differs from the stored value, which avoids needless
     * synchronous commits.
     */
    public void save_user_data_speed_speed() {
        try {
            SharedPreferences settings = getSharedPreferences("DATA", 0);
            if (speed_speed_lp != null) {

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (settings.getInt("speed_speed_x_l", 0) != speed_speed_lp.x) {
                        settings.edit().putInt("speed_speed_x_l", speed_speed_lp.x).commit();
                    }
                    if (settings.getInt("speed_speed_y_l", 0) != speed_speed_lp.y) {
                        settings.edit().putInt("speed_speed_y_l", speed_speed_lp.y).commit();
                    }
                } else {
                    if (settings.getInt("speed_speed_x_p", 0) != speed_speed_lp.x) {
                        settings.edit().putInt("speed_speed_x_p", speed_speed_lp.x).commit();
                    }
                    if (settings.getInt("speed_speed_y_p", 0) != speed_speed_lp.y) {
                        settings.edit().putInt("speed_speed_y_p", speed_speed_lp.y).commit();
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Positions are stored separately for landscape (_l) and portrait (_p). An orientation with
     * nothing saved starts at 0, 0, the top-left corner given the TOP | LEFT gravity.
     */
    public void load_user_data_speed_speed() {
        try {
            if (speed_speed_lp != null) {
                SharedPreferences settings = getSharedPreferences("DATA", 0);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    speed_speed_lp.x = settings.getInt("speed_speed_x_l", 0);
                    speed_speed_lp.y = settings.getInt("speed_speed_y_l", 0);
                } else {
                    speed_speed_lp.x = settings.getInt("speed_speed_x_p", 0);
                    speed_speed_lp.y = settings.getInt("speed_speed_y_p", 0);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * This clamps the overlay so it stays fully on screen. For example, on a 1080 px width with a
     * 180 px window, pos_x 950 becomes 900, and a negative value becomes 0. If the window is wider
     * than the screen, x ends up negative.
     */
    public void limit_window_fit_screen_speed_speed(int pos_x, int pos_y) {
        try {
            // This stays 0, so the vertical limit is the full window height.
            int statusBarHeight = 0;
            if (pos_x >= 0 && pos_x + speed_speed_lp.width < window_size_width) {
                speed_speed_lp.x = pos_x;
            } else if (pos_x < 0) {
                speed_speed_lp.x = 0;
            } else {
                speed_speed_lp.x = window_size_width - speed_speed_lp.width;
            }
            if (pos_y >= 0 && pos_y + speed_speed_lp.height < window_size_height - statusBarHeight) {
                speed_speed_lp.y = pos_y;
            } else if (pos_y < 0) {
                speed_speed_lp.y = 0;
            } else {
                speed_speed_lp.y = window_size_height - speed_speed_lp.height - statusBarHeight;
            }
            if (speed_speed_wm != null) {
                speed_speed_wm.updateViewLayout(speed_speed_fw, speed_speed_lp);
            }
        } catch (Exception e) {
        }
    }



    /**
     * Divisor of the shorter-side base size. A value of 0 throws during sizing, and the overlay is
     * then not shown.
     */
    int speed_distance_size = 6;

    /**
     * Size level from 1 to 7. 0 or less disables the overlay completely.
     */
    int speedcam_show_distance = 4;
    /**
     * When this is true, the unit view takes 1/8 of the width. Otherwise it is hidden and the
     * digits use the full width.
     */
    boolean show_speedcam_distance_unit = true;
    boolean show_speedcam_distance_background_color = false;
}
