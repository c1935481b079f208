/*
 * Gson-mapped holder grouping a comment with its user and activity counts; each field is read from
 * the JSON key in its @SerializedName, and the class is Serializable for Java serialization.
 */
package com.zaldarel.lita.datatype.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaldarel.lita.datatype.bean.ActiveCount;
import com.zaldarel.lita.datatype.bean.Comment;
import com.zaldarel.lita.datatype.bean.User;

import java.io.Serializable;

public class CommentContent implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
	@SerializedName("user")
	public User user;
	
	@Expose
	@SerializedName("comment")
	public Comment comment;
	
	@Expose
	@SerializedName("active_count")
	public ActiveCount active_count;
}
