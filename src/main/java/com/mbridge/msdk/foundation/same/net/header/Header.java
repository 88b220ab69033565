/*
 * Holds an immutable name and value pair for one response header.
 */
package com.mbridge.msdk.foundation.same.net.header;

public record Header(String name, String value) {
}
