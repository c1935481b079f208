package com.zaldarel.lita.module.core.callback;

/**
 * Payload placed in Message.obj by CallbackRecord. The token is the one given at registration, so
 * a handler can tell its registrations apart.
 */
public class AsyncResult {

    public Object token;
    public Object result;
    public Throwable exception;

    /**
     * Creates a new AsyncResult.
     * @param token The token object.
     * @param result The result object.
     * @param exception An exception instance, set if the request failed with an error.
     */
    public AsyncResult(Object token, Object result, Throwable exception) {
        this.token = token;
        this.result = result;
        this.exception = exception;
    }
}
