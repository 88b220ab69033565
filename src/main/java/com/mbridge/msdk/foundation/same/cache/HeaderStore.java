/*
 * Keeps one process-wide map from a unit id and ad type pair to the header list saved last for
 * that pair, so a later save replaces an earlier one.
 */
package com.mbridge.msdk.foundation.same.cache;

import com.mbridge.msdk.foundation.same.net.header.Header;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The last headers per unit id (null allowed) and ad type.
public final class HeaderStore {
    private static final HeaderStore INSTANCE = new HeaderStore();
    private final Map<List<Object>, List<Header>> saved = new ConcurrentHashMap<>();

    public static HeaderStore getInstance() {
        return INSTANCE;
    }

    public void save(String unitId, List<Header> headers, int adType) {
        // List keys compare element by element, so equal pairs always hit the same entry;
        // ConcurrentHashMap rejects a null value, so null headers throw here.
        saved.put(Arrays.asList(unitId, adType), headers);
    }

    public List<Header> get(String unitId, int adType) {
        return saved.get(Arrays.asList(unitId, adType));
    }
}
