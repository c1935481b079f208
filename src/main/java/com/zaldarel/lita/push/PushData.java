package com.zaldarel.lita.push;

import android.content.Context;
import android.content.Intent;

/**
 * Push 渠道传递的数据抽象
 */
public interface PushData {
    //获取需要显示到通道上的通知标题
    public String getTitle();

    //获取需要显示到通道上的通知内容
    public String getContent();

    //拿到跳转的信息
    public LTJumpMsg getJumpMsg();

    //处理收到的所有消息并决定后续的操作
    public void handleIntent(Context context, Intent intent);
}
