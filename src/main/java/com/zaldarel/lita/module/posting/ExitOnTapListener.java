/*
 * Closes the photo viewer activity when the user taps the displayed photo; the view and tap
 * coordinates are ignored.
 */
package com.zaldarel.lita.module.posting;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class ExitOnTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final LTPhotoViewActivity activity;

    ExitOnTapListener(LTPhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        activity.finish();
    }
}
