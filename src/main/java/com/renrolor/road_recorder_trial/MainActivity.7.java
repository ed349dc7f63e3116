package com.renrolor.road_recorder_trial;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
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

/**
 * Activity that shows a draggable overlay window (the active info bar) through WindowManager. Its
 * position is kept in the "DATA" preferences, with separate keys for landscape and portrait.
 */
public class MainActivity extends Activity {

    private WindowManager active_infobar_wm = null;
    private WindowManager.LayoutParams active_infobar_lp;
    private LayoutInflater active_infobar_li;
    private View active_infobar_fw;
    /**
     * At ACTION_DOWN, layout_x/y hold the window position and layout_x/y_org hold the raw touch
     * point. A move sets the new position to the start position plus the raw finger delta.
     */
    float x_temp_active_infobar=0,y_temp_active_infobar=0,layout_x_active_infobar=0,layout_y_active_infobar=0;
    float layout_x_org_active_infobar=0,layout_y_org_active_infobar=0,x_touch_org_active_infobar=0,y_touch_org_active_infobar=0;
    boolean move_touch_active_infobar=false;
    int touch_dir_active_infobar=-1;
    /**
     * The direction threshold is touch_length * touch_hold_length_value, so with 10 and 2 a finger
     * must travel more than 20 px on one axis.
     */
    int touch_length_active_infobar=10;
    int touch_hold_time_active_infobar=0;
    int touch_state_active_infobar=0;
    int touch_hold_length_value_active_infobar=2;
    int gesture_now_active_infobar=-1;
    int active_infobar_size=6;
    int create_window_angle=0;
    int window_size_width=0;
    int window_size_height=0;
    int active_infobar_background_color=1;
    /**
     * Scale level from 1 to 7, applied to the base size below. A value of 0 or less means the bar
     * is not created. Values above 7 leave width and height at the LayoutParams defaults.
     */
    int active_infobar=4;
    public void create_active_infobar()
    {
        try
        {
            // A non-null active_infobar_wm means the window was already added, so this check stops
            // a second addView.
            if((active_infobar>0)&&(active_infobar_wm==null))
            {
                // create the layout
                active_infobar_wm=(WindowManager) this.getApplicationContext().getSystemService(WINDOW_SERVICE);
                active_infobar_li=LayoutInflater.from(this);
                active_infobar_fw =active_infobar_li.inflate(R.layout.active_infobar, null);
                active_infobar_lp = new WindowManager.LayoutParams();

                active_infobar_lp.gravity= Gravity.LEFT|Gravity.TOP;
                active_infobar_lp.type=WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                active_infobar_lp.format= PixelFormat.RGBA_8888;
                active_infobar_lp.flags=WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                active_infobar_lp.systemUiVisibility = 4;
                // load user data

                load_user_data_active_infobar();
                LinearLayout active_infobar_layout_icon =(LinearLayout)active_infobar_fw.findViewById(R.id.LinearLayout_active_infobar_icon);
                LinearLayout active_infobar_layout_unit =(LinearLayout)active_infobar_fw.findViewById(R.id.LinearLayout_active_infobar_unit);
                TextView active_infobar_button = (TextView)active_infobar_fw.findViewById(R.id.textView_active_infobar);
                TextView active_infobar_unit=(TextView)active_infobar_fw.findViewById(R.id.TextView_active_infobar_unit);
                TextView active_infobar_icon=(TextView)active_infobar_fw.findViewById(R.id.TextView_active_infobar_icon);
                active_infobar_layout_icon.setBackgroundResource(R.drawable.oil);
                // calculate window size
                get_window_size();
                // Landscape bases the size on window_size_height and portrait on
                // window_size_width. Each branch divides by active_infobar_size and then scales by
                // the level. Example: 1080 / 6 = 180, so level 4 gives 180x180, level 1 gives
                // (int)(180 / 2.5) = 72 and level 7 gives 450. The first division is integer
                // division, so 1000 / 6 = 166.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    if(active_infobar==1)
                    {
                        active_infobar_lp.width =(int)((window_size_height/active_infobar_size)/2.5);
                        active_infobar_lp.height =(int)((window_size_height/active_infobar_size)/2.5);
                    }
                    else if(active_infobar==2)
                    {
                        active_infobar_lp.width =((window_size_height/active_infobar_size)/2);
                        active_infobar_lp.height =((window_size_height/active_infobar_size)/2);
                    }
                    else if(active_infobar==3)
                    {
                        active_infobar_lp.width =(int)((window_size_height/active_infobar_size)/1.5);
                        active_infobar_lp.height =(int)((window_size_height/active_infobar_size)/1.5);
                    }
                    else if(active_infobar==4)
                    {
                        active_infobar_lp.width =(window_size_height/active_infobar_size);
                        active_infobar_lp.height =(window_size_height/active_infobar_size);
                    }
                    else if(active_infobar==5)
                    {
                        active_infobar_lp.width =(int)((window_size_height/active_infobar_size)*1.5);
                        active_infobar_lp.height =(int)((window_size_height/active_infobar_size)*1.5);
                    }
                    else if(active_infobar==6)
                    {
                        active_infobar_lp.width =((window_size_height/active_infobar_size)*2);
                        active_infobar_lp.height =((window_size_height/active_infobar_size)*2);
                    }
                    else if(active_infobar==7)
                    {
                        active_infobar_lp.width =(int)((window_size_height/active_infobar_size)*2.5);
                        active_infobar_lp.height =(int)((window_size_height/active_infobar_size)*2.5);
                    }

                }
                else
                {

                    if(active_infobar==1)
                    {
                        active_infobar_lp.width =(int)((window_size_width/active_infobar_size)/2.5);
                        active_infobar_lp.height =(int)((window_size_width/active_infobar_size)/2.5);
                    }
                    else if(active_infobar==2)
                    {
                        active_infobar_lp.width =((window_size_width/active_infobar_size)/2);
                        active_infobar_lp.height =((window_size_width/active_infobar_size)/2);
                    }
                    else if(active_infobar==3)
                    {
                        active_infobar_lp.width =(int)((window_size_width/active_infobar_size)/1.5);
                        active_infobar_lp.height =(int)((window_size_width/active_infobar_size)/1.5);
                    }
                    else if(active_infobar==4)
                    {
                        active_infobar_lp.width =(window_size_width/active_infobar_size);
                        active_infobar_lp.height =(window_size_width/active_infobar_size);
                    }
                    else if(active_infobar==5)
                    {
                        active_infobar_lp.width =(int)((window_size_width/active_infobar_size)*1.5);
                        active_infobar_lp.height =(int)((window_size_width/active_infobar_size)*1.5);
                    }
                    else if(active_infobar==6)
                    {
                        active_infobar_lp.width =((window_size_width/active_infobar_size)*2);
                        active_infobar_lp.height =((window_size_width/active_infobar_size)*2);
                    }
                    else if(active_infobar==7)
                    {
                        active_infobar_lp.width =(int)((window_size_width/active_infobar_size)*2.5);
                        active_infobar_lp.height =(int)((window_size_width/active_infobar_size)*2.5);
                    }


                }
                // The number text gets 7/8 of the width and the icon 1/8. Example: 180 gives 157
                // and 22. The layout listener resizes both later.
                active_infobar_button.setWidth((active_infobar_lp.width*7)/8);
                active_infobar_icon.setWidth((active_infobar_lp.width*1)/8);

                active_infobar_button.setTypeface(null, Typeface.BOLD);
                active_infobar_unit.setShadowLayer(1.0f, 0.0f, 0.0f, Color.BLACK);
                active_infobar_unit.setTextColor(Color.WHITE);
                active_infobar_button.setShadowLayer(1.0f, 0.0f, 0.0f, Color.BLACK);
                active_infobar_button.setTextColor(Color.WHITE);
                // 0x88888888 is ARGB with alpha 0x88, a half-transparent grey behind the unit. Any
                // other setting makes it fully transparent.
                if(active_infobar_background_color==1)
                    active_infobar_layout_unit.setBackgroundColor((0x88888888));
                else
                    active_infobar_layout_unit.setBackgroundColor((0x00000000));
                // The window must be attached before the layout listener can fire. The listener
                // then fits the font to the measured widths.
                active_infobar_wm.addView(active_infobar_fw, active_infobar_lp);
                final View activityRootView = active_infobar_fw.findViewById(R.id.LinearLayout_active_infobar);
                // This listener is never removed, so the block runs again on every later layout
                // pass, including those caused by its own updateViewLayout.
                activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        // A local copy, so the null check and the later calls see the same
                        // reference.
                        WindowManager active_infobar_wm_temp=active_infobar_wm;
                        try
                        {
                            if (active_infobar_wm_temp!=null)
                            {
                                TextView active_infobar_button = (TextView) active_infobar_fw.findViewById(R.id.textView_active_infobar);
                                TextView active_infobar_unit = (TextView) active_infobar_fw.findViewById(R.id.TextView_active_infobar_unit);
                                TextView active_infobar_icon = (TextView) active_infobar_fw.findViewById(R.id.TextView_active_infobar_icon);
                                Paint mTestPaint;
                                int targetWidth = active_infobar_button.getWidth();
                                float hi = 1000;
                                float lo = 2;
                                mTestPaint = new Paint();
                                mTestPaint.set(active_infobar_button.getPaint());
                                // do a binary search
                                while (hi - lo > 0.5f) {
                                    float size = (hi + lo) / 2;
                                    mTestPaint.setTextSize(size);
                                    // The ">=" test keeps lo strictly below the width that just
                                    // fits.
                                    if (mTestPaint.measureText("000.0") >= targetWidth)
                                    {
                                        hi = size; // too big
                                    }
                                    else
                                    {
                                        lo = size; // too small
                                    }
                                }
                                // Use lo so that we undershoot rather than overshoot
                                active_infobar_button.setTextSize(TypedValue.COMPLEX_UNIT_PX, lo-1);
                                // The unit text is about 1/2.5 of the number size. Example: lo =
                                // 60 gives 24 - 1 = 23 px.
                                active_infobar_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int)(lo/2.5))-1);

                                Rect bounds = new Rect();
                                // These bounds use mTestPaint at the last size the search tried,
                                // not at lo - 1.
                                mTestPaint.getTextBounds("0123456789", 0, 10, bounds);
                                // pad is half the gap between the view height and the digit glyph
                                // height. The negative margins trim that padding from the top, and
                                // only half of it from the bottom.
                                int pad=(active_infobar_button.getHeight()-bounds.height())/2;
                                LinearLayout.LayoutParams temp_layout_params=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                                temp_layout_params.setMargins(0,-pad,0,-(pad/2));
                                active_infobar_button.setLayoutParams(temp_layout_params);
                                active_infobar_unit.setText("M");
                                active_infobar_button.setText(String.valueOf("000"));
                                // The icon becomes a square as tall as the number plus the unit.
                                // The window width becomes the text width plus that square's side.
                                active_infobar_icon.setHeight(active_infobar_button.getHeight()+active_infobar_unit.getHeight());
                                active_infobar_lp.width=active_infobar_button.getWidth()+active_infobar_icon.getHeight();
                                active_infobar_icon.setWidth(active_infobar_icon.getHeight());
                                active_infobar_wm.updateViewLayout(active_infobar_fw, active_infobar_lp);
                            }

                        }
                        catch (Exception e)
                        {

                        }
                    }
                });

                // All three child views share one handler, so a drag can start on any part of the
                // bar.
                active_infobar_unit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return active_infobar_motion(event);
                    }
                });
                active_infobar_icon.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return active_infobar_motion(event);
                    }
                });
                active_infobar_button.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return active_infobar_motion(event);

                    }

                });

            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Handles a drag of the overlay. ACTION_DOWN records the start point, ACTION_MOVE moves the
     * window inside the screen, and ACTION_UP stores the position. Those three actions return true
     * to keep receiving the gesture. Any other action, or an exception outside the inner blocks,
     * returns false.
     */
    public boolean active_infobar_motion(MotionEvent event)
    {
        try
        {
            // The position is saved only on release, not on each move.
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                try
                {
                    save_user_data_active_infobar();
                    this.move_touch_active_infobar = false;
                    touch_hold_time_active_infobar=0;
                    gesture_now_active_infobar=-1;
                    touch_dir_active_infobar=-1;
                    touch_state_active_infobar=0;
                }
                catch (Exception e)
                {

                }
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_DOWN)
            {

                try
                {
                    this.x_touch_org_active_infobar = event.getRawX();
                    this.y_touch_org_active_infobar = event.getRawY();
                    layout_x_org_active_infobar=event.getRawX();
                    layout_y_org_active_infobar=event.getRawY();
                    layout_x_active_infobar=active_infobar_lp.x;
                    layout_y_active_infobar=active_infobar_lp.y;
                    this.touch_hold_time_active_infobar=0;
                    this.move_touch_active_infobar = false;
                    this.gesture_now_active_infobar = -1;
                    this.touch_dir_active_infobar=-1;
                    this.touch_state_active_infobar=1;
                }
                catch (Exception e)
                {

                }
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                try
                {
                    // x_temp/y_temp are rotated deltas used only to classify the direction. The
                    // window move at 358 always uses the unrotated raw delta.
                    if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        if (create_window_angle == Surface.ROTATION_180) // up and down
                        {
                            y_temp_active_infobar = event.getRawX() - this.x_touch_org_active_infobar;
                            x_temp_active_infobar = this.y_touch_org_active_infobar - event.getRawY();

                        }
                        else
                        {
                            y_temp_active_infobar = event.getRawX() - this.x_touch_org_active_infobar;
                            x_temp_active_infobar = this.y_touch_org_active_infobar - event.getRawY();
                        }
                    }
                    else
                    {
                        if (create_window_angle == Surface.ROTATION_180) // up and down
                        {
                            x_temp_active_infobar = this.x_touch_org_active_infobar - event.getRawX();
                            y_temp_active_infobar = this.y_touch_org_active_infobar - event.getRawY();

                        }
                        else
                        {
                            x_temp_active_infobar = event.getRawX() - this.x_touch_org_active_infobar;
                            y_temp_active_infobar = event.getRawY() - this.y_touch_org_active_infobar;
                        }
                    }
                    // check direction
                    if ((this.touch_dir_active_infobar == -1))
                    {
                        if (this.touch_hold_time_active_infobar <5)
                        {
                            // The division is float division. Example: a 25 px delta gives 2.5 >
                            // 2, so the direction is fixed at 0 (mostly horizontal) or 1 (mostly
                            // vertical). Once fixed, it is not rechecked until the next
                            // ACTION_DOWN.
                            if ((Math.abs(x_temp_active_infobar) / touch_length_active_infobar > touch_hold_length_value_active_infobar) || (Math.abs(y_temp_active_infobar) / touch_length_active_infobar > touch_hold_length_value_active_infobar))
                            {
                                if (Math.abs(x_temp_active_infobar) > Math.abs(y_temp_active_infobar))
                                {
                                    this.touch_dir_active_infobar = 0;
                                    this.move_touch_active_infobar = true;
                                }
                                else
                                {
                                    this.touch_dir_active_infobar = 1;
                                    this.move_touch_active_infobar = true;
                                }
                            }
                        }
                        else
                        {
                            // Direction 2 is chosen without any distance check once
                            // touch_hold_time reaches 5.
                            this.touch_dir_active_infobar = 2;
                            this.move_touch_active_infobar = true;
                        }
                    }
                    move_touch_active_infobar=true;
                    // The clamp reads window_size_width/height, so they are taken again here
                    // before each move.
                    get_window_size();
                    // Example: lp.x was 100 at DOWN and rawX went from 300 to 340, so the new x is
                    // 140 before clamping.
                    int pos_x_active_infobar = (int) (layout_x_active_infobar + (event.getRawX() - layout_x_org_active_infobar));
                    int pos_y_active_infobar = (int) (layout_y_active_infobar + (event.getRawY() - layout_y_org_active_infobar));
                    limit_window_fit_screen_active_infobar(pos_x_active_infobar, pos_y_active_infobar);

                    return true;
                }
                catch (Exception e)
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return false;
    }
    /**
     * Resets the stored position to 0,0 for the current orientation only. The other orientation's
     * keys stay as they are.
     */
    public void reset_user_data_active_infobar()
    {
        SharedPreferences settings;
        try
        {
           settings = this.getSharedPreferences("DATA", this.MODE_PRIVATE);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                settings.edit().putInt("active_infobar_x_l", 0).commit();
                settings.edit().putInt("active_infobar_y_l", 0).commit();
            }
            else
            {
                settings.edit().putInt("active_infobar_x_p", 0).commit();
                settings.edit().putInt("active_infobar_y_p", 0).commit();
            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Stores the window position under the keys for the current orientation, writing each value
     * only when it differs from the stored one. A missing key reads as 0, so a position of 0 with
     * no key writes nothing.
     */
    public void save_user_data_active_infobar()
    {
        SharedPreferences settings;
        try
        {

            settings = this.getSharedPreferences("DATA", this.MODE_PRIVATE);
            if(active_infobar_lp!=null)
            {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (settings.getInt("active_infobar_x_l", 0) != active_infobar_lp.x) {
                        settings.edit().putInt("active_infobar_x_l", active_infobar_lp.x).commit();
                    }
                    if (settings.getInt("active_infobar_y_l", 0) != active_infobar_lp.y) {
                        settings.edit().putInt("active_infobar_y_l", active_infobar_lp.y).commit();
                    }
                } else {
                    if (settings.getInt("active_infobar_x_p", 0) != active_infobar_lp.x) {
                        settings.edit().putInt("active_infobar_x_p", active_infobar_lp.x).commit();
                    }
                    if (settings.getInt("active_infobar_y_p", 0) != active_infobar_lp.y) {
                        settings.edit().putInt("active_infobar_y_p", active_infobar_lp.y).commit();
                    }
                }
            }
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Restores the saved position for the current orientation into active_infobar_lp. A missing
     * key gives 0, the top-left corner. Does nothing while active_infobar_lp is null.
     */
    public void load_user_data_active_infobar()
    {
        if(active_infobar_lp!=null)
            try
            {
                SharedPreferences settings;
                settings = this.getSharedPreferences("DATA", this.MODE_PRIVATE);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    active_infobar_lp.x = settings.getInt("active_infobar_x_l",0);
                    active_infobar_lp.y = settings.getInt("active_infobar_y_l",0);
                }
                else
                {
                    active_infobar_lp.x = settings.getInt("active_infobar_x_p",0);
                    active_infobar_lp.y = settings.getInt("active_infobar_y_p",0);

                }


            }
            catch (Exception e)
            {

            }
    }
    /**
     * Clamps the requested position so the whole window stays on screen, then applies it. Example:
     * width 1080, window 180, pos_x 950 gives 950 + 180 >= 1080, so x becomes 900. A window wider
     * than the screen gets a negative x.
     */
    public void limit_window_fit_screen_active_infobar(int pos_x,int pos_y)
    {
        try
        {
            // Kept at 0, so the clamp uses the full window_size_height.
            int statusBarHeight=0;


           if((pos_x>=0)&&(pos_x+active_infobar_lp.width<window_size_width))
                active_infobar_lp.x=pos_x;
            else
            {
                if(pos_x<0)
                    active_infobar_lp.x=0;
                else
                    active_infobar_lp.x=window_size_width-active_infobar_lp.width;

            }
            // With "<", a window that exactly touches the bottom edge goes to the else branch,
            // which gives the same y.
            if((pos_y>=0)&&(pos_y+active_infobar_lp.height<window_size_height-statusBarHeight))
            {
                active_infobar_lp.y=pos_y;
            }
            else
            {
                if(pos_y<0)
                    active_infobar_lp.y=0;
                else
                    active_infobar_lp.y=(window_size_height-active_infobar_lp.height)-statusBarHeight;
            }
            // The params are still updated when no window exists, so the next addView uses them.
            if(active_infobar_wm!=null)
                active_infobar_wm.updateViewLayout(active_infobar_fw, active_infobar_lp);
        }
        catch (Exception e)
        {

        }

    }

}
