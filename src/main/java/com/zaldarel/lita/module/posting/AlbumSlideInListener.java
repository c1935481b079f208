package com.zaldarel.lita.module.posting;

import android.view.View;
import android.view.animation.Animation;

/**
 * Slide-in of the album list; its pair ImageSelectAnimationListener handles the slide-out.
 */
class AlbumSlideInListener implements Animation.AnimationListener {

    final ImageSelectActivity activity;

    AlbumSlideInListener(ImageSelectActivity act) {
        activity = act;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.albumListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The list stays open, showing the album picked last.
        activity.albumListView.setSelection(activity.selectedAlbumIndex);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
