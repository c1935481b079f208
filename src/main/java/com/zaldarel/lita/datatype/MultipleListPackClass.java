package com.zaldarel.lita.datatype;

import com.zaldarel.lita.datatype.item.CommentItem;
import com.zaldarel.lita.datatype.item.CommentTagItem;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.LikeListInfo;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.module.adapter.RowType;

import java.io.Serializable;

/**
 * One row of a list with several row kinds: the item and the RowType that picks its row. When no
 * RowType is set, it follows from the item: a post by its topic type, a forward or a personal
 * comment by the topic's medium with variant 1 or 2 (see RowType).
 */
public class MultipleListPackClass<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T itemDate;
    private RowType rowType;

    public T getItemDate() {
        return itemDate;
    }

    public MultipleListPackClass<T> setItemDate(T item) {
        this.itemDate = item;
        return this;
    }

    public MultipleListPackClass<T> setItemDate(T item, RowType type) {
        this.itemDate = item;
        this.rowType = type;
        return this;
    }

    public RowType getRowType() {
        if (rowType != null) {
            return rowType;
        }
        Object item = itemDate;
        if (item instanceof String) {
            return RowType.POST_REFRESH_POSITION_ROW;
        } else if (item instanceof PostItem) {
            return RowType.getType(topicType((PostItem) item));
        } else if (item instanceof PostForwardItem) {
            return RowType.getType(variant(topicType(((PostForwardItem) item).topic), "1"));
        } else if (item instanceof PostPersonalCommentListInfo.PostPersonalCommentItem) {
            return RowType.getType(variant(topicType(((PostPersonalCommentListInfo.PostPersonalCommentItem) item).topic), "2"));
        } else if (item instanceof LikeListInfo) {
            return RowType.HEAD_WALL_ITEM;
        } else if (item instanceof CommentItem) {
            return RowType.COMMENT_ITEM;
        } else if (item instanceof CommentTagItem) {
            return RowType.COMMENT_TAG;
        }
        return RowType.NULL;
    }

    private static String topicType(PostItem post) {
        return post != null && post.topic != null ? post.topic.type : null;
    }

    // "10" (image post) with variant "1" gives "11" (forwarded image post).
    private static String variant(String type, String v) {
        return type == null || type.isEmpty() ? null : type.charAt(0) + v;
    }
}
