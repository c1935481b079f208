package com.zaldarel.lita.media.audio;

import android.content.Context;

/**
 * <pre>
 * 返回值
 * true 可以执行接下来的动作
 * false 不能执行接下来的动作
 * </pre>
 */
public interface AudioPlayCallback {

    /**
     * 返回可否播放
     */
    public boolean checkPlayable(Context context,int netStatus);

    /**
     * 播放中，是否可以被取消
     */
    public boolean checkCancelable(Context context,int netStatus);

}
