package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * A post's or comment's counters. mUpOrDownState is filled in locally: 0 none, 1 up, 2 down.
 */
public class ActiveCount implements Serializable {

    private static final long serialVersionUID = 1L;

    public int up_count;
    public int down_count;
    public int comment_count;
    public int share_count;
    public int forward_count;
    public int play_count;
    public int mUpOrDownState;
}
