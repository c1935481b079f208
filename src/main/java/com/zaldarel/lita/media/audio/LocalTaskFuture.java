/*
 * FutureTask whose done() collects the worker's result and hands it to LocalTask.finish.
 */
package com.zaldarel.lita.media.audio;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class LocalTaskFuture<Result> extends FutureTask<Result> {
	final LocalTask task;
	LocalTaskFuture(LocalTask task, Callable<Result> callable) {
		super(callable);
		this.task = task;
	}

	@Override
	protected void done() {
		try {
			// An ExecutionException from doInBackground or any other Throwable is rethrown
			// wrapped; a cancellation is ignored and an interrupt is only logged, so neither
			// reaches finish().
			Result result = get();
			task.finish(result);
		} catch (InterruptedException e) {
			Log.w("ImageLocalTask", e);
		} catch (ExecutionException e) {
			throw new RuntimeException(
					"An error occured while executing doInBackground()",
					e.getCause());
		} catch (CancellationException e) {
		} catch (Throwable t) {

			throw new RuntimeException(
					"An error occured while executing doInBackground()", t);
		}
	}

}
