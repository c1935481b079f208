/*
 * Message entry with no Gson annotations, so a parser must match these field names directly to
 * JSON keys.
 */
package com.zaldarel.lita.datatype.item;

import com.zaldarel.lita.datatype.bean.Comment;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.bean.User;

import java.io.Serializable;

public class MessageItem implements Serializable{
	public User user;
	public String upstatus_text;
	public String count;
	public Topic topic;
	public Comment comment;
	public Comment precomment;
	public String uptime;
	public String type;
}
