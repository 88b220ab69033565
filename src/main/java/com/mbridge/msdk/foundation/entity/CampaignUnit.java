package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Frame;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignUnit {
    private String unitId;
    private String msg;
    private List<JSONObject> ads;
    private List<Frame> listFrames;

    public static CampaignUnit parseV5CampaignUnit(JSONObject data, String unitId) {
        if (data == null) {
            return null;
        }
        CampaignUnit campaignUnit = new CampaignUnit();
        campaignUnit.unitId = unitId;
        campaignUnit.msg = data.optString("msg");
        campaignUnit.ads = parseList(data, "ads");
        List<JSONObject> frames = parseList(data, "frames");
        if (frames != null) {
            campaignUnit.listFrames = new ArrayList<>();
            for (JSONObject frame : frames) {
                campaignUnit.listFrames.add(new Frame(parseList(frame, "ads")));
            }
        }
        return campaignUnit;
    }

    // The older format carries the same keys.
    public static CampaignUnit parseCampaignUnit(JSONObject data, String unitId) {
        return parseV5CampaignUnit(data, unitId);
    }

    // The objects of owner's array under key, or null when it has none.
    private static List<JSONObject> parseList(JSONObject owner, String key) {
        JSONArray array = owner == null ? null : owner.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getMsg() {
        return msg;
    }

    public List<JSONObject> getAds() {
        return ads;
    }

    public List<Frame> getListFrames() {
        return listFrames;
    }
}
