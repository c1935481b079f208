/*
 * Tells Apache HttpClient never to retry after an IOException; ApacheHttpStack installs it before
 * each execution.
 */
package com.zaldarel.lita.net;

import java.io.IOException;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

public class NoRetryHandler implements HttpRequestRetryHandler {
    @Override
    public boolean retryRequest(IOException exceptionCaught, int executionCount, HttpContext executionContext) {
        return false;
    }
}
