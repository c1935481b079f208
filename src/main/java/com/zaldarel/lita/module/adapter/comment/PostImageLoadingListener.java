/*
 * Loading listener for the still-image and plain-picture requests. Start, failure and cancel
 * forward to the adapter's showLoading or updateLoadingState, which clear or restore the
 * placeholder of the matching row. On completion it also runs the adapter's onViewRecycled hook
 * and, for a GIF in an image row, shows the cover so the user can tap to play the animation.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.MediaHolder;
import com.zaldarel.lita.util.AppCleaner;

import pl.droidsonroids.gif.GifDrawable;

class PostImageLoadingListener implements ImageLoadingListener {

    final PostImageAdapter adapter;

    PostImageLoadingListener(PostImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        adapter.showLoading(imageUri, view);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        adapter.updateLoadingState(imageUri, view, false);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        adapter.updateLoadingState(imageUri, view, false);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, GifDrawable drawable) {
        // The tag check keeps the hook and the cover away from a view that was rebound to another
        // URI.
        if (view != null && view.getTag() != null && ("" + imageUri).equals(view.getTag(R.id.show_big_image_view))) {
            RowViewHolder holder = (RowViewHolder) view.getTag();
            adapter.onViewRecycled(holder);

            MultipleListPackClass<PostItem> pack = (MultipleListPackClass<PostItem>) view.getTag(R.id.bind_data_key);
            if (pack != null && pack.getRowType() == RowType.POST_IMAGE_ROW) {
                if ("1".equals(pack.getItemDate().topic.is_gif)) {
                    ((MediaHolder) holder).coverView.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs after the cover step whether or not the view still matches, because
        // updateLoadingState makes its own check. The bitmap and drawable are then handed to
        // AppCleaner.
        adapter.updateLoadingState(imageUri, view, false);
        AppCleaner.getInstance().onLoadingComplete(imageUri, view, loadedImage, drawable);
    }
}
