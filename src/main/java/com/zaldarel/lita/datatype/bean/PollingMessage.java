package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * What the main page polls for: new fans, new feed posts and unread messages (the latest
 * sender's avatar and gender). msg is never null on a new object.
 */
public class PollingMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    public int fans_count;
    public int feed_count;
    public Msg msg = new Msg();

    public void clear() {
        fans_count = 0;
        feed_count = 0;
        msg = new Msg();
    }

    public static class Msg implements Serializable {

        private static final long serialVersionUID = 1L;

        public int count;
        public String avatar;
        public String gender;
    }
}
