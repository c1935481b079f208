package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * Notification switches: up (someone voted on my post) and cmt (someone commented), 1 on, 0 off.
 */
public class Settings implements Serializable {

    private static final long serialVersionUID = 1L;

    public int up;
    public int cmt;
}
