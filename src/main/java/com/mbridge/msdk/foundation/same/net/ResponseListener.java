/*
 * Forms the base of request callbacks: onPreExecute stamps the start time, calcRequestTime turns a
 * later timestamp into elapsed milliseconds, and saveRequestTime snapshots that value with a count
 * for the getters.
 */
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;

public abstract class ResponseListener<T> {
    private long startTime;
    private long requestTime;
    private long savedRequestTime;
    private int savedCount;

    public void onPreExecute() {
        startTime = System.currentTimeMillis();
    }

    public void onSuccess(Response<T> response) {
    }

    public abstract void onError(NetworkError errorResponse);

    protected void calcRequestTime(long now) {
        // Measured from onPreExecute; without that call startTime is zero and the result is the
        // raw timestamp.
        requestTime = now - startTime;
    }

    protected void saveRequestTime(int count) {
        savedRequestTime = requestTime;
        savedCount = count;
    }

    public long getSavedRequestTime() {
        return savedRequestTime;
    }

    public int getSavedCount() {
        return savedCount;
    }
}
