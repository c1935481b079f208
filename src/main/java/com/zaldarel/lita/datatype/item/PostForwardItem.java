/*
 * Gson-mapped forward record combining the forward's own data, the forwarded post as a PostItem
 * and the user; Forward is an inner class holding the forward's time, body and ids.
 */
package com.zaldarel.lita.datatype.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaldarel.lita.datatype.bean.User;

import java.io.Serializable;

public class PostForwardItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
	@SerializedName("forward")
	public Forward forward;
	
	@Expose
	@SerializedName("topic")
	public PostItem topic;
	
	@Expose
	@SerializedName("user")
	public User user;
	
	public class Forward implements Serializable{

        private static final long serialVersionUID = 1L;

        @Expose
		@SerializedName("ctime")
		public String ctime;
		
		@Expose
		@SerializedName("pid")
		public String pid;
		
		@Expose
		@SerializedName("body")
		public String body;
		
		@Expose
		@SerializedName("fid")
		public String fid;

	}

}
