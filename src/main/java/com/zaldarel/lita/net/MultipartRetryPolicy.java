package com.zaldarel.lita.net;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

/**
 * Uploads get a long timeout and are never sent twice, so a slow upload does not create a
 * duplicate post.
 */
public class MultipartRetryPolicy implements RetryPolicy {

    private static final int TIMEOUT_MS = 60000;

    private int retryCount;

    @Override
    public int getCurrentTimeout() {
        return TIMEOUT_MS;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        retryCount++;
        throw error;
    }
}
