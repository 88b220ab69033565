/*
 * Holds a received response's header list exactly as it was passed in.
 */
package com.mbridge.msdk.foundation.same.net;

import com.mbridge.msdk.foundation.same.net.header.Header;

import java.util.List;

public class NetworkResponse {
    public final List<Header> headers;

    public NetworkResponse(List<Header> headers) {
        this.headers = headers;
    }
}
