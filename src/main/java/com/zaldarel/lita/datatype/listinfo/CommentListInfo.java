/*
 * Page of comments with paging info and a separate hot list, both holding CommentItem entries.
 */
package com.zaldarel.lita.datatype.listinfo;

import com.zaldarel.lita.datatype.bean.Info;
import com.zaldarel.lita.datatype.item.CommentItem;

import java.io.Serializable;
import java.util.List;

public class CommentListInfo implements Serializable {
	public List<CommentItem> list;
	
	public Info info;
	public List<CommentItem> hotlist;
}
