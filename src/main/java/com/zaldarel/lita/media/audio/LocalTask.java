/*
 * Runs doInBackground on a shared single-thread pool, so every LocalTask runs one at a time in the
 * order it was submitted. execute() sets status to RUNNING, calls onPreExecute, stores the params
 * on the worker and submits the future; the worker posts the result as message 1 to a shared
 * static handler. complete() runs onPostExecute and marks the task FINISHED, and a task can be
 * executed only once.
 */
package com.zaldarel.lita.media.audio;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LocalTask<Params, Progress, Result> {

	final AtomicBoolean taskInvoked = new AtomicBoolean();

	/**
	 * Static and created lazily by the first constructor; after shutdown() nulls it, the next
	 * constructor creates a fresh pool.
	 */
	private static volatile Executor executor;

	private static final CommandHandler sHandler = new CommandHandler();

	private final BackgroundTask<Params, Result> worker;

	private final FutureTask<Result> future;

	private volatile Status status = Status.PENDING;

	public LocalTask() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(1);
		}
		worker = new LocalTaskWorker<Params, Result>(this);
		future = new LocalTaskFuture<Result>(this, worker);
	}

	protected static void shutdown() {
		if (executor != null) {
			((ExecutorService) executor).shutdownNow();
			executor = null;
		}
	}

	protected abstract Result doInBackground(Params... params);
	
	/**
	 * Posts only when the worker has not already set taskInvoked, so the result is not sent a
	 * second time from the future's done().
	 */
	void finish(Result result) {
		if (!taskInvoked.get()) {
			postResult(result);
		}
	}

	/**
	 * Wraps the result with this task in a TaskResult and sends it to the handler as what = 1,
	 * then returns the result unchanged.
	 */
	Result postResult(Result result) {
		sHandler.obtainMessage(1,
				new TaskResult<Result>(this, result)).sendToTarget();
		return result;
	}

	protected void onPostExecute(Result result) {
	}

	final void complete(Result result) {
		onPostExecute(result);
		status = Status.FINISHED;
	}

	protected void onPreExecute() {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected final LocalTask<Params, Progress, Result> execute(
			Params... params) {
		return executeOnExecutor(executor, params);
	}

	protected final LocalTask<Params, Progress, Result> executeOnExecutor(
			Executor executor, Params... params) {
		// Once shutdown() has cleared the pool, execute() returns without running anything and
		// status stays PENDING.
		if (executor == null)
			return this;
		if (status != Status.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task:"
						+ " the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task:"
						+ " the task has already been executed "
						+ "(a task can be executed only once)");
			default:
				break;
			}
		}
		// Status is set to RUNNING before onPreExecute, so a second execute() fails even if
		// onPreExecute throws.
		status = Status.RUNNING;

		onPreExecute();

		// The params must be stored before submission because the worker reads them on the pool
		// thread when it calls doInBackground.
		worker.params = params;
		executor.execute(future);
		return this;
	}

	public enum Status {

		PENDING,
		RUNNING,
		FINISHED
	}
}
