/*
 * Top-level push JSON. The pushid, NMsg and JMsg keys match the field names, since these fields
 * carry no SerializedName.
 */
package com.zaldarel.lita.push.gcm;

import java.io.Serializable;

public class PushMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    //Push标识
    public String pushid;

    //收到的通知的具体信息
    public NotifyInfo NMsg;

    //通知跳转的信息
    public JumpInfo JMsg;
}
