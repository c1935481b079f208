/*
 * Page of message items whose MessageInfo tells whether more pages exist and carries upgrade text
 * and a link.
 */
package com.zaldarel.lita.datatype.listinfo;

import com.zaldarel.lita.datatype.item.MessageItem;

import java.io.Serializable;
import java.util.List;

public class MessageListInfo implements Serializable {
	public List<MessageItem> list;
	public MessageInfo info;

	public class MessageInfo implements Serializable {
		public int is_more;
		public String upgrade_url;
		public String upgrade_text;
		
		public static final int HAVE_MORE = 1;
		
		/**
		 * True only when is_more equals 1; the default 0 or any other value means no further page.
		 */
		public boolean haveMore() {
			return (HAVE_MORE == is_more);
		}
	}
}
