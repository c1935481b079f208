package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * A user's profile. The counts are numeric text; is_follow is "true" when the visitor follows
 * this user. login_type is 0 for a guest and 1 after login; platform lists the bound sharing
 * platforms, comma separated (empty when none is known).
 */
public class PersonalDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    public String uid;
    public String user_name;
    public String ctime;
    public String email;
    public String telphone;
    public String gender;
    public String small_avatar;
    public String big_avatar;
    public String introduction;
    public String profile_bgimg;
    public String fans_count;
    public String follow_count;
    public String topic_count;
    public String comment_count;
    public String post_count;
    public String forward_count;
    public String is_follow;
    private int login_type;
    private String platform;

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public String getPlatform() {
        return platform == null ? "" : platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isLogin() {
        return login_type == 1;
    }

    public User getUser() {
        User user = new User();
        user.uid = uid;
        user.user_name = user_name;
        user.gender = gender;
        user.small_avatar = small_avatar;
        user.big_avatar = big_avatar;
        user.isFollow = "true".equals(is_follow);
        return user;
    }

    public void copyDataByUser(User user) {
        uid = user.uid;
        user_name = user.user_name;
        gender = user.gender;
        small_avatar = user.small_avatar;
        big_avatar = user.big_avatar;
        is_follow = String.valueOf(user.isFollow);
    }
}
