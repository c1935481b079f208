/*
 * Notification text from the push JSON: key "a" is the title and "b" is the content.
 */
package com.zaldarel.lita.push.gcm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class NotifyInfo implements Serializable {
    //通知的标题
    @SerializedName("a")
    public String title;

    //通知的内容
    @SerializedName("b")
    public String content;
}
