/*
 * Holds one notification's push id, jump tag and the intent used for navigation.
 */
package com.zaldarel.lita.push;

import android.content.Intent;

import java.io.Serializable;

/**
 * Push 通知的跳转信息
 */
public class LTJumpMsg implements Serializable {
    //通知的id
    public String pushId;

    public int tag;
    //跳转的intent
    public Intent intent;
}
