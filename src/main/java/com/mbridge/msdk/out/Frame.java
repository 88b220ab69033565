package com.mbridge.msdk.out;

import java.util.List;

import org.json.JSONObject;

// One frame of ads.
public record Frame(List<JSONObject> ads) {
    /**
     * The same list as the ads component, so it may be null.
     */
    public List<JSONObject> getAds() {
        return ads;
    }
}
