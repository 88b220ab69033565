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

    protected final void calcRequestTime(long now) {
        requestTime = now - startTime;
    }

    protected final void saveRequestTime(int count) {
        savedRequestTime = requestTime;
        savedCount = count;
    }

    public final long getSavedRequestTime() {
        return savedRequestTime;
    }

    public final int getSavedCount() {
        return savedCount;
    }
}
