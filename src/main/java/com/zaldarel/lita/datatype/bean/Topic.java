package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * A post's own content. type is the RowType code ("10" image, "20" text, "30" sound, "40"
 * video); ctime is the creation time in milliseconds as text; width and height are numeric text.
 */
public class Topic implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public String pid;
    public String body;
    public String land;
    public String type;
    public String ctime;
    public String width;
    public String height;
    public String tag;
    public String preview_image;
    public String image;
    public String is_gif;
    public String is_delete;
    public String external_media_url;
    public String media_url;
    public long media_length;
    public boolean isCollection;
    public boolean facebookSelected;
    public boolean twitterSelected;
    public boolean sinaWeiboSelected;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
