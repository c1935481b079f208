/*
 * Pairs a comment with a preinfo entry, both of the same CommentContent shape and both filled by
 * Gson from the keys in the annotations.
 */
package com.zaldarel.lita.datatype.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentItem implements Serializable{

    private static final long serialVersionUID = 1L;

    @Expose
	@SerializedName("comment")
	public CommentContent comment;
	
	@Expose
	@SerializedName("preinfo")
	public CommentContent preinfo;

}
