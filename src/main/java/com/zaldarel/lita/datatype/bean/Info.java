package com.zaldarel.lita.datatype.bean;

import java.io.Serializable;

/**
 * Paging of a list: maxtime is the cursor for the next page, is_more 1 when there is one.
 */
public class Info implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int HAVE_MORE = 1;

    public String maxtime;
    public int is_more;

    public boolean haveMore() {
        return HAVE_MORE == is_more;
    }
}
