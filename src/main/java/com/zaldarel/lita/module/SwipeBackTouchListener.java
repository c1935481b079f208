/*
 * Finishes the activity on a rightward swipe. It records the raw touch position at touch down and
 * compares it with the position at release.
 */
package com.zaldarel.lita.module;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.zaldarel.lita.util.ScreenUtils;

//处理swipeback事件类
public class SwipeBackTouchListener implements View.OnTouchListener {

    private float downX;
    private float upX;
    private float downY;
    private float upY;
    private Activity activity;
    public SwipeBackTouchListener(Activity a) {
        activity = a;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            downX = event.getRawX();
            downY = event.getRawY();
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        // A cancel counts as a release. For example, with a screen width of 1080 and a content
        // height of 1600, a move of at least 360 pixels to the right and under 400 vertically
        // finishes the activity.
        case MotionEvent.ACTION_UP: {
            upX = event.getRawX();
            upY = event.getRawY();
            if (upX - downX >= ScreenUtils.screenWidth / 3.0f && Math.abs(upY - downY) < ScreenUtils.contentHeight / 4.0f ) {
                activity.finish();
                return true;
            }
            break;
        }
        default: {
            break;
        }
        }

        return false;
    }

}
