/*
 * Page of users who liked something, held as an array with Info.
 */
package com.zaldarel.lita.datatype.listinfo;

import com.zaldarel.lita.datatype.bean.Info;
import com.zaldarel.lita.datatype.bean.User;

import java.io.Serializable;

public class LikeListInfo implements Serializable {
	public Info info;
	public User[] list;
}
