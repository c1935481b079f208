/*
 * Strategy for opening the screen that a tapped push notification points to.
 */
package com.zaldarel.lita.push;

import android.content.Context;

public interface JumpHandler {

    public void jump(Context context,LTJumpMsg msg);

}
