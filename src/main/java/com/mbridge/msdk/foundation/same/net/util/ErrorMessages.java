package com.mbridge.msdk.foundation.same.net.util;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.net.error.NetworkError;

public final class ErrorMessages {
    public static String getMessage(NetworkError error) {
        String message = error.getMessage();
        // A null or empty message falls back to text built from the code, so code 503 gives
        // "network error 503".
        return TextUtils.isEmpty(message) ? "network error " + error.errorCode : message;
    }
}
