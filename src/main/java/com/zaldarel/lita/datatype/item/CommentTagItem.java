/*
 * Plain holder for a single tag name, with no Gson annotations.
 */
package com.zaldarel.lita.datatype.item;

public class CommentTagItem {

	public String tagName;

}
