/*
 * Progress listener passed with every image request of the adapter. Each update shows the bar
 * through updateLoadingState and, while the view still matches the URI, sets it to current out of
 * total; for example, 512 of 2048 fills a quarter.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.zaldarel.lita.R;
import com.zaldarel.lita.module.adapter.holder.MediaHolder;

class PostImageProgressListener implements ImageLoadingProgressListener {


    final PostImageAdapter adapter;

    PostImageProgressListener(PostImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        adapter.updateLoadingState(imageUri, view, true);

        if (view != null && view.getTag() != null && ("" + imageUri).equals(view.getTag(R.id.show_big_image_view))) {
            MediaHolder holder = (MediaHolder) view.getTag();
            holder.progress.setMax(total);
            holder.progress.setProgress(current);
        }
    }
}
