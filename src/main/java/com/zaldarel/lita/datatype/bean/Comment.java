package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * A comment: type "1" text in body, "2" voice at media_url lasting media_length seconds.
 * replyComment is set locally when it answers another comment.
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    public String body;
    public String cid;
    public String ctime;
    public String type;
    public String media_url;
    public String media_length;
    public boolean replyComment;
}
