package com.mbridge.msdk.out;

import java.util.List;

import org.json.JSONObject;

public class Frame {
    private final List<JSONObject> ads;

    public Frame(List<JSONObject> ads) {
        this.ads = ads;
    }

    public List<JSONObject> getAds() {
        return ads;
    }
}
