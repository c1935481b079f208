/*
 * Runs when the album list's animation ends: it hides the list and then shows the album the user
 * picked while the list was open.
 */
package com.zaldarel.lita.module.posting;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation Listener
 *
 */
class ImageSelectAnimationListener implements Animation.AnimationListener {

    final ImageSelectActivity activity;

    ImageSelectAnimationListener(ImageSelectActivity act) {
        activity = act;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.albumListView.setVisibility(View.GONE);
        // showAlbum is called only when the pick differs from the album already shown, so closing
        // on the same album does not rebind it.
        if (activity.albumIndex != activity.selectedAlbumIndex) {
            activity.showAlbum(activity.selectedAlbumIndex);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
