/*
 * Handles the JSON response of a splash ad request and turns it into callbacks on the subclass.
 * Type 0 parses a campaign unit on a pool thread, then reports it through onCampaignUnitLoaded.
 * Type 1 parses a list of frames on the calling thread, then reports it through onFramesLoaded.
 * Failed statuses, empty results, parse errors and network errors all end in onRequestFailed.
 * Callers must set the unit id and request type before the response arrives.
 */
package com.mbridge.msdk.splash.request;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.cache.HeaderStore;
import com.mbridge.msdk.foundation.same.net.Response;
import com.mbridge.msdk.foundation.same.net.ResponseListener;
import com.mbridge.msdk.foundation.same.net.error.NetworkError;
import com.mbridge.msdk.foundation.same.net.header.Header;
import com.mbridge.msdk.foundation.same.net.util.ErrorMessages;
import com.mbridge.msdk.foundation.same.thread.ThreadPools;
import com.mbridge.msdk.foundation.tools.Logger;
import com.mbridge.msdk.out.Frame;

import java.util.List;

import org.json.JSONObject;

public abstract class SplashRequest extends ResponseListener<JSONObject> {
    private static final String TAG = "d";
    // 0: campaign response parsed in the background, 1: frame response
    private int requestType;
    /**
     * Passed to both campaign parsers, so it must be set before onSuccess runs.
     */
    private String unitId;

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onSuccess(Response<JSONObject> commonResponse) {
        super.onSuccess(commonResponse);
        // A null response or one without a network response returns without calling any callback.
        if (commonResponse == null || commonResponse.networkResponse == null) {
            return;
        }
        // A request type other than 0 or 1 also produces no callback.
        if (this.requestType == 0) {
            final List<Header> headers = commonResponse.networkResponse.headers;
            final JSONObject result = commonResponse.result;
            final int status = result.optInt("status");
            if (1 == status) {
                calcRequestTime(System.currentTimeMillis());
                final String version = result.optString("version");
                // The callbacks for a successful type 0 status run on the executor thread, not on
                // the thread that called onSuccess.
                ThreadPools.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CampaignUnit campaignUnit = null;
                            // Only version "v5" is parsed here. Any other version leaves
                            // campaignUnit null, which is reported as a failure with status 1 and
                            // the response's "msg".
                            if ("v5".equals(version)) {
                                campaignUnit = CampaignUnit.parseV5CampaignUnit(result.optJSONObject("data"), unitId);
                            }
                            if (!(campaignUnit == null || campaignUnit.getAds() == null)) {
                                // Headers are stored only when the parsed unit carries a non-null
                                // ad list.
                                HeaderStore.getInstance().save(null, headers, 94);
                                SplashRequest.this.onCampaignUnitLoaded(headers, campaignUnit);
                                return;
                            }
                            SplashRequest.this.onRequestFailed(status, result.optString("msg"));
                        } catch (Exception e) {
                            Logger.log(TAG, e.getMessage());
                            SplashRequest.this.onRequestFailed(status, result.optString("msg"));
                        }
                    }
                });
            } else {
                onRequestFailed(status, result.optString("msg"));
            }
        } else if (this.requestType == 1) {
            final JSONObject result = commonResponse.result;
            final int status = result.optInt("status");
            if (1 == status) {
                calcRequestTime(System.currentTimeMillis());
                CampaignUnit campaignUnit;
                // Unlike type 0, a non-"v5" response falls back to the other parser instead of
                // failing.
                if ("v5".equals(result.optString("version"))) {
                    campaignUnit = CampaignUnit.parseV5CampaignUnit(result.optJSONObject("data"), this.unitId);
                } else {
                    campaignUnit = CampaignUnit.parseCampaignUnit(result.optJSONObject("data"), this.unitId);
                }
                // A unit whose frame list has size 0 counts as a failure, the same as a null unit
                // or a null list.
                if (campaignUnit == null || campaignUnit.getListFrames() == null || campaignUnit.getListFrames().size() <= 0) {
                    String msg = null;
                    if (campaignUnit != null) {
                        msg = campaignUnit.getMsg();
                    }
                    // The unit's own message is preferred. The response's top-level "msg" is used
                    // only when that message is null or empty.
                    if (TextUtils.isEmpty(msg)) {
                        msg = result.optString("msg");
                    }
                    onRequestFailed(status, msg);
                    return;
                }
                List<Frame> listFrames = campaignUnit.getListFrames();
                onFramesLoaded(listFrames);
                // Called after onFramesLoaded, with the number of frames delivered.
                saveRequestTime(listFrames.size());
                return;
            }
            onRequestFailed(status, result.optString("msg"));
        }
    }

    @Override
    public void onError(NetworkError errorResponse) {
        Logger.log(TAG, "errorCode = " + errorResponse.errorCode);
        // The network error code is passed through as the failure code.
        onRequestFailed(errorResponse.errorCode, ErrorMessages.getMessage(errorResponse));
    }

    public abstract void onFramesLoaded(List<Frame> frames);

    public abstract void onCampaignUnitLoaded(List<Header> headers, CampaignUnit campaignUnit);

    public abstract void onRequestFailed(int code, String msg);
}
