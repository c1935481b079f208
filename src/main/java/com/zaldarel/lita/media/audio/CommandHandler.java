/*
 * Unpacks a TaskResult from each message: what 1 completes its task with the first value, and what
 * 2 reports all values as progress.
 */
package com.zaldarel.lita.media.audio;

import android.os.Handler;
import android.os.Message;

class CommandHandler extends Handler
{
	@Override
	public void handleMessage(Message msg)
	{
		TaskResult __data = (TaskResult) msg.obj;

		switch (msg.what)
		{
		case 1: // 结果
			__data.task.complete(__data.data[0]);
			break;
		case 2: // 进度
			__data.task.onProgressUpdate(__data.data);
			break;
		default:
			break;
		}
	}
}
