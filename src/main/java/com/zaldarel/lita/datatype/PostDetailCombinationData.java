/*
 * Bundles the post, its like list and its comment list that a post's detail page shows together,
 * as one serializable object that can be passed around whole.
 */
package com.zaldarel.lita.datatype;

import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.CommentListInfo;
import com.zaldarel.lita.datatype.listinfo.LikeListInfo;

import java.io.Serializable;

/**
 * A post's detail page in one answer: the post, its likers and its first comments.
 */
public class PostDetailCombinationData implements Serializable {

    private static final long serialVersionUID = 1L;

    public PostItem topic;
    public LikeListInfo like;
    public CommentListInfo comment;

    @Override
    public String toString() {
        // Prints only the post id and the sizes of the two lists; a missing part prints as null or
        // 0 instead of throwing.
        return "PostDetailCombinationData{topic=" + (topic != null && topic.topic != null ? topic.topic.pid : null)
                + ", like=" + (like != null && like.list != null ? like.list.length : 0)
                + ", comment=" + (comment != null && comment.list != null ? comment.list.size() : 0) + "}";
    }
}
