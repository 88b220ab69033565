/*
 * Pairs a parsed result with the network response it came from; the tests pass null for both.
 */
package com.mbridge.msdk.foundation.same.net;

public class Response<T> {
    public final T result;
    public final NetworkResponse networkResponse;

    public Response(T result, NetworkResponse networkResponse) {
        this.result = result;
        this.networkResponse = networkResponse;
    }
}
