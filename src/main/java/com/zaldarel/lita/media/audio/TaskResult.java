/*
 * Carries a task and its result from postResult to the handler as a one-element array.
 */
package com.zaldarel.lita.media.audio;

class TaskResult<Data> {
	final LocalTask task;
	final Data[] data;

	TaskResult(LocalTask task, Data... data) {
		this.task = task;
		this.data = data;
	}
}
