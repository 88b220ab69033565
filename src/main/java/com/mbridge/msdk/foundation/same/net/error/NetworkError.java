/*
 * Defines a checked exception that carries a numeric error code beside its message, which may be
 * null.
 */
package com.mbridge.msdk.foundation.same.net.error;

public class NetworkError extends Exception {
    public final int errorCode;

    public NetworkError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
