/*
 * Builds a unit from a response's data object: its message, its ad objects, and its frames, each
 * frame built from that frame's own ads array. Both public parsers run the same code, and the
 * getters return the stored lists as they are.
 */
package com.mbridge.msdk.foundation.entity;

import com.mbridge.msdk.out.Frame;

import java.util.List;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignUnit {
    private String unitId;
    private String msg;
    private List<JSONObject> ads;
    private List<Frame> listFrames;

    /**
     * Returns null only for null data; a missing ads or frames array leaves that field null rather
     * than an empty list.
     */
    public static CampaignUnit parseV5CampaignUnit(JSONObject data, String unitId) {
        if (data == null) {
            return null;
        }
        CampaignUnit campaignUnit = new CampaignUnit();
        campaignUnit.unitId = unitId;
        campaignUnit.msg = data.optString("msg");
        campaignUnit.ads = parseList(data, "ads");
        List<JSONObject> frames = parseList(data, "frames");
        campaignUnit.listFrames = frames == null ? null : frames.stream().map(frame -> new Frame(parseList(frame, "ads"))).toList();
        return campaignUnit;
    }

    // The older format carries the same keys.
    public static CampaignUnit parseCampaignUnit(JSONObject data, String unitId) {
        return parseV5CampaignUnit(data, unitId);
    }

    private static List<JSONObject> parseList(JSONObject owner, String key) {
        JSONArray array = owner == null ? null : owner.optJSONArray(key);
        // Entries that are not objects become null elements, so [{},1] gives two elements with the
        // second null, and Stream.toList makes the list unmodifiable.
        return array == null ? null : IntStream.range(0, array.length()).mapToObj(array::optJSONObject).toList();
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
