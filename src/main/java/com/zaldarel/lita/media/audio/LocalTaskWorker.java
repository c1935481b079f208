/*
 * Callable run by the pool for one LocalTask.
 */
package com.zaldarel.lita.media.audio;

import android.os.Process;

class LocalTaskWorker<Params, Result> extends BackgroundTask<Params, Result> {

	final LocalTask task;

	LocalTaskWorker(LocalTask task) {
		this.task = task;
	}

	@Override
	public Result call() {
		// Marking the task invoked first makes the later finish() call skip its own post, so the
		// result is delivered once.
		task.taskInvoked.set(true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		Object result = task.doInBackground(params);
		// Posts the result as soon as doInBackground returns and also returns it as the future's
		// value.
		return (Result) task.postResult(result);
	}
}
