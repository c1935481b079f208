/*
 * Gson-mapped row for a followed or following user, which can also be filled from a User or a
 * PersonalDetail through the two copy methods; both copy into this instance and return it so a
 * call can be chained onto a constructor.
 */
package com.zaldarel.lita.datatype.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.bean.User;

import java.io.Serializable;

public class FollowingItem implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * 取消关注
     */
    public static final String UNFOLLOW = "0";

    /**
     * 关注
     */
    public static final String FOLLOW = "1";

    @Expose
	@SerializedName("uid")
	public String uid;

    @Expose
	@SerializedName("user_name")
	public String user_name;

    @Expose
	@SerializedName("gender")
	public String gender;

    @Expose
	@SerializedName("introduction")
	public String introduction;

    @Expose
	@SerializedName("small_avatar")
	public String small_avatar;

    @Expose
	@SerializedName("big_avatar")
	public String big_avatar;

    @Expose
	@SerializedName("ctime")
	public String ctime;

    /**
     * Holds FOLLOW or UNFOLLOW as a string rather than a boolean, matching the wire format the
     * other fields use.
     */
    @Expose
	@SerializedName("is_follow")
	public String is_follow;

    /**
     * Leaves introduction and ctime untouched because User supplies neither; the boolean isFollow
     * becomes the string constant, e.g. true gives FOLLOW ("1").
     */
    public FollowingItem copyByUser(User user) {
        this.uid = user.uid;
        this.user_name = user.user_name;
        this.gender = user.gender;
        this.small_avatar = user.small_avatar;
        this.big_avatar = user.big_avatar;
        this.is_follow = user.isFollow ? FOLLOW : UNFOLLOW;
        return this;
    }

    /**
     * Copies every field, including is_follow, as-is, so whatever string PersonalDetail holds is
     * kept without being mapped to FOLLOW or UNFOLLOW.
     */
    public FollowingItem copyByPersonalInfo(PersonalDetail personalDetail) {
        this.uid = personalDetail.uid;
        this.user_name = personalDetail.user_name;
        this.gender = personalDetail.gender;
        this.introduction = personalDetail.introduction;
        this.small_avatar = personalDetail.small_avatar;
        this.big_avatar = personalDetail.big_avatar;
        this.ctime = personalDetail.ctime;
        this.is_follow = personalDetail.is_follow;
        return this;
    }

}
