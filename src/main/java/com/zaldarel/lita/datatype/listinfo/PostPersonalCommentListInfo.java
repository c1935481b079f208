/*
 * Page in which each entry pairs one post with the array of comment items made on it.
 */
package com.zaldarel.lita.datatype.listinfo;

import com.zaldarel.lita.datatype.bean.Info;
import com.zaldarel.lita.datatype.item.CommentItem;
import com.zaldarel.lita.datatype.item.PostItem;

import java.io.Serializable;

public class PostPersonalCommentListInfo implements Serializable {
	public PostPersonalCommentItem[] list;
	public Info info;

	public class PostPersonalCommentItem implements Serializable {
		public CommentItem[] comment;
		public PostItem topic;
	}
}
