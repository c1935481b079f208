/*
 * Drag handler for the watermark view. On press it lowers the watermark background's alpha. On
 * each move it shifts the view by the raw pointer delta since the previous event, keeps it
 * horizontally within 0..imageWidth and vertically within the preview image, and stores the offset
 * from the preview's top-left in watermarkLeft and watermarkTop. On release it raises the alpha
 * again. startX and startY carry the last pointer position from one event to the next.
 */
package com.zaldarel.lita.module.posting;

import android.view.MotionEvent;
import android.view.View;

import com.zaldarel.lita.util.Logger;

class CropTouchListener implements View.OnTouchListener {

    /**
     * Last raw screen coordinates seen; reset after every move so each move applies only the new
     * delta.
     */
    int startX;
    int startY;
    final EditImageActivity activity;

    CropTouchListener(EditImageActivity act) {
        activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drawable alpha runs from 0 to 255, so 80 makes the background more see-through
                // while dragging than the 180 restored on release.
                activity.watermarkView.getBackground().setAlpha(80);// 透明度

                // 获取初始位置
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 计算偏移量，刷新视图
                int dx = (int) event.getRawX() - startX;
                int dy = (int) event.getRawY() - startY;

                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;

                // Example: left 10 with dx -30 gives -20, which becomes 0, and right becomes
                // watermarkWidth, so the view keeps its width at the left edge.
                if (left < 0) {
                    left = 0;
                    right = left + activity.watermarkWidth;
                }
                // The right edge is clamped against imageWidth, not the preview's right; if the
                // view is wider than that range, this check runs second and wins.
                if (right > activity.imageWidth) {
                    right = activity.imageWidth;
                    left = right - activity.watermarkWidth;
                }

                // Vertical limits come from the preview image's own top and bottom, not from 0 and
                // the parent height.
                if (top < activity.previewImage.getTop()) {
                    top = activity.previewImage.getTop();
                    bottom = activity.previewImage.getTop()
                            + activity.watermarkHeight;
                }
                // Here top is derived from the view's current height, while the top clamp above
                // uses watermarkHeight.
                if (bottom > activity.previewImage.getBottom()) {
                    bottom = activity.previewImage.getBottom();
                    top = bottom - v.getHeight();
                }

                //calculate watermark position relative to the image
                activity.watermarkLeft = left
                        - activity.previewImage.getLeft();
                Logger.logVerbose(
                        "EditImageActivity",
                        "image.getTop()=" + activity.previewImage.getTop());
                activity.watermarkTop = top - activity.previewImage.getTop();
                Logger.logVerbose(
                        "EditImageActivity",
                        "newLeft=" + activity.watermarkLeft + "newTop="
                                + activity.watermarkTop);

                // The view moves by relayout alone; no layout params change, so a later layout
                // pass of the parent can put it back.
                v.layout(left, top, right, bottom);

                // Without resetting the anchor, every move would re-add the whole offset since
                // ACTION_DOWN and the view would run ahead of the finger.
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                activity.watermarkView.getBackground().setAlpha(180);
                break;
        }
        // Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive at this
        // listener.
        return true;
    }
}
