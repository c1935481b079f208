/*
 * Work that CallbackTask runs on its background thread; the value it returns is the result that
 * gets posted.
 */
package com.zaldarel.lita.module;

public interface ResultProcessor<T> {
	public T process(Object obj);
}
