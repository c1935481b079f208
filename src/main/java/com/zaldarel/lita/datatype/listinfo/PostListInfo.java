/*
 * Page of PostItem entries along with their Info block.
 */
package com.zaldarel.lita.datatype.listinfo;

import com.zaldarel.lita.datatype.bean.Info;
import com.zaldarel.lita.datatype.item.PostItem;

import java.io.Serializable;
import java.util.List;

public class PostListInfo implements Serializable {
	public List<PostItem> list;
	public Info info;
}
