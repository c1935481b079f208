/*
 * Grid adapter for the image picker. Cell 0 is a camera button, and cell p > 0 shows the thumbnail
 * of items[p-1], so the count is the number of items plus one. Cells are recycled through an
 * ImageGridViewHolder in the view tag. Thumbnails load asynchronously, and an
 * ImageGridLoadingListener loads the full image when a thumbnail fails.
 */
package com.zaldarel.lita.module.posting;

import static com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarel.lita.R;
import com.zaldarel.lita.util.ImageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GridView Adapter.
 */
public class ImageGridAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();
    Map<String, String> pathMap = new HashMap<>();
    Activity activity;
    List<ImageItem> items;
    BitmapCache bitmapCache;
    ImageLoader imageLoader = ImageLoader.getInstance();
    AdapterCallback callback;

    public ImageGridAdapter(Activity act, List<ImageItem> lst) {
        callback = new ImageGridAdapterCallback(this);
        activity = act;
        items = lst;
        bitmapCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // photo thumbnails and a camera button
        return (items != null ? items.size() : 0) + 1;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null, so callers cannot obtain an item through it and must map
        // the position back with position - 1 themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @TargetApi(11)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageGridViewHolder holder;
        if (convertView == null) {

            holder = new ImageGridViewHolder(this);
            convertView = View.inflate(activity, R.layout.image_photo_item, null);

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            // setLayerType exists only from API 11, hence the version check and @TargetApi; older
            // devices keep the default layer type.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                holder.thumbnail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            convertView.setTag(holder);

        } else {

            holder = (ImageGridViewHolder) convertView.getTag();

        }

        // The camera cell is fixed at position 0 and does not depend on items, so it is shown even
        // when the list is null or empty.
        if (position == 0) {
            // A recycled photo cell may still have a load in flight; cancelling it keeps that
            // bitmap from replacing the camera icon.
            imageLoader.cancelDisplayTask(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.ic_camera);
            convertView.setBackgroundColor(Color
                    .parseColor("#000000"));

        } else {
            // The grid is offset by one for the camera cell: position 1 binds items[0], and
            // position 5 binds items[4].
            ImageItem item = items.get(position - 1);

            // The full image path stays on the view, but the loading listener uses the ImageItem
            // it captures and does not read this tag.
            holder.thumbnail.setTag(item.imagePath);
            // The loading listener is created per bind and captures this item and holder.
            imageLoader.displayImage(FILE.wrap(item.thumbnailPath), holder.thumbnail, ImageOptions.getSkinOptions(), new ImageGridLoadingListener(this, item, holder));

        }

        return convertView;
    }

}
