package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * A post's or comment's author. gender is "0" or "1"; isFollow is filled in locally.
 */
public class User implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public String uid;
    public String user_name;
    public String gender;
    public String small_avatar;
    public String big_avatar;
    public boolean isFollow;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
