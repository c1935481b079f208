package com.zaldarel.lita.push.gcm;

import com.google.gson.annotations.SerializedName;

/**
 * Here "a" is the title and "b" the content, the reverse of JumpInfo's key order.
 */
class NotifyInfo {
    //通知的标题
    @SerializedName("a")
    public String title;

    //通知的内容
    @SerializedName("b")
    public String content;
}
