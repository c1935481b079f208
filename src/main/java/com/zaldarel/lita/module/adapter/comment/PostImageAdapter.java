/*
 * Binds a post's picture into a list row and decides what a tap on it does. createView inflates
 * the layout and bindViews fills a MediaHolder once per view. bindHolder runs on every rebind: it
 * sizes the ImageView from the topic's width and height and starts a Universal Image Loader
 * request. The listener objects made in bindViews call back into showLoading and
 * updateLoadingState, which act only while the URI they report still equals the
 * show_big_image_view tag, so results for a recycled row are dropped. onItemClick reloads a
 * placeholder or failed image, swaps a GIF cover for the animation, or opens LTPhotoViewActivity.
 */
package com.zaldarel.lita.module.adapter.comment;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.ImageSizeUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.module.adapter.RowViewHolder;
import com.zaldarel.lita.module.adapter.holder.MediaHolder;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.module.posting.LTPhotoViewActivity;
import com.zaldarel.lita.util.ImageOptions;
import com.zaldarel.lita.util.ScreenUtils;
import com.zaldarel.lita.util.ViewAnimations;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

/**
 * PostSoundAdapter extends this class and overrides createView, bindViews, bindHolder,
 * getViewType, onItemClick, onViewRecycled and openPhotoView, reusing the loading path below.
 */
public class PostImageAdapter extends PostRow {


    public PostImageAdapter(Activity activity, RowActionHandler handler,
                            MultipleListPackClass<PostItem> dataPack, int rowMode) {
        super(activity, handler, dataPack, rowMode);
    }


    @Override
    protected View createView() {
        MediaHolder holder = new MediaHolder();
        // Inflating with a null parent drops the layout params declared on the XML root.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.post_image, null);
        bindViews(view, holder);
        view.setTag(holder);
        return view;
    }

    @Override
    protected void bindViews(ViewGroup view, RowViewHolder viewHolder) {
        super.bindViews(view, viewHolder);
        MediaHolder holder = (MediaHolder) viewHolder;
        holder.imageView = (ImageView) view.findViewById(R.id.image);
        // The GIF cover is looked up and wired to clicks only for image rows, so coverView stays
        // null for other row types; bindHolder touches it only outside the sound and video branch.
        if (dataPack.getRowType() == RowType.POST_IMAGE_ROW) {
            holder.coverView = (ImageView) view.findViewById(R.id.gif_cover);
            holder.coverView.setOnClickListener(clickListener);
        }
        holder.progress = (ProgressBar) view.findViewById(R.id.progress);
        holder.placeholder = (View) view.findViewById(R.id.image_placeholder);
        holder.playIcon = (ImageView) view.findViewById(R.id.playIcon);
        // Each holder gets its own animation and listener instances. The listeners keep only the
        // adapter and find the row through the view the loader passes back.
        holder.animation = ViewAnimations.loadAnimation(activity);
        holder.loadListener = new PostImageLoadingListener(this);
        holder.displayListener = new PostImageSimpleLoadingListener(this);
        holder.progressListener = new PostImageProgressListener(this);
        // The image and the cover share clickListener; onItemClick tells them apart by view id.
        holder.imageView.setOnClickListener(clickListener);
    }

    @Override
    protected void bindHolder(RowViewHolder viewHolder) {
        super.bindHolder(viewHolder);
        MediaHolder holder = (MediaHolder) viewHolder;
        PostItem postItem = (PostItem) dataPack.getItemDate();

        Topic topic = postItem.topic;
        // A reused view may still show a finished state. Each bind therefore restores the
        // placeholder, restarts the playIcon animation from its first frame and hides the progress
        // bar. showLoading repeats these steps when a request starts.
        holder.placeholder.setVisibility(View.VISIBLE);
        holder.playIcon.clearAnimation();
        holder.animation.cancel();
        holder.animation.reset();
        holder.playIcon.setAnimation(holder.animation);
        holder.animation.start();
        holder.progress.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.VISIBLE);

        // The plain tag holds the holder and bind_data_key holds the data pack. onItemClick,
        // openPhotoView and the listeners read both back from imageView.
        holder.imageView.setTag(holder);
        holder.imageView.setTag(R.id.bind_data_key, dataPack);

        // Sound rows get a square image box. Video rows scale to the topic's aspect ratio, with an
        // empty width or height passed as 0.
        if (dataPack.getRowType() == RowType.POST_SOUND_ROW) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ScreenUtils.setSquareSize(holder.imageView);
        } else if (dataPack.getRowType() == RowType.POST_VIDEO_ROW) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int width = TextUtils.isEmpty(topic.width) ? 0 : Integer.valueOf(topic.width);
            int height = TextUtils.isEmpty(topic.height) ? 0 : Integer.valueOf(topic.height);
            ScreenUtils.fitWidthRatio(holder.imageView, width, height);
        } else {
            // An image row with a known non-zero size is laid out before the bitmap arrives. For
            // example, width "640" and height "480" go to ScreenUtils.setImageSize with FIT_START.
            // Without a size the view fills the row width, and adjustViewBounds lets its height
            // follow the decoded bitmap.
            if (!TextUtils.isEmpty(topic.width) &&
                    !TextUtils.isEmpty(topic.height) && ("0".equals(topic.width) == false &&
                    "0".equals(topic.height) == false)) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_START);
                ScreenUtils.setImageSize(holder.imageView, Integer.valueOf(topic.width), Integer.valueOf(topic.height));
            } else {
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView.setAdjustViewBounds(true);
                holder.imageView.setLayoutParams(layoutParams);
            }
        }

        // Sound and video rows always load the still image topic.image with loadListener. The tag
        // is set first with the same display URI, so this request's callbacks pass their match
        // check.
        if (dataPack.getRowType() == RowType.POST_SOUND_ROW || dataPack.getRowType() == RowType.POST_VIDEO_ROW) {
            holder.imageView.setTag(R.id.show_big_image_view, topic != null ? toDisplayUri(topic.image) : "");
            ImageLoader.getInstance().displayImage(
                    topic != null ? toDisplayUri(topic.image) : null,
                    new ImageViewAware(holder.imageView, false),
                    ImageOptions.getSkinOptions(),
                    holder.loadListener,
                    holder.progressListener);
        } else {
            // The cover starts hidden and gets the same two tags as imageView, so onItemClick can
            // find the holder and data from it. PostImageLoadingListener shows it after a GIF's
            // still frame loads.
            holder.coverView.setVisibility(View.GONE);
            holder.coverView.setTag(holder);
            holder.coverView.setTag(R.id.bind_data_key, dataPack);
            // A GIF in a deleted post skips this branch and loads media_url like a plain picture.
            if ("1".equals(postItem.topic.is_gif) && !isDeleted(postItem)) {
                // The animated file is fetched straight away on Wi-Fi, or when tab_type is 4 and
                // post_status is non-zero. displayListener never shows the cover.
                if (LTApplication.networkType == ConnectivityManager.TYPE_WIFI ||
                        (postItem.tab_type == 4 && postItem.post_status != 0)) {
                    holder.imageView.setTag(R.id.show_big_image_view, topic != null ? toDisplayUri(topic.media_url) : "");
                    ImageLoader.getInstance().displayImage(topic != null ? toDisplayUri(topic.media_url) : null,
                            new ImageViewAware(holder.imageView, false),
                            ImageOptions.getSkinFallbackOptions(),
                            holder.displayListener,
                            holder.progressListener);
                } else {
                    // An empty width or height becomes 0; a non-numeric value throws
                    // NumberFormatException.
                    int gifWidth = TextUtils.isEmpty(topic.width) ? 0 : Integer.valueOf(topic.width);
                    int gifHeight = TextUtils.isEmpty(topic.height) ? 0 : Integer.valueOf(topic.height);
                    // The view's own width and height are used, with the topic size filling in
                    // where a dimension is not positive.
                    ImageSize targetSize = ImageSizeUtils.defineTargetSizeForView(new ImageViewAware(holder.imageView, false), new ImageSize(gifWidth, gifHeight));
                    // The key is built with the loader's own helper and the target size for this
                    // view. A hit means the image was already decoded for this size.
                    String key = MemoryCacheUtils.generateKey(topic.media_url, targetSize);
                    android.graphics.Bitmap drawable = ImageLoader.getInstance().getMemoryCache().get(key);
                    // The disk cache is looked up by the raw media_url, not by the display URI.
                    File file = ImageLoader.getInstance().getDiskCache().get(topic.media_url);
                    // The GIF plays at once when either cache already holds it or there is no
                    // still image to show. Otherwise topic.image is shown, and loadListener then
                    // lays the cover over it.
                    if (drawable != null || (file != null && file.exists()) || TextUtils.isEmpty(topic.image)) {
                        holder.imageView.setTag(R.id.show_big_image_view, topic != null ? toDisplayUri(topic.media_url) : "");
                        ImageLoader.getInstance().displayImage(topic != null ? toDisplayUri(topic.media_url) : null,
                                new ImageViewAware(holder.imageView, false),
                                ImageOptions.getSkinFallbackOptions(),
                                holder.displayListener,
                                holder.progressListener);
                    } else {
                        holder.imageView.setTag(R.id.show_big_image_view, topic != null ? toDisplayUri(topic.image) : "");
                        ImageLoader.getInstance().displayImage(topic != null ? toDisplayUri(topic.image) : null,
                                new ImageViewAware(holder.imageView, false),
                                ImageOptions.getSkinOptions(),
                                holder.loadListener,
                                holder.progressListener);
                    }
                }
            } else {
                // Non-GIF pictures and deleted posts load media_url with loadListener.
                holder.imageView.setTag(R.id.show_big_image_view, topic != null ? toDisplayUri(topic.media_url) : "");
                ImageLoader.getInstance().displayImage(
                        topic != null ? toDisplayUri(topic.media_url) : null,
                        new ImageViewAware(holder.imageView, false),
                        ImageOptions.getSkinOptions(),
                        holder.loadListener,
                        holder.progressListener);
            }
        }
    }

    /**
     * Hook with an empty body here. PostImageLoadingListener calls it when a matching load
     * completes, and PostSoundAdapter uses it to reveal the audio view.
     */
    protected void onViewRecycled(RowViewHolder holder) {

    }

    private String toDisplayUri(String uri) {
        if (uri == null || uri.startsWith("http") == true) {
            return uri;
        } else {
            return ImageDownloader.Scheme.FILE.wrap(uri);
        }
    }

    /**
     * Subclasses return their own row type here.
     */
    @Override
    public int getViewType() {
        return RowType.POST_IMAGE_ROW.ordinal();
    }

    @Override
    protected void onItemClick(View view) {
        // The pack comes from the clicked view's tag, not from dataPack, so the click acts on the
        // data bound to that view at that moment.
        MultipleListPackClass<PostItem> pack = (MultipleListPackClass<PostItem>) view.getTag(R.id.bind_data_key);
        if (pack == null || pack.getItemDate() == null) {
            return;
        }
        PostItem postItem = pack.getItemDate();

        // mark decides whether super.onItemClick runs. With no listener nothing runs; with one,
        // only ids other than image and gif_cover reach the superclass.
        boolean mark = (listener == null);
        if (listener != null) {
            switch (view.getId()) {
                case R.id.image:
                    if (showIfDeleted(postItem))
                        return;
                    // 占位图或加载失败图时重新加载，否则打开大图
                    ImageView imageview = (ImageView) view;
                    // bindHolder set the plain tag on imageView, so it holds the MediaHolder.
                    MediaHolder holder = (MediaHolder) view.getTag();
                    if (imageview.getDrawable() instanceof GifDrawable) {
                        openPhotoView(holder);
                    } else {
                        // Drawables are compared by constant state, which matches when both come
                        // from the same resource.
                        if (imageview.getDrawable().getConstantState().equals(activity.getResources().getDrawable(R.drawable.picture_placeholder).getConstantState())) {

                            // A GIF retry loads its still image instead of the animation. The raw
                            // URL goes into the tag and to the loader without passing through
                            // toDisplayUri.
                            String url = postItem.topic.media_url;
                            if ("1".equals(postItem.topic.is_gif)) {
                                url = postItem.topic.image;
                            }
                            holder.imageView.setTag(R.id.show_big_image_view, url);
                            ImageLoader.getInstance().displayImage(url, new ImageViewAware(holder.imageView, false),
                                    ImageOptions.getSkinOptions(), holder.loadListener, holder.progressListener);
                        } else if (imageview.getDrawable().getConstantState().equals(activity.getResources().getDrawable(R.drawable.post_detail_load_failed_icon).getConstantState())) {

                            // A failed load retries media_url with the fallback options and
                            // displayListener, so no cover appears afterwards.
                            ImageLoader.getInstance().displayImage(postItem.topic != null ? postItem.topic.media_url : null,
                                    new ImageViewAware(holder.imageView, false),
                                    ImageOptions.getSkinFallbackOptions(),
                                    holder.displayListener,
                                    holder.progressListener);
                        } else if (!imageview.getDrawable().getConstantState().equals(activity.getResources().getDrawable(SkinSettingManager.getInstance().resolveThemeAttr(LTApplication.appContext, R.attr.ic_video_play)).getConstantState())) {
                            // When the drawable is the themed ic_video_play icon, no branch runs.
                            // An image row with a visible GIF cover opens the viewer on the still
                            // image; every other case goes through openPhotoView with the tagged
                            // URI.
                            if (pack.getRowType() == RowType.POST_IMAGE_ROW && (holder.coverView != null) && (holder.coverView.isShown())) {
                                activity.startActivity(new Intent(activity, LTPhotoViewActivity.class)
                                        .putExtra("intent_image_uri", postItem.topic.image));
                                activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                            } else {
                                openPhotoView(holder);
                            }
                        }
                    }
                    mark = true;
                    break;

                case R.id.gif_cover:
                    // Tapping the cover hides it and loads the animated media_url in place of the
                    // still frame. displayListener leaves the cover hidden when it finishes.
                    MediaHolder viewHolder = (MediaHolder) view.getTag();
                    viewHolder.coverView.setVisibility(View.GONE);
                    viewHolder.imageView.setTag(R.id.show_big_image_view, postItem.topic != null ? postItem.topic.media_url : null);

                    ImageLoader.getInstance().displayImage(
                            postItem.topic != null ? postItem.topic.media_url : null,
                            new ImageViewAware(viewHolder.imageView, false),
                            ImageOptions.getSkinFallbackOptions(),
                            viewHolder.displayListener,
                            viewHolder.progressListener);
                    mark = true;
                    break;
            }
        }

        if (!mark)
            super.onItemClick(view);
    }


    /**
     * The listeners call this on progress, failure, cancel and completion. The show_big_image_view
     * match drops callbacks whose URI is no longer the one bound to this view. A null URI becomes
     * "null" and so matches only a tag with that text.
     */
    final void updateLoadingState(final String imageUri, View view, boolean isProgress) {
        if (view == null || view.getTag() == null || ("" + imageUri).equals(view.getTag(R.id.show_big_image_view)) == false) {
            return;
        }

        MediaHolder holder = (MediaHolder) view.getTag();
        holder.placeholder.setVisibility(View.GONE);
        holder.animation.cancel();
        holder.animation.reset();

        // isProgress is true only from PostImageProgressListener, so the bar shows while bytes
        // arrive and hides on any end state.
        if (isProgress) {
            holder.progress.setVisibility(View.VISIBLE);
        } else {
            holder.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when a request starts. Under the same URI guard, it returns the row to the state
     * bindHolder sets up.
     */
    void showLoading(final String imageUri, View view) {
        if (view == null || view.getTag() == null || ("" + imageUri).equals(view.getTag(R.id.show_big_image_view)) == false) {
            return;
        }

        MediaHolder holder = (MediaHolder) view.getTag();
        holder.placeholder.setVisibility(View.VISIBLE);
        holder.playIcon.clearAnimation();
        holder.animation.cancel();
        holder.animation.reset();
        holder.playIcon.setAnimation(holder.animation);
        holder.animation.start();
        holder.progress.setVisibility(View.GONE);
    }

    protected void openPhotoView(RowViewHolder holder) {
        MediaHolder viewHolder = (MediaHolder) holder;
        // The URI and data pack come from imageView's tags rather than adapter fields, so this
        // works for whichever holder is passed.
        String imageUri = (String) viewHolder.imageView.getTag(R.id.show_big_image_view);
        MultipleListPackClass<PostItem> pack = (MultipleListPackClass<PostItem>) viewHolder.imageView
                .getTag(R.id.bind_data_key);
        int imageHeight = 0;
        if (pack != null || pack.getItemDate() != null) {
            // A missing or non-numeric topic height is caught, and the height extra stays 0.
            try {
				imageHeight = Integer.valueOf(pack.getItemDate().topic.height);
			}catch (Exception e){
				e.printStackTrace();
			}
        }
        // The viewer receives the URI under intent_image_uri and the height under
        // intent_image_height, and opens with an alpha fade.
        activity.startActivity(new Intent(activity, LTPhotoViewActivity.class)
                .putExtra("intent_image_uri", imageUri).putExtra("intent_image_height", imageHeight));
        activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }


}
