package com.zaldarel.lita.module.posting;

import android.view.View;

import uk.co.senab.photoview.i;

class ExitOnTapListener implements i {
    final LTPhotoViewActivity activity;

    ExitOnTapListener(LTPhotoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Any tap finishes the viewer; the view and tap coordinates are ignored.
     */
    @Override
    public void a(View view, float x, float y) {
        activity.finish();
    }
}
