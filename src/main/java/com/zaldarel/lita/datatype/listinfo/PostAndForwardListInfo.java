/*
 * Page of mixed entries, each carrying a forward, a topic or both, with is_forward telling which
 * applies; its values are not checked here.
 */
package com.zaldarel.lita.datatype.listinfo;

import com.zaldarel.lita.datatype.bean.Info;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;

import java.io.Serializable;
import java.util.List;

public class PostAndForwardListInfo implements Serializable {
	public List<PostOrForward> list;
	public Info info;

	public class PostOrForward implements Serializable {
		public PostForwardItem forward;
		public PostItem topic;
		public String is_forward;
	}
}
