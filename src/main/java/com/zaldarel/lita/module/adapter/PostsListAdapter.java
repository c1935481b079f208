/*
 * Builds a concrete row object for each pack item, with the class chosen by the item's RowType.
 * Each row gets the hosting activity, the shared action handler and its row index. After a row is
 * built it receives a click listener from a per-type cache: the first row of a type creates the
 * listener, and every later row of that type reuses it. Types without a case, such as POST_ALL,
 * produce no row and are skipped by the base adapter.
 */
package com.zaldarel.lita.module.adapter;

import android.app.Activity;
import android.view.View;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.module.adapter.comment.CommentRowAdapter;
import com.zaldarel.lita.module.adapter.comment.CommentTagRow;
import com.zaldarel.lita.module.adapter.comment.ForwardImageRow;
import com.zaldarel.lita.module.adapter.comment.ForwardSoundRow;
import com.zaldarel.lita.module.adapter.comment.ForwardTextRow;
import com.zaldarel.lita.module.adapter.comment.ForwardVideoRow;
import com.zaldarel.lita.module.adapter.comment.HeadWallDetailRow;
import com.zaldarel.lita.module.adapter.comment.HeadWallRow;
import com.zaldarel.lita.module.adapter.comment.PostImageAdapter;
import com.zaldarel.lita.module.adapter.comment.PostImageCommentRow;
import com.zaldarel.lita.module.adapter.comment.PostRefreshAdapter;
import com.zaldarel.lita.module.adapter.comment.PostRow;
import com.zaldarel.lita.module.adapter.comment.PostSoundAdapter;
import com.zaldarel.lita.module.adapter.comment.PostSoundCommentRow;
import com.zaldarel.lita.module.adapter.comment.PostTextCommentRow;
import com.zaldarel.lita.module.adapter.comment.PostVideoCommentRow;
import com.zaldarel.lita.module.adapter.comment.VideoRowAdapter;
import com.zaldarel.lita.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class PostsListAdapter extends MultiTypeListAdapter {

    /**
     * Activity handed to every row constructor.
     */
    private Activity activity;
    /**
     * One handler receives the actions of every row this adapter builds.
     */
    private RowActionHandler clickHandler;
    /**
     * Cache keyed by row type. Entries are only ever added, so a listener survives setItems calls
     * and also serves rows built afterwards.
     */
    private Map<RowType, View.OnClickListener> listenerCache = new HashMap<RowType, View.OnClickListener>();

    public PostsListAdapter(Activity act, RowActionHandler handler) {
        this.activity = act;
        this.clickHandler = handler;
    }

    @Override
    protected RowItem createRowItem(MultipleListPackClass<?> item, int rowIndex) {
        // item must not be null; its RowType decides which row class handles it.
        RowType rowType = item.getRowType();
        RowItem rowItem;
        switch (rowType) {
            case POST_IMAGE_ROW:
                rowItem = new PostImageAdapter(activity, clickHandler, (MultipleListPackClass) item, rowIndex);
                break;
            case POST_TXT_ROW:
                rowItem = new PostRow(activity, clickHandler, item, rowIndex);
                break;
            case POST_SOUND_ROW:
                rowItem = new PostSoundAdapter(activity, clickHandler, (MultipleListPackClass) item, rowIndex);
                break;
            case POST_VIDEO_ROW:
                rowItem = new VideoRowAdapter(activity, clickHandler, item, rowIndex);
                break;
            case POST_REFRESH_POSITION_ROW:
                // This row takes the handler as a RowActionListener. The cast always holds because
                // RowActionHandler implements that interface.
                rowItem = new PostRefreshAdapter(activity, (RowActionListener) clickHandler, (MultipleListPackClass) item, rowIndex);
                break;
            case FORWARD_POST_IMAGE:
                rowItem = new ForwardImageRow(activity, clickHandler, item, rowIndex);
                break;
            case FORWARD_POST_TXT:
                rowItem = new ForwardTextRow(activity, clickHandler, item, rowIndex);
                break;
            case FORWARD_POST_SOUND:
                rowItem = new ForwardSoundRow(activity, clickHandler, item, rowIndex);
                break;
            case FORWARD_POST_VIDEO:
                rowItem = new ForwardVideoRow(activity, clickHandler, item, rowIndex);
                break;
            case COMMENT_POST_IMAGE:
                rowItem = new PostImageCommentRow(activity, clickHandler, item, rowIndex);
                break;
            case COMMENT_POST_TXT:
                rowItem = new PostTextCommentRow(activity, clickHandler, item, rowIndex);
                break;
            case COMMENT_POST_SOUND:
                rowItem = new PostSoundCommentRow(activity, clickHandler, item, rowIndex);
                break;
            case COMMENT_POST_VIDEO:
                rowItem = new PostVideoCommentRow(activity, clickHandler, item, rowIndex);
                break;
            case HEAD_WALL_ITEM:
                rowItem = new HeadWallRow(activity, clickHandler, item, rowIndex);
                break;
            case HEAD_WALL_DETAIL_ITEM:
                rowItem = new HeadWallDetailRow(activity, clickHandler, item, rowIndex);
                break;
            case COMMENT_ITEM:
                rowItem = new CommentRowAdapter(activity, clickHandler, item, rowIndex);
                break;
            case COMMENT_TAG:
                rowItem = new CommentTagRow(activity, clickHandler, item, rowIndex);
                break;
            // NULL logs an error and then falls through to the default, so both cases give a null
            // row.
            case NULL:
                Logger.logError("PostsListMultipleRowTypesAdapter", "Type does not exist!");
            default:
                rowItem = null;
                break;
        }

        // one click listener is shared by all rows of the same type
        if (rowItem != null) {
            // Example: the first COMMENT_ITEM row calls createClickListener and caches the result;
            // the second COMMENT_ITEM row finds it in the cache and never calls its own.
            View.OnClickListener clickListener = listenerCache.get(rowType);
            if (clickListener == null) {
                clickListener = rowItem.createClickListener();
                listenerCache.put(rowType, clickListener);
            }
            // BaseRowItem stores the listener in its protected clickListener field, where
            // subclasses can reach it while binding.
            rowItem.setClickListener(clickListener);
        }
        // A null return makes setItems and appendItems skip this item.
        return rowItem;
    }

}
