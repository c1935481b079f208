/*
 * One page of FollowingItem entries together with the Info block returned alongside them.
 */
package com.zaldarel.lita.datatype.listinfo;

import com.zaldarel.lita.datatype.bean.Info;
import com.zaldarel.lita.datatype.item.FollowingItem;

import java.io.Serializable;
import java.util.List;

public class FollowListInfo implements Serializable{
	public Info info;
	public List<FollowingItem> list;
}
