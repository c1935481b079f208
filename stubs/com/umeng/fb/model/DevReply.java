// Stand-in for the Umeng feedback SDK, which can't be had here: a reply from the developer.
package com.umeng.fb.model;

import java.util.Date;

public class DevReply extends Reply {

    DevReply(String content, Date datetime) {
        super(content, datetime);
    }
}
