// Stand-in for the Umeng feedback SDK, which can't be had here: one message of a feedback conversation.
package com.umeng.fb.model;

import java.util.Date;

public class Reply {

    final String content;
    final Date datetime;

    Reply(String content, Date datetime) {
        this.content = content;
        this.datetime = datetime;
    }

    public String getContent() {
        return content;
    }

    public Date getDatetime() {
        return datetime;
    }
}
