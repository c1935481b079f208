/*
 * List adapter with one row per image folder, showing the first image's thumbnail, the folder name
 * and the count in parentheses. Rows are recycled through a FolderViewHolder kept in the row's
 * tag. Thumbnails load asynchronously through the shared ImageLoader. A FolderThumbLoadingListener
 * falls back to the full image path, which is kept in the ImageView tag, when the thumbnail fails.
 */
package com.zaldarel.lita.module.posting;

import static com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarel.lita.R;
import com.zaldarel.lita.util.ImageOptions;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();
    Activity activity;
    List<ImageFolder> folders;
    ImageLoader imageLoader = ImageLoader.getInstance();
    AdapterCallback callback;

    public FolderAdapter(Activity act, List<ImageFolder> lst) {
        callback = new FolderAdapterCallback(this);
        activity = act;
        folders = lst;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, and getView is then never asked for a row.
        return folders != null ? folders.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Callers cannot obtain a folder through getItem and must index the list they passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FolderViewHolder holder;
        // The holder is created only for a new row; recycled rows get their views back from the
        // tag and skip the findViewById lookups.
        if (convertView == null) {

            holder = new FolderViewHolder(this);
            convertView = View.inflate(activity, R.layout.folder_item, null);

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.image);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.countText = (TextView) convertView.findViewById(R.id.count);

            convertView.setTag(holder);

        } else {

            holder = (FolderViewHolder) convertView.getTag();

        }
        // Position is always below getCount, so folders is non-null here.
        ImageFolder folder = folders.get(position);
        holder.countText.setText("(" + folder.count + ")");
        holder.nameText.setText(folder.name);
        // Only the first image in the folder is used as the cover.
        if (folder.images != null && folder.images.size() > 0) {
            String tPath = folder.images.get(0).thumbnailPath;
            String iPath = folder.images.get(0).imagePath;
            // The fallback listener reads this tag when the load fails; it is overwritten on every
            // bind that starts a load.
            holder.thumbnail.setTag(iPath);
            imageLoader.displayImage(FILE.wrap(tPath), holder.thumbnail, ImageOptions.getSkinOptions(),new FolderThumbLoadingListener(this,holder));
        } else {
            // For a recycled row, a pending load for the previous folder would otherwise still
            // land in this view after it has been cleared.
            imageLoader.cancelDisplayTask(holder.thumbnail);
            holder.thumbnail.setImageBitmap(null);
        }
        return convertView;
    }
}
